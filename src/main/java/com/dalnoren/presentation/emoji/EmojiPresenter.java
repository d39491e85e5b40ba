/*
 * Shared presenter base for emoji screens: subclasses supply the view and the save, back and value
 * handlers, while name and code clicks only open the matching view dialog.
 */
package com.dalnoren.presentation.emoji;

import com.dalnoren.domain.entity.EmojiSet;

public abstract class EmojiPresenter {

  protected abstract EmojiView view();

  public abstract void onEmojiNameSaved(String value);

  public abstract void onEmojiCodeSaved(String value);

  public abstract void onBackClicked();

  public abstract void onSaveClicked(EmojiSet adding);

  public void onEmojiNameClicked() {
    view().showEmojiNameDialog();
  }

  public void onEmojiCodeClicked() {
    view().showEmojiCodeDialog();
  }
}
