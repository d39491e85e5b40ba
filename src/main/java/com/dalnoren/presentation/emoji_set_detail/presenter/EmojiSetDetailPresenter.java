/*
 * Handles the like, unlike and avatar actions of the emoji set detail screen. like and unlike
 * first change the attached view (count, then button state) and start the matching use case
 * through SecurityManager.executeWithAuth in between, so the screen does not wait for the request.
 * The request's callbacks ignore results and only log errors, so the view is never rolled back.
 * The signed-in user is read once in the constructor and used to stop avatar taps from opening the
 * user's own profile.
 */
package com.dalnoren.presentation.emoji_set_detail.presenter;

import com.dalnoren.data.shared.AuthenticatedUserProvider;
import com.dalnoren.domain.entity.EmojiSet;
import com.dalnoren.domain.entity.User;
import com.dalnoren.domain.interactor.LikeEmojiSet;
import com.dalnoren.domain.interactor.UnlikeEmojiSet;
import com.dalnoren.presentation.emoji_set_detail.ui.EmojiSetDetailView;
import com.dalnoren.presentation.shared.BasePresenter;
import com.dalnoren.presentation.shared.security.SecurityManager;
import com.dalnoren.presentation.shared.security.SecurityManager.OnExecuteWithAuth;

import hugo.weaving.DebugLog;

import javax.inject.Inject;

import timber.log.Timber;

public class EmojiSetDetailPresenter extends BasePresenter<EmojiSetDetailView> {

  private final LikeEmojiSet likeEmojiSet;
  private final UnlikeEmojiSet unlikeEmojiSet;
  private final SecurityManager securityManager;
  /**
   * Snapshot taken at construction; onAvatarClicked compares against this value, not a fresh
   * lookup.
   */
  private final User authenticated;

  @Inject
  public EmojiSetDetailPresenter(LikeEmojiSet likeEmojiSet,
                                 UnlikeEmojiSet unlikeEmojiSet,
                                 SecurityManager securityManager,
                                 AuthenticatedUserProvider provider) {
    this.likeEmojiSet = likeEmojiSet;
    this.unlikeEmojiSet = unlikeEmojiSet;
    this.securityManager = securityManager;
    this.authenticated = provider.getAuthenticatedUser();
  }

  /**
   * Order matters for the view: the count goes up before the buttons switch, and the use case is
   * started between the two view updates.
   */
  public void like(EmojiSet emojiSet) {
    increaseLikesCount();
    setLikeStatus(emojiSet, true);
    setLiked();
  }

  public void unlike(EmojiSet emojiSet) {
    decreaseLikesCount();
    setLikeStatus(emojiSet, false);
    setNotLiked();
  }

  private void setNotLiked() {
    applyView(EmojiSetDetailView::setNotLiked);
  }

  private void setLiked() {
    applyView(EmojiSetDetailView::setLiked);
  }

  private void increaseLikesCount() {
    applyView(EmojiSetDetailView::increaseLikesCount);
  }

  private void decreaseLikesCount() {
    applyView(EmojiSetDetailView::decreaseLikesCount);
  }

  /**
   * Picks LikeEmojiSet or UnlikeEmojiSet by isLiked and passes only the set's uuid as params.
   * getClass() is handed to the security manager with the callback. onNext and onComplete do
   * nothing, so success leaves no trace, and onError only logs through Timber.
   */
  @DebugLog
  public void setLikeStatus(EmojiSet emojiSet, boolean isLiked) {
    if (isLiked) {
      securityManager.executeWithAuth(getClass(), likeEmojiSet, new OnExecuteWithAuth() {
        @Override
        public void onNext(Object entity) {
          // empty
        }

        @Override
        public void onError(Throwable throwable) {
          Timber.e(throwable);
        }

        @Override
        public void onComplete() {
          // empty
        }
      }, new LikeEmojiSet.Params(emojiSet.getUuid()));
    } else {
      securityManager.executeWithAuth(getClass(), unlikeEmojiSet, new OnExecuteWithAuth() {
        @Override
        public void onNext(Object entity) {
          // empty
        }

        @Override
        public void onError(Throwable throwable) {
          Timber.e(throwable);
        }

        @Override
        public void onComplete() {
          // empty
        }
      }, new UnlikeEmojiSet.Params(emojiSet.getUuid()));
    }
  }

  /**
   * Navigation happens only when the tapped author differs from the signed-in user by equals;
   * tapping one's own avatar does nothing.
   */
  public void onAvatarClicked(User author) {
    if (!authenticated.equals(author)) {
      applyView(view -> view.navigateToProfile(author));
    }
  }

}
