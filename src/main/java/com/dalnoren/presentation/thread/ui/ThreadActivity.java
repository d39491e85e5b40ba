/*
 * Shows one chat thread. It reads the thread, an optional message and an optional location chat
 * from the launching Intent, keeps thread and chat across recreation through Icepick, and hands
 * the conversation to a ThreadPresenter once the user session starts. The presenter drives the
 * screen back through the view methods, many of which look up the ThreadFragment by its class-name
 * tag and forward to it, ignoring the call when that fragment is absent. User input from the
 * InputMessageField, the toolbar and the fragment's listeners flows to the presenter. Thread
 * changes pass through the application-wide thread observable, which this activity both posts to
 * and observes through update. A static mInstance reference lets finishActivity close the current
 * screen from elsewhere.
 */
package com.dalnoren.presentation.thread.ui;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.NavUtils;
import android.support.v4.app.TaskStackBuilder;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dalnoren.data.sharedprefs.SharedPreferencesUtils;
import com.dalnoren.domain.entity.Emoji;
import com.dalnoren.domain.entity.LocationChat;
import com.dalnoren.domain.entity.User;
import com.dalnoren.domain.entity.messages.Message;
import com.dalnoren.presentation.R;
import com.dalnoren.presentation.shared.AndroidApplication;
import com.dalnoren.presentation.shared.AttachmentProviderActivity;
import com.dalnoren.presentation.shared.Constants;
import com.dalnoren.presentation.shared.component.inputmessagefield.ui.InputMessageField;
import com.dalnoren.presentation.shared.emoji.EmojiManagerHelper;
import com.dalnoren.presentation.shared.emoji.EmojiManagerProvider;
import com.dalnoren.presentation.shared.exception.NoApplicationToOpenVcfException;
import com.dalnoren.presentation.shared.internal.di.HasComponent;
import com.dalnoren.presentation.shared.internal.di.modules.ActivityModule;
import com.dalnoren.presentation.shared.list.EmojisManager;
import com.dalnoren.presentation.shared.utils.Utils;
import com.dalnoren.presentation.thread.injection.ThreadComponent;
import com.dalnoren.presentation.thread.injection.ThreadModule;
import com.dalnoren.presentation.thread.presenter.ThreadPresenter;
import com.dalnoren.presentation.thread.ui.adapter.entity.BaseMessageItem;
import com.dalnoren.presentation.thread.ui.adapter.entity.IMessage;
import com.dalnoren.presentation.thread.ui.adapter.entity.MessageItem;
import com.dalnoren.presentation.thread.ui.adapter.entity.PhotoItem;
import com.dalnoren.presentation.thread.ui.adapter.entity.VideoItem;
import com.dalnoren.presentation.thread.ui.adapter.viewholder.MessageViewHolder;
import com.dalnoren.presentation.thread.ui.components.ReadStatusView;

import icepick.Icepick;
import icepick.State;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import javax.inject.Inject;

import me.toptas.fancyshowcase.FocusShape;

import timber.log.Timber;

