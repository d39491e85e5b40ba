/*
 * Runs an emoji editing screen: the user first crops a source image, then adds a border, filter,
 * animation, scale and a recorded sound before the result is built and passed on. Button and
 * lifecycle events go to an injected presenter, which receives this activity as its view and
 * answers through the view methods here; those methods drive an EmojiEditor wrapped around the
 * image view. The source image Uri, emoji set and sound Uri survive recreation through Icepick,
 * while the launching intent supplies the image, the emoji set and the editing flag. The flags
 * cropped and cropfinished decide when the revert button appears, and holdingRecord and recording
 * make a long press act as hold-to-record.
 */
package com.dalnoren.presentation.emojibuilder.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnLongClick;
import butterknife.OnTouch;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.h6ah4i.android.widget.verticalseekbar.VerticalSeekBarWrapper;
import com.dalnoren.domain.entity.Emoji;
import com.dalnoren.domain.entity.EmojiSet;
import com.dalnoren.domain.entity.SkillType;
import com.dalnoren.domain.entity.User;
import com.dalnoren.presentation.R;
import com.dalnoren.presentation.emojibuilder.entity.Color;
import com.dalnoren.presentation.emojibuilder.entity.EmojiBuilderResult;
import com.dalnoren.presentation.emojibuilder.entity.Filter;
import com.dalnoren.presentation.emojibuilder.entity.animations.EmojiAnimation;
import com.dalnoren.presentation.emojibuilder.entity.animations.EmojiAnimator;
import com.dalnoren.presentation.emojibuilder.injection.DaggerEmojiBuilderComponent;
import com.dalnoren.presentation.emojibuilder.injection.EmojiBuilderComponent;
import com.dalnoren.presentation.emojibuilder.injection.EmojiBuilderModule;
import com.dalnoren.presentation.emojibuilder.presenter.EmojiBuilderPresenter;
import com.dalnoren.presentation.emojibuilder.ui.component.AnimationPicker;
import com.dalnoren.presentation.emojibuilder.ui.component.ColorPicker;
import com.dalnoren.presentation.emojibuilder.ui.component.EmojiEditorImageView;
import com.dalnoren.presentation.emojibuilder.ui.component.FilterPicker;
import com.dalnoren.presentation.shared.AuthenticatedActivity;
import com.dalnoren.presentation.shared.Constants;
import com.dalnoren.presentation.shared.internal.di.modules.ActivityModule;
import com.dalnoren.presentation.shared.utils.AudioPlayer;
import com.dalnoren.presentation.shared.utils.Utils;
import com.dalnoren.presentation.thread.ui.components.CompatSeekBar;

import hugo.weaving.DebugLog;

import icepick.Icepick;
import icepick.State;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.toptas.fancyshowcase.FocusShape;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.RuntimePermissions;

import timber.log.Timber;

import static com.dalnoren.presentation.emojibuilder.entity.Filter.None;
import static com.dalnoren.presentation.shared.Constants.ShowCase.EMOJI_BUILDER_ANIMATION;
import static com.dalnoren.presentation.shared.Constants.ShowCase.EMOJI_BUILDER_ANIMATION_TYPES;
import static com.dalnoren.presentation.shared.Constants.ShowCase.EMOJI_BUILDER_BORDER;
import static com.dalnoren.presentation.shared.Constants.ShowCase.EMOJI_BUILDER_BORDER_COLOR;
import static com.dalnoren.presentation.shared.Constants.ShowCase.EMOJI_BUILDER_BORDER_WIDTH;
import static com.dalnoren.presentation.shared.Constants.ShowCase.EMOJI_BUILDER_FILTER;
import static com.dalnoren.presentation.shared.Constants.ShowCase.EMOJI_BUILDER_SIZE;
import static com.dalnoren.presentation.shared.Constants.ShowCase.EMOJI_BUILDER_SIZE_DETAIL;
import static com.dalnoren.presentation.shared.Constants.ShowCase.EMOJI_BUILDER_SOUND;
import static com.dalnoren.presentation.shared.Constants.ShowCase.EMOJI_BUILDER_SOUND_DETAIL;
import static com.dalnoren.presentation.shared.utils.Utils.requireNonNull;
import static me.toptas.fancyshowcase.FocusShape.CIRCLE;
import static me.toptas.fancyshowcase.FocusShape.ROUNDED_RECTANGLE;

