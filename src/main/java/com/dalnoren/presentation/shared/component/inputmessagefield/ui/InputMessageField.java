/*
 * A chat input bar that inflates its own layout and gets a presenter from the hosting activity. It
 * sends button clicks, emoji picks, dialog choices and voice-recording gestures to that presenter,
 * and the presenter drives what is shown through the public show, hide and set methods here. Text
 * changes swap the send button with the mic and setup buttons, while a second, sampled text
 * watcher reports typing-started and typing-stopped to the InputListener. A global-layout listener
 * measures the hidden bottom of the window to size the emoji keyboard and to decide whether panels
 * open after a short delay. Pickers, camera, recording and errors are handed to the host activity
 * only when it has the matching type.
 */
package com.dalnoren.presentation.shared.component.inputmessagefield.ui;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TimePicker;

import butterknife.BindInt;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;
import butterknife.OnTouch;

import com.afollestad.materialdialogs.MaterialDialog;
import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.GridHolder;
import com.dalnoren.data.shared.components.EmojiUtils;
import com.dalnoren.domain.entity.Emoji;
import com.dalnoren.domain.entity.EmojiSet;
import com.dalnoren.domain.entity.SkillType;
import com.dalnoren.domain.interactor.DefaultObserver;
import com.dalnoren.presentation.R;
import com.dalnoren.presentation.shared.AttachmentProviderActivity;
import com.dalnoren.presentation.shared.AuthenticatedActivity;
import com.dalnoren.presentation.shared.BaseActivity;
import com.dalnoren.presentation.shared.component.EmojiEditText;
import com.dalnoren.presentation.shared.component.inputmessagefield.InputMessageFieldComponent;
import com.dalnoren.presentation.shared.component.inputmessagefield.emojikeyboard.ui.EmojiKeyboard;
import com.dalnoren.presentation.shared.component.inputmessagefield.presenter.InputMessageFieldPresenter;
import com.dalnoren.presentation.shared.ui.adapter.AttachmentItem;
import com.dalnoren.presentation.shared.ui.adapter.AttachmentSelectorAdapter;
import com.dalnoren.presentation.shared.utils.AudioPlayer;
import com.dalnoren.presentation.shared.utils.Utils;
import com.dalnoren.presentation.thread.ui.ContinuousMediaRecorder;
import com.dalnoren.presentation.thread.ui.ThreadActivity;
import com.dalnoren.presentation.thread.ui.adapter.entity.BaseMessageItem;
import com.dalnoren.presentation.thread.ui.components.RecordingStatusView;
import com.zhihu.matisse.MimeType;

import hugo.weaving.DebugLog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import org.joda.time.LocalDateTime;

import permissions.dispatcher.NeedsPermission;

/**
 * Acts as its own send-button click listener, as the text watcher that toggles the send and mic
 * buttons, and as the emoji keyboard's callback target.
 */
