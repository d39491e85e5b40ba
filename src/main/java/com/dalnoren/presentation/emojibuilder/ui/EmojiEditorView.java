/*
 * Contract the editor uses to read the user's selection path, view scale and offsets, and to show
 * bitmaps and set height.
 */
package com.dalnoren.presentation.emojibuilder.ui;

import android.graphics.Bitmap;
import android.graphics.Path;
import android.support.annotation.Nullable;

public interface EmojiEditorView {
    void setEditor(EmojiEditor editor);

    void setSelectionEnabled(boolean enabled);

    int getOffsetX();

    int getOffsetY();

    float getScale();

    Path getSelection();

    void showBitmap(Bitmap bitmap);

    void setHeight(@Nullable Integer height);
}
