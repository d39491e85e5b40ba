/*
 * Base screen for editing an emoji's name and code: the two abstract list items hold the current
 * values, the dialogs prefill from them and hand the typed text to the presenter, and the
 * presenter writes results back through the setters.
 */
package com.dalnoren.presentation.emoji;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dalnoren.domain.entity.User;
import com.dalnoren.presentation.R;
import com.dalnoren.presentation.shared.AuthenticatedActivity;
import com.dalnoren.presentation.shared.component.ListItem;

public abstract class EmojiActivity extends AuthenticatedActivity {

  protected abstract EmojiPresenter getPresenter();

  protected abstract ListItem emojiName();

  protected abstract ListItem emojiCode();

  /**
   * The typed CharSequence is turned into a String before it reaches the presenter, which decides
   * what to show next.
   */
  public void showEmojiNameDialog() {
    String description = emojiName().getDescription();
    new MaterialDialog.Builder(this)
        .title(getString(R.string.name_hint))
        .input(getString(R.string.name_input_hint), description,
            (materialDialog, value) -> getPresenter().onEmojiNameSaved(value.toString()))
        .show();
  }

  public void showEmojiCodeDialog() {
    String description = emojiCode().getDescription();
    new MaterialDialog.Builder(this)
        .title(getString(R.string.code))
        .input(getString(R.string.code_input_hint), description,
            (materialDialog, value) -> getPresenter().onEmojiCodeSaved(value.toString()))
        .show();
  }

  public void setEmojiCode(String code) {
    emojiCode().setDescription(code);
  }

  /**
   * A null name leaves the current description in place, while setEmojiCode passes any value
   * through.
   */
  public void setEmojiName(String name) {
    if (name != null) {
      emojiName().setDescription(name);
    }
  }

  @Override protected void onUserChanged(User user) {

  }
}
