/*
 * Connects an InputMessageField to the views of its layout and routes clicks, long clicks and
 * touches to its handler methods, then undoes all of it in unbind. The constructor looks up each
 * required view by id under source and casts it to the field's type. It keeps every view that gets
 * a listener in its own field, so unbind can detach those listeners after the target's fields are
 * cleared. It also copies an integer resource into the target. Binding and unbinding happen on the
 * UI thread, and unbind may run only once per binding.
 */
package com.dalnoren.presentation.shared.component.inputmessagefield.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnoren.presentation.R;
import com.dalnoren.presentation.shared.component.EmojiEditText;
import com.dalnoren.presentation.shared.component.inputmessagefield.emojikeyboard.ui.EmojiKeyboard;
import com.dalnoren.presentation.thread.ui.components.RecordingStatusView;

public class InputMessageField_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a null here marks the binding as already released.
   */
  private InputMessageField target;

  /**
   * Views holding listeners are kept here as well as in the target, because unbind nulls the
   * target's fields before it removes the listeners.
   */
  private View micButtonView;

  private View attachButtonView;

  private View chatSetupButtonView;

  private View emoticonButtonView;

  private View keyboardButtonView;

  private View sendVoiceRecordingButtonView;

  private View startStopVoiceRecordingButtonView;

  @UiThread
  public InputMessageField_ViewBinding(InputMessageField target) {
    // The target itself is the root for all lookups, so its layout must already be inflated into
    // it.
    this(target, target);
  }

  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public InputMessageField_ViewBinding(final InputMessageField target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent under source or the view has another type;
    // the quoted text names the field in that error.
    target.mInput = Utils.findRequiredViewAsType(source, R.id.message_input, "field 'mInput'", EmojiEditText.class);
    target.mSendButton = Utils.findRequiredViewAsType(source, R.id.message_send_button, "field 'mSendButton'", ImageView.class);
    target.mInputLayout = Utils.findRequiredView(source, R.id.input_field_layout, "field 'mInputLayout'");
    // The mic button takes three listeners, so its lookup message names the field and all three
    // handler methods for the error on a missing view.
    view = Utils.findRequiredView(source, R.id.message_mic_button, "field 'mMicButton', method 'onMicClicked', method 'onMicButtonLongClicked', and method 'onMicTouched'");
    target.mMicButton = Utils.castView(view, R.id.message_mic_button, "field 'mMicButton'", ImageView.class);
    micButtonView = view;
    // The debouncing listener ignores a further click until a re-enable it posts has run, so a
    // quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMicClicked();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        // The handler's return value decides whether the long press is consumed; true keeps a
        // click from also firing on release.
        return target.onMicButtonLongClicked(p0);
      }
    });
    // A touch listener sees events before the view's own click and long-click handling; when
    // onMicTouched returns true the event is consumed and those two listeners do not fire for it.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onMicTouched(p0, p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_attach_button, "field 'mAttachButton' and method 'onAttachButtonClicked'");
    target.mAttachButton = Utils.castView(view, R.id.message_attach_button, "field 'mAttachButton'", ImageView.class);
    attachButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The attach, chat setup, emoticon and keyboard handlers receive the clicked view, while
        // the mic and both voice recording handlers take no arguments.
        target.onAttachButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_chat_setup_button, "field 'mChatSetupButton' and method 'onChatSetupButtonClicked'");
    target.mChatSetupButton = Utils.castView(view, R.id.message_chat_setup_button, "field 'mChatSetupButton'", ImageView.class);
    chatSetupButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChatSetupButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_emoticon_button, "field 'mEmoticonButton' and method 'onEmoticonButtonClicked'");
    target.mEmoticonButton = Utils.castView(view, R.id.message_emoticon_button, "field 'mEmoticonButton'", ImageView.class);
    emoticonButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEmoticonButtonClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.message_keyboard_button, "field 'mKeyboardButton' and method 'onKeyboardButtonClicked'");
    target.mKeyboardButton = Utils.castView(view, R.id.message_keyboard_button, "field 'mKeyboardButton'", ImageView.class);
    keyboardButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onKeyboardButtonClicked(p0);
      }
    });
    // Views bound without listeners, such as this one, the recording, messaging and emoji keyboard
    // views, are not tracked in this class, since unbind only has to clear the target's fields for
    // them.
    target.bottomView = Utils.findRequiredViewAsType(source, R.id.bottom_view, "field 'bottomView'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.button_audio_send, "field 'sendVoiceRecordingButton' and method 'onSendVoiceRecordingButtonClicked'");
    target.sendVoiceRecordingButton = Utils.castView(view, R.id.button_audio_send, "field 'sendVoiceRecordingButton'", ImageButton.class);
    sendVoiceRecordingButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendVoiceRecordingButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.button_audio_record_pause, "field 'startStopVoiceRecordingButton' and method 'onStartStopVoiceRecordingButtonClicked'");
    target.startStopVoiceRecordingButton = Utils.castView(view, R.id.button_audio_record_pause, "field 'startStopVoiceRecordingButton'", ImageButton.class);
    startStopVoiceRecordingButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStartStopVoiceRecordingButtonClicked();
      }
    });
    target.recordingView = Utils.findRequiredViewAsType(source, R.id.input_recording_view, "field 'recordingView'", RecordingStatusView.class);
    target.messagingView = Utils.findRequiredViewAsType(source, R.id.input_messaging_view, "field 'messagingView'", LinearLayout.class);
    target.mEmojiKeyboard = Utils.findRequiredViewAsType(source, R.id.emoji_keyboard, "field 'mEmojiKeyboard'", EmojiKeyboard.class);

    Context context = source.getContext();
    // The integer resource is read through source's context and written to the target's field on
    // every binding, so that field holds the resource value and not a fixed constant.
    target.DELAY_TYPING_MS = context.getResources().getInteger(R.integer.delay_typing_ms);
  }

  @Override
  @CallSuper
  public void unbind() {
    InputMessageField target = this.target;
    // A second unbind throws here, because the first call nulled target before clearing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the target's view fields stops the target from holding its views after unbind.
    target.mInput = null;
    target.mSendButton = null;
    target.mInputLayout = null;
    target.mMicButton = null;
    target.mAttachButton = null;
    target.mChatSetupButton = null;
    target.mEmoticonButton = null;
    target.mKeyboardButton = null;
    target.bottomView = null;
    target.sendVoiceRecordingButton = null;
    target.startStopVoiceRecordingButton = null;
    target.recordingView = null;
    target.messagingView = null;
    target.mEmojiKeyboard = null;

    // Each tracked view loses every listener it was given, three for the mic and one for each of
    // the others, so no handler can call back into the target.
    micButtonView.setOnClickListener(null);
    micButtonView.setOnLongClickListener(null);
    micButtonView.setOnTouchListener(null);
    micButtonView = null;
    attachButtonView.setOnClickListener(null);
    attachButtonView = null;
    chatSetupButtonView.setOnClickListener(null);
    chatSetupButtonView = null;
    emoticonButtonView.setOnClickListener(null);
    emoticonButtonView = null;
    keyboardButtonView.setOnClickListener(null);
    keyboardButtonView = null;
    sendVoiceRecordingButtonView.setOnClickListener(null);
    sendVoiceRecordingButtonView = null;
    startStopVoiceRecordingButtonView.setOnClickListener(null);
    startStopVoiceRecordingButtonView = null;
  }
}
