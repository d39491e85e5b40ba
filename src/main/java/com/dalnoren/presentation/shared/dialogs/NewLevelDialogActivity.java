/*
 * Shows a dialog-styled activity announcing a new level number and playing a level-up sound. The
 * caller builds its Intent with getCallingIntent. On a fresh start onCreate reads the level from
 * that extra; after recreation it takes the level from Icepick state. The layout and sound follow
 * once the views are bound, and onDestroy releases the player.
 */
package com.dalnoren.presentation.shared.dialogs;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalnoren.presentation.R;
import com.dalnoren.presentation.shared.BaseActivity;

import icepick.Icepick;
import icepick.State;

public class NewLevelDialogActivity extends BaseActivity {

    @BindView(R.id.level)
    TextView mLevel;

    @State
    int level;

    MediaPlayer mMediaPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // request a window without the title
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_new_level);
        // A tap outside the dialog closes it the same way the go button does.
        setFinishOnTouchOutside(true);
        if (savedInstanceState == null) {
            // The extra defaults to 1, so an Intent built without getCallingIntent shows level 1.
            level = getIntent().getIntExtra(LEVEL, 1);
        } else {
            Icepick.restoreInstanceState(this, savedInstanceState);
        }
        // Binding has to come after setContentView and before initializeLayout, which reads the
        // bound mLevel view.
        ButterKnife.bind(this);
        initializeLayout();
        // The sound plays on every onCreate, including recreation after a configuration change.
        playSound();

    }

    private void playSound() {
        mMediaPlayer = MediaPlayer.create(this, R.raw.sound_level_up);
        mMediaPlayer.start();
    }

    private void initializeLayout() {
        mLevel.setText(String.valueOf(level));
    }


    @OnClick(R.id.go_btn)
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
        // The player is created in playSound and released here so its native resources do not
        // outlive the activity.
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        super.onDestroy();
    }

    /**
     * The one key used both to write the extra in getCallingIntent and to read it in onCreate.
     */
    private static final String LEVEL = "level";

    public static Intent getCallingIntent(Context context, int level) {
        Intent intent = new Intent(context, NewLevelDialogActivity.class);
        intent.putExtra(LEVEL, level);
        return intent;
    }

}
