/*
 * Drives the new-emoji screen: it fills the emoji set chooser, validates the user's input and
 * saves an emoji. With no preselected set, initializeLayout loads the user's private, created sets
 * through the security manager. onSaveClicked rejects public or full sets and bad codes, then
 * resizes the full image and the emoji image one after the other before sendEmoji runs the create
 * interactor. setView must be called before any method that touches the view. destroy releases the
 * sets interactor and this class's auth subscriptions, then clears the security manager.
 */
package com.dalnoren.presentation.emoji.newemoji.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dalnoren.domain.entity.Emoji;
import com.dalnoren.domain.entity.Emoji.AnimationType;
import com.dalnoren.domain.entity.EmojiSet;
import com.dalnoren.domain.interactor.CreateEmoji;
import com.dalnoren.domain.interactor.GetMyEmojiSets;
import com.dalnoren.presentation.R;
import com.dalnoren.presentation.emoji.EmojiPresenter;
import com.dalnoren.presentation.emoji.EmojiView;
import com.dalnoren.presentation.emoji.newemoji.ui.NewEmojiView;
import com.dalnoren.presentation.shared.Presenter;
import com.dalnoren.presentation.shared.exception.InputValidationError;
import com.dalnoren.presentation.shared.security.SecurityManager;
import com.dalnoren.presentation.shared.security.SecurityManager.OnExecuteWithAuth;
import com.dalnoren.presentation.shared.utils.MediaUtils;
import com.dalnoren.presentation.shared.utils.image.FileTarget;

import java.util.List;

public class NewEmojiPresenter extends EmojiPresenter implements Presenter {

  /**
   * STATUS_PRIVATE and ORIGIN_CREATED are passed as filters to GetMyEmojiSets.Params when the set
   * list is loaded.
   */
  private static final String STATUS_PRIVATE = "private";
  private static final String ORIGIN_CREATED = "created";
  private final GetMyEmojiSets getEmojiSets;
  private final CreateEmoji createEmoji;
  private final Context context;
  private NewEmojiView view;
  private SecurityManager securityManager;

  public NewEmojiPresenter(
      SecurityManager securityManager,
      GetMyEmojiSets getEmojiSets,
      CreateEmoji createEmoji,
      Context context) {
    this.securityManager = securityManager;
    this.getEmojiSets = getEmojiSets;
    this.createEmoji = createEmoji;
    this.context = context;
  }

  @Override
  public void resume() {
  }

  @Override
  public void pause() {
  }

  /**
   * After this, securityManager is null. sendEmoji checks for that, because a resize callback can
   * arrive after the screen is gone.
   */
  @Override
  public void destroy() {
    getEmojiSets.dispose();
    securityManager.unsubscribe(getClass());
    securityManager = null;
  }

  public void setView(NewEmojiView view) {
    this.view = view;
  }

  /**
   * A given set is added and selected directly without a server call. Otherwise the list is
   * fetched with auth, and errors go to the view.
   */
  public void initializeLayout(EmojiSet emojiSet) {
    if (emojiSet != null) {
      int position = view.addEmojiSet(emojiSet);
      view.selectEmojiSet(position);
    } else {
      securityManager.executeWithAuth(getClass(), getEmojiSets, new OnExecuteWithAuth<List<EmojiSet>>() {
        @Override public void onNext(List<EmojiSet> entity) {
          view.setEmojiSets(entity);
        }

        @Override public void onError(Throwable throwable) {
          view.showError(throwable);
        }

        @Override public void onComplete() {

        }
      }, new GetMyEmojiSets.Params(STATUS_PRIVATE, ORIGIN_CREATED, true));
    }
  }

  public void addSetClicked() {
    view.startNewSetForResult();
  }

  public void onChecked(boolean isChecked) {
    view.setSaveEnabled(isChecked);
  }

  @Override
  public void onBackClicked() {
    view.back();
  }

