/*
 * Base screen for content that needs a signed-in user. On creation it injects itself, restores or
 * starts a session through the SecurityManager, and then lets the subclass build its own injector
 * and react once the session is ready. When a session must be started, the start callback finishes
 * the screen on failure. On success it runs initializeInjector, onUserSessionStarted and listener
 * registration. When a session already exists, onCreate builds only the injector and onPostCreate
 * does the rest, with userSessionStartedCalled keeping those steps from running twice. As a user
 * event listener it turns XP events into dialogs and updates the cached user, but only while
 * resumed.
 */
package com.dalnoren.presentation.shared;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dalnoren.domain.entity.SkillType;
import com.dalnoren.domain.entity.User;
import com.dalnoren.domain.entity.XpAdded;
import com.dalnoren.domain.entity.messages.Message;
import com.dalnoren.domain.interactor.SocketInteractor;
import com.dalnoren.presentation.R;
import com.dalnoren.presentation.licence.ui.LicenceDialogActivity;
import com.dalnoren.presentation.shared.dialogs.NewLevelDialogActivity;
import com.dalnoren.presentation.shared.dialogs.XpAddedDialogActivity;
import com.dalnoren.presentation.shared.internal.di.components.AuthenticatedComponent;
import com.dalnoren.presentation.shared.security.SecurityManager;
import com.dalnoren.presentation.skilltree.ui.SkillTreeActivity;

import javax.inject.Inject;

public abstract class AuthenticatedActivity extends BaseActivity implements SocketInteractor.UserEventListener {

    /**
     * Key under which the SecurityManager's own state bundle is nested in the activity's saved
     * state. onSaveInstanceState writes it and initializeSession reads it back.
     */
    private static final String KEY_SECURITY_MANAGER = "SECURITY_MANAGER";

    @Inject
    SecurityManager securityManager;

