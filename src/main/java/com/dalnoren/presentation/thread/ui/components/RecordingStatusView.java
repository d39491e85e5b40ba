/*
 * Shows a running recording timer with an icon and a hint, and switches between a recording look
 * and a paused look. resume starts a Timer that ticks once a second on its own thread. Each tick
 * is posted to a Handler, which writes the elapsed seconds into the time text and then increments
 * the count. pause and reset stop the ticks, but only reset sets the count back to zero, so resume
 * after pause carries on from the paused value.
 */
package com.dalnoren.presentation.thread.ui.components;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalnoren.presentation.R;
import com.dalnoren.presentation.shared.utils.Utils;

import hugo.weaving.DebugLog;

import java.util.Timer;
import java.util.TimerTask;

/**
 * The view for showing the recording status of an audio message.
 */
public class RecordingStatusView extends LinearLayout {

    /**
     * Built without a Looper argument, it posts to the looper of the thread that creates the view,
     * so the text updates run there and not on the Timer thread.
     */
    private final Handler handler = new Handler();
    @BindView(R.id.icon)
    ImageView iconView;
    @BindView(R.id.time)
    TextView timeView;
    @BindView(R.id.hint)
    TextView hintView;
    @BindView(R.id.switcher)
    TextSwitcher switcher;


    @BindDimen(R.dimen.large_margin)
    int marginLarge;
    @BindDimen(R.dimen.small_margin)
    int marginSmall;

    @BindColor(R.color.text)
    int colorText;

    @BindColor(R.color.white)
    int colorWhite;

    @BindString(R.string.hint_cancel_recording)
    String hint;
    Timer timer;
    /**
     * The value shown on the next tick; kept across pause and resume, and cleared by reset.
     */
    int elapsed = 0;

    public RecordingStatusView(Context context) {
        super(context);
        initializeViews(context);
    }

    public RecordingStatusView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initializeViews(context);
    }

    public RecordingStatusView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initializeViews(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public RecordingStatusView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initializeViews(context);
    }

    private void initializeViews(@NonNull Context context) {
        inflate(context, R.layout.view_recording_status, this);
        ButterKnife.bind(this);
    }

    public void setHintVisible(boolean visible) {
        hintView.setVisibility(visible ? VISIBLE : GONE);
    }

    @DebugLog
    public void resume() {
        // A cancelled Timer cannot be scheduled again, so resume builds a new one. Removing
        // pending callbacks stops a tick already queued from running after the restart.
        if (timer != null) {
            timer.cancel();
        }
        handler.removeCallbacksAndMessages(null);
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(() -> {
                    // The count is shown before it is incremented, so the tick at delay 0 displays
                    // the current value at once: 0 after reset, or the paused value after pause.
                    timeView.setText(Utils.secondsToTimeString(getContext(), elapsed));
                    elapsed++;
                });
            }
        }, 0, 1000);
        iconView.setImageResource(R.drawable.ic_recording);
        // Undoes the paused styling that pause gives the time text.
        timeView.setBackgroundDrawable(null);
        timeView.setTextColor(colorText);
        timeView.setPadding(0, 0, 0, 0);
        hintView.setVisibility(VISIBLE);
    }

    public void pause() {
        if (timer != null) {
            timer.cancel();
        }
        handler.removeCallbacksAndMessages(null);
        iconView.setImageResource(R.drawable.ic_pause);
        timeView.setBackgroundResource(R.drawable.bg_timer);
        timeView.setTextColor(colorWhite);
        timeView.setPadding(marginLarge, marginSmall, marginLarge, marginSmall);
        // INVISIBLE keeps the hint's space, so the layout does not shift the way it does with GONE
        // in setHintVisible.
        hintView.setVisibility(INVISIBLE);
    }

    public void reset() {
        if (timer != null) {
            timer.cancel();
        }
        handler.removeCallbacksAndMessages(null);
        elapsed = 0;
        timeView.setText("");
        hintView.setVisibility(INVISIBLE);
    }
}
