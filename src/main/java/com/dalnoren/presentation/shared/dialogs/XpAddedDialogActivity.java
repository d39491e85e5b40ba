/*
 * Shows a dialog-styled activity that plays a sound and animates an XP bar from the old total to
 * the new one. getCallingIntent packs four int extras. initializeLayout reads them again on every
 * onCreate, so only animationFinished goes through Icepick state. onStart then either shows the
 * final value or starts a chain of delayed callbacks posted on the progress bar. Each callback
 * advances the bar by a fixed step, and the last one sets animationFinished, so a later restart
 * shows the end value at once.
 */
package com.dalnoren.presentation.shared.dialogs;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalnoren.presentation.R;
import com.dalnoren.presentation.shared.BaseActivity;

import icepick.Icepick;
import icepick.State;

import java.util.Locale;

public class XpAddedDialogActivity extends BaseActivity {

    private static final String KEY_CURRENT_XP = "CURRENT_XP";
    private static final String KEY_ADDED_XP = "ADDED_XP";
    private static final String KEY_CURRENT_LEVEL = "CURRENT_LEVEL";
    private static final String KEY_NEXT_LEVEL_XP = "NEXT_LEVEL_XP";
    /**
     * The number of steps the animation aims for; ANIMATION_TIME is its target length in
     * milliseconds.
     */
    private static final int ANIMATION_FPS = 30;
    private static final int ANIMATION_TIME = 1000;

    @BindView(R.id.tvLevel)
    TextView tvLevel;
    @BindView(R.id.tvXp)
    TextView tvXp;
    @BindView(R.id.pbXp)
    ProgressBar pbXp;
    @BindView(R.id.tvCongratulations)
    TextView tvCongratulations;

    /**
     * These are filled from the Intent in initializeLayout and read by onStart, which runs after
     * onCreate.
     */
    private int mCurrentXp;
    private int mAddedXP;
    private int mNextLevelXp;

    @State
    boolean animationFinished;

    private MediaPlayer mMediaPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // request a window without the title
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_added_xp);
        setFinishOnTouchOutside(true);
        if (savedInstanceState == null) {
            animationFinished = false;
        } else {
            Icepick.restoreInstanceState(this, savedInstanceState);
        }
        ButterKnife.bind(this);
        initializeLayout();
        playSound();

    }

    private void playSound() {
        mMediaPlayer = MediaPlayer.create(this, R.raw.sound_emoji_saved);
        mMediaPlayer.start();
    }

    private void initializeLayout() {
        Intent intent = getIntent();
        // Every missing extra defaults to 1.
        mCurrentXp = intent.getIntExtra(KEY_CURRENT_XP, 1);
        int level = intent.getIntExtra(KEY_CURRENT_LEVEL, 1);
        mAddedXP = intent.getIntExtra(KEY_ADDED_XP, 1);
        mNextLevelXp = intent.getIntExtra(KEY_NEXT_LEVEL_XP, 1);
        tvLevel.setText(String.valueOf(level));

        // The bar's maximum is the next-level XP, so progress values are drawn against that total.
        pbXp.setMax(mNextLevelXp);
        tvCongratulations.setText(String.format(Locale.getDefault(), getString(R.string.congratulations_xp), mAddedXP));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs again each time the activity returns to the foreground. Until the flag is
        // set, each run resets the bar to the start value and starts the animation over.
        if (animationFinished) {
            setCurrentXpText(mCurrentXp, mNextLevelXp);
        } else {
            setCurrentXpText(mCurrentXp - mAddedXP, mNextLevelXp);
            animateXp(mCurrentXp - mAddedXP, mCurrentXp, mNextLevelXp);
        }
    }

    private void animateXp(int startXp, int endXp, int fullXp) {
        // Example: going from 100 to 250 gives a step of 150 / 30 = 5 every 1000 / 30 = 33 ms.
        // That makes 30 steps in about 990 ms.
        int progressDif = (endXp - startXp) / ANIMATION_FPS;
        long time = ANIMATION_TIME / ANIMATION_FPS;
        // Integer division gives a step of 0 when the gain is under 30. The step then becomes 1
        // and the delay is spread over the gain. Example: 100 to 110 gives 10 steps of 1 every 100
        // ms.
        if (progressDif == 0 && endXp > startXp) {
            progressDif = 1;
            time = ANIMATION_TIME / (endXp - startXp);
        }
        startAnimation(time, progressDif, endXp, startXp, fullXp);
    }

    /**
     * The method reposts itself with the start value moved forward by one step, until it has
     * reached endXp.
     */
    private void startAnimation(long time, int progressDif, int endXp, int startXp, int fullXp) {
        pbXp.postDelayed(() -> {
            // The min clamps the final step so the value never passes endXp. Example: from 100 to
            // 175 with step 2, the 38th step adds only 1.
            int lastAddedProgress = Math.min(progressDif, endXp - startXp);
            // The callback stops here when nothing is left to add, including a zero or negative
            // gain. In that case the first tick sets the flag without touching the bar.
            if (lastAddedProgress <= 0) {
                animationFinished = true;
                return;
            }
            setCurrentXpText(startXp + lastAddedProgress, fullXp);
            startAnimation(time, progressDif, endXp, startXp + lastAddedProgress, fullXp);
        }, time);

    }

    /**
     * startXp is the value to display. It sets both the "value of total" text and the bar
     * position.
     */
    private void setCurrentXpText(int startXp, int fullXp) {
        tvXp.setText(getResources().getString(R.string.profile_xp, startXp, fullXp));
        pbXp.setProgress(startXp);
    }


    @OnClick(R.id.okBtn)
    public void onOkClicked() {
        finish();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Icepick.saveInstanceState(this, outState);
    }

    @Override
    protected void onDestroy() {
        // Releases the player created in playSound so it does not outlive the activity.
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        super.onDestroy();
    }

    /**
     * currentXp is the total after the gain, so the animation starts at currentXp minus addedXp.
     * nextLevelXp becomes the bar maximum and the denominator in the text.
     */
    public static Intent getCallingIntent(Context context, int currentXp, int addedXp, int nextLevelXp, int currentLevel) {
        Intent intent = new Intent(context, XpAddedDialogActivity.class);
        intent.putExtra(KEY_CURRENT_XP, currentXp);
        intent.putExtra(KEY_ADDED_XP, addedXp);
        intent.putExtra(KEY_CURRENT_LEVEL, currentLevel);
        intent.putExtra(KEY_NEXT_LEVEL_XP, nextLevelXp);
        return intent;
    }

}