    /**
     * Whether a session is active. It is set in initializeSession and again by the start callback,
     * and it is read by onPostCreate and isUserSessionStarted.
     */
    private boolean userSessionStarted;
    /**
     * Set only by the start callback, so onPostCreate can tell that session start-up already ran
     * and must not be repeated.
     */
    private boolean userSessionStartedCalled = false;
    /**
     * True between onResume and onPause. onXpAdded ignores events while this is false.
     */
    private boolean resumed = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection must come first because initializeSession uses securityManager. Both steps run
        // before super.onCreate, so the session and the subclass injector are set up before
        // BaseActivity's own creation steps.
        initialize();
        initializeSession(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    private void initialize() {
        getApplicationComponent().inject(this);
    }

    private void initializeSession(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Manager state is restored before asking whether a session is started, so a recreated
            // activity sees the session it had.
            securityManager.restoreInstanceState(savedInstanceState.getBundle(KEY_SECURITY_MANAGER));
        }
        userSessionStarted = securityManager.isUserSessionStarted();
        if (!userSessionStarted) {
            // The class passed here is the same one onDestroy later unsubscribes.
            securityManager.startSessionIfPossible(getClass(), isStarted -> {
                userSessionStartedCalled = true;
                userSessionStarted = isStarted;
                // Without a session the screen finishes; the injector, onUserSessionStarted and
                // addListener all need the authenticated component and are skipped.
                if (!userSessionStarted) {
                    finish();
                    return;
                }
                initializeInjector();
                this.onUserSessionStarted();
                addListener();
            });
        } else {
            // With a session already active, only the injector is built here. onPostCreate calls
            // onUserSessionStarted and registers the listener.
            initializeInjector();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The manager writes into its own nested bundle, so its keys stay separate from the
        // activity's.
        Bundle managerState = new Bundle();
        securityManager.onSaveInstanceState(managerState);
        outState.putBundle(KEY_SECURITY_MANAGER, managerState);
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        // Runs only when a session was already active at onCreate. If the start callback has
        // fired, it already did these steps itself.
        if (!userSessionStartedCalled && userSessionStarted) {
            this.onUserSessionStarted();
            addListener();
        }
        super.onPostCreate(savedInstanceState);
    }

    private void addListener() {
        securityManager.addUserEventListener(this);
    }
    /**
     * Hook called after the cached user changes; it does nothing by default.
     */
    protected void onUserChanged(User authenticatedUser) {
    }

    /**
     * Copies the event's XP and level fields onto the cached user, then stores it through
     * setAuthenticated, which also notifies onUserChanged.
     */
    private void setUserXp(XpAdded xpAdded) {
        User user = getAuthenticatedComponent().authenticated().getAuthenticatedUser();
        user.setCurrentXp(xpAdded.getCurrentXp());
        user.setCurrentLevelXp(xpAdded.getCurrentLevelXp());
        user.setXpToNextLevel(xpAdded.getNextLevelXp());
        user.setCurrentLevel(xpAdded.getCurrentLevel());
        setAuthenticated(user);
    }

    private void showBuyLicenceDialog(boolean showSkillTree) {
        Intent intent = LicenceDialogActivity.getCallingIntent(this, showSkillTree);
        startActivity(intent);
    }
    private void showBuyLicenceDialog(SkillType skillType) {
        Intent intent = LicenceDialogActivity.getCallingIntent(this, skillType);
        startActivity(intent);
    }

    /**
     * Adds one talent point to the cached user and stores it through setAuthenticated.
     */
    private void incrementRemainingTalents() {
        User user = getAuthenticatedComponent().authenticated().getAuthenticatedUser();
        user.setRemainingTalentPoints(user.getRemainingTalentPoints() + 1);
        setAuthenticated(user);
    }

    /**
     * Changes the cached user in place and notifies only on a real change. For a user at level 4,
     * an event for level 4 does nothing, while level 5 sets it and calls onUserChanged. A null
     * level throws NullPointerException when unboxed.
     */
    private void setUserLevel(Integer level) {
        User user = getAuthenticatedComponent().authenticated().getAuthenticatedUser();
        if (user.getCurrentLevel() == level.intValue()) {
            return;
        }
        getAuthenticatedComponent().authenticated().getAuthenticatedUser().setCurrentLevel(level);
        onUserChanged(getAuthenticatedComponent().authenticated().getAuthenticatedUser());
    }


    private void showNewLevelDialog(Integer currentLevel) {
        Intent intent = NewLevelDialogActivity.getCallingIntent(this, currentLevel);
        startActivity(intent);
    }
    private void showXpAddedDialog(int xpToNextLevel, int xpAdded, int xpNeededToNextLevel, int currentLevel) {
        Intent intent = XpAddedDialogActivity.getCallingIntent(this, xpToNextLevel, xpAdded, xpNeededToNextLevel, currentLevel);
        startActivity(intent);
    }

    public boolean isUserSessionStarted() {
        return userSessionStarted;
    }

    /**
     * The authenticated component comes from the security manager rather than from this activity.
     */
    public AuthenticatedComponent getAuthenticatedComponent() {
        return securityManager.getAuthenticatedComponent();
    }



    @Override
    protected void onDestroy() {
        // Drops the subscription registered under this class and this listener before the base
        // teardown runs.
        securityManager.unsubscribe(getClass());
        securityManager.removeUserEventListener(this);
        super.onDestroy();
    }

    @Override
    public void onThreadAdded(com.dalnoren.domain.entity.Thread threadEntity) {
    }

    /**
     * Offers to open the skill tree when a skill is missing. On confirm it opens the skill tree if
     * the user has a spare talent point, otherwise the licence dialog.
     */
    public void showDialogToSkillTree(final SkillType skillType) {


        new MaterialDialog.Builder(this)
                .title(R.string.dont_have_skill)
                .content(R.string.need_to_unlock_skill)
                .positiveText(R.string.skill_tree)
                .negativeText(R.string.cancel)
                .onPositive((materialDialog, dialogAction) -> {
                    // Talent points are read when the button is pressed, not when the dialog is
                    // built.
                    if (getAuthenticatedComponent().authenticated().getAuthenticatedUser().getRemainingTalentPoints() > 0)
                        startSkillTreeForResult(skillType);
                    else
                        showBuyLicenceDialog(skillType);
                })
                .onNegative((materialDialog, dialogAction) -> materialDialog.dismiss())
                .show();

    }

    private void startSkillTreeForResult(SkillType skillType) {
        Intent intent = SkillTreeActivity.getCallingIntent(this, true, skillType);
        startActivityForResult(intent, 100);
    }

    /**
     * Stores the user in the authenticated component, then calls onUserChanged with it.
     */
    public void setAuthenticated(User user) {
        getAuthenticatedComponent().authenticated().setAuthenticatedUser(user);
        onUserChanged(user);
    }

    @Override
    public void onXpAdded(XpAdded xpAdded) {
        // Events that arrive while the screen is not resumed are dropped, not queued.
        if (!resumed) {
            return;
        }
        if (xpAdded.isNewLevel()) {
            // Reaching level 3 with no membership name shows the licence dialog instead, and the
            // level and talent points are left unchanged.
            if (xpAdded.getCurrentLevel() == 3
                    && getAuthenticatedComponent().authenticated().getAuthenticatedUser().getMembershipName() == null) {
                showBuyLicenceDialog(true);
            } else {
                showNewLevelDialog(xpAdded.getCurrentLevel());
                setUserLevel(xpAdded.getCurrentLevel());
                incrementRemainingTalents();
            }
        } else {
            setUserXp(xpAdded);
            // With currentXp 250, currentLevelXp 200 and nextLevelXp 300, the dialog receives 50
            // as progress within the level and 100 as the span of the level.
            showXpAddedDialog(xpAdded.getCurrentXp() - xpAdded.getCurrentLevelXp(), xpAdded.getXpAdded(), xpAdded.getNextLevelXp() - xpAdded.getCurrentLevelXp(), xpAdded.getCurrentLevel());
        }
    }
    @Override
    public void onMessageReceived(Message messageEntity) {
    }

    /**
     * Called once per creation, after the session exists and the injector is built.
     */
    abstract protected void onUserSessionStarted();

    /**
     * Called before onUserSessionStarted, and only when a session exists.
     */
    abstract protected void initializeInjector();

}
