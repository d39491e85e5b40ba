/*
 * Connects the dashboard screen to the domain layer. Screen events such as menu taps, edit-mode
 * toggles, thread clicks, attachment choices and back presses arrive as method calls, and most of
 * them become navigation or display calls on the attached DashboardView. Thread deletion runs the
 * DeleteMultipleThreads use case through the SecurityManager, which reports back through a
 * callback. Lifecycle calls are passed on to a ThreadListPresenter. setView must come before any
 * event handler, because the handlers use view directly, and destroy nulls the view, handler and
 * child presenter, so no handler may be called after it.
 */
package com.dalnoren.presentation.dashboard.presenter;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.view.View;

import com.dalnoren.data.entity.message.mapper.MessageEntityJsonMapper;
import com.dalnoren.domain.entity.EmojiSet;
import com.dalnoren.domain.entity.LocationChat;
import com.dalnoren.domain.entity.Thread;
import com.dalnoren.domain.interactor.DeleteMultipleThreads;
import com.dalnoren.presentation.R;
import com.dalnoren.presentation.dashboard.ui.DashboardView;
import com.dalnoren.presentation.shared.Presenter;
import com.dalnoren.presentation.shared.mappers.ThreadItemMapper;
import com.dalnoren.presentation.shared.security.SecurityManager;
import com.dalnoren.presentation.shared.utils.MediaUtils;
import com.dalnoren.presentation.threads.presenter.ThreadListPresenter;
import com.dalnoren.presentation.threads.ui.adapter.entity.ThreadItem;
import com.zhihu.matisse.MimeType;

