/*
 * Hosts the main dashboard, which shows one fragment at a time in the container: the thread list,
 * news feed, emoji list or profile. Nearly every click, toolbar action and fragment callback goes
 * to the injected presenter. The presenter then calls back through the view methods to swap
 * fragments, animate the arc menu or navigate. Injection runs in initializeInjector, but the
 * presenter gets this view, loads the thread list and starts periodic location sending only once
 * onUserSessionStarted runs. Results from screens started for a result are routed by request code
 * to whichever fragment the container holds at that moment.
 */
package com.dalnoren.presentation.dashboard.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.ogaclejapan.arclayout.ArcLayout;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.GridHolder;
import com.dalnoren.data.sharedprefs.SharedPreferencesUtils;
import com.dalnoren.domain.entity.Emoji;
import com.dalnoren.domain.entity.EmojiSet;
import com.dalnoren.domain.entity.FeedArticle;
import com.dalnoren.domain.entity.LocationChat;
import com.dalnoren.domain.entity.Thread;
import com.dalnoren.domain.entity.User;
import com.dalnoren.presentation.R;
import com.dalnoren.presentation.dashboard.injection.DashboardComponent;
import com.dalnoren.presentation.dashboard.injection.DashboardModule;
import com.dalnoren.presentation.dashboard.presenter.DashboardPresenter;
import com.dalnoren.presentation.emoji.newemoji.ui.NewEmojiActivity;
import com.dalnoren.presentation.emojilist.ui.EmojiListFragment;
import com.dalnoren.presentation.emojiset.emojisetdetail.ui.EmojiSetDetailActivity;
import com.dalnoren.presentation.feed.ui.FeedFragment;
import com.dalnoren.presentation.profile.ui.ProfileEditActivity;
import com.dalnoren.presentation.profile.ui.ProfileFragment;
import com.dalnoren.presentation.shared.AttachmentProviderActivity;
import com.dalnoren.presentation.shared.BaseFragment;
import com.dalnoren.presentation.shared.Constants;
import com.dalnoren.presentation.shared.emoji.EmojiManagerHelper;
import com.dalnoren.presentation.shared.emoji.EmojiManagerProvider;
import com.dalnoren.presentation.shared.internal.di.HasComponent;
import com.dalnoren.presentation.shared.internal.di.modules.ActivityModule;
import com.dalnoren.presentation.shared.list.EmojisManager;
import com.dalnoren.presentation.shared.reciever.LocationJobSchedulerService;
import com.dalnoren.presentation.shared.reciever.LocationWakefulReceiver;
import com.dalnoren.presentation.shared.ui.adapter.AttachmentItem;
import com.dalnoren.presentation.shared.ui.adapter.AttachmentSelectorAdapter;
import com.dalnoren.presentation.shared.utils.AnimatorUtils;
import com.dalnoren.presentation.shop.model.CategoryModel;
import com.dalnoren.presentation.threads.ui.ThreadListFragment;
import com.dalnoren.presentation.threads.ui.adapter.entity.ThreadItem;
import com.zhihu.matisse.Matisse;

import icepick.Icepick;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Acts as the presenter's view and as the callback target for all four container fragments. It
 * also serves emoji lookups to children through EmojiManagerProvider.
 */
