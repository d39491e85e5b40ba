/*
 * Screen operations an emoji presenter calls to show values and open dialogs.
 */
package com.dalnoren.presentation.emoji;

public interface EmojiView {
  void setSaveEnabled(boolean save);

  void setEmojiName(String name);

  void setEmojiCode(String code);

  void showEmojiNameDialog();

  void showEmojiCodeDialog();
}
