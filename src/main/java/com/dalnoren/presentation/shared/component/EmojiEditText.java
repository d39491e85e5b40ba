package com.dalnoren.presentation.shared.component;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * Text input in which emoji codes ("{uuid}") show as the emojis' images (see EmojiTextWatcher),
 * and which reports cut, copy and paste from its text menu.
 */
public class EmojiEditText extends AppCompatEditText {

    @Nullable
    private OnCutCopyPasteListener onCutCopyPasteListener;

    public EmojiEditText(Context context) {
        super(context);
        init();
    }

    public EmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        addTextChangedListener(new EmojiTextWatcher(this));
    }

    public void setOnCutCopyPasteListener(@Nullable OnCutCopyPasteListener listener) {
        this.onCutCopyPasteListener = listener;
    }

    /**
     * The listener hears of an action after the text view has carried it out.
     */
    @Override
    public boolean onTextContextMenuItem(int id) {
        boolean consumed = super.onTextContextMenuItem(id);
        if (onCutCopyPasteListener != null) {
            switch (id) {
                case android.R.id.cut:
                    onCutCopyPasteListener.onCut();
                    break;
                case android.R.id.copy:
                    onCutCopyPasteListener.onCopy();
                    break;
                case android.R.id.paste:
                    onCutCopyPasteListener.onPaste();
                    break;
                default:
                    break;
            }
        }
        return consumed;
    }

    public interface OnCutCopyPasteListener {
        void onCut();

        void onCopy();

        void onPaste();
    }
}