public class DashboardActivity extends AttachmentProviderActivity implements DashboardView, HasComponent<DashboardComponent>,
        ThreadListFragment.OnListFragmentInteractionListener,
        ProfileFragment.OnProfileFragmentInteraction,
        EmojiListFragment.OnEmojiListFragmentInteractionListener,
        FeedFragment.FeedFragmentEventListener,
        EmojiManagerProvider {

    private static final int REQ_SHOW_DETAIL = 725;
    /**
     * This code and the three below are passed to the navigator when a screen is started, and
     * onActivityResult matches them again to pick which fragment to update.
     */
    private static final int REQ_EDIT_PROFILE = 41;
    private static final int REQUEST_CREATE_NEW_EMOJI = 10001;
    private static final int REQUEST_CREATE_EMOJI_SET_DETAIL = 10002;
    private static final int REQUEST_CODE_SHOP = 10003;


    /**
     * Intent extra read in onUserSessionStarted; a non-null value is handed to the presenter as
     * notification data.
     */
    private static final String KEY_DATA = "data";
    /**
     * Shared by the show and hide menu animations, and also sets the showcase delay to 200 + 10 =
     * 210 ms, so the highlight starts after the menu has opened.
     */
    private static final long MENU_ANIMATION_DURATION = 200;

    /**
     * Fixed job id, so each scheduling call targets the same job rather than adding another one.
     */
    private static final int SEND_LOCATION_JOB_ID = 999;

    /**
     * Built in initializeInjector; getComponent returns null before that runs.
     */
    private DashboardComponent component;
    /**
     * Set only when the first-start flag is present, and released in onDestroy.
     */
    private MediaPlayer mMediaPlayer;
    /**
     * Created lazily by getEmojiManagerHelper and never replaced afterwards.
     */
    private EmojiManagerHelper mEmojiManagerHelper;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.arc_layout)
    ArcLayout mArcLayout;

    @BindView(R.id.menu_button)
    ImageButton mMenuButton;

    @BindView(R.id.menu_layout)
    View mMenuLayout;

    /**
     * The lifecycle hooks null-check this field, while the click handlers and callbacks call it
     * directly, so those assume injection has already run.
     */
    @Inject
    DashboardPresenter mPresenter;

    @Inject
    EmojisManager mEmojisManager;

    /**
     * Stored by onCreateOptionsMenu; showRankingShowCase reads it, so it must not be called before
     * the options menu exists.
     */
    private Menu menu;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Timber.d("Create");
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_dashboard);
        // Must follow setContentView, because binding looks the annotated views up in the inflated
        // layout.
        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);

        initShowCase();
        initOnboardSound();
        cancelLocalChatNotifications();
    }

    private void initShowCase() {
        showCase(mMenuButton, R.string.showcase_menu_button, Constants.ShowCase.MENU_BUTTON);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mPresenter != null) {
            mPresenter.start();
        }
    }

    /**
     * A cancel call only removes a notification posted with the same tag and id pair, here each
     * tag with id 0.
     */
    private void cancelLocalChatNotifications() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.cancel("TAG_PARTYCHAT", 0);
            notificationManager.cancel("TAG_HELPFINDER", 0);
        }
    }

    /**
     * The flag defaults to false when missing. It is removed right after the sound starts, so
     * later creations of this screen stay silent.
     */
    private void initOnboardSound() {
        if (SharedPreferencesUtils.getBooleanFromPreferences(this,
                "FIRST_START", false)) {
            mMediaPlayer = MediaPlayer.create(this, R.raw.sound_onboarding);
            mMediaPlayer.start();
            SharedPreferencesUtils.removePreference(this, "FIRST_START");
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        Timber.d("Restore");
        super.onRestoreInstanceState(savedInstanceState);

        // Icepick reads back the annotated state fields that onSaveInstanceState wrote into the
        // same bundle.
        Icepick.restoreInstanceState(this, savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        Timber.d("SaveInstance");
        super.onSaveInstanceState(outState);

        Icepick.saveInstanceState(this, outState);
    }

    @Override
    public void onResume() {
        Timber.d("Resume");
        super.onResume();
        if (mPresenter != null) {
            mPresenter.resume();
        }
    }

    @Override
    public void onPause() {
        Timber.d("Pause");
        super.onPause();
        if (mPresenter != null) {
            mPresenter.pause();
        }
    }

    @Override
    public void onDestroy() {
        Timber.d("Destroy");
        super.onDestroy();

        if (mPresenter != null) {
            mPresenter.destroy();
        }

        if (mMediaPlayer != null) {
            // Frees the native player; nulling the field keeps a second onDestroy from releasing
            // it twice.
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Keeps the menu for later item lookups and leaves the return value to the base class.
        this.menu = menu;
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handled items return true; only unknown ids fall through to the base class. The default
        // label sits in the middle, but a switch matches labels regardless of their order, so ids
        // listed after it still reach their own case.
        boolean result = true;
        switch (item.getItemId()) {
            // The home button is shown only while edit mode is on (see setEditModeEnabled), so it
            // acts as the close action there.
            case android.R.id.home:
                mPresenter.onCloseClicked();
                break;

            default:
                result = super.onOptionsItemSelected(item);
                break;

            case R.id.action_add:
                mPresenter.onPlusClicked();
                break;

            case R.id.action_edit:
                mPresenter.onEditClicked();
                break;

            case R.id.action_delete:
                mPresenter.onDeleteClicked();
                break;

            case R.id.action_ranking_list:
                mPresenter.onRankingListClick();
                break;
        }

        return result;
    }

    @Override
    public void showRankingShowCase() {
        // Uses the menu item's id as a view id to find the toolbar view that displays the ranking
        // action.
        showCase(findViewById(menu.findItem(R.id.action_ranking_list).getItemId()), R.string.showcase_ranking, Constants.ShowCase.RANKING);
    }

    @Override
    public void navigateToRankingList() {
        navigator.navigateToRankingList(this);
    }

    @Override
    public void navigateToAddUsers(Thread mItem) {
        navigator.navigateToAddPeopleToThread(this, mItem);
    }

    @Override
    public void showMenuShowCase() {
        // Waits 210 ms so the four arc buttons have finished moving out of the menu button before
        // being highlighted.
        new Handler().postDelayed(() -> {
            // The three arrays are matched by index: view i gets text i and showcase key i, so all
            // three must keep the same order and length.
            View[] views = {findViewById(R.id.news_button), findViewById(R.id.chats_button),
                    findViewById(R.id.builder_button), findViewById(R.id.profile_button)};

            int[] resIds = {R.string.showcase_menu_news, R.string.showcase_menu_chats, R.string.showcase_menu_emoji, R.string.showcase_menu_profile};
            Constants.ShowCase[] showCases = {Constants.ShowCase.MENU_NEWS, Constants.ShowCase.MENU_CHATS, Constants.ShowCase.MENU_EMOJI, Constants.ShowCase.MENU_PROFILE};

            showQueuedShowCase(views, resIds, showCases);
        }, MENU_ANIMATION_DURATION + 10);
    }

    @Override
    public void showSelectAttachmentTypeDialog() {
        List<AttachmentItem> attachmentItems = new ArrayList<>();
        attachmentItems.add(new AttachmentItem(getString(R.string.attachment_gallery), R.drawable.ic_picture_big));
        // List order fixes the positions used below: 0 is the gallery and 1 is the camera photo.
        attachmentItems.add(new AttachmentItem(getString(R.string.attachment_camera_photo), R.drawable.ic_camera_big));

        final DialogPlus dialog = DialogPlus.newDialog(this)
                .setContentHolder(new GridHolder(3))
                .setAdapter(new AttachmentSelectorAdapter(this, attachmentItems))
                .setCancelable(true)
                .setHeader(R.layout.dialog_grid_select_header)
                .setFooter(R.layout.dialog_grid_select_footer)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setOnItemClickListener((dialog1, item, view, position) -> {
                    // The dialog is dismissed before dispatch, so the presenter never acts while
                    // the picker is still on screen.
                    dialog1.dismiss();

                    switch (position) {
                        case 0:
                            mPresenter.onPictureVideoAttachmentClicked();
                            break;
                        case 1:
                            mPresenter.onCameraPhotoAttachmentClicked(this);
                            break;
                    }
                })
                .create();

        dialog.show();
    }

    /**
     * Adds the thread list as the first container fragment; the presenter's replace calls later
     * swap it out.
     */
    private void initializeLayout() {
        addFragment(R.id.container, ThreadListFragment.newInstance());
    }

    @OnClick(R.id.menu_button)
    public void onMenuClicked() {
        mPresenter.onMenuButtonClicked(mMenuButton);
    }

    /**
     * Returning true consumes the long press, so the button's click handler does not also fire.
     */
    @OnLongClick(R.id.menu_button)
    public boolean onMenuLongClicked() {
        mPresenter.onMenuLongClicked();
        return true;
    }

    /**
     * A tap on the overlay behind the open menu goes through the same presenter call as the menu
     * button.
     */
    @OnClick(R.id.menu_layout)
    public void onMenuLayoutClicked() {
        mPresenter.onMenuButtonClicked(mMenuButton);
    }

    @OnClick(R.id.profile_button)
    public void onProfileClicked() {
        mPresenter.onProfileClicked();
    }

    @OnClick(R.id.chats_button)
    public void onChatsClicked() {
        mPresenter.onChatsClicked();
    }

    @OnClick(R.id.builder_button)
    public void onEmojiClicked() {
        mPresenter.onEmojiClicked();
    }

    @OnClick(R.id.news_button)
    void onNewsClicked() {
        mPresenter.onNewsClicked();
    }

    /**
     * The component is a subcomponent of the base class's component, extended with this activity's
     * modules. The helper is set up only after inject, because it needs the injected
     * EmojisManager.
     */
    @Override
    protected void initializeInjector() {
        super.initializeInjector();
        this.component = getInThreadComponent().plus(new ActivityModule(this), new DashboardModule());
        this.component.inject(this);

        getEmojiManagerHelper().init(mEmojisManager);
    }

    /**
     * The view is given to the presenter before checkNotification, so any notification data
     * reaches a presenter that can already update this screen. The initial fragment is added
     * afterwards.
     */
    @Override
    protected void onUserSessionStarted() {
        mPresenter.attach();
        mPresenter.setView(this);
        checkNotification(getIntent().getStringExtra(KEY_DATA));
        initializeLayout();
        initializeSendingLocation();
    }

    /**
     * On Lollipop and later, a periodic job runs every 120000 ms (2 minutes) on any network. Older
     * versions use a repeating wakeup alarm with the same period.
     */
    private void initializeSendingLocation() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ComponentName serviceName = new ComponentName(this, LocationJobSchedulerService.class);

            JobInfo.Builder builder = new JobInfo.Builder(SEND_LOCATION_JOB_ID, serviceName)
                    .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                    .setPeriodic(120000L);

            JobScheduler jobScheduler = (JobScheduler) getSystemService(JOB_SCHEDULER_SERVICE);
            if (jobScheduler != null) {
                int resultCode = jobScheduler.schedule(builder.build());
                Timber.d("Scheduling with result code: %d", resultCode);
            }
        } else {
            AlarmManager alarmMgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            Intent intent = new Intent(this, LocationWakefulReceiver.class);
            // FLAG_NO_CREATE returns null when no matching broadcast PendingIntent exists. The
            // alarm is therefore set only when none is registered for this receiver intent and
            // request code 0.
            boolean alarmUp = (PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_NO_CREATE) != null);
            if (!alarmUp) {
                PendingIntent alarmIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                if (alarmMgr != null) {
                    // Starts at the current wall-clock time and repeats every 2 minutes, waking
                    // the device if it is asleep.
                    alarmMgr.setRepeating(AlarmManager.RTC_WAKEUP,
                            System.currentTimeMillis(), 120000L, alarmIntent);
                }
            }
        }
    }

    /**
     * Builds the explicit intent other screens use to open the dashboard.
     */
    public static Intent getCallingIntent(Context context) {
        return new Intent(context, DashboardActivity.class);
    }

    @Override
    public DashboardComponent getComponent() {
        return component;
    }

    @Override
    public void onThreadItemClicked(ThreadItem item) {
        mPresenter.onThreadItemClicked(item);
    }

    @Override
    public void onThreadItemClicked(LocationChat item) {
        mPresenter.onThreadItemClicked(item);
    }

    @Override
    public void onThreadAddClicked(ThreadItem mItem) {
        mPresenter.onThreadAddClicked(mItem);
    }

    /**
     * No-op; selection changes need no reaction here.
     */
    @Override
    public void onThreadsSelected() {
    }

    @Override
    public void onThreadsNotSelected() {
    }

    /**
     * Every arc child starts stacked over the menu button and springs out to its laid-out place.
     * All children animate together under one overshoot set.
     */
    @Override
    public void showMenu() {
        mMenuButton.setSelected(true);
        mMenuLayout.setVisibility(View.VISIBLE);

        List<Animator> animList = new ArrayList<>();

        final int len = mArcLayout.getChildCount();
        for (int i = 0; i < len; i++) {
            animList.add(createShowItemAnimator(mArcLayout.getChildAt(i)));
        }

        AnimatorSet animSet = new AnimatorSet();
        animSet.setDuration(MENU_ANIMATION_DURATION);
        animSet.setInterpolator(new OvershootInterpolator());
        animSet.playTogether(animList);
        animSet.start();
    }

    /**
     * Children are collected in reverse order but still play together. The layout becomes
     * invisible only when the whole set ends, so items stay visible while flying back.
     */
    @Override
    public void hideMenu() {
        mMenuButton.setSelected(false);

        List<Animator> animList = new ArrayList<>();

        for (int i = mArcLayout.getChildCount() - 1; i >= 0; i--) {
            animList.add(createHideItemAnimator(mArcLayout.getChildAt(i)));
        }

        AnimatorSet animSet = new AnimatorSet();
        animSet.setDuration(MENU_ANIMATION_DURATION);
        animSet.setInterpolator(new AnticipateInterpolator());
        animSet.playTogether(animList);
        animSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mMenuLayout.setVisibility(View.INVISIBLE);
            }
        });
        animSet.start();
    }

    /**
     * getX includes the current translation, so the offset is measured from the child's laid-out
     * position. Example: button x 500, item x 300 gives dx 200, so the item starts 200 px to the
     * right, over the button, and ends at translation 0 while turning twice (720 degrees).
     */
    private Animator createShowItemAnimator(View item) {
        float dx = mMenuButton.getX() - item.getX();
        float dy = mMenuButton.getY() - item.getY();

        // Rotation is reset first so each opening starts from the same angle.
        item.setRotation(0f);
        item.setTranslationX(dx);
        item.setTranslationY(dy);

        Animator anim = ObjectAnimator.ofPropertyValuesHolder(item,
                AnimatorUtils.rotation(0f, 720f),
                AnimatorUtils.translationX(dx, 0f),
                AnimatorUtils.translationY(dy, 0f)
        );

        return anim;
    }

    /**
     * The child moves from its own place to the button while turning back from 720 to 0 degrees.
     */
    private Animator createHideItemAnimator(final View item) {
        float dx = mMenuButton.getX() - item.getX();
        float dy = mMenuButton.getY() - item.getY();

        Animator anim = ObjectAnimator.ofPropertyValuesHolder(item,
                AnimatorUtils.rotation(720f, 0f),
                AnimatorUtils.translationX(0f, dx),
                AnimatorUtils.translationY(0f, dy)
        );

        // Clearing the translation once the hide ends returns getX to the laid-out position, so
        // the next show computes dx correctly. The layout is invisible by then, so the jump is not
        // seen.
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                item.setTranslationX(0f);
                item.setTranslationY(0f);
            }
        });

        return anim;
    }

    /**
     * On sets the close icon and shows the home button; off sets the back icon and hides it. The
     * thread list gets the mode only when it is the current fragment.
     */
    @Override
    public void setEditModeEnabled(boolean editModeEnabled) {
        if (editModeEnabled) {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } else {
            getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_back);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }

        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        if (fragment instanceof ThreadListFragment) {
            ((ThreadListFragment) fragment).setEditModeEnabled(editModeEnabled);
        }
    }

    @Override
    public void deleteSelection() {
        // Does nothing unless the container holds the thread list.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        if (fragment instanceof ThreadListFragment) {
            ((ThreadListFragment) fragment).deleteSelection();
        }
    }

    @Override
    public void navigateToNewThread() {
        navigator.navigateToNewThread(this);
    }

    @Override
    public void navigateToNews() {
        navigator.navigateToNews(this);
    }

    @Override
    public void navigateToProfileEdit() {
        navigator.navigateToProfileEdit(this, REQ_EDIT_PROFILE);
    }

    @Override
    public void navigateToPromo() {
        navigator.navigateToPromo(this);
    }

    @Override
    public void navigateToPaymentInfo(User profile) {
        navigator.navigateToPaymentInfo(this, profile);
    }

    @Override
    public void onContactsClicked() {
        navigator.navigateToContacts(this);
    }

    @Override
    public void onBlockedUsersClicked() {
        navigator.navigateToBlockedContacts(this);
    }

    @Override
    public List<Thread> getSelectedItems() {
        // Returns null whenever another fragment fills the container, so callers must handle null.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        if (fragment instanceof ThreadListFragment) {
            return ((ThreadListFragment) fragment).getSelectedItems();
        }

        return null;
    }

    @Override
    public void navigateToThread(Thread item) {
        navigator.navigateToThread(this, item);
    }

    @Override
    public void navigateToThread(LocationChat item) {
        navigator.navigateToThread(this, item);
    }

    @Override
    public void navigateToEmojiBuilder(Uri imageUri) {
        navigator.navigateToEmojiBuilder(this, imageUri, null, false, REQUEST_CREATE_NEW_EMOJI);
        // Closes the arc menu after the builder screen is launched.
        hideMenu();
    }

    @Override
    public void navigateToEmojiSetDetail(EmojiSet emojiSet) {
        navigator.navigateToEmojiSetDetail(this, emojiSet, REQUEST_CREATE_EMOJI_SET_DETAIL);
    }

    /**
     * The presenter decides what back does and calls back() to run the default behaviour.
     */
    @Override
    public void onBackPressed() {
        mPresenter.onBackPressed();
    }

    /**
     * Runs the default back handling, bypassing the presenter override above.
     */
    @Override
    public void back() {
        super.onBackPressed();
    }

    @Override
    public void replaceFragmentToNewsFeed() {
        // Each replace swaps the single container fragment; the other three methods differ only in
        // the fragment they create.
        replaceFragment(R.id.container, FeedFragment.newInstance());
    }

    @Override
    public void replaceFragmentToThreads() {
        replaceFragment(R.id.container, ThreadListFragment.newInstance());
    }

    @Override
    public void replaceFragmentToEmoji() {
        replaceFragment(R.id.container, EmojiListFragment.newInstance());
    }

    @Override
    public void replaceFragmentToProfile() {
        replaceFragment(R.id.container, ProfileFragment.newInstance());
    }

    @Override
    public void onEmojiBuilderClicked(Uri fileUri) {
        mPresenter.onEmojiBuilderClicked(fileUri);
    }

    @Override
    public void onEmojiSetClicked(EmojiSet emojiSet) {
        mPresenter.onEmojiSetClicked(emojiSet);
    }

    @Override
    public void onSkillTreeClicked() {
        navigator.navigateToSkillTree(this);
    }

    @Override
    public void onShopClicked(ArrayList<CategoryModel> categories, int numberOfPurchased) {
        navigator.navigateToShopCategories(this, categories, numberOfPurchased, REQUEST_CODE_SHOP);
    }

    @Override
    public void onPublicEmojisClicked() {
        navigator.navigateToPublicEmojis(this);
    }

    /**
     * Each block checks its own request code, so a single result updates at most the one fragment
     * type it concerns. The container fragment is cast to BaseFragment; if it is empty, the
     * instanceof checks below are simply false.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        BaseFragment fragment = (BaseFragment) getSupportFragmentManager().findFragmentById(R.id.container);

        if (requestCode == REQUEST_CODE_SELECT_IMAGE_VIDEO && resultCode == RESULT_OK) {
            // Matisse turns the picker's result intent into the list of chosen media Uris.
            onPictureVideoAttachmentSelected(Matisse.obtainResult(data));
        }

        if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == RESULT_OK) {
            // photoFileName comes from the base class. When it is null there is no capture file to
            // read, so an error shows and no later check runs.
            if (photoFileName == null) {
                showError(R.string.error_try_again);
                return;
            }
            onCameraPhotoAttachmentSelected(photoFileName);
        }

        // The new emoji sets are parsed from the result and passed on only while the emoji list is
        // showing.
        if (requestCode == REQUEST_CREATE_NEW_EMOJI && resultCode == RESULT_OK && fragment instanceof EmojiListFragment) {
            ((EmojiListFragment) fragment).onNewEmojiCreated(NewEmojiActivity.parseEmojiSets(data));
        }

        if (requestCode == REQUEST_CREATE_EMOJI_SET_DETAIL && resultCode == RESULT_OK && fragment instanceof EmojiListFragment) {
            ((EmojiListFragment) fragment).onEmojiGroupsChanged(EmojiSetDetailActivity.parseUpdatedGroups(data));
        }

        // The edited user is read from the result and shown without reloading the profile.
        if (requestCode == REQ_EDIT_PROFILE && resultCode == RESULT_OK && fragment instanceof ProfileFragment) {
            User user = ProfileEditActivity.getUser(data);
            ((ProfileFragment) fragment).setUser(user);
        }

        // Unlike the other checks, this one ignores resultCode and reports a fixed list containing
        // the single group id 191 as changed.
        if (requestCode == REQUEST_CODE_SHOP && fragment instanceof EmojiListFragment) {
            List<Integer> groupsChanged = new ArrayList<>();
            groupsChanged.add(191);
            ((EmojiListFragment) fragment).onEmojiGroupsChanged(groupsChanged);
        }
    }

    /**
     * Entry point for media picked in the gallery; the presenter decides what to do with the Uris.
     */
    public void onPictureVideoAttachmentSelected(List<Uri> uris) {
        mPresenter.onPictureVideoAttachmentSelected(uris);
    }

    /**
     * Entry point for a finished camera capture, passing the saved file's Uri.
     */
    public void onCameraPhotoAttachmentSelected(Uri photoFileUri) {
        mPresenter.onCameraPhotoAttachmentSelected(photoFileUri);
    }

    @Override
    public void displayArticleDetail(FeedArticle article) {
        navigator.navigateToArticleDetail(this, article);
    }

    @Override
    public void displayAllArticles() {
        // Viewing all articles opens the same news screen as navigateToNews.
        navigator.navigateToNews(this);
    }

    /**
     * Only a non-null extra reaches the presenter; plain launches without notification data skip
     * it.
     */
    private void checkNotification(String jsonData) {
        if (jsonData != null) {
            mPresenter.threadSent(jsonData);
        }
    }

    /**
     * Always null here; this screen supplies no thread to the base class.
     */
    @Override
    protected Thread getThread() {
        return null;
    }

    /**
     * Created on first use, which is the init call in initializeInjector, and reused by every
     * later lookup and unsubscribe.
     */
    private EmojiManagerHelper getEmojiManagerHelper() {
        if (mEmojiManagerHelper == null) {
            mEmojiManagerHelper = new EmojiManagerHelper();
        }
        return mEmojiManagerHelper;
    }

    @Override
    public void findEmojiByUuid(int threadId, String uuid, EmojisManager.OnFinishListener<Emoji> onFinishListener) {
        getEmojiManagerHelper().findEmojiByUuid(threadId, uuid, onFinishListener);
    }

    @Override
    public void unsubscribe(int threadId) {
        getEmojiManagerHelper().unsubscribe(threadId);
    }
}