@RuntimePermissions
public class EmojiBuilderActivity extends AuthenticatedActivity implements EmojiBuilderView {

    /**
     * Filled by component.inject in initializeInjector and given this activity as its view in
     * onUserSessionStarted.
     */
    @Inject
    EmojiBuilderPresenter mPresenter;

    @BindString(R.string.next)
    String nextString;

    @BindString(R.string.done)
    String doneString;

    /**
     * Height the emoji view is set to when the effects screen opens.
     */
    @BindDimen(R.dimen.big_emoji_default_height)
    int defaultBigEmojiHeight;

    /**
     * Image being edited; onCreate replaces any restored value with the intent extra whenever
     * extras exist.
     */
    @State
    Uri sourceImageUri;

    /**
     * Passed on to the new-emoji screen; read from the "emoji_set_result" extra, so it is null
     * when the one-Uri calling intent was used.
     */
    @State
    EmojiSet emojiSet;

    /**
     * Uri of the last finished recording, set in onSoundRecorded and cleared to null when the
     * sound is deleted.
     */
    @State
    Uri soundUri;


    @BindView(R.id.emoji)
    EmojiEditorImageView emojiView;

    @BindView(R.id.tools)
    LinearLayout toolsPicker;

    @BindView(R.id.effects)
    LinearLayout effectPicker;

    @BindView(R.id.border)
    CompoundButton borderButton;

    @BindView(R.id.filter)
    CompoundButton filterButton;

    @BindView(R.id.animation)
    CompoundButton animationButton;

    @BindView(R.id.tools_sound)
    LinearLayout soundPicker;

    /**
     * Its progress is the border width step; its max is 10 after setAvailableColors and the
     * presenter's step count after setborderSteps.
     */
    @BindView(R.id.border_bar)
    CompatSeekBar borderBar;

    @BindView(R.id.filters)
    FilterPicker filterPicker;

    @BindView(R.id.animations)
    AnimationPicker animationPicker;

    @BindView(R.id.colors)
    ColorPicker colorPicker;

    @BindView(R.id.next)
    Button nextButton;

    @BindView(R.id.crop)
    ImageButton cropButton;

    @BindView(R.id.hint)
    TextView emojiHint;

    @BindView(R.id.revert)
    Button revertButton;

    @BindView(R.id.scale_bar)
    SeekBar scaleBar;

    @BindView(R.id.scale_wrapper)
    VerticalSeekBarWrapper scaleWrapper;

    @BindView(R.id.soundRecord)
    ImageButton recordButton;

    @BindView(R.id.soundPlay)
    ImageButton playSoundButton;

    @BindView(R.id.soundDelete)
    ImageButton deleteSoundButton;

    private MediaPlayer mMediaPlayer;

    /**
     * Built in onCreate around emojiView; clearEmojiEditor clears it and sets it to null.
     */
    private EmojiEditor editor;

    /**
     * True from applyCrop until revertCrop; with cropfinished it decides whether the revert button
     * appears when the selection path disappears.
     */
    private boolean cropped = false;
    /**
     * Set when the effects screen opens and cleared when the crop screen opens, so revert is
     * offered only while still on the crop step.
     */
    private boolean cropfinished = false;
    /**
     * Filters from the presenter, bound to filterPicker each time the effects screen opens.
     */
    private List<Filter> availableFilters = new ArrayList<>();

    /**
     * Request code for the new-emoji screen; onActivityResult forwards its OK result to this
     * screen's caller.
     */
    private static final int CREATE_NEW_EMOJI = 1000;
    private static final String EDITING = "Editing";

    /**
     * Stores the Uri as a string, which onCreate parses back; imageUri must not be null, and the
     * missing emoji set and editing extras read as null and false.
     */
    public static Intent getCallingIntent(Context context, Uri imageUri) {
        final Intent callingIntent = new Intent(context, EmojiBuilderActivity.class);
        callingIntent.putExtra("sourceImageUri", imageUri.toString());
        return callingIntent;
    }

    /**
     * Read from the intent in onCreate and handed to the presenter in onUserSessionStarted; it is
     * not part of the saved state.
     */
    private boolean editing;


