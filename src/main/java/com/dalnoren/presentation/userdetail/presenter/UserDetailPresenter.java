/*
 * Drives the user-detail screen: it fills a UserDetailView from a User, fetches the full profile
 * when the bio is missing, opens a new thread carrying a first message, and toggles the user's
 * blocked state. Each remote action runs through securityManager.executeWithAuth with this class
 * as the key, and each result reaches the screen only through applyView. detach() drops the
 * context, unsubscribes this class from the security manager and disposes the fetch and thread
 * interactors. Block and unblock read the displayed user back from the view rather than keeping it
 * here.
 */
package com.dalnoren.presentation.userdetail.presenter;

import android.content.Context;
import android.text.format.DateUtils;

import com.dalnoren.domain.entity.User;
import com.dalnoren.domain.interactor.BlockUser;
import com.dalnoren.domain.interactor.CreateThread;
import com.dalnoren.domain.interactor.GetUserDetail;
import com.dalnoren.domain.interactor.UnblockUser;
import com.dalnoren.presentation.R;
import com.dalnoren.presentation.shared.BasePresenter;
import com.dalnoren.presentation.shared.security.SecurityManager;
import com.dalnoren.presentation.thread.ui.adapter.entity.BaseMessageItem;
import com.dalnoren.presentation.thread.ui.adapter.entity.FileAttachmentMessageItem;
import com.dalnoren.presentation.thread.ui.adapter.entity.LocationItem;
import com.dalnoren.presentation.thread.ui.adapter.entity.MessageItem;
import com.dalnoren.presentation.userdetail.ui.UserDetailView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class UserDetailPresenter extends BasePresenter<UserDetailView> {

    /** Interactors */
    private final SecurityManager securityManager;
    private final GetUserDetail getUserDetail;
    private final CreateThread createThread;
    private final BlockUser blockUser;
    private final UnblockUser unblockUser;

    /** App context */
    private Context context;

    /**
     * Only stores collaborators; no work starts until the view calls initializeLayout or one of
     * the click handlers.
     */
    @Inject
    public UserDetailPresenter(Context context, SecurityManager securityManager, GetUserDetail getUserDetail,
                               CreateThread createThread, BlockUser blockUser, UnblockUser unblockUser) {
        this.securityManager = securityManager;
        this.context = context;
        this.getUserDetail = getUserDetail;
        this.createThread = createThread;
        this.blockUser = blockUser;
        this.unblockUser = unblockUser;
    }

    @Override
    public void detach() {
        super.detach();
        context = null;
        // getClass() is the same key every executeWithAuth call in this class registers under.
        securityManager.unsubscribe(getClass());
        getUserDetail.dispose();
        createThread.dispose();
    }

    public void onBackClicked() {
        applyView(UserDetailView::navigateBack);
    }

    /**
     * Draws the fields any User carries at once; a non-null bio is taken as the sign that the
     * object is already complete, otherwise the full record is fetched by uuid and drawn when it
     * arrives.
     */
    public void initializeLayout(final User user) {
        applyView(view -> {
            view.setTitle(user.getName());
            view.setName(user.getName());
            view.setUserAvatar(user.getAvatarUrl());
            view.setNickName(user.getNickname() == null ? "" : user.getNickname());
            if (user.getBio() != null) {
                setExtendedUserInfo(user);
            } else {
                loadUser(user.getUuid());
            }
        });
    }

    /**
     * Runs inside its own applyView, so it can be called from the initializeLayout lambda and from
     * the fetch callback alike, and it needs context still set.
     */
    private void setExtendedUserInfo(User user) {
        // Level progress is measured within the current level: for example currentXp 150,
        // currentLevelXp 100 and xpToNextLevel 300 give 50 out of 200 at the current level.
        applyView(view -> {
            // Register At
            String timeString = DateUtils.getRelativeDateTimeString(context, user.getCreatedAt().getTime(),
                DateUtils.DAY_IN_MILLIS, DateUtils.WEEK_IN_MILLIS, 0).toString();
            view.setRegisteredAt(timeString);

            // Last Active
            if (user.getLastActivityAt() != null) {
                // Last activity uses second resolution and switches to the absolute form after a
                // day, unlike registration, which uses day resolution and a one-week switch.
                timeString = DateUtils.getRelativeDateTimeString(context, user.getLastActivityAt().getTime(),
                    DateUtils.SECOND_IN_MILLIS, DateUtils.DAY_IN_MILLIS, 0).toString();
            }
            view.setLastActive(timeString);

            view.setBlocked(user.isBlocked());

            // In-App Levels
            view.setLevelProgress(user.getCurrentXp() - user.getCurrentLevelXp(),
                user.getXpToNextLevel() - user.getCurrentLevelXp(), user.getCurrentLevel());

            // Other
            view.setBio(user.getBio() != null ? user.getBio() : context.getString(R.string.not_set));
            // Bio and gender fall back to the not_set string when null; a null bio can only reach
            // here on the fetched path, since initializeLayout calls this directly only when bio
            // is non-null.
            view.setGender(user.getGender() != null ? user.getGender() : context.getString(R.string.not_set));
        });
    }

    /**
     * Fetch errors are only logged, so the screen keeps the partial fields drawn by
     * initializeLayout.
     */
    private void loadUser(final String uuid) {
        securityManager.executeWithAuth(this.getClass(), getUserDetail, new SecurityManager.OnExecuteWithAuth<User>() {
            @Override
            public void onNext(User user) {
                applyView(view -> {
                    // The fetched user replaces the view's user before the details are drawn.
                    // Block and unblock later read this object through view.getDisplayedUser().
                    view.setUser(user);
                });
                // Runs after the view update above is scheduled and posts its own applyView for
                // the detailed fields.
                setExtendedUserInfo(user);
            }

            @Override
            public void onError(Throwable throwable) {
                Timber.e(throwable, "Get user");
            }

            @Override
            public void onComplete() {
            }
        }, new GetUserDetail.Params(uuid));

    }

    /**
     * Input is set up before the keyboard opens; onClickOutside undoes the two steps in reverse
     * order.
     */
    public void onSendMessageClicked() {
        applyView(view -> {
            view.setupInput(true);
            view.showKeyboard(true);
        });
    }

    public void onClickOutside() {
        applyView(view -> {
            view.showKeyboard(false);
            view.setupInput(false);
        });
    }

    /**
     * Back first dismisses an open keyboard and leaves the screen only when no keyboard is
     * showing.
     */
    public void onBackPressed() {
        applyView(view -> {
            if (view.isKeyboardVisible()) {
                onClickOutside();
            } else {
                view.navigateBack();
            }
        });
    }

    /**
     * Creates a thread with exactly one recipient and a null subject; the runtime type of the
     * message picks which CreateThread.Params constructor carries the content, with the first
     * matching check winning.
     */
    public void onSubmit(User user, BaseMessageItem message) {
        final List<User> users = new ArrayList<>();
        users.add(user);

        CreateThread.Params params = null;
        String subject = null;

        if (message instanceof FileAttachmentMessageItem) {
            FileAttachmentMessageItem m = (FileAttachmentMessageItem) message;
            params = new CreateThread.Params(subject, users, m.getAttachmentUri().toString(),
                    m.getAttachmentType().text, m.getScheduledAt());
        } else if (message instanceof MessageItem) {
            MessageItem m = (MessageItem) message;
            params = new CreateThread.Params(subject, users, m.getMessage(), m.getScheduledAt());
        } else if (message instanceof LocationItem) {
            LocationItem m = (LocationItem) message;
            // Latitude and longitude are passed as separate values together with the attachment
            // type text and schedule time.
            params = new CreateThread.Params(subject, users, Double.valueOf(m.getLocation().latitude),
                    Double.valueOf(m.getLocation().longitude), m.getAttachmentType().text, m.getScheduledAt());
        }

        securityManager.executeWithAuth(this.getClass(), createThread,
                new SecurityManager.OnExecuteWithAuth<com.dalnoren.domain.entity.Thread>() {
            @Override
            public void onNext(com.dalnoren.domain.entity.Thread entity) {
                Timber.d("Create thread uuid: %s", entity);
                // On success the screen opens the created thread; errors are shown to the user
                // rather than only logged.
                applyView(view -> view.navigateToThread(entity));
            }

            @Override
            public void onError(Throwable throwable) {
                applyView(view -> view.showError(throwable));
            }

            @Override
            public void onComplete() {}
        }, params);
    }

    /**
     * Progress is shown before the choice is made; the displayed user's current blocked flag picks
     * the opposite action.
     */
    public void onBlockUserClicked() {
        applyView(view -> {
            view.showProgress();

            User user = view.getDisplayedUser();
            if (user != null) {
                if (user.isBlocked()) {
                    unblockUser(user);
                } else {
                    blockUser(user);
                }
            }
        });
    }

    private void blockUser(User user) {
        securityManager.executeWithAuth(this.getClass(), blockUser, new SecurityManager.OnExecuteWithAuth() {
            @Override
            public void onNext(Object entity) {
                applyView(view -> {
                    view.hideProgress();
                    view.setBlocked(true);
                    // Updates the object held by the view, so the next onBlockUserClicked sees the
                    // new state and picks unblock.
                    view.getDisplayedUser().setBlocked(true);
                    view.notifyUserChanged(user);
                });
            }

            @Override
            public void onError(Throwable throwable) {
                applyView(view -> {
                    view.hideProgress();
                    view.showError(throwable);
                });
            }

            @Override
            public void onComplete() {}
        }, new BlockUser.Params(user.getUuid()));
    }

    /**
     * Mirror of blockUser with the flag cleared; on failure the blocked state is left unchanged
     * and only the progress indicator is hidden.
     */
    private void unblockUser(User user) {
        securityManager.executeWithAuth(this.getClass(), unblockUser, new SecurityManager.OnExecuteWithAuth() {
            @Override
            public void onNext(Object entity) {
                applyView(view -> {
                    view.hideProgress();
                    view.setBlocked(false);
                    view.getDisplayedUser().setBlocked(false);
                    view.notifyUserChanged(user);
                });
            }

            @Override
            public void onError(Throwable throwable) {
                applyView(view -> {
                    view.hideProgress();
                    view.showError(throwable);
                });
            }

            @Override
            public void onComplete() {}
        }, new UnblockUser.Params(user.getUuid()));
    }

}
