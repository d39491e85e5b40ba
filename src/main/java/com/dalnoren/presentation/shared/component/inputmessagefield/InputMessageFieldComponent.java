/*
 * Dagger subcomponent that fills the @Inject fields of the emoji keyboard and the message input
 * field. EmojiKeyboard reaches it through its activity's component and calls inject(this) before
 * binding its views.
 */
package com.dalnoren.presentation.shared.component.inputmessagefield;

import com.dalnoren.domain.shared.PerActivity;
import com.dalnoren.presentation.shared.component.inputmessagefield.emojikeyboard.ui.EmojiKeyboard;
import com.dalnoren.presentation.shared.component.inputmessagefield.ui.InputMessageField;

import dagger.Subcomponent;

/**
 * Inject objects inside {@link com.dalnoren.presentation.shared.component.inputmessagefield.emojikeyboard.ui.EmojiKeyboard}
 * and {@link com.dalnoren.presentation.shared.component.inputmessagefield.ui.InputMessageField}
 */
@Subcomponent
@PerActivity
public interface InputMessageFieldComponent {
    void inject(EmojiKeyboard emojiKeyboard);
    void inject(InputMessageField inputMessageField);
}
