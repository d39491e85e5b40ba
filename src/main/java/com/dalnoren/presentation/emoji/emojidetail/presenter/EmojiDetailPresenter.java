/*
 * Drives the emoji detail screen: it shows the edit, delete and save controls only to the set's
 * author, stores the edited name and code in the view, checks the code length, and runs
 * UpdateEmoji or DeleteEmoji through the security manager, closing the screen on success and
 * showing the error otherwise. setView must come before any handler, since each one reads the view
 * field.
 */
package com.dalnoren.presentation.emoji.emojidetail.presenter;

import android.content.Context;

import com.dalnoren.data.shared.AuthenticatedUserProvider;
import com.dalnoren.domain.entity.Emoji;
import com.dalnoren.domain.entity.EmojiSet;
import com.dalnoren.domain.entity.User;
import com.dalnoren.domain.interactor.DeleteEmoji;
import com.dalnoren.domain.interactor.UpdateEmoji;
import com.dalnoren.presentation.R;
import com.dalnoren.presentation.emoji.EmojiPresenter;
import com.dalnoren.presentation.emoji.EmojiView;
import com.dalnoren.presentation.emoji.emojidetail.ui.EmojiDetailView;
import com.dalnoren.presentation.shared.Presenter;
import com.dalnoren.presentation.shared.exception.InputValidationError;
import com.dalnoren.presentation.shared.security.SecurityManager;

import javax.inject.Inject;

public class EmojiDetailPresenter extends EmojiPresenter implements Presenter {

  private final Context context;
  private final SecurityManager securityManager;
  private final UpdateEmoji updateEmoji;
  private final DeleteEmoji deleteEmoji;
  private final User user;
  private EmojiDetailView view;

  @Inject
  public EmojiDetailPresenter(
      Context context, SecurityManager securityManager,
      UpdateEmoji updateEmoji,
      DeleteEmoji deleteEmoji,
      AuthenticatedUserProvider authenticatedUserProvider) {
    this.context = context;
    this.securityManager = securityManager;
    this.updateEmoji = updateEmoji;
    this.deleteEmoji = deleteEmoji;
    // Read once here, so the author check uses whoever was signed in when the presenter was built.
    this.user = authenticatedUserProvider.getAuthenticatedUser();
  }

  @Override public void resume() {

  }

  @Override public void pause() {

  }

  @Override public void destroy() {
    // The class is the same key that every executeWithAuth call below uses.
    securityManager.unsubscribe(getClass());
    updateEmoji.dispose();
  }

  public void setView(EmojiDetailView view) {
    this.view = view;
  }

  public void initializeView(EmojiSet emojiSet) {
    // With no author the visibility calls are skipped entirely. Example: an author uuid equal to
    // the user's uuid sets all three controls visible; any other uuid hides them.
    if (emojiSet.getAuthor() != null) {
      boolean userIsAuthor = emojiSet.getAuthor().getUuid().equals(user.getUuid());
      view.setEditVisibility(userIsAuthor);
      view.setDeleteVisibility(userIsAuthor);
      view.setSaveVisibility(userIsAuthor);
    }
  }

  @Override public void onEmojiCodeSaved(String value) {
    view.setEmojiCode(value);
    // Save becomes enabled after any dialog confirm, even when the text is unchanged.
    view.setSaveEnabled(true);
  }

  @Override public void onEmojiNameSaved(String value) {
    view.setEmojiName(value);
    view.setSaveEnabled(true);
  }

  @Override protected EmojiView view() {
    return view;
  }

  @Override public void onBackClicked() {
    view.back();
  }

  @Override public void onSaveClicked(EmojiSet emojiSet) {

    // Public sets stop here with an error and no request.
    if (emojiSet.isPublicSet()) {
      view.showAddToPublicSetError();
    } else {
      // The emoji is already one of the set's, so a full set is no reason to refuse the edit.
      view.showProgress();
      String name = view.getEmojiName();
      String code = view.getEmojiCode();
      Emoji emoji = view.getEmoji();

      // Null or empty code passes; otherwise only lengths 2 to 4 pass. Example: "ab" and "abcd" go
      // on to the update, while "a" and "abcde" hide the progress and show the validation error.
      if (code != null && !"".equals(code) && (code.length() > 4 || code.length() < 2)) {
        view.hideProgress();
        view.showError(new InputValidationError(context.getString(R.string.code_validation_error)));
      } else {
        // Only onNext and onError hide the progress; onNext also closes the screen with a result.
        securityManager.executeWithAuth(getClass(), updateEmoji,
            new SecurityManager.OnExecuteWithAuth<Emoji>() {
              @Override public void onNext(Emoji emoji) {
                view.hideProgress();
                view.finishWithResult();
              }

              @Override public void onComplete() {
              }

              @Override public void onError(Throwable e) {
                view.hideProgress();
                view.showError(e);
              }
            },
            new UpdateEmoji.Params(emoji, emojiSet, name, code, emoji.getImageBigUrl(),
                view.emojiHasBorder(), view.emojiHasFilter()));
      }
    }
  }


  public void onDeleteClicked() {
    view.showDeleteDialog();
  }

  public void onDeleteConfirmed(EmojiSet emojiSet, Emoji emoji) {
    view.showProgress();
    // Same callback pattern as the update, with the raw callback type since the result value is
    // ignored.
    securityManager.executeWithAuth(getClass(), deleteEmoji,
        new SecurityManager.OnExecuteWithAuth() {
          @Override public void onNext(Object t) {
            view.hideProgress();
            view.finishWithResult();
          }

          @Override public void onComplete() {

          }

          @Override public void onError(Throwable e) {
            view.hideProgress();
            view.showError(e);
          }
        },
        new DeleteEmoji.Params(emojiSet, emoji));
  }
}
