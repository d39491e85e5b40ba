/*
 * Opens the app from a message, such as a push payload, and routes to that message's thread. It
 * first starts the dashboard when the application reports it is not already in use. onCreate sets
 * two flags: one for whether to start the dashboard, and one for whether to open the thread, which
 * it clears when no message can be read or its thread is already active. goToApp then looks for
 * the thread in the application's loaded threads and locations, and fetches it through
 * ThreadInitPresenter when it is not found. Both paths end in goToApp(Thread).
 */
package com.dalnoren.presentation.threadinit.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.dalnoren.data.entity.message.MessageEntity;
import com.dalnoren.data.entity.message.mapper.MessageEntityDataMapper;
import com.dalnoren.data.entity.message.mapper.MessageEntityJsonMapper;
import com.dalnoren.domain.entity.LocationChat;
import com.dalnoren.domain.entity.Thread;
import com.dalnoren.domain.entity.messages.Message;
import com.dalnoren.presentation.initalization.ui.InitializationActivity;
import com.dalnoren.presentation.shared.AndroidApplication;
import com.dalnoren.presentation.shared.internal.di.modules.ActivityModule;
import com.dalnoren.presentation.thread.ui.ThreadActivity;
import com.dalnoren.presentation.threadinit.injection.ThreadInitComponent;
import com.dalnoren.presentation.threadinit.injection.ThreadInitModule;
import com.dalnoren.presentation.threadinit.presenter.ThreadInitPresenter;
import com.dalnoren.presentation.threads.ui.adapter.entity.ThreadItem;

import java.util.List;

import javax.inject.Inject;

public class ThreadInitActivity extends InitializationActivity implements ThreadInitView {
    private static final String KEY_MESSAGE = "MESSAGE";
    @Inject
    ThreadInitPresenter mPresenter;
    private ThreadInitComponent mComponent;

    private Message mMessage;
    /**
     * Cleared in onCreate when there is no message or its thread is already open. Otherwise it
     * stays true.
     */
    private boolean mStartThread;
    private boolean mStartDashboard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AndroidApplication application = (AndroidApplication) getApplication();
        // When the app is not in use, the message checks below are skipped, so mMessage stays
        // unset and mStartThread stays true.
        mStartDashboard = !application.isInApp();
        mStartThread = true;
        if(!mStartDashboard) {
            mMessage = getMessage();

            if (mMessage == null) {
                mStartThread = false;
                finish();
            } else {
                String activeThread = application.getActiveThreadUuid();
                // equals is called on the message's uuid, so a null active thread simply fails
                // this test and falls through to the next branch.
                if (mMessage.getThreadUuid().equals(activeThread)) {
                    mStartThread = false;
                    finish();
                } else if (activeThread != null) {
                    ThreadActivity.finishActivity();
                }
            }
        }
    }

    public static Intent getCallingIntent(Context context, Message message) {
        Intent intent = new Intent(context, ThreadInitActivity.class);
        intent.putExtra(KEY_MESSAGE, message);
        return intent;
    }

    @Override
    public void goToApp() {
        initialize();
    }

    private void initialize(){
        Message message = getMessage();
        if(message==null){
            startDashboard();
            return;
        }
        String threadUuid = message.getThreadUuid();
        // A thread already held in memory is used directly. Only a uuid that is not there goes to
        // the presenter.
        Thread thread = findThread(threadUuid);
        if(thread!=null){
            goToApp(thread);
        }else {
            // The injected presenter is replaced by one from the authenticated component. It is
            // attached before the request starts.
            mPresenter = getThreadInitComponent().getThreadInitPresenter();
            mPresenter.attach(this);
            mPresenter.getThreadDetail(threadUuid);
        }
    }

    /**
     * Searches the loaded thread items first, then the threads of the loaded location chats, and
     * either list may be null. Returns null when the uuid is in neither.
     */
    private Thread findThread(String uuid){
        List<ThreadItem> threadItems = ((AndroidApplication)getApplication()).getLoadedThreads();
        if(threadItems!=null) {
            for (ThreadItem item : threadItems) {
                if (item.getUuid().equals(uuid)) {
                    return item.getThread();
                }
            }
        }
        List<LocationChat> locations = ((AndroidApplication)getApplication()).getLoadedLocations();
        if(locations!=null) {
            for (LocationChat locationChat : locations) {
                if (locationChat.getThread().getUuid().equals(uuid)) {
                    return locationChat.getThread();
                }
            }
        }
        return null;
    }

    @Override
    public void goToApp(@Nullable Thread thread) {
        startDashboard();
        // The dashboard step and the thread step are separate. A null thread from a failed fetch,
        // or a cleared mStartThread, still allows the dashboard to open.
        if(thread!=null && mStartThread){
            navigator.navigateToThread(this, thread);
        }
    }

    /**
     * Built lazily on first use and reused for the life of this activity.
     */
    public ThreadInitComponent getThreadInitComponent() {
        if (mComponent == null) {
            mComponent = getApplicationComponent().getSecurityManager()
                    .getAuthenticatedComponent()
                    .plus(new ThreadInitModule(), new ActivityModule(this));
        }
        return mComponent;
    }

    private Message getMessage() {
        Message message;

        // A message cached by onCreate is reused. Otherwise the intent is read, and its JSON
        // parsed, on each call.
        if(mMessage!=null){
            message = mMessage;
        }else {
            Intent intent = getIntent();
            message = (Message) intent.getSerializableExtra(KEY_MESSAGE);
            if(message==null){
                // Push payloads carry the message as raw JSON under "data"
                String data = intent.getStringExtra("data");
                if(data == null){
                    return null;
                }else {
                    MessageEntityJsonMapper jsonMapper = new MessageEntityJsonMapper(this);
                    // The raw payload is wrapped as the value of a data key: a payload {...}
                    // becomes {data:{...}}. A null mapping result makes this method return null.
                    MessageEntity entity = jsonMapper.transform("{data:" + data + "}");
                    if(entity==null) {
                        return null;
                    }else {
                        MessageEntityDataMapper entityDataMapper = new MessageEntityDataMapper(this, null, null);
                        message = entityDataMapper.transform(entity);
                    }
                }
            }
        }
        return message;
    }

    @Override protected void onDestroy() {
        // The field may be null when injection did not run and initialize never fetched a thread.
        if (mPresenter!=null) {
            mPresenter.detach();
        }
        super.onDestroy();
    }

    /**
     * Calls the parent's goToApp rather than this class's override, which would rerun initialize.
     * It does so only when onCreate found the app not in use.
     */
    private void startDashboard() {
        if(mStartDashboard) {
            super.goToApp();
        }
    }
}