public class InputMessageField extends LinearLayout implements View.OnClickListener, TextWatcher,
        EmojiKeyboard.OnEmojiKeyboardListener {

    /**
     * Injected only when the context is an AttachmentProviderActivity, so every method that
     * forwards to the presenter depends on that host type.
     */
    @Inject
    InputMessageFieldPresenter mPresenter;
    @BindView(R.id.input_field_layout)
    View mInputLayout;
    @BindView(R.id.message_input)
    EmojiEditText mInput;
    @BindView(R.id.emoji_keyboard)
    EmojiKeyboard mEmojiKeyboard;
    @BindView(R.id.message_send_button)
    ImageView mSendButton;
    @BindView(R.id.message_keyboard_button)
    ImageView mKeyboardButton;
    @BindView(R.id.message_emoticon_button)
    ImageView mEmoticonButton;
    @BindView(R.id.message_attach_button)
    ImageView mAttachButton;
    @BindView(R.id.message_chat_setup_button)
    ImageView mChatSetupButton;
    @BindView(R.id.message_mic_button)
    ImageView mMicButton;
    @BindView(R.id.bottom_view)
    FrameLayout bottomView;
    @BindView(R.id.button_audio_record_pause)
    ImageButton startStopVoiceRecordingButton;
    @BindView(R.id.button_audio_send)
    ImageButton sendVoiceRecordingButton;
    @BindView(R.id.input_recording_view)
    RecordingStatusView recordingView;
    @BindView(R.id.input_messaging_view)
    LinearLayout messagingView;

    /**
     * Read from a resource. It sets both the sampling window for typing events and half of the
     * quiet time before "stopped typing" is reported.
     */
    @BindInt(R.integer.delay_typing_ms)
    int DELAY_TYPING_MS;
    private static final int PADDING_TOP = 5;
    private static final int PADDING_LEFT = 5;
    private static final int PADDING_RIGHT = 5;
    private static final int PADDING_BOTTOM = 5;
    /**
     * Opaque white in ARGB, painted behind the text input.
     */
    private static final int DEFAULT_BACKGROUND = 0xffffffff;
    private static final int DEFAULT_MAX_LINES = 5;
    /**
     * Horizontal drag, in raw screen pixels from the touch-down point, beyond which a quick
     * recording is marked as canceled.
     */
    private static final int SWIPE_MIN_DISTANCE = 300;
    /**
     * Written by the keyboard layout listener. toggleVoiceRecordingView and showEmojiKeyboard read
     * it to decide whether to wait 100 ms before changing visibility.
     */
    private boolean isKeyBoardVisible;


    /**
     * Holds the pending "typing stopped" callback. It is cleared on each new sampled typing event,
     * on submit and on detach, so only the latest callback can fire.
     */
    private Handler mOnTypingHandler = new Handler();
    private InputListener mInputListener;
    /**
     * Last text seen by onTextChanged. The send click reads it instead of querying the input
     * again.
     */
    private CharSequence mInputString;
    private String defaultInputText = "";
    private int keyboardHeight;
    private ObjectAnimator recordingAnimationBottom;
    private ObjectAnimator recordingAnimationMessageBar;
    /**
     * True from startQuickRecording until the finger lifts off the mic button. It selects which
     * controls onVoiceRecordingStart animates and whether mic touches drag the button.
     */
    private boolean quickRecording = false;
    /**
     * Raw x of the touch-down on the mic, used to measure how far the finger has swiped.
     */
    private float swipeX1;
    /**
     * oldX is the mic button's x at touch-down, where it snaps back on release. dX is the offset
     * that keeps the button under the finger while dragging.
     */
    float oldX, dX;

    /**
     * With no attributes, the styled setup is skipped, so the input keeps the layout's defaults.
     */
    public InputMessageField(Context context) {
        super(context);
        init(context);
    }

    public InputMessageField(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public InputMessageField(Context context, AttributeSet attrs,
                             int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @RequiresApi (api = Build.VERSION_CODES.LOLLIPOP)
    public InputMessageField(Context context, AttributeSet attrs,
                             int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    /**
     * Send is offered only when the trimmed text is non-empty. For example, "   " trims to length
     * 0, so the mic and chat-setup buttons show instead.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        mInputString = s;
        setEnabledSend(mInputString.toString().trim().length() > 0);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /**
     * Removing before adding keeps a single registration of the keyboard listener when the view is
     * attached again. The typing subscription disposed on detach is rebuilt here.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ViewTreeObserver observer = getViewTreeObserver();
        observer.removeOnGlobalLayoutListener(mKeyboardLayoutListener);
        observer.addOnGlobalLayoutListener(mKeyboardLayoutListener);
        if (mTypingDisposable == null) {
            initializeListener();
        }
    }

    /**
     * Undoes onAttachedToWindow and cancels any pending "typing stopped" post, so no listener
     * callback runs after detach.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mOnTypingHandler.removeCallbacksAndMessages(null);
        if (mTypingDisposable != null) {
            mTypingDisposable.dispose();
            mTypingDisposable = null;
        }
        getViewTreeObserver().removeOnGlobalLayoutListener(mKeyboardLayoutListener);
        mPresenter.detached();
    }

    /**
     * Send-button handler. It passes the trimmed text to the presenter, then resets the input to
     * the attribute default. That setText fires onTextChanged again, which recomputes send and mic
     * visibility.
     */
    @Override
    public void onClick(View v) {
        mPresenter.onTextMessageSelected(mInputString.toString().trim());
        mInput.setText(defaultInputText);
        mInputString = "";
    }

    /**
     * Forwards programmatic or accessibility clicks on the whole bar to the text input.
     */
    @Override
    public boolean performClick() {
        return mInput.performClick();
    }

    /**
     * Rebuilds the typing subscription so the new listener receives events. Passing null only
     * disposes the old subscription.
     */
    public void setInputListener(InputListener inputListener) {
        mInputListener = inputListener;
        initializeListener();
    }

    /**
     * Runs the basic init first because it inflates the layout and binds mInput. The styled
     * attributes then override text, hint, max lines (default 5), pixel text size and colors.
     */
    private void init(Context context, AttributeSet attrs) {
        init(context);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MessageInput);
        defaultInputText = a.getString(R.styleable.MessageInput_inputText);
        mInput.setMaxLines(a.getInt(R.styleable.MessageInput_inputMaxLines, DEFAULT_MAX_LINES));
        mInput.setHint(a.getString(R.styleable.MessageInput_inputHint));
        mInput.setText(defaultInputText);
        mInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, a.getDimensionPixelSize(R.styleable.MessageInput_inputTextSize,
                context.getResources().getDimensionPixelSize(R.dimen.input_text_size)));
        mInput.setTextColor(a.getColor(R.styleable.MessageInput_inputTextColor,
                ContextCompat.getColor(context, R.color.gray_dark)));
        mInput.setHintTextColor(a.getColor(R.styleable.MessageInput_inputHintColor,
                ContextCompat.getColor(context, R.color.gray_medium)));
        mInput.setBackgroundColor(DEFAULT_BACKGROUND);
        // After a copy or cut, the clipboard is rewritten with emojis stripped. Paste is left to
        // the default behavior.
        mInput.setOnCutCopyPasteListener(new EmojiEditText.OnCutCopyPasteListener() {
            @Override
            public void onPaste() {

            }

            @Override
            public void onCopy() {
                filterEmojisFromClipBoard();
            }

            @Override
            public void onCut() {
                filterEmojisFromClipBoard();
            }
        });
        mInputLayout.setPadding(PADDING_LEFT, PADDING_TOP, PADDING_RIGHT, PADDING_BOTTOM);

        // Recycled only after the last attribute is read, since the TypedArray must not be used
        // afterwards.
        a.recycle();

        if (getPaddingLeft() == 0 && getPaddingRight() == 0 && getPaddingTop() == 0 && getPaddingBottom() == 0) {
        }
    }

    /**
     * Takes the text of the first clip item, runs it through EmojiUtils.filterEmojis, and replaces
     * the primary clip with a single plain-text item. It returns early when there is no clipboard
     * service.
     */
    private void filterEmojisFromClipBoard() {
        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard == null) {
            return;
        }
        ClipData originalClip = clipboard.getPrimaryClip();
        String textWithoutEmojis = EmojiUtils.filterEmojis(originalClip.getItemAt(0).getText().toString());

        ClipData.Item clipItem = new ClipData.Item(textWithoutEmojis);
        ClipDescription clipHeader = new ClipDescription("Text without emojis", new String[]{ClipDescription.MIMETYPE_TEXT_PLAIN});
        ClipData newClip = new ClipData(clipHeader, clipItem);
        clipboard.setPrimaryClip(newClip);
    }

    /**
     * The order matters: the layout must be inflated before ButterKnife binds the views, and the
     * presenter is injected before any handler that calls it can fire. Tapping the input closes
     * the voice-recording panel.
     */
    private void init(Context context) {
        inflate(context, R.layout.view_message_input, this);
        initializeInjector(context);
        ButterKnife.bind(this);

        mSendButton.setOnClickListener(this);
        mInput.addTextChangedListener(this);
        mInput.setText(defaultInputText);
        initializeEmojiKeyboard();

        setOnInputClickedListener(view -> setVoiceRecordingViewVisibility(false));

        // The bottom record button pulses between its current scale and 1.1 in 500 ms halves,
        // reversing without end until the repeat count is changed.
        recordingAnimationBottom = ObjectAnimator.ofPropertyValuesHolder(startStopVoiceRecordingButton,
        PropertyValuesHolder.ofFloat("scaleX", 1.1f),
        PropertyValuesHolder.ofFloat("scaleY", 1.1f));
        recordingAnimationBottom.setDuration(500);
        recordingAnimationBottom.setRepeatCount(ObjectAnimator.INFINITE);
        recordingAnimationBottom.setRepeatMode(ObjectAnimator.REVERSE);

        // The message-bar mic pulses between 2.5x and 3x its size while a quick recording runs.
        // onVoiceRecordingReset cancels it and sets the scale back to 1.
        recordingAnimationMessageBar = ObjectAnimator.ofPropertyValuesHolder(mMicButton,
                PropertyValuesHolder.ofFloat("scaleX", 2.5f, 3f),
                PropertyValuesHolder.ofFloat("scaleY", 2.5f, 3f));
        recordingAnimationMessageBar.setDuration(500);
        recordingAnimationMessageBar.setRepeatCount(ObjectAnimator.INFINITE);
        recordingAnimationMessageBar.setRepeatMode(ObjectAnimator.REVERSE);
    }

    /**
     * Disposes any earlier subscription first, so at most one typing watcher stays attached to the
     * input. Nothing is subscribed while there is no InputListener.
     */
    private void initializeListener() {
        if (mTypingDisposable != null) {
            mTypingDisposable.dispose();
            mTypingDisposable = null;
        }
        if (mInputListener != null) {
            DefaultObserver<Integer> defaultObserver = new DefaultObserver<Integer>() {
                @Override
                public void onNext(@NonNull Integer integer) {
                    // Each sampled event restarts the quiet timer. With a delay of d ms, "typing
                    // stopped" arrives 2d ms after the last sampled event, unless onSubmit sends
                    // it first.
                    mOnTypingHandler.removeCallbacksAndMessages(null);
                    mInputListener.onTyping(true);
                    mOnTypingHandler.postDelayed(() -> {
                        if (mInputListener != null)
                            mInputListener.onTyping(false);
                    }, DELAY_TYPING_MS * 2);
                }

                @Override
                public void onComplete() {

                }

                @Override
                public void onError(@NonNull Throwable exception) {

                }
            };


            // A second TextWatcher is wrapped as an Observable that emits the changed-character
            // count only while the text is non-empty, so clearing the input emits nothing.
            Observable<Integer> stringObservable = Observable.<Integer>create(emitter -> {
                TextWatcher typingWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    if (charSequence.length() > 0)
                        emitter.onNext(count);
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            };
                // Disposing the subscription removes this watcher from the input, so rebuilding
                // the subscription does not stack watchers.
                emitter.setCancellable(() -> mInput.removeTextChangedListener(typingWatcher));
                mInput.addTextChangedListener(typingWatcher);
            }).sample(DELAY_TYPING_MS, TimeUnit.MILLISECONDS);

            // sample passes on at most the latest change per window, which limits how often
            // typing(true) is sent. doOnSubscribe stores the disposable that onDetachedFromWindow
            // and initializeListener dispose.
            stringObservable.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(d -> mTypingDisposable = d).subscribeWith(defaultObserver);
        }
    }

    /**
     * Touching the input is reported to the presenter as a keyboard-button press. Returning false
     * lets the EditText still handle focus, cursor placement and clicks.
     */
    private void initializeEmojiKeyboard() {
        mEmojiKeyboard.setOnEmojiListener(this);
        mInput.setOnTouchListener((v, event) -> {
            mPresenter.onKeyboardButtonClicked();
            return false;
        });

        checkKeyboardHeight(getRootView());
    }

    /**
     * Stores the measured soft-keyboard height and gives the emoji keyboard the same height.
     */
    private void changeKeyboardHeight(int height) {
        keyboardHeight = height;
        mEmojiKeyboard.setHeight(keyboardHeight);
    }

    /**
     * Hidden-bottom height from the previous layout pass.
     */
    int previousHeightDiffrence = 0;
    private ViewTreeObserver.OnGlobalLayoutListener mKeyboardLayoutListener;
    private Disposable mTypingDisposable;

    /**
     * Replaces the stored listener and registers it on the given view's observer.
     * onAttachedToWindow and onDetachedFromWindow later add and remove the same instance.
     */
    private void checkKeyboardHeight(final View parentLayout) {
        mKeyboardLayoutListener = () -> {

                    Rect r = new Rect();
                    parentLayout.getWindowVisibleDisplayFrame(r);
                    int screenHeight = parentLayout.getRootView()
                            .getHeight();
                    // Height of the window area hidden below the visible frame. For example, a
                    // 1920 px root with a visible bottom of 1100 gives 820, so the keyboard counts
                    // as visible and the emoji keyboard becomes 820 px tall. A bottom of 1920
                    // gives 0, so it counts as hidden.
                    int heightDifference = screenHeight - (r.bottom);

                    if (previousHeightDiffrence - heightDifference > 50) {

                    }

                    previousHeightDiffrence = heightDifference;

                    // a large hidden area at the bottom means the soft keyboard is shown
                    if (heightDifference > 100) {
                        isKeyBoardVisible = true;
                        changeKeyboardHeight(heightDifference);
                    } else {
                        // When the keyboard is hidden, keyboardHeight keeps its last measured
                        // value, so the emoji keyboard keeps the size it had.
                        isKeyBoardVisible = false;

                    }

                };
        parentLayout.getViewTreeObserver().addOnGlobalLayoutListener(mKeyboardLayoutListener);
    }

    /**
     * Emojis with a sound stop every other player before their own sound plays. The emoji goes
     * into the text as a "{uuid}" token at the cursor.
     */
    @Override
    @DebugLog
    public void onEmojiClicked(Emoji emoji) {
        if (emoji.getSoundUri() != null) {
            AudioPlayer.stopAll();
            AudioPlayer.getPlayer(Uri.parse(emoji.getSoundUri()), player -> player.playPause());
        }
        insertText("{" + emoji.getUuid() + "}");
    }

    /**
     * A synthetic DEL press and release lets the EditText delete as a hardware key would,
     * including removing a selected range.
     */
    @Override
    public void onBackSpaceClicked() {
        mInput.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL, 0));
        mInput.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL, 0));

    }

    @Override
    public void onAddEmojiClicked() {
        mPresenter.onAddEmojiClicked();
    }

    /**
     * Hiding and showing the input go through the presenter instead of changing visibility here.
     * setVisibilityInputField makes the actual change.
     */
    @Override
    public void hideInputField() {
        mPresenter.onHideInputField();
    }

    public void setVisibilityInputField(boolean visible) {
        mInputLayout.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public void showInputField() {
        mPresenter.onShowInputField();
    }

    @Override
    public boolean isInputVisible() {
        return mInputLayout.getVisibility() == VISIBLE;
    }

    /**
     * A missing cursor reports -1, which is clamped to 0, so the token goes at the start. Min and
     * max order a backward selection: a selection from 5 to 2 replaces characters 2 to 5.
     */
    private void insertText(String insertEmoji) {
        final int startSelection = mInput.getSelectionStart();
        final int endSelection = mInput.getSelectionEnd();

        final int selectionStart = Math.max(startSelection, 0);
        final int selectionEnd = Math.max(endSelection, 0);

        final Editable editable = mInput.getText();
        editable.replace(Math.min(selectionStart, selectionEnd), Math.max(selectionStart, selectionEnd), insertEmoji, 0, insertEmoji.length());
    }

    /**
     * Clears focus only on the inner input, not on the bar itself.
     */
    @Override
    public void clearFocus() {
        mInput.clearFocus();
    }

    /**
     * Without an AttachmentProviderActivity host, nothing is injected and the presenter stays
     * null. setView runs before init so the presenter has its view during initialization, and the
     * presenter is then handed back to the activity.
     */
    private void initializeInjector(Context context) {
        if (context instanceof AttachmentProviderActivity) {
            InputMessageFieldComponent component = ((AttachmentProviderActivity) context)
                    .getInThreadComponent()
                    .plusInputMessageField();
            component.inject(this);
            mPresenter.setView(this);
            mPresenter.init();

            ((AttachmentProviderActivity) context).setInputMessageFieldPresenter(mPresenter);
        }
    }

    /**
     * The send button and the mic and setup buttons are mutually exclusive. Exactly one of the two
     * groups is visible after each call.
     */
    public void setEnabledSend(boolean enabledSend) {
        if (enabledSend) {
            mMicButton.setVisibility(GONE);
            mChatSetupButton.setVisibility(GONE);
            mSendButton.setVisibility(VISIBLE);
        }
        else {
            mSendButton.setVisibility(GONE);
            mMicButton.setVisibility(VISIBLE);
            mChatSetupButton.setVisibility(VISIBLE);
        }
    }

    public void setOnInputClickedListener(OnClickListener listener) {
        mInput.setOnClickListener(listener);
    }

    /**
     * The setup icon covers all four combinations of the two flags. Separately, the send icon
     * changes to the scheduled icon whenever scheduling is on.
     */
    public void setChatSetupIcon(boolean messageSchedulingEnabled, boolean translatorEnabled) {
        int icon;
        if (messageSchedulingEnabled && translatorEnabled) {
            icon = R.drawable.ic_chat_set_all;
        }
        else if (messageSchedulingEnabled) {
            icon = R.drawable.ic_chat_set_scheduling;
        }
        else if (translatorEnabled) {
            icon = R.drawable.ic_chat_set_translator;
        }
        else {
            icon = R.drawable.ic_chat_set_none;
        }

        if (messageSchedulingEnabled) {
            mSendButton.setImageResource(R.drawable.ic_scheduled);
        }
        else {
            mSendButton.setImageResource(R.drawable.ic_send);
        }

        mChatSetupButton.setBackgroundResource(icon);
    }

    /**
     * Item indices follow the order of the chat_setup_options array: 0 opens the translator and 1
     * opens scheduling. Any other index is ignored.
     */
    public void showChatSetupDialog() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getContext())
                .items(R.array.chat_setup_options)
                .itemsCallback((dialog, view, which, text) -> {
                    switch (which) {
                        case 0:
                            mPresenter.onChatSetupTranslatorClicked();
                            break;
                        case 1:
                            mPresenter.onChatSetupMessageSchedulingClicked();
                            break;
                    }
                });
        builder.show();
    }

    /**
     * The list and switch are filled in before the dialog is shown. On OK, the checked position
     * and the switch state are read back. The dialog opens only if its custom view was created.
     */
    public void showTranslatorDialog(boolean currentState, String[] languages, int selected) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getContext())
                .customView(R.layout.dialog_languages, false)
                .positiveText(android.R.string.ok)
                .negativeText(android.R.string.cancel)
                .onPositive((dialog, which) -> {
                    ListView languageList = dialog.getCustomView().findViewById(R.id.languages);
                    Switch toggle = dialog.getCustomView().findViewById(R.id.toggle);
                    mPresenter.onTranslatorLanguageSelected(languageList.getCheckedItemPosition(), toggle.isChecked());
                });
        MaterialDialog dialog = builder.build();

        View view = dialog.getCustomView();
        if (view != null) {
            ListView languagesList = dialog.getCustomView().findViewById(R.id.languages);
            Switch toggle = dialog.getCustomView().findViewById(R.id.toggle);
            toggle.setChecked(currentState);

            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(
                    getContext(),
                    R.layout.item_dialog_list,
                    R.id.choosable_item,
                    languages);

            languagesList.setAdapter(arrayAdapter);
            languagesList.setItemChecked(selected, true);
            // Checks the tapped row explicitly, so getCheckedItemPosition on OK returns the last
            // tapped language.
            languagesList.setOnItemClickListener((parent, view1, position, id) -> {
                languagesList.setItemChecked(position, true);
            });

            dialog.show();
        }
    }

    /**
     * The click positions match the order the items are added: gallery, photo, video, contact,
     * location. The dialog is dismissed before the presenter is notified.
     */
    public void showSelectAttachmentTypeDialog() {
        List<AttachmentItem> attachmentItems = new ArrayList<>();
        attachmentItems.add(new AttachmentItem(getContext().getString(R.string.attachment_gallery), R.drawable.ic_picture_big));
        attachmentItems.add(new AttachmentItem(getContext().getString(R.string.attachment_camera_photo), R.drawable.ic_camera_big));
        attachmentItems.add(new AttachmentItem(getContext().getString(R.string.attachment_camera_video), R.drawable.ic_video_big));
        attachmentItems.add(new AttachmentItem(getContext().getString(R.string.attachment_contact), R.drawable.ic_contact_big));
        attachmentItems.add(new AttachmentItem(getContext().getString(R.string.attachment_location), R.drawable.ic_location_big));

        DialogPlus dialog = DialogPlus.newDialog(getContext())
                .setContentHolder(new GridHolder(3))
                .setAdapter(new AttachmentSelectorAdapter(getContext(), attachmentItems))
                .setCancelable(true)
                .setHeader(R.layout.dialog_grid_select_header)
                .setFooter(R.layout.dialog_grid_select_footer)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setOnItemClickListener((dialog1, item, view, position) -> {
                    dialog1.dismiss();
                    switch (position) {
                        case 0:
                            mPresenter.onPictureVideoAttachmentClicked();
                            break;
                        case 1:
                            mPresenter.onCameraPhotoAttachmentClicked();
                            break;
                        case 2:
                            mPresenter.onCameraVideoAttachmentClicked();
                            break;
                        case 3:
                            mPresenter.onContactAttachmentClicked();
                            break;
                        case 4:
                            mPresenter.onLocationAttachmentClicked();
                            break;
                    }
                }).create();
        dialog.show();
    }

    public void showMessageSchedulingDateDialog() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getContext())
                .customView(R.layout.dialog_date, false)
                .positiveText(android.R.string.ok)
                .negativeText(android.R.string.cancel)
                .onPositive((dialog, which) -> {
                    View dateView = dialog.getCustomView();
                    if (dateView != null) {
                        DatePicker datePicker = dateView.findViewById(R.id.date_picker);
                        // DatePicker months start at 0, so 1 is added to give 1–12. For example,
                        // March comes back as 2 and is passed on as 3.
                        mPresenter.onMessageSchedulingDateSelected(datePicker.getYear(), datePicker.getMonth() + 1, datePicker.getDayOfMonth());
                    }
                })
                .onNegative((dialog, which) -> mPresenter.onMessageSchedulingStateChanged(false));
        builder.show();
    }

    public void showMessageSchedulingTimeDialog() {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(getContext())
                .customView(R.layout.dialog_time, false)
                .positiveText(android.R.string.ok)
                .negativeText(android.R.string.cancel)
                .onPositive((dialog, which) -> {
                    View timeView = dialog.getCustomView();
                    if (timeView != null) {
                        TimePicker timePicker = timeView.findViewById(R.id.time_picker);

                        // getHour and getMinute exist from API 23. Older devices use the earlier
                        // getCurrentHour and getCurrentMinute accessors.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            mPresenter.onMessageSchedulingTimeSelected(timePicker.getHour(), timePicker.getMinute());
                        }
                        else {
                            mPresenter.onMessageSchedulingTimeSelected(timePicker.getCurrentHour(), timePicker.getCurrentMinute());
                        }
                    }
                })
                .onNegative((dialog, which) -> mPresenter.onMessageSchedulingStateChanged(false));
        builder.show();
    }

    @OnClick(R.id.message_attach_button)
    void onAttachButtonClicked(View view) {
        mPresenter.onAttachButtonClicked();
    }

    @OnClick(R.id.message_chat_setup_button)
    void onChatSetupButtonClicked(View view) {
        mPresenter.onChatSetupButtonClicked();
    }

    @OnClick(R.id.message_emoticon_button)
    void onEmoticonButtonClicked(View view) {
        mPresenter.onEmoticonButtonClicked();
    }

    @OnClick(R.id.message_keyboard_button)
    void onKeyboardButtonClicked(View view) {
        mPresenter.onKeyboardButtonClicked();
    }

    /**
     * The presenter's return value decides whether the long press is consumed.
     */
    @OnLongClick(R.id.message_mic_button)
    boolean onMicButtonLongClicked(View view) {
        return mPresenter.onMicButtonLongClicked();
    }

    @DebugLog
    @OnClick(R.id.button_audio_record_pause)
    public void onStartStopVoiceRecordingButtonClicked() {
        mPresenter.onStartStopVoiceRecordingButtonClicked();
    }

    @DebugLog
    @OnClick(R.id.button_audio_send)
    public void onSendVoiceRecordingButtonClicked() {
        mPresenter.onSendVoiceRecordingButtonClicked();
    }

    /**
     * Read by onSubmit to stamp outgoing messages. A null result means the message is not
     * scheduled.
     */
    public LocalDateTime getScheduledDateTime() {
        return mPresenter.getScheduledDateTime();
    }

    public void onMessageSchedulingStateChanged(boolean state) {
        mPresenter.onMessageSchedulingStateChanged(state);
    }

    /**
     * Opens the host's picker for all media types. Nothing happens when the host is not an
     * AttachmentProviderActivity.
     */
    public void showImageVideoPicker() {
        if (this.getContext() instanceof AttachmentProviderActivity) {
            ((AttachmentProviderActivity) this.getContext()).showImageVideoPicker(MimeType.ofAll());
        }
    }

    public void showCameraForPhoto(Uri photoUri) {
        if (this.getContext() instanceof AttachmentProviderActivity) {
            ((AttachmentProviderActivity) this.getContext()).showCameraForPhoto(photoUri);
        }
    }

    public void showCameraForVideo(Uri photoUri) {
        if (this.getContext() instanceof AttachmentProviderActivity) {
            ((AttachmentProviderActivity) this.getContext()).showCameraForVideo(photoUri);
        }
    }

    public void showContactsPicker() {
        if (this.getContext() instanceof AttachmentProviderActivity) {
            ((AttachmentProviderActivity) this.getContext()).showContactsPicker();
        }
    }

    public void showMap() {
        if (this.getContext() instanceof AttachmentProviderActivity) {
            ((AttachmentProviderActivity) this.getContext()).showMap();
        }
    }

    /**
     * Showing the panel first hides the soft keyboard; this assumes the context is an Activity.
     * Each call hides the send-recording button, which appears again only on pause.
     */
    public void setVoiceRecordingViewVisibility(boolean visible) {
        if (visible) {
            Utils.hideKeyboard(((Activity) this.getContext()));
        }

        bottomView.setVisibility(visible ? VISIBLE : GONE);
        sendVoiceRecordingButton.setVisibility(GONE);
    }

    /**
     * When the soft keyboard is measured as visible, the toggle runs after 100 ms. The visibility
     * test is done at that later time, not when the call is made.
     */
    public void toggleVoiceRecordingView() {
        if (isKeyBoardVisible) {
            bottomView.postDelayed(() -> setVoiceRecordingViewVisibility(bottomView.getVisibility() != VISIBLE), 100);
        }
        else {
            setVoiceRecordingViewVisibility(bottomView.getVisibility() != VISIBLE);
        }
    }

    public void hideVoiceRecordingView() {
        setVoiceRecordingViewVisibility(false);
    }

    public void showVoiceRecordingView() {
        setVoiceRecordingViewVisibility(true);
    }

    /**
     * Quick mode animates the mic in the message bar and swaps in a transition background, which
     * onMicTouched later fades. Otherwise the bottom panel button turns red and pulses. Both modes
     * switch the bar to the recording status view.
     */
    @DebugLog
    public void onVoiceRecordingStart() {
        if (quickRecording) {
            mMicButton.setBackgroundResource(R.drawable.btn_voice_recording_swipe);
            mMicButton.setImageDrawable(null);
            recordingAnimationMessageBar.setRepeatCount(ObjectAnimator.INFINITE);
            recordingAnimationMessageBar.start();
        } else {
            startStopVoiceRecordingButton.setBackgroundResource(R.drawable.btn_oval_red_border);
            startStopVoiceRecordingButton.setImageResource(R.drawable.ic_pause_white);
            recordingAnimationBottom.setRepeatCount(ObjectAnimator.INFINITE);
            recordingAnimationBottom.start();
        }

        sendVoiceRecordingButton.setVisibility(GONE);

        recordingView.setVisibility(VISIBLE);
        messagingView.setVisibility(GONE);

        recordingView.resume();
    }

    /**
     * Setting a finite repeat count ends the endless pulse at an iteration boundary instead of
     * cutting it off mid-scale. The send button appears so the paused recording can be sent.
     */
    public void onVoiceRecordingPause() {
        startStopVoiceRecordingButton.setBackgroundResource(R.drawable.btn_oval_red);
        startStopVoiceRecordingButton.setImageResource(R.drawable.ic_play_white);
        recordingAnimationBottom.setRepeatCount(1);

        sendVoiceRecordingButton.setVisibility(VISIBLE);
        recordingView.pause();
    }

    /**
     * Returns both recording controls to their idle icons, size and background, swaps the message
     * view back in, and closes the panel.
     */
    public void onVoiceRecordingReset() {
        mMicButton.setBackgroundDrawable(null);
        mMicButton.setImageResource(R.drawable.ic_mic);
        recordingAnimationMessageBar.cancel();
        mMicButton.setScaleX(1f);
        mMicButton.setScaleY(1f);

        startStopVoiceRecordingButton.setBackgroundResource(R.drawable.btn_oval_red);
        startStopVoiceRecordingButton.setImageResource(R.drawable.ic_mic_white);
        recordingAnimationBottom.setRepeatCount(1);

        sendVoiceRecordingButton.setVisibility(GONE);

        recordingView.reset();
        recordingView.setVisibility(GONE);
        messagingView.setVisibility(VISIBLE);

        setVoiceRecordingViewVisibility(false);
    }

    @OnClick(R.id.message_mic_button)
    @DebugLog
    public void onMicClicked() {
        mPresenter.onMicClicked();
    }

    /**
     * The permissions library routes calls through a permission check. Setting quickRecording
     * before starting lets onVoiceRecordingStart pick the message-bar animation.
     */
    @NeedsPermission(Manifest.permission.RECORD_AUDIO)
    public void startQuickRecording() {
        quickRecording = true;
        mPresenter.onStartStopVoiceRecordingButtonClicked();
    }

    /**
     * Set while a quick-recording drag is past the cancel distance. On release it decides between
     * discarding and sending the recording.
     */
    boolean recordingCanceled = false;

    /**
     * Returns false for every event except a quick-recording release, so click and long-click
     * detection on the mic keep working. The long click is what starts a quick recording.
     */
    @OnTouch(R.id.message_mic_button)
    @DebugLog
    public boolean onMicTouched(View view, MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_DOWN) {
            swipeX1 = event.getRawX();
            oldX = view.getX();
            dX = view.getX() - event.getRawX();
            recordingCanceled = false;
        }
        else if(event.getAction() == MotionEvent.ACTION_UP && quickRecording) {
            quickRecording = false;
            // Zero-duration animations move the button at once, so it tracks the finger and snaps
            // back on release without lag.
            view.animate().x(oldX).setDuration(0).start();
            if (recordingCanceled) {
               mPresenter.resetVoiceRecording();
            }
            else {
                mPresenter.onSendVoiceRecordingButtonClicked();
            }

            return true;
        }
        else if(event.getAction() == MotionEvent.ACTION_MOVE && quickRecording) {
            view.animate().x(event.getRawX() + dX).setDuration(0).start();

            // Relies on the transition drawable set by onVoiceRecordingStart in quick mode.
            TransitionDrawable bg = (TransitionDrawable) view.getBackground();

            float swipeX2 = event.getRawX();
            float deltaX = swipeX2 - swipeX1;

            // Example: touch-down at raw x 900, then a move to 550 gives a delta of -350, past the
            // 300 limit, so the recording is marked canceled and the background fades. Moving back
            // to 700 gives -200, which clears the cancel and reverses the fade.
            if (Math.abs(deltaX) > SWIPE_MIN_DISTANCE && dX < 0) {
                if (!recordingCanceled) {
                    recordingCanceled = true;
                    recordingView.setHintVisible(false);
                    bg.startTransition(300);
                }
            }
            else if (recordingCanceled) {
                recordingCanceled =  false;
                recordingView.setHintVisible(true);
                bg.reverseTransition(300);
            }
        }
        return false;
    }

    /**
     * Resets the recording through the presenter, then closes the voice panel.
     */
    public void resetVoiceRecording() {
        mPresenter.resetVoiceRecording();
        setVoiceRecordingViewVisibility(false);
    }

    public boolean bottomViewVisible() {
        return bottomView.getVisibility() == VISIBLE;
    }

    public InputMessageFieldPresenter getPresenter() {
        return mPresenter;
    }

    /**
     * Does nothing without an InputListener. Otherwise it stamps any scheduled time, sends "typing
     * stopped" at once and cancels the delayed one, submits the message, then turns scheduling off
     * so the next message is sent immediately.
     */
    public void onSubmit(BaseMessageItem message) {
        if (mInputListener != null) {

            if (getScheduledDateTime() != null) {
                message.setScheduledAt(getScheduledDateTime().toDate());
            }

            mOnTypingHandler.removeCallbacksAndMessages(null);
            mInputListener.onTyping(false);
            mInputListener.onSubmit(message);

            onMessageSchedulingStateChanged(false);
        }
    }

    /**
     * Each showError overload shows the error only when the host is a BaseActivity; otherwise the
     * error is dropped.
     */
    public void showError(@StringRes int textId) {
        if (this.getContext() instanceof BaseActivity)
            ((BaseActivity) this.getContext()).showError(textId);
    }

    public void showError(Throwable e) {
        if (this.getContext() instanceof BaseActivity)
            ((BaseActivity) this.getContext()).showError(e);
    }

    public void showError(String error) {
        if (this.getContext() instanceof BaseActivity)
            ((BaseActivity) this.getContext()).showError(error);
    }

    public void mediaRecorderPause() {
        if (this.getContext() instanceof AttachmentProviderActivity)
            ((AttachmentProviderActivity) this.getContext()).mediaRecorderPause();
    }

    public void mediaRecorderStart() {
        if (this.getContext() instanceof AttachmentProviderActivity)
            ((AttachmentProviderActivity) this.getContext()).mediaRecorderStart();
    }

    public void mediaRecorderResume() {
        if (this.getContext() instanceof AttachmentProviderActivity)
            ((AttachmentProviderActivity) this.getContext()).mediaRecorderResume();
    }

    /**
     * Returns null when the host is not an AttachmentProviderActivity, so callers must handle a
     * missing state.
     */
    public ContinuousMediaRecorder.State mediaRecorderGetState() {
        if (this.getContext() instanceof AttachmentProviderActivity)
            return ((AttachmentProviderActivity) this.getContext()).mediaRecorderGetState();
        return null;
    }

    public void mediaRecorderReset() {
        if (this.getContext() instanceof AttachmentProviderActivity)
            ((AttachmentProviderActivity) this.getContext()).mediaRecorderReset();
    }

    public void initializeMediaRecording(ContinuousMediaRecorder.Listener listener) {
        if (this.getContext() instanceof AttachmentProviderActivity)
           ((AttachmentProviderActivity) this.getContext()).initializeMediaRecording(listener);
    }

    public void mediaRecorderStop() {
        if (this.getContext() instanceof AttachmentProviderActivity)
            ((AttachmentProviderActivity) this.getContext()).mediaRecorderStop();
    }

    /**
     * Waits 100 ms while the soft keyboard is measured as visible, so the emoji panel opens once
     * the layout has had a chance to update. Otherwise it shows at once.
     */
    public void showEmojiKeyboard() {
        if (isKeyBoardVisible) {
            mEmojiKeyboard.postDelayed(() -> mEmojiKeyboard.setVisibility(View.VISIBLE), 100);
        }
        else {
            mEmojiKeyboard.setVisibility(View.VISIBLE);
        }
    }

    public void hideEmojiKeyboard() {
        mEmojiKeyboard.setVisibility(View.GONE);
    }

    public void showKeyboard() {
        Utils.forceShowKeyboard(mInput);
    }

    /**
     * Hides the soft keyboard only when the host is a BaseActivity.
     */
    public void hideKeyboard() {
        Context context = getContext();
        if (context instanceof BaseActivity)
            Utils.hideKeyboard(((BaseActivity) context));
    }

    /**
     * The keyboard and emoticon buttons are mutually exclusive: true shows the keyboard button and
     * false shows the emoticon button.
     */
    public void setKeyboardButtonVisible(boolean visible) {
        mKeyboardButton.setVisibility(visible ? VISIBLE : GONE);
        mEmoticonButton.setVisibility(visible ? GONE : VISIBLE);
    }

    /**
     * Same toggle with the opposite meaning: true shows the emoticon button and hides the keyboard
     * button.
     */
    public void switchToEmojiButton(boolean switchTo) {
        mKeyboardButton.setVisibility(switchTo ? GONE : VISIBLE);
        mEmoticonButton.setVisibility(switchTo ? VISIBLE : GONE);
    }

    public boolean isEmojiKeyboardVisible() {
        return mEmojiKeyboard.getVisibility() == View.VISIBLE;
    }

    public void requestFocusInput() {
        mInput.requestFocus();
    }

    public void showSkillTreeError(SkillType skillType) {
        if (this.getContext() instanceof AuthenticatedActivity)
            ((AuthenticatedActivity) this.getContext()).showDialogToSkillTree(skillType);
    }

    public void setOutgoingLanguage(String code) {
        mPresenter.setOutgoingLanguage(code);
    }

    public void updateOutgoingLanguage(boolean applied, String outgoingLanguage) {
        if (this.getContext() instanceof ThreadActivity)
            ((ThreadActivity) this.getContext()).updateOutgoingLanguage(applied, outgoingLanguage);
    }

    /**
     * The callback target for messages and typing state. onTyping(true) may arrive many times
     * while typing; onTyping(false) arrives after the quiet timeout or on submit.
     */
    public interface InputListener {
        void onSubmit(BaseMessageItem message);

        void onTyping(boolean typing);
    }

    public void onBackPressed() {
        mEmojiKeyboard.onBackPressed();
    }

    /**
     * Image-source choice for the emoji builder: position 0 opens the gallery and 1 opens the
     * camera. This matches the order the two items are added.
     */
    public void showPhotoUriDialog() {
        List<AttachmentItem> attachmentItems = new ArrayList<>();
        attachmentItems.add(new AttachmentItem(getContext().getString(R.string.attachment_gallery), R.drawable.ic_picture_big));
        attachmentItems.add(new AttachmentItem(getContext().getString(R.string.attachment_camera_photo), R.drawable.ic_camera_big));

        DialogPlus dialog = DialogPlus.newDialog(getContext())
                .setContentHolder(new GridHolder(3))
                .setAdapter(new AttachmentSelectorAdapter(getContext(), attachmentItems))
                .setCancelable(true)
                .setHeader(R.layout.dialog_grid_select_header)
                .setFooter(R.layout.dialog_grid_select_footer)
                .setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setOnItemClickListener((dialog1, item, view, position) -> {
                    dialog1.dismiss();
                    switch (position) {
                        case 0:
                            mPresenter.onPhotoForEmojiBuilderClicked();
                            break;
                        case 1:
                            mPresenter.onCameraPhotoForBuilderClicked();
                            break;
                    }
                }).create();
        dialog.show();
    }

    /**
     * Restricts the host's picker to JPEG, PNG and BMP images for the builder, with at most
     * maxSelectable picks.
     */
    public void showImageVideoPicker(int maxSelectable) {
        if (this.getContext() instanceof AttachmentProviderActivity) {
            ((AttachmentProviderActivity) this.getContext()).showImageVideoPickerForBuilder(MimeType.of(MimeType.JPEG, MimeType.PNG, MimeType.BMP), maxSelectable);
        }
    }

    public EmojiSet getSelectedEmojiSet() {
        return mEmojiKeyboard.getSelectedEmojiSet();
    }

    /**
     * Passes the photo and the emoji set currently selected on the keyboard to the host, which
     * opens the emoji builder.
     */
    public void navigateToEmojiBuilder(Uri photoUri, EmojiSet emojiSet) {
        if (this.getContext() instanceof AttachmentProviderActivity) {
            ((AttachmentProviderActivity) this.getContext()).onAddEmojiClicked(photoUri, emojiSet);
        }
    }

    public void showCameraForPhotoForBuilder(Uri image) {
        if (this.getContext() instanceof AttachmentProviderActivity) {
            ((AttachmentProviderActivity) this.getContext()).showCameraForPhotoForBuilder(image);
        }
    }

    /**
     * Asks the emoji keyboard to reload its emoji sets, for example after the builder has added
     * one.
     */
    public void invalidateEmojiSets() {
        mEmojiKeyboard.invalidateEmojiSets();
    }
}