    /**
     * The emoji set is read back in onCreate with getSerializable under the same
     * "emoji_set_result" key.
     */
    public static Intent getCallingIntent(Context context, Uri imageUri, EmojiSet emojiSet, boolean editing) {
        final Intent callingIntent = new Intent(context, EmojiBuilderActivity.class);
        callingIntent.putExtra("sourceImageUri", imageUri.toString());
        callingIntent.putExtra("emoji_set_result", emojiSet);
        callingIntent.putExtra(EDITING, editing);
        return callingIntent;
    }

    @Override
    protected void initializeInjector() {
        // Builds the component from the authenticated component plus the activity and
        // emoji-builder modules.
        EmojiBuilderComponent component = DaggerEmojiBuilderComponent.builder()
                .authenticatedComponent(getAuthenticatedComponent())
                .activityModule(new ActivityModule(this))
                .emojiBuilderModule(new EmojiBuilderModule())
                .build();
        component.inject(this);
    }


    @Override
    protected void onUserSessionStarted() {
        // Attaches this view before passing the editing flag, so the presenter has its view when
        // it learns the mode.
        mPresenter.setView(this);
        mPresenter.setEditing(editing);
    }

    @Override
    protected void onUserChanged(User authenticatedUser) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_emoji_builder);
        // Views must be bound before the editor is created, since the editor is built on
        // emojiView.
        ButterKnife.bind(this);
        editor = new EmojiEditor(this, emojiView);
        editor.setListener(new EmojiEditor.Listener() {
            @Override
            public void onPathChanged(boolean exists) {
                // The crop button is enabled and shown only while a selection path exists.
                cropButton.setEnabled(exists);
                if (exists) {

                    cropButton.setVisibility(View.VISIBLE);
                    revertButton.setVisibility(View.GONE);
                } else {

                    cropButton.setVisibility(View.GONE);


                    // When the path goes away, revert appears only after a crop was applied and
                    // before the effects screen opened; otherwise its visibility is left
                    // unchanged.
                    if (cropped && !cropfinished)
                        revertButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            @DebugLog
            public void onSoundRecorded(Uri uri) {
                // Restores the mic icon set in startRecording, shows the play and delete buttons,
                // and clears recording so a later finger lift does not toggle recording again.
                recordButton.setImageResource(R.drawable.ic_mic);
                soundUri = uri;
                onRecordStateChanged(true);
                recording = false;
            }
        });

        // Restored before the extras are read, so any extras present override the restored image
        // Uri and emoji set.
        Icepick.restoreInstanceState(this, savedInstanceState);

        Bundle extras = getIntent().getExtras();
        // Without extras no image is loaded and emojiSet and editing keep their restored or
        // default values.
        if (extras == null) {
            return;
        }

        sourceImageUri = Uri.parse(extras.getString("sourceImageUri"));
        Timber.d("Source image Uri: %s", sourceImageUri);

        Point screenSize = Utils.getScreenSize(this);
        // Loads the image asynchronously as a bitmap with Glide's requested size set to screen
        // width by 1; the editor receives it in onResourceReady.
        Glide.with(this)
                .load(sourceImageUri)
                .asBitmap()
                .override(screenSize.x, 1)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource,
                                                GlideAnimation<? super Bitmap> glideAnimation) {
                        try {
                            editor.setSourceBitmap(resource);
                        } catch (OutOfMemoryError e) {
                            // An image too large for memory shows an error whose dialog callback
                            // closes the screen.
                            showError(e, dialog -> finish());
                        }
                    }
                });
        emojiSet = (EmojiSet) extras.getSerializable("emoji_set_result");
        editing = extras.getBoolean(EDITING, false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mPresenter != null) {
            // The presenter is checked for null in each lifecycle method here; the click handlers
            // call it directly.
            mPresenter.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Stops any sound playback when the screen leaves the foreground.
        AudioPlayer.stopAll();

        if (mPresenter != null) {
            mPresenter.pause();
        }
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.destroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Icepick writes the @State fields after the framework has saved its own state.
        Icepick.saveInstanceState(this, outState);
    }

    @Override
    public void back() {
        onBackPressed();
    }

    @Override
    public void revertCrop() {
        // Drops the crop, disables Next until a new crop, and lets the user draw a selection
        // again; showCropEmojiScreen also calls this.
        editor.reset();
        revertButton.setVisibility(View.GONE);
        nextButton.setEnabled(false);
        emojiView.setSelectionEnabled(true);
        cropped = false;
    }

    @Override
    public void applyCrop() {
        nextButton.setEnabled(true);
        // cropped is set before editor.crop so that, if the crop reports the path removed, the
        // path listener already sees the crop as applied and can show revert.
        cropped = true;
        editor.crop();
    }

    @Override
    public void applyBorder(int color, float width) {
        editor.setBorder(color, width);
    }

    @Override
    public void setAvailableColors(@NonNull List<Color> colors) {
        requireNonNull(colors);

        colorPicker.setColors(colors);
        // A tap on an unlocked color sends a border change; a locked color opens the skill-tree
        // dialog instead, and a null color is ignored.
        colorPicker.setOnColorClickListener((color) -> {
            if (color != null) {
                if (!color.isLocked()) {
                    int steps = borderBar.getMax();
                    int progress = borderBar.getProgress();
                    // Width is the bar's progress, except that a one-step bar at progress 1 sends
                    // 5: max 1, progress 1 gives 5; max 10, progress 3 gives 3.
                    mPresenter.onBorderChanged(color.getColor(), steps == 1 && progress == 1 ? 5 : progress);
                } else {
                    showSkillTreeDialog(color.getSkillType());
                }
            }
        });

        // Set after the listener is bound, and it overrides any max set earlier by setborderSteps.
        borderBar.setMax(10);
    }

    @Override
    public void setAvailableFilters(@NonNull List<Filter> filters) {
        // Only stored here; the picker is bound in showEffectsScreen.
        availableFilters = requireNonNull(filters);
    }


    @Override
    public void applyFilter(@NonNull Filter filter) {
        requireNonNull(filter);
        editor.setFilter(filter.getFilter());
    }

    @Override
    public void setAvailableAnimations(@NonNull List<EmojiAnimation> animations) {
        requireNonNull(animations);

        // Toggling an unlocked animation reports its new state to the presenter; a locked one
        // opens the skill-tree dialog.
        animationPicker.bind(emojiView, animations, (animation, enabled) -> {
            if (!animation.isLocked()) {
                mPresenter.onAnimationStateChanged(animation, enabled);
            } else {
                showSkillTreeDialog(animation.getSkillType());
            }
        });
    }

    @Override
    public void applyAnimation(@NonNull EmojiAnimation animation) {
        requireNonNull(animation);
        animation.bind(emojiView);
        emojiView.setVisibility(View.VISIBLE);
        // When the animation completes the emoji view is hidden again.
        emojiView.setOnAnimationCompleteListener((view, baseAnimation) -> {
            emojiView.setVisibility(View.GONE);
            return null;
        });
    }

    @Override
    public void revertAnimation(@NonNull EmojiAnimation animation) {
        requireNonNull(animation);
        animation.unbind(emojiView);
        // Made visible again because a completed animation may have hidden the view.
        emojiView.setVisibility(View.VISIBLE);
    }

    @Override
    public void startRecording() {
        // Playback is stopped before recording starts; the icon switched here is set back to the
        // mic in onSoundRecorded.
        AudioPlayer.stopAll();
        editor.startSoundRecording();
        recordButton.setImageResource(R.drawable.ic_recording);
    }

    @Override
    public void stopRecording() {
        // The finished recording's Uri arrives later through the editor listener's
        // onSoundRecorded.
        editor.stopSoundRecording();
    }


    @Override
    public void build(EmojiEditor.OnBuildEmojiFinishListener listener) {
        editor.build(listener);
    }

    @DebugLog
    @Override
    public void navigateToNewEmoji(Uri emojiUri, ArrayList<Emoji.AnimationType> appliedAnimations, EmojiBuilderResult result) {
        // Opens the next screen for a result under CREATE_NEW_EMOJI, passing the original image
        // Uri and emoji set along with the built emoji and its options.
        navigator.navigateToNewEmoji(this, emojiUri, sourceImageUri, emojiSet, appliedAnimations, result.getSoundUri(), result.getScale(), result.hasBorder(), result.hasFilter(), CREATE_NEW_EMOJI);
    }

    @Override
    public void unlockFeature(SkillType key) {

    }


    @Override
    public void setborderSteps(int steps) {
        // Zero steps only disables the bar and leaves its previous max and listener in place.
        if (steps == 0) {
            borderBar.setEnabled(false);
        } else {
            borderBar.setEnabled(true);
            borderBar.setMax(steps);
            // The listener captures steps for the same one-step width rule used by the color
            // picker, and sends changes only while a color is selected.
            borderBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    Color color = colorPicker.getSelectedColor();
                    if (color != null) {
                        // fromUser is not checked, so progress set from code, such as
                        // setProgress(0) in showEffectsScreen, can also reach the presenter.
                        mPresenter.onBorderChanged(color.getColor(), steps == 1 && progress == 1 ? 5 : progress);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
        }
    }

    @Override
    public void setSoundLocked(boolean locked) {
        recordButton.setEnabled(!locked);
    }

    @Override
    public void showSkillTreeDialog(SkillType skillType) {
        showDialogToSkillTree(skillType);
    }

    @DebugLog
    @Override
    public void navigateToEmojiDetail(Uri emojiUri, ArrayList<Emoji.AnimationType> appliedAnimations, EmojiBuilderResult result) {
        // Returns the built emoji and its options to the caller as result extras and closes the
        // screen.
        Intent output = new Intent();
        output.putExtra("EmojiUri", emojiUri);
        output.putExtra("AppliedAnimations", appliedAnimations);
        output.putExtra("SoundUri", result.getSoundUri());
        output.putExtra("Scale", result.getScale());
        output.putExtra("Border", result.hasBorder());
        output.putExtra("Filter", result.hasFilter());
        setResult(RESULT_OK, output);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the new-emoji screen is passed back unchanged; a cancel leaves
        // the builder open.
        if (requestCode == CREATE_NEW_EMOJI && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }


    @Override
    public void showCropEmojiScreen() {
        // Cleared first so revert behaves as on the crop step again.
        cropfinished = false;

        // Hides every toolbar so the crop step shows only the image.
        setEffectToolbarsVisible(false);
        setFilterToolbarsVisible(false);
        setBorderToolbarsVisible(false);
        setAnimationToolbarsVisible(false);
        setToolsPickerVisible(false);
        setScaleToolbarsVisible(false);

        // Going back to cropping drops the crop, resets animations, scale and Next's label, and
        // stops and removes any recorded sound.
        revertCrop();
        animationPicker.reset();
        nextButton.setText(nextString);
        editor.setScale(null);
        editor.stopSoundRecording();
        AudioPlayer.stopAll();
        editor.removeSound();
    }

    @Override
    public void showEffectsScreen() {
        // Checking the border button also fires onBorderButtonCheckedChanged, which shows the
        // border toolbars.
        borderButton.setChecked(true);
        nextButton.setText(doneString);

        cropfinished = true;
        // Selection is turned off so the cropped emoji cannot be reselected while effects are
        // applied.
        emojiView.setSelectionEnabled(false);

        ViewGroup.LayoutParams params = emojiView.getLayoutParams();
        params.height = defaultBigEmojiHeight;
        emojiView.setLayoutParams(params);

        revertButton.setVisibility(View.GONE);

        setEffectToolbarsVisible(true);
        setFilterToolbarsVisible(false);
        setToolsPickerVisible(true);
        setBorderToolbarsVisible(true);
        setAnimationToolbarsVisible(false);
        setScaleToolbarsVisible(false);

        // Starts each visit from the first color and zero border width.
        colorPicker.setSelectedItem(0, false);
        borderBar.setProgress(0);

        // The filter is reset to None before the picker is bound, so a filter from an earlier
        // visit is not kept.
        applyFilter(None);
        filterPicker.bind(editor, availableFilters, (filter) -> {
            mPresenter.onFilterSelected(filter);
        });

        // Progress 0 to 10 maps to a scale of 0.5 to 1.5, starting at 5, which is scale 1.0.
        scaleBar.setMax(10);
        scaleBar.setProgress(5);
        scaleBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // For example, progress 7 gives 0.5 + 0.7 = 1.2; animations are rebound so they
                // pick up the new scale.
                editor.setScale(0.5 + progress / 10.0);
                EmojiAnimator.rebind(emojiView);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    @OnClick(R.id.back)
    void onBackButtonClicked() {
        mPresenter.onBackButtonClicked();
    }

    @OnClick(R.id.next)
    void onNextButtonClicked() {
        mPresenter.onNextButtonClicked();
    }

    @OnClick(R.id.crop)
    void onCropButtonClicked() {
        mPresenter.onCropButtonClicked();
    }

    @OnClick(R.id.revert)
    void onRevertButtonClicked() {
        mPresenter.onRevertButtonClicked();
    }

    /**
     * holdingRecord is set by a long press and cleared when the finger lifts during recording;
     * recording is set on each toggle and cleared when a recording finishes.
     */
    private boolean holdingRecord = false;
    private boolean recording = false;

    /**
     * Runs only once RECORD_AUDIO is granted, through the dispatcher's WithCheck calls; the same
     * call is used to start and to stop recording.
     */
    @NeedsPermission(Manifest.permission.RECORD_AUDIO)
    void _onSoundRecordButtonClicked() {
        mPresenter.onSoundRecordButtonClicked();
        recording = true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the permission result to the dispatcher so a call waiting on the grant can run.
        EmojiBuilderActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }


    @OnClick(R.id.soundPlay)
    void onSoundPlayButtonClicked() {
        // soundUri is null until a recording has finished.
        mPresenter.onSoundPlayButtonClicked(soundUri);
    }

    @OnClick(R.id.soundDelete)
    void onSoundDeleteButtonClicked() {
        mPresenter.onSoundDeleteButtonClicked();
        // Hides play and delete, removes the sound from the editor and clears soundUri.
        onRecordStateChanged(false);
    }

    @OnLongClick(R.id.soundRecord)
    boolean onSoundRecordLongClicked() {
        holdingRecord = true;
        // Returning true consumes the long press so the plain click handler does not toggle
        // recording a second time.
        EmojiBuilderActivityPermissionsDispatcher._onSoundRecordButtonClickedWithCheck(this);
        return true;
    }

    // Releasing a held record button toggles the recording off again.
    @OnTouch(R.id.soundRecord)
    boolean onSoundRecordTouched(View v, MotionEvent ev) {
        // Only ACTION_UP is handled; returning false lets the button's own click and long-click
        // detection still receive the touch.
        switch (ev.getAction()) {

            case MotionEvent.ACTION_UP: {
                // Both flags are needed, so lifting after a plain tap, or after the recording has
                // already finished, does not toggle again.
                if (holdingRecord && recording) {
                    holdingRecord = false;
                    EmojiBuilderActivityPermissionsDispatcher._onSoundRecordButtonClickedWithCheck(this);
                }
            }
            break;
        }
        return false;
    }

    @OnClick(R.id.soundRecord)
    void onSoundRecordButtonClicked() {
        // A plain tap toggles recording without the hold gesture.
        EmojiBuilderActivityPermissionsDispatcher._onSoundRecordButtonClickedWithCheck(this);
    }

    @OnCheckedChanged(R.id.border)
    void onBorderButtonCheckedChanged(boolean checked) {
        // Each panel toggle acts on its own, so several effect panels can be visible at once.
        setBorderToolbarsVisible(checked);
    }

    @OnCheckedChanged(R.id.filter)
    void onFilterButtonCheckedChanged(boolean checked) {
        setFilterToolbarsVisible(checked);
    }

    @OnCheckedChanged(R.id.animation)
    void onAnimationButtonCheckedChanged(boolean checked) {
        setAnimationToolbarsVisible(checked);
    }

    @OnCheckedChanged(R.id.scale)
    void onScaleButtonCheckedChanged(boolean checked) {
        setScaleToolbarsVisible(checked);
    }


    @OnCheckedChanged(R.id.sound)
    void onSoundButtonCheckedChanged(boolean checked) {
        setSoundToolbarsVisible(checked);
    }

    private void setToolsPickerVisible(boolean visible) {
        toolsPicker.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setBorderToolbarsVisible(boolean visible) {
        borderBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        colorPicker.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void borderShowCase() {
        // The arrays are parallel by index: the border width hint, then the border color hint;
        // runs as the final step of initializeShowCase.
        View[] views = {borderBar, colorPicker};
        int[] ids = {R.string.showcase_emojibuilder_border_width, R.string.showcase_emojibuilder_border_color};
        Constants.ShowCase[] showcases = {EMOJI_BUILDER_BORDER_WIDTH, EMOJI_BUILDER_BORDER_COLOR};
        FocusShape[] focus = {ROUNDED_RECTANGLE, ROUNDED_RECTANGLE};
        int[] gravity = {Gravity.LEFT | Gravity.CENTER_VERTICAL, Gravity.LEFT | Gravity.CENTER_VERTICAL};

        showQueuedShowCase(views, ids, showcases, focus, gravity, null);
    }

    private void setEffectToolbarsVisible(boolean visible) {
        effectPicker.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setFilterToolbarsVisible(boolean visible) {
        filterPicker.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setAnimationToolbarsVisible(boolean visible) {
        animationPicker.setVisibility(visible ? View.VISIBLE : View.GONE);
        // Showing the animation picker also requests its showcase hint.
        if (visible) {
            animationShowCase();
        }
    }

    private void animationShowCase() {
        showCase(animationPicker, R.string.showcase_emojibuilder_animationtypes, EMOJI_BUILDER_ANIMATION_TYPES, ROUNDED_RECTANGLE, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, null);
    }

    private void setSoundToolbarsVisible(boolean visible) {
        soundPicker.setVisibility(visible ? View.VISIBLE : View.GONE);
        // Showing the sound tools also points a showcase at the record button.
        if (visible) {
            soundShowCase();
        }
    }

    private void soundShowCase() {
        showCase(findViewById(R.id.soundRecord), R.string.showcase_emojibuilder_sound_detail, EMOJI_BUILDER_SOUND_DETAIL, CIRCLE, Gravity.CENTER, null);
    }

    private void setScaleToolbarsVisible(boolean visible) {
        scaleWrapper.setVisibility(visible ? View.VISIBLE : View.GONE);
        // Showing the scale bar also requests its showcase hint.
        if (visible) {
            scaleShowCase();
        }
    }

    private void scaleShowCase() {
        showCase(scaleWrapper, R.string.showcase_emojibuilder_size_detail, EMOJI_BUILDER_SIZE_DETAIL, ROUNDED_RECTANGLE, Gravity.LEFT | Gravity.CENTER_VERTICAL, null);
    }

    @Override
    public void onRecordStateChanged(boolean recorded) {
        // Only the false case removes the sound from the editor and clears soundUri; true just
        // shows the play and delete buttons.
        if (recorded) {
            playSoundButton.setVisibility(View.VISIBLE);
            deleteSoundButton.setVisibility(View.VISIBLE);
        } else {
            playSoundButton.setVisibility(View.GONE);
            deleteSoundButton.setVisibility(View.GONE);
            editor.removeSound();
            soundUri = null;
        }
    }


    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void setHint(String hint) {
        // A null hint shows as empty text.
        if (hint == null) {
            hint = "";
        }

        emojiHint.setText(hint);
    }

    @Override
    public void clearEmojiEditor() {
        editor.clear();
        // editor stays null after this until the activity is created again.
        editor = null;
    }

    @Override
    public void initializeShowCase() {
        // The five tool buttons, in the order their hints are queued; the following arrays are
        // parallel to this one.
        View[] views = {findViewById(R.id.border), findViewById(R.id.filter), findViewById(R.id.animation), findViewById(R.id.scale), findViewById(R.id.sound)};

        int[] priorities = {R.string.showcase_emojibuilder_border, R.string.showcase_emojibuilder_filter, R.string.showcase_emojibuilder_animation, R.string.showcase_emojibuilder_size, R.string.showcase_emojibuilder_sound};
        Constants.ShowCase[] showcases = {EMOJI_BUILDER_BORDER, EMOJI_BUILDER_FILTER, EMOJI_BUILDER_ANIMATION, EMOJI_BUILDER_SIZE, EMOJI_BUILDER_SOUND};
        FocusShape[] focus = {CIRCLE, CIRCLE, CIRCLE, CIRCLE, CIRCLE};

        // When the queue ends, borderShowCase follows with the border width and color hints.
        showQueuedShowCase(views, priorities, showcases, focus, this::borderShowCase);
    }
}