  @Override
  public void onSaveClicked(final EmojiSet emojiSet) {
    // Checks run in order: public set, then full set (10 or more emoji), then code length. For
    // example, a set holding 10 emoji shows the full error and reads no input.
    if (emojiSet.isPublicSet()) {
      view.showAddToPublicSetError();
    } else if (emojiSet.getEmojiCount() >= 10) {
      view.showAddToFullError(10);
    } else {
      final String name = view.getEmojiName();
      String code = view.getEmojiCode();
      final String imageUrl = view.getImageUrl().toString();
      final String emojiUrl = view.getEmojiUrl().toString();
      final String soundUrl = view.getSoundUrl() == null ? null : view.getSoundUrl().toString();
      final double scale = view.getScale();
      final List<AnimationType> animations = view.getAnimations();

      // A null or empty code is allowed. Any other code must be 2 to 4 characters: "a" and "abcde"
      // are rejected, while "ab" and "abcd" pass.
      if (code != null && code.length() != 0 && (code.length() < 2 || code.length() > 4)) {
        view.showError(new InputValidationError(context.getString(R.string.code_validation_error)));
      } else {
        // The progress dialog stays open through both resizes and the upload. sendEmoji's
        // callbacks dismiss it.
        final MaterialDialog progress = view.showProgress(R.string.new_emoji, R.string.saving_new_emoji);

        // Resize the full image first, then the emoji image, then upload both.
        resizeImage(Uri.parse(imageUrl), 1000, 1000, Bitmap.CompressFormat.JPEG,
            uri -> resizeImage(Uri.parse(emojiUrl), 250, 250, Bitmap.CompressFormat.PNG,
                emojiUri -> sendEmoji(code, emojiSet, name, uri.toString(), emojiUri.toString(), animations, soundUrl, scale, progress)));
      }
    }
  }

  /**
   * imageUrl and emojiUrl here are the resized files, not the user's originals. Border and filter
   * flags are read from the view at send time, not when save was clicked.
   */
  private void sendEmoji(String code, EmojiSet emojiSet, String name, String imageUrl, String emojiUrl,
      List<AnimationType> animations, String soundUrl, double scale, final MaterialDialog progress) {
    if (securityManager == null) {
      return;
    }
    securityManager.executeWithAuth(getClass(), createEmoji, new OnExecuteWithAuth<Emoji>() {
      @Override public void onNext(Emoji emoji) {
        progress.dismiss();
        view.close();
      }

      @Override public void onError(Throwable throwable) {
        progress.dismiss();
        view.showError(throwable);
      }

      @Override public void onComplete() {

      }
    }, new CreateEmoji.Params(emojiSet, name, code, imageUrl, emojiUrl, animations, soundUrl, scale, view.hasBorder(), view.hasFilter()));
  }

  /**
   * The output location comes from MediaUtils.getCaptureJpgImageUri. onFinished receives the
   * resized file's Uri when MediaUtils finishes.
   */
  private void resizeImage(Uri imageUri, int dstWidth, int dstHeight, Bitmap.CompressFormat format, FileTarget.OnFinished onFinished) {
    Uri resizePath = MediaUtils.getCaptureJpgImageUri(context);
    MediaUtils.resizeImage(imageUri, resizePath, dstWidth, dstHeight, format, false, context, onFinished);
  }

  @Override
  public void onEmojiCodeSaved(String code) {
    view.setEmojiCode(code);
  }

  @Override
  public void onEmojiNameSaved(String name) {
    view.setEmojiName(name);
  }

  @Override
  protected EmojiView view() {
    return view;
  }

  /**
   * Called when a set has just been created on another screen. It is added and selected like a
   * preselected set, then the set showcase is shown.
   */
  public void onNewEmojiSet(EmojiSet emojiSet) {
    int position = view.addEmojiSet(emojiSet);
    view.selectEmojiSet(position);
    view.showEmojiSetShowCase();
  }
}
