/*
 * Empty module; it contributes no bindings to the component.
 */
package com.dalnoren.presentation.emojiset.emojisetdetail.injection;

import dagger.Module;

@Module
public class EmojiSetDetailModule {
}