public class ThreadActivity extends AttachmentProviderActivity implements ThreadView, HasComponent<ThreadComponent>,
        ThreadFragment.OnThreadFragmentInteraction, Observer, EmojiManagerProvider {

    /**
     * Intent extra keys read by loadIntent and written by the getCallingIntent factories. Each
     * factory puts one or two of them, never all three.
     */
    private static final String THREAD = "thread";
    private static final String MESSAGE = "message";
    private static final String CHAT = "chat";
    /**
     * Request code for the thread detail screen. onActivityResult refreshes the thread info only
     * when a result comes back with this code and RESULT_OK.
     */
    private static final int REQ_THREAD_DETAIL = 194;
    private static final int EMOJI_BUILDER_REQUEST_CODE = 1010;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.shadow)
    View shadow;

    @BindView(R.id.up_shadow)
    View upShadow;

    @BindView(R.id.toolbar_title)
    TextView mTitle;

    @BindView(R.id.input_message)
    InputMessageField mInput;

    @BindView(R.id.avatar)
    ReadStatusView mStatus;

    /**
     * Comes from the Intent or from chat.getThread(), then from saved state on recreation.
     * onStart, onStop and onUserSessionStarted call thread.getUuid() unguarded, so the launching
     * Intent must yield a thread either way.
     */
    @State
    com.dalnoren.domain.entity.Thread thread = null;
    /**
     * Not kept in saved state. loadIntent reads it from the Intent again on every onCreate.
     */
    private Message message;

    /**
     * Set only when the screen is opened for a location chat. When present, its thread overrides
     * any thread extra, and it decides whether the help-finder banner shows.
     */
    @State
    LocationChat chat;

    @BindView(R.id.help_finder_title)
    TextView helpFinderBannerTitle;

    @BindView(R.id.bannerIcon)
    View bannerIcon;

    @BindView(R.id.layoutBannerBackground)
    View layoutBannerBackground;

    @BindDimen(R.dimen.message_input_button)
    int inputButtonSize;

    @Inject
    ThreadPresenter mPresenter;
    private ThreadComponent component;
    private MediaPlayer mediaPlayer;
    /**
     * True between onStart and onStop. playMessageSound is silent outside that window.
     */
    private boolean mDisplayed;
    @Inject
    EmojisManager mEmojisManager;
    private EmojiManagerHelper mEmojiManagerHelper;
    /**
     * The three help-finder banner views, always shown or hidden together by initializeLayout.
     */
    private View[] helpfinderBanner;
    /**
     * Latest created instance, used by finishActivity. onDestroy clears it only if it still points
     * to this instance, so destroying an older screen after a newer one was created leaves the
     * newer reference in place.
     */
    private static ThreadActivity mInstance = null;
    private MaterialDialog mThreadNotFoundDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Timber.i("CREATE");
        mInstance = this;
        // Runs before super.onCreate, so thread, message and chat are filled from the Intent
        // before any base-class setup.
        loadIntent();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thread);
        // Saved values, when present, overwrite the ones just read from the Intent, so after
        // recreation the saved thread and chat win.
        Icepick.restoreInstanceState(this, savedInstanceState);
        // Must follow setContentView, since the bound views are looked up in the inflated layout.
        ButterKnife.bind(this);
        // Needs the views bound on the line above; called earlier, it would store nulls in the
        // banner array.
        initializeBanner();
    }

    private void initializeShowCase() {
        // The four arrays are read in parallel: entry i of views, texts, showcase keys and shapes
        // describes one step, so all must keep the same length and order.
        View[] views = {findViewById(R.id.message_chat_setup_button),
                findViewById(R.id.message_mic_button),
                findViewById(R.id.message_emoticon_button)};
        int[] resIds = {R.string.showcase_chat_translator, R.string.showcase_chat_sound, R.string.showcase_chat_realmoji_icon};
        Constants.ShowCase[] showCases = {Constants.ShowCase.CHAT_TRANSLATOR, Constants.ShowCase.CHAT_SOUND, Constants.ShowCase.CHAT_EMOJI};
        FocusShape[] shapes = {FocusShape.CIRCLE, FocusShape.CIRCLE, FocusShape.CIRCLE};
        // After the button walkthrough, opens the emoji panel by simulating a click, but only
        // while the CHAT_EMOJI preference is unset. Saving it to true here makes later runs skip
        // this branch.
        showQueuedShowCase(views, resIds, showCases, shapes, () -> {
            if (!SharedPreferencesUtils.getBooleanFromPreferences(ThreadActivity.this, Constants.ShowCase.CHAT_EMOJI.id, false)) {
                findViewById(R.id.message_emoticon_button).performClick();
                SharedPreferencesUtils.savePreference(ThreadActivity.this, Constants.ShowCase.CHAT_EMOJI.id, true);
                // The 400 ms delay lets the opened panel lay out before its two recyclers are
                // looked up for the second walkthrough.
                new Handler().postDelayed(() -> {
                    View[] views1 = {findViewById(R.id.emoji_sets_recycler), findViewById(R.id.emojis_recycler)};
                    int[] resIds1 = {R.string.showcase_chat_realmoji_sets, R.string.showcase_chat_realmojis};
                    Constants.ShowCase[] showCases1 = {Constants.ShowCase.CHAT_EMOJISETS, Constants.ShowCase.CHAT_EMOJIS};
                    FocusShape[] shapes1 = {FocusShape.ROUNDED_RECTANGLE, FocusShape.ROUNDED_RECTANGLE};
                    showQueuedShowCase(views1, resIds1, showCases1, shapes1, null);
                }, 400);
            }
        });
    }

    private void initializeBanner() {
        helpfinderBanner = new View[]{layoutBannerBackground, helpFinderBannerTitle, bannerIcon};
    }

    /**
     * The chat extra wins. For an Intent from getCallingIntent(context, LocationChat) only CHAT is
     * set, so thread starts null and is then taken from chat.getThread().
     */
    private void loadIntent() {
        if (getIntent() != null) {
            thread = (com.dalnoren.domain.entity.Thread) getIntent().getSerializableExtra(THREAD);
            message = (Message) getIntent().getSerializableExtra(MESSAGE);
            chat = (LocationChat) getIntent().getSerializableExtra(CHAT);
        }
        if (chat != null) {
            thread = chat.getThread();
        }
    }

    @Override
    protected void onUserSessionStarted() {
        // The view is attached before initialize, so the presenter can call back into this
        // activity while it initializes.
        mPresenter.setView(this);
        // Input and status listeners are set up before the presenter starts, so early user actions
        // already reach it.
        initializeLayout();
        mPresenter.initialize(message, thread, chat);
        // Clears the thread's notification both in the presenter and in the system tray.
        // cancel(tag, id) matches notifications posted with the thread uuid as tag and id 0.
        mPresenter.deleteNotification(thread.getUuid());
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(thread.getUuid(), 0);
    }

    @Override
    protected void onUserChanged(User authenticatedUser) {
        // Nothing to do here
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Marks this thread as the active one in the application object while the screen is
        // visible.
        mDisplayed = true;
        ((AndroidApplication) getApplication()).setActiveThread(thread.getUuid());
        // Starts the showcase walkthrough one second after each start.
        new Handler().postDelayed(this::initializeShowCase, 1000);
    }

    @Override
    protected void onStop() {
        super.onStop();

        mDisplayed = false;
        AndroidApplication application = (AndroidApplication) getApplication();
        // Clears the active thread only if it is still this one. Opening thread B from thread A
        // runs B's onStart before A's onStop, so A sees B's uuid here and leaves it set.
        if (thread.getUuid().equals(application.getActiveThreadUuid())) {
            application.setActiveThread(null);
        }
    }

    @Override
    protected void onResume() {

        // mPresenter is filled only by component.inject in initializeInjector, hence the null
        // guards here and in onPause and onDestroy.
        if (mPresenter != null) {
            mPresenter.resume();
        }

        super.onResume();

    }

    @Override
    protected void onPause() {

        if (mPresenter != null) {
            mPresenter.pause();
        }

        super.onPause();
    }

    @Override
    protected void onDestroy() {
        Timber.i("DESTROY");
        if (mInstance == this) {
            mInstance = null;
        }
        if (mPresenter != null) {
            mPresenter.destroy();
        }
        super.onDestroy();
    }

    private void initializeLayout() {
        // onSubmit reads the thread through getThread and onTyping reads the field directly. Both
        // see the current value, so a later setThread affects them.
        mInput.setInputListener(new InputMessageField.InputListener() {

            @Override
            public void onSubmit(BaseMessageItem message) {
                mPresenter.sendMessage(message.getId(), getThread(), message);
            }

            @Override
            public void onTyping(boolean isTyping) {
                mPresenter.onTyping(isTyping, thread);
            }
        });

        mStatus.setOnUserClickedListener(user -> mPresenter.onUserClicked(user, thread));

        // Only help-finder chats show the banner, titled with the chat title. Every other case,
        // including no chat at all, hides it.
        if(isHelpFinder()){
            for(View view : helpfinderBanner){
                view.setVisibility(View.VISIBLE);
            }
            helpFinderBannerTitle.setText(chat.getTitle());
        } else {
            for(View view : helpfinderBanner){
                view.setVisibility(View.GONE);
            }
        }

        mInput.requestFocus();
        Utils.showKeyboard(this);

    }

    /**
     * False when there is no chat, so plain threads never count as help finder.
     */
    public boolean isHelpFinder() {
        return chat != null && chat.getType() == LocationChat.LocationChatType.HELP_FINDER;
    }

    public boolean isPartyChat() {
        return chat != null && chat.getType() == LocationChat.LocationChatType.PARTY_CHAT;
    }

    @Override
    public void setThreadTitle(String name) {
        mTitle.setText(name);
    }

    @Override
    public void setThreadUsers(List<User> usersInThread) {
        // Replaces rather than merges the shown users, then marks the status view as read.
        mStatus.clearUsers();
        mStatus.addUsers(usersInThread);
        mStatus.setStatus(ReadStatusView.Status.READ);
    }

    @Override
    public void addThreadFragment(User authenticatedUser) {
        // The class name is the tag every fragment lookup in this activity uses, except
        // onLayoutInitialized, which looks up by container id.
        String tag = ThreadFragment.class.getName();
        ThreadFragment fragment = (ThreadFragment) getSupportFragmentManager().findFragmentByTag(tag);
        // A new fragment gets its click listeners wired to the presenter and is added. An existing
        // one under the tag, such as one the FragmentManager restored, is reused as is through
        // replaceFragment.
        if (fragment == null) {
            fragment = ThreadFragment.newInstance(authenticatedUser.getUuid());
            fragment.setVideoListener(videoItem -> mPresenter.onVideoMessageClicked(videoItem));
            fragment.setPhotoListener(photoItem -> mPresenter.onPhotoMessageClicked(photoItem));
            fragment.setContactListener(contactItem -> mPresenter.onContactMessageClicked(contactItem));
            fragment.setMessageListener(new MessageViewHolder.Listener() {
                @Override
                public void onClick(MessageItem item) {
                    mPresenter.onTextMessageClicked(item);
                }

                @Override
                public void onLongClick(MessageItem item) {
                    mPresenter.onTextMessageLongClicked(item);
                }
            });
            addFragment(R.id.container, fragment, tag);
        } else {
            replaceFragment(R.id.container, fragment, tag);
        }
    }

    @Override
    public void showVideoFullSize(VideoItem videoItem) {
        navigator.navigateToVideo(this, videoItem.getAttachmentUri());
    }

    @Override
    public void showPhotoFullSize(PhotoItem photoItem) {
        navigator.navigateToPhoto(this, photoItem.getAttachmentUri());
    }

    @Override
    public com.dalnoren.domain.entity.Thread getThread() {
        return thread;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void updateMessageId(String oldId, String newId) {
        // Like the other forwarding methods below, finds the fragment by tag and does nothing when
        // it is missing or of another type, so presenter updates sent before addThreadFragment are
        // dropped.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(ThreadFragment.class.getName());
        if (fragment instanceof ThreadFragment) {
            ((ThreadFragment) fragment).updateMessageId(oldId, newId);
        }
    }

    @Override
    public void setMessageNotSent(String oldId) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(ThreadFragment.class.getName());
        if (fragment instanceof ThreadFragment) {
            ((ThreadFragment) fragment).setMessageNotSent(oldId);
        }
    }

    @Override
    public void setMessageSent(String oldId) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(ThreadFragment.class.getName());
        if (fragment instanceof ThreadFragment) {
            ((ThreadFragment) fragment).setMessageSent(oldId);
        }
    }


    @Override
    public void setThread(com.dalnoren.domain.entity.Thread thread) {
        // Replaces the reference used by the listeners, lifecycle methods and saved state from now
        // on.
        this.thread = thread;
    }

    @Override
    public void addMessages(List<IMessage> messageItems) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(ThreadFragment.class.getName());
        if (fragment instanceof ThreadFragment) {
            ((ThreadFragment) fragment).addItemsToEnd(messageItems);
        }
    }

    @Override
    protected void initializeInjector() {
        super.initializeInjector();
        // Builds this screen's subcomponent on top of the shared thread component, then injects
        // mPresenter and mEmojisManager.
        component = getInThreadComponent().plus(new ThreadModule(), new ActivityModule(this));
        component.inject(this);
        // Must come after inject, since mEmojisManager is null before it. This is also the call
        // that creates mEmojiManagerHelper for findEmojiByUuid and unsubscribe.
        getEmojiManagerHelper().init(mEmojisManager);
    }

    @Override
    public void onBackPressed() {
        // While the input's bottom panel is open, back only resets voice recording and keeps the
        // screen. Otherwise the normal back runs first and the input is told afterwards.
        if (mInput.bottomViewVisible()) {
            mInput.resetVoiceRecording();
        } else {
            super.onBackPressed();
            mInput.onBackPressed();
        }
    }

    @OnClick(R.id.back_button)
    public void onBackClicked() {
        mPresenter.onBackClicked();
    }

    @OnClick(R.id.toolbar_title)
    public void onTitleClicked() {
        mPresenter.onTitleClicked();
    }

    /**
     * The subtitle reacts exactly like the title.
     */
    @OnClick(R.id.toolbar_subtitle)
    public void onSubtitleClicked() {
        mPresenter.onTitleClicked();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes thread and chat under their field keys after the base class has saved its own
        // state.
        Icepick.saveInstanceState(this, outState);
    }

    @Override
    public ThreadComponent getComponent() {
        return component;
    }

    @Override
    public void back() {
        Intent upIntent = NavUtils.getParentActivityIntent(this);
        if (NavUtils.shouldUpRecreateTask(this, upIntent)) {
            // This activity is NOT part of this app's task, so create a new task
            TaskStackBuilder.create(this)
                    .addNextIntentWithParentStack(upIntent)
                    .startActivities();

        } else {
            // This activity is part of this app's task, so simply
            // navigate up to the logical parent activity.
            finish();
        }
    }

    @Override
    public void addMessage(IMessage item, boolean isTempUuid) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(ThreadFragment.class.getName());
        if (fragment instanceof ThreadFragment) {
            ((ThreadFragment) fragment).addItemToStart(item, isTempUuid);
        }
    }

    @Override
    public void addMessageToEnd(IMessage item) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(ThreadFragment.class.getName());
        if (fragment instanceof ThreadFragment) {
            ((ThreadFragment) fragment).addItemToEnd(item);
        }
    }

    @Override
    public void deleteMessage(IMessage message) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(ThreadFragment.class.getName());
        if (fragment instanceof ThreadFragment) {
            ((ThreadFragment) fragment).deleteMessage(message);
        }
    }

    public static Intent getCallingIntent(Context context, LocationChat item) {
        // Opens the screen for a location chat; loadIntent derives the thread from it.
        Intent intent = new Intent(context, ThreadActivity.class);
        intent.putExtra(CHAT, item);
        return intent;
    }

    public static Intent getCallingIntent(Context context, com.dalnoren.domain.entity.Thread item) {
        Intent intent = new Intent(context, ThreadActivity.class);
        intent.putExtra(THREAD, item);
        return intent;
    }

    public static Intent getCallingIntent(Context context, Message item) {
        Intent intent = new Intent(context, ThreadActivity.class);
        intent.putExtra(MESSAGE, item);
        // The Intent carries the message plus a Thread holding only the message's thread uuid, so
        // onStart and the notification cancel have a uuid even though only the message was given.
        com.dalnoren.domain.entity.Thread tempThread = new com.dalnoren.domain.entity.Thread();
        tempThread.setUuid(item.getThreadUuid());
        intent.putExtra(THREAD, tempThread);
        return intent;
    }

    @Override
    public void onLoadMore() {
        mPresenter.onLoadMore();
    }

    @Override
    public void onLayoutInitialized() {
        // Looked up by container id rather than tag. Each message the fragment reports as read
        // goes to the presenter together with the current thread.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        if (fragment instanceof ThreadFragment) {
            ((ThreadFragment) fragment).setOnMessageReadListener(messageUuid -> mPresenter.notifyRead(messageUuid, thread));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the detail screen started by navigateToThreadDetail
        // triggers a reload of the thread info.
        if (requestCode == REQ_THREAD_DETAIL && resultCode == RESULT_OK) {
            mPresenter.getThreadInfo(thread);
        }
    }

    @Override
    public void startIntentWithVcf(Uri vcfUri) {
        try {
            // Turns the file path into a content Uri under the app's FileProvider authority, the
            // package name plus .provider. getUriForFile throws when the path lies outside the
            // provider's configured paths, which lands in the catch below.
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(vcfUri.getPath()));
            String vcfMimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension("vcf");
            Intent i = new Intent(android.content.Intent.ACTION_VIEW);
            i.setDataAndType(uri, vcfMimeType);
            if (getPackageManager() == null) {
                showError(new Exception());
            } else {
                // Picks the first handler whose package name contains android.contacts, grants it
                // read access to the Uri and pins the Intent to it. With no match the Intent stays
                // open to any handler. With an empty list, startActivity throws
                // ActivityNotFoundException, which the catch reports as a missing VCF viewer.
                List<ResolveInfo> resInfos = getPackageManager().queryIntentActivities(i, 0);
                if (resInfos != null) {
                    for (ResolveInfo resolveInfo : resInfos) {
                        ActivityInfo activityInfo = resolveInfo.activityInfo;
                        if (activityInfo == null) {
                            continue;
                        }

                        String packageName = activityInfo.packageName;
                        if (packageName != null && packageName.contains("android.contacts")) {
                            grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            i.setPackage(packageName);
                            break;
                        }
                    }
                    startActivity(i);
                } else {
                    showError(new NoApplicationToOpenVcfException());
                }

            }
        } catch (Exception e) {
            showError(new NoApplicationToOpenVcfException());
            Timber.w(e, "No application installed to open VCF");
        }
    }

    @Override
    public void setTyping(boolean typing) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(ThreadFragment.class.getName());
        if (fragment instanceof ThreadFragment) {
            ((ThreadFragment) fragment).setTyping(typing);
        }
    }

    @Override
    public void changeUserReadStatus(User user, String previousMessageUuid, String messageUuid) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(ThreadFragment.class.getName());
        if (fragment instanceof ThreadFragment) {
            ((ThreadFragment) fragment).changeUserReadStatus(user, previousMessageUuid, messageUuid);
        }
    }

    @Override
    public void setReadMessages(HashMap<String, String> readMessages) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(ThreadFragment.class.getName());
        if (fragment instanceof ThreadFragment) {
            ((ThreadFragment) fragment).setReadMessages(readMessages);
        }
    }

    @Override
    public void notifyThreadReadStatus(String messageUuid, String threadUuid) {
        // Publishes the read position to the application's read status observable, keyed by thread
        // uuid.
        Timber.d("Notify with message %s and thread %s", messageUuid, threadUuid);
        ((AndroidApplication) getApplication()).getReadStatusObservable().setValue(threadUuid, messageUuid);
    }

    @Override
    public void navigateToThreadDetail() {
        if (getChat() != null) {
            // Passes the chat along when there is one. The result comes back to onActivityResult
            // under REQ_THREAD_DETAIL.
            navigator.navigateToThreadDetail(this, chat, thread, REQ_THREAD_DETAIL);
        } else {
            navigator.navigateToThreadDetail(this, thread, REQ_THREAD_DETAIL);
        }
    }

    @Override
    public void setOutgoingLanguage(String outgoingLanguageCode) {
        mInput.setOutgoingLanguage(outgoingLanguageCode);
    }

    @Override
    public void subscribeOnThreadChange() {
        ((AndroidApplication) getApplication()).getThreadObservable().addObserver(this);
    }

    @Override
    public void unsubscribeOnThreadChange() {
        ((AndroidApplication) getApplication()).getThreadObservable().deleteObserver(this);
    }


    /**
     * The string argument is the change key that update switches on, here translation.
     */
    @Override
    public void notifyThreadTranslationUpdated(com.dalnoren.domain.entity.Thread entity) {
        ((AndroidApplication) getApplication()).getThreadObservable().setThread(entity, "translation");
    }

    /**
     * update has no branch for Deleted_thread, so on this screen that key copies nothing and only
     * reaches the presenter.
     */
    @Override
    public void notifyThreadDeleted() {
        ((AndroidApplication) getApplication()).getThreadObservable().setThread(thread, "Deleted_thread");
    }

    @Override
    public void notifyThreadUsersRemoved(com.dalnoren.domain.entity.Thread thread) {
        ((AndroidApplication) getApplication()).getThreadObservable().setThread(thread, "users_removed");
    }

    @Override
    public void clearFragment() {

        Fragment fragment = getSupportFragmentManager().findFragmentByTag(ThreadFragment.class.getName());
        if (fragment instanceof ThreadFragment) {
            ((ThreadFragment) fragment).clear();
        }
    }

    @Override
    public LocationChat getChat() {
        return chat;
    }

    @Override
    public void navigateToUserDetail(User user) {
        navigator.navigateToUserDetail(this, user);
    }

    @Override
    public void showTimedMessageDialog(MessageItem messageItem) {
        new MaterialDialog.Builder(this)
                .title(R.string.scheduled_message)
                .positiveText(R.string.cancel_scheduled_message)
                .negativeText(R.string.copy_to_clipboard)
                .onPositive((dialog, which) -> mPresenter.cancelScheduledMessage(messageItem, thread))
                .onNegative((dialog, which) -> mPresenter.copyToClipboard(messageItem))
                .positiveColorRes(R.color.red)
                .show();
    }

    @Override
    public void updateThreadUsers(Map<User, Boolean> additionalUsers, User authenticated) {
        // Updates the local thread first, then pushes its full user list, not just the additional
        // users, to the fragment.
        thread.setAdditionalUsers(additionalUsers, authenticated);
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(ThreadFragment.class.getName());
        if (fragment instanceof ThreadFragment) {
            ((ThreadFragment) fragment).updateUsers(thread.getUsersList());
        }
    }

    @Override
    public void playMessageSound() {
        // Plays only between onStart and onStop. Each sound releases the previous MediaPlayer and
        // creates a new one, which releases itself once played.
        if (mDisplayed) {
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            mediaPlayer = MediaPlayer.create(this, R.raw.sound_message_received2);
            mediaPlayer.setOnCompletionListener(MediaPlayer::release);
            mediaPlayer.start();
        }
    }

    @Override
    public boolean hasMessage(String messageUuid) {
        // Returns false when no fragment exists under the tag.
        ThreadFragment fragment = (ThreadFragment) getSupportFragmentManager().findFragmentByTag(ThreadFragment.class.getName());
        return fragment != null && fragment.hasMessage(messageUuid);
    }

    @Override
    public void showThreadNotExistsError() {
        // The field stops a second error dialog from opening while one is shown. It is reset when
        // the dialog is dismissed.
        if (mThreadNotFoundDialog == null) {
            mThreadNotFoundDialog = new MaterialDialog.Builder(this)
                    .title(R.string.error_title)
                    .content(R.string.chat_not_exists)
                    .positiveText(R.string.button_ok)
                    .onPositive((dialog, which) -> {
                        finish();
                        mThreadNotFoundDialog = null;
                    })
                    .dismissListener(dialog -> mThreadNotFoundDialog = null)
                    .show();
        }
    }

    public void updateOutgoingLanguage(boolean translatorEnabled, String code) {
        // Forwards with the current thread, so the presenter applies the language to whichever
        // thread this screen holds now.
        mPresenter.updateOutgoingLanguage(translatorEnabled, code, thread);
    }

    @Override
    public void update(Observable o, Object arg) {

        // arg is the change key posted with setThread, and a null key is ignored. Only the fields
        // tied to the key are copied from the observable's thread into this.thread, so the local
        // object and its other fields stay intact; for example, name_changed copies just the name.
        // Any other key copies nothing but still reaches the presenter.
        if (arg != null) {
            // This local shadows the field; this.thread below is the screen's own thread.
            com.dalnoren.domain.entity.Thread thread = ((AndroidApplication) getApplication()).getThreadObservable().getThread();
            if (arg.equals("name_changed")) {
                this.thread.setName(thread.getName());
            } else if (arg.equals("translation")) {
                this.thread.setOutgoingLanguageCode(thread.getOutgoingLanguageCode());
                this.thread.setOutgoingLanguage(thread.getOutgoingLanguage());
                this.thread.setIncomingLanguage(thread.getIncomingLanguage());
                this.thread.setIncomingLanguageCode(thread.getIncomingLanguageCode());
            } else if (arg.equals("muted")) {
                this.thread.setMute(thread.isMute());
            } else if (arg.equals("users_added")) {
                this.thread.setUsersInThread(thread.getUsersInThread());
            } else if (arg.equals("users_removed")) {
                this.thread.setUsersInThread(thread.getUsersInThread());
            }
            mPresenter.threadUpdated(this.thread, (String) arg);
        }
    }

    @Override
    public void findEmojiByUuid(int id, String uuid, EmojisManager.OnFinishListener<Emoji> onFinishListener) {
        // Uses the field directly, so it relies on initializeInjector having created the helper.
        mEmojiManagerHelper.findEmojiByUuid(id, uuid, onFinishListener);
    }

    @Override
    public void unsubscribe(int id) {
        mEmojiManagerHelper.unsubscribe(id);
    }

    private EmojiManagerHelper getEmojiManagerHelper() {
        // Created lazily on first use, which is the init call in initializeInjector.
        if (mEmojiManagerHelper == null) {
            mEmojiManagerHelper = new EmojiManagerHelper();
        }
        return mEmojiManagerHelper;
    }

    public static void finishActivity() {
        // Finishes the most recent screen only while it reports running. With no live instance it
        // does nothing.
        if (mInstance != null && mInstance.isRunning()) {
            mInstance.finish();
        }
    }
}
