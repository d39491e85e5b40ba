/*
 * Operations a dashboard screen exposes: progress and error feedback, an edit mode with a
 * selection of threads, switching between the threads, news feed, emoji and profile fragments,
 * navigation to other screens, the menu and its showcase, and attachment picking from a gallery
 * picker or the camera.
 */
package com.dalnoren.presentation.dashboard.ui;

import android.net.Uri;
import android.support.annotation.StringRes;

import com.dalnoren.domain.entity.EmojiSet;
import com.dalnoren.domain.entity.LocationChat;
import com.dalnoren.domain.entity.Thread;
import com.zhihu.matisse.MimeType;

import java.util.List;
import java.util.Set;

public interface DashboardView {

  void showProgress();

  void hideProgress();

  void showError(Throwable error);

  /**
   * This overload takes a string resource id instead of a Throwable.
   */
  void showError(@StringRes int error);

  void showToast(@StringRes int message);

  void setEditModeEnabled(boolean enabled);

  List<Thread> getSelectedItems();

  void deleteSelection();

  void navigateToThread(Thread thread);

  void navigateToThread(LocationChat chat);

  void navigateToAddUsers(Thread thread);

  void replaceFragmentToThreads();

  void replaceFragmentToNewsFeed();

  void replaceFragmentToEmoji();

  void replaceFragmentToProfile();

  void navigateToRankingList();

  void navigateToNews();

  void navigateToNewThread();

  void navigateToEmojiBuilder(Uri uri);

  void back();

  void showMenuShowCase();

  void showMenu();

  void hideMenu();

  void onEmojiBuilderClicked(Uri uri);

  void navigateToEmojiSetDetail(EmojiSet emojiSet);

  void showSelectAttachmentTypeDialog();

  /**
   * allowedMimeTypes limits the kinds of media offered, and selectionLimit caps how many items can
   * be chosen.
   */
  void showImageVideoPicker(Set<MimeType> allowedMimeTypes,
                            int selectionLimit);

  void showCameraForPhoto(Uri emptyImageFileUri);
}