import hugo.weaving.DebugLog;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class DashboardPresenter implements Presenter {

    private final com.dalnoren.presentation.shared.security.SecurityManager securityManager;
    private final ThreadItemMapper threadItemMapper;
    private final DeleteMultipleThreads deleteMultipleThreads;
    private DashboardView view;
    /**
     * True for two seconds after a first back press; a second press inside that window leaves the
     * screen.
     */
    private boolean backPressed = false;
    private Handler backPressedHandler = new Handler();
    private ThreadListPresenter threadListPresenter;
    private MessageEntityJsonMapper messageEntityJsonMapper;
    public DashboardPresenter(com.dalnoren.presentation.shared.security.SecurityManager securityManager,
                              DeleteMultipleThreads deleteMultipleThreads,
                              ThreadItemMapper threadItemMapper,
                              MessageEntityJsonMapper messageEntityJsonMapper,
                              ThreadListPresenter threadListPresenter) {


        this.securityManager = securityManager;
        this.threadItemMapper = threadItemMapper;
        this.deleteMultipleThreads = deleteMultipleThreads;
        this.messageEntityJsonMapper = messageEntityJsonMapper;
        this.threadListPresenter = threadListPresenter;
    }

    public void attach() {
        this.threadListPresenter.createActivity();
    }

    public void start() {
        this.threadListPresenter.startActivity();

    }

    public void resume() {
    }

    public void pause() {
    }

    public void destroy() {
        threadListPresenter.destroy();
        this.threadListPresenter = null;

        // Dropping the pending reset keeps the delayed lambda from running after teardown. The
        // handler is nulled next, so onBackPressed would throw if called after destroy.
        this.backPressedHandler.removeCallbacksAndMessages(null);
        this.backPressedHandler = null;

        this.deleteMultipleThreads.dispose();

        // Releases the security subscription registered under this class in onDeleteClicked.
        this.securityManager.unsubscribe(this.getClass());

        this.view = null;

    }

    public void setView(DashboardView dashboardView) {
        this.view = dashboardView;
    }

    public void onEditClicked() {
        view.setEditModeEnabled(true);
    }

    public void onCloseClicked() {
        view.setEditModeEnabled(false);
    }

    /**
     * The button's selected state decides the action: when it is selected the menu is hidden,
     * otherwise the menu opens with its showcase hint.
     */
    public void onMenuButtonClicked(View v) {
        if (v.isSelected()) {
            view.hideMenu();
        } else {
            view.showMenu();
            view.showMenuShowCase();
        }
    }

    public void onDeleteClicked() {
        // The selection is read before the authenticated call, so the params carry the threads
        // selected at tap time. onNext ignores the Boolean result. Only onComplete clears the
        // selection and leaves edit mode; on error, edit mode stays on and the error is shown.
        final List<Thread> threads = view.getSelectedItems();
        securityManager.executeWithAuth(this.getClass(), this.deleteMultipleThreads, new SecurityManager.OnExecuteWithAuth<Boolean>() {
            @Override
            public void onNext(Boolean entity) {

            }

            @Override
            public void onError(Throwable e) {
                view.showError(e);
            }

            @Override
            @DebugLog
            public void onComplete() {

                view.deleteSelection();
                view.setEditModeEnabled(false);
            }
        }, new DeleteMultipleThreads.Params(threads));


    }

    public void onPlusClicked() {

        view.navigateToNewThread();

    }

    public void onNewsClicked() {
        view.replaceFragmentToNewsFeed();
        view.hideMenu();
    }

    public void onProfileClicked() {
        view.replaceFragmentToProfile();
        view.hideMenu();

    }

    public void onChatsClicked() {
        view.replaceFragmentToThreads();
        view.hideMenu();
    }

    public void onEmojiClicked() {
        view.replaceFragmentToEmoji();
        view.hideMenu();
    }

    /**
     * A list item is mapped to a domain Thread before navigation, while the LocationChat overload
     * below passes its argument straight through.
     */
    public void onThreadItemClicked(ThreadItem item) {
        view.navigateToThread(threadItemMapper.transform(item));
    }

    public void onThreadItemClicked(LocationChat item) {

        view.navigateToThread(item);

    }

    public void onEmojiBuilderClicked(Uri uri) {

        view.navigateToEmojiBuilder(uri);

    }

    public SecurityManager getSecurityManager() {

        return this.securityManager;
    }

    public void onEmojiSetClicked(EmojiSet emojiSet) {

        view.navigateToEmojiSetDetail(emojiSet);

    }

    /**
     * Double-press to exit. The first press shows a toast, sets the flag and schedules a reset
     * after 2000 ms. For example, presses at 0 ms and 1500 ms exit, while presses at 0 ms and 2500
     * ms only show the toast a second time.
     */
    public void onBackPressed() {
        if (!backPressed) {
            view.showToast(R.string.press_one_more_time_to_leave);
            backPressed = true;
            this.backPressedHandler.postDelayed(() -> backPressed = false, 2000L);
        } else {
            view.back();
        }
    }

    public void onRankingListClick() {
        view.navigateToRankingList();
    }

    /**
     * Builds a bare Thread holding only the "thread_uuid" value from the JSON text and opens it.
     * Malformed JSON or a missing key raises JSONException, which is swallowed, so no navigation
     * happens.
     */
    public void threadSent(String arguments) {

        try {
            JSONObject obj = new JSONObject(arguments);
            Thread thread = new Thread();
            thread.setUuid(obj.getString("thread_uuid"));
            view.navigateToThread(thread);
        } catch (JSONException e) {
        }


    }

    public void onThreadAddClicked(ThreadItem mItem) {

        view.navigateToAddUsers(mItem.getThread());

    }

    public void onMenuLongClicked() {
        view.showSelectAttachmentTypeDialog();
    }

    public void onPictureVideoAttachmentClicked() {

        // The picker is offered only the JPEG, PNG and BMP types.
        view.showImageVideoPicker(MimeType.of(MimeType.JPEG, MimeType.PNG, MimeType.BMP), 1);

    }

    public void onCameraPhotoAttachmentClicked(Context context) {

        final Uri imageUri = MediaUtils.getCaptureJpgImageUri(context);
        // If no capture URI could be produced, a warning is logged and a retry error is shown
        // instead of opening the camera.
        if (imageUri == null) {
            Timber.w("Image to save is null");
            view.showError(R.string.error_try_again);
        } else {
            view.showCameraForPhoto(imageUri);
        }
    }

    public void onCameraPhotoAttachmentSelected(Uri photoFileUri) {

        view.onEmojiBuilderClicked(photoFileUri);

    }

    public void onPictureVideoAttachmentSelected(List<Uri> data) {

        // Only the first picked URI reaches the emoji builder; a null or empty list shows a retry
        // error.
        if (data != null && data.size() > 0) {
            view.onEmojiBuilderClicked(data.get(0));
        } else {
            view.showError(R.string.error_try_again);
        }

    }

}
