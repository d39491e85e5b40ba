/*
 * Drives the two-step emoji builder screen: a crop step, then an effects step where filters,
 * animations, border and sound are applied before the view renders the result. setView must come
 * first. It builds the filter table, pushes locked defaults to the view and starts the skill
 * fetch, whose results unlock features through unlockFeature. Button handlers move the private
 * State between CROP and EFFECTS and leave drawing to the view, while appliedAnimations and
 * editing decide what build hands on. destroy releases the subscription and drops the context and
 * view.
 */
package com.dalnoren.presentation.emojibuilder.presenter;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.dalnoren.data.shared.DataUtils;
import com.dalnoren.domain.entity.Emoji;
import com.dalnoren.domain.entity.Skill;
import com.dalnoren.domain.entity.SkillGroup;
import com.dalnoren.domain.entity.SkillType;
import com.dalnoren.domain.interactor.GetSkills;
import com.dalnoren.presentation.R;
import com.dalnoren.presentation.emojibuilder.entity.Color;
import com.dalnoren.presentation.emojibuilder.entity.Filter;
import com.dalnoren.presentation.emojibuilder.entity.animations.EmojiAnimation;
import com.dalnoren.presentation.emojibuilder.entity.animations.EmojiAnimator;
import com.dalnoren.presentation.emojibuilder.ui.EmojiBuilderView;
import com.dalnoren.presentation.shared.Presenter;
import com.dalnoren.presentation.shared.security.SecurityManager;
import com.dalnoren.presentation.shared.utils.AudioPlayer;
import com.dalnoren.presentation.shared.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class EmojiBuilderPresenter implements Presenter {
    private State state = State.CROP;
    @NonNull
    private final SecurityManager securityManager;
    @NonNull
    private final GetSkills getSkills;
    private Context context;
    @Nullable
    private EmojiBuilderView view;
    /**
     * Null until setView runs, so getSkills and unlockFeature depend on setView having been
     * called.
     */
    private Map<Filter.Type, Filter> filters;
    private boolean recording = false;

    /**
     * Enabled animation types in toggle order; a type enabled twice appears twice, and each
     * disable removes only one occurrence.
     */
    private ArrayList<Emoji.AnimationType> appliedAnimations = new ArrayList<>();
    private boolean editing = false;
    private boolean borderThicknessUnlocked = false;

    /**
     * Seven hex colors. The same list is sent locked from setView and unlocked after the
     * basic-color skill.
     */
    private final List<String> basicColors = Arrays.asList(
            "#f5f5f5", "#3b3b3b", "#cb6fe1", "#00aefd", "#62df43", "#fab631","#f89126"
    );

    /**
     * Insertion order fixes the order in which the view lists animations; all five start locked
     * until a matching unlocked skill arrives.
     */
    private final Map<Emoji.AnimationType, EmojiAnimation> animations = new LinkedHashMap<Emoji.AnimationType, EmojiAnimation>() {{
        put(Emoji.AnimationType.Zoom, EmojiAnimator.getAnimation(Emoji.AnimationType.Zoom).setLocked(true));
        put(Emoji.AnimationType.Rotate, EmojiAnimator.getAnimation(Emoji.AnimationType.Rotate).setLocked(true));
        put(Emoji.AnimationType.Timeout, EmojiAnimator.getAnimation(Emoji.AnimationType.Timeout).setLocked(true));
        put(Emoji.AnimationType.Jump, EmojiAnimator.getAnimation(Emoji.AnimationType.Jump).setLocked(true));
        put(Emoji.AnimationType.Flash, EmojiAnimator.getAnimation(Emoji.AnimationType.Flash).setLocked(true));

    }};

    @Inject
    public EmojiBuilderPresenter(
            Context context,
            SecurityManager securityManager,
            GetSkills getskills
    ){
        this.context = context;
        this.securityManager = securityManager;
        this.getSkills = getskills;
    }

    public void setView(@NonNull EmojiBuilderView view){
        this.view = Utils.requireNonNull(view);
        Context context = view.getContext();
        // The filters are built with the view's context, not the injected one. Every filter but
        // None gets a skill type and true as its last flag; None has neither, so no unlock case
        // ever touches it.
        this.filters = new LinkedHashMap<Filter.Type, Filter>() {{
            put(Filter.Type.None, new Filter(context, null, "None", Filter.Type.None, false));
            put(Filter.Type.Sepia, new Filter(context, SkillType.EMOJI_FILTER_SEPIA, "Sepia", Filter.Type.Sepia, true));
            put(Filter.Type.Grayscale, new Filter(context, SkillType.EMOJI_FILTER_BW, "B&W", Filter.Type.Grayscale, true));
            put(Filter.Type.Posterize, new Filter(context, SkillType.EMOJI_FILTER_POSTERIZE, "Posterize", Filter.Type.Posterize, true));
            put(Filter.Type.Invert, new Filter(context, SkillType.EMOJI_FILTER_INVERT, "Invert", Filter.Type.Invert, true));
            put(Filter.Type.Saturation, new Filter(context, SkillType.EMOJI_FILTER_SATURATION, "Saturation", Filter.Type.Saturation, true));
        }};
        // Locked defaults are pushed before the fetch so that the skill callback can only loosen
        // them: colors locked, zero border steps, sound locked.
        view.setAvailableColors(parseColorGroup(basicColors, true));
        view.setborderSteps(0);
        view.setSoundLocked(true);
        getSkills();
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {
        view.clearEmojiEditor();
        // Uses the same class key that getSkills passed to executeWithAuth.
        securityManager.unsubscribe(this.getClass());
        getSkills.dispose();
        // With context and view nulled, any later handler call fails with a NullPointerException,
        // so destroy must be the last call.
        this.context = null;
        this.view = null;

    }

    /**
     * Each hex string goes through android.graphics.Color.parseColor, which throws
     * IllegalArgumentException on a malformed value; every resulting Color shares the same locked
     * flag.
     */
    private List<Color> parseColorGroup(List<String> colors, boolean locked) {
        List<Color> parsedColors = new ArrayList<>();
        for(String color: colors){
            parsedColors.add(new Color(android.graphics.Color.parseColor(color), locked));
        }
        return parsedColors;
    }

    private void getSkills() {
        // The view receives copies of the filter and animation lists before the fetch. Later
        // setLocked calls change the shared Filter and EmojiAnimation objects, not the lists.
        view.setAvailableFilters(new ArrayList<>(this.filters.values()));
        view.setAvailableAnimations(new ArrayList<>(animations.values()));

        securityManager.executeWithAuth(this.getClass(), getSkills, new SecurityManager.OnExecuteWithAuth<List<SkillGroup>>() {
            @Override
            public void onNext(List<SkillGroup> entity) {
                // Each group's children are walked depth-first through addFeatures. An error or
                // completion signal changes nothing and leaves the locked defaults in place.
                for(SkillGroup group: entity){
                    for(Skill skill: group.getChildren()){
                        addFeatures(skill);
                    }
                }
            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onComplete() {

            }
        }, new GetSkills.Params());
    }

    /**
     * Recurses into children whatever the parent's state, so an unlocked skill under a locked
     * parent still unlocks its feature.
     */
    private void addFeatures(Skill skill) {
        if(skill.isUnlocked()){
            unlockFeature(skill.getType());
        }
        for(Skill child: skill.getChildren()){
            addFeatures(child);
        }
    }

    /**
     * Skill types without a case are ignored. Border steps go to 1 for basic color and to 10 for
     * thickness. Once thickness is unlocked, basic color does not lower them, whatever the tree
     * order.
     */
    private void unlockFeature(SkillType key) {
        // EMOJI_FILTER_BW maps to Grayscale and EMOJI_ANIMATION_TURN to Rotate; the other filter
        // and animation cases map by matching name.
        switch(key){
            case EMOJI_FILTER_BW:
                filters.get(Filter.Type.Grayscale).setLocked(false); break;
            case EMOJI_FILTER_SEPIA:
                filters.get(Filter.Type.Sepia).setLocked(false); break;
            case EMOJI_FILTER_POSTERIZE:
                filters.get(Filter.Type.Posterize).setLocked(false);break;
            case EMOJI_FILTER_INVERT:
                filters.get(Filter.Type.Invert).setLocked(false); break;
            case EMOJI_FILTER_SATURATION:
                filters.get(Filter.Type.Saturation).setLocked(false); break;
            case EMOJI_ANIMATION_FLASH:
                animations.get(Emoji.AnimationType.Flash).setLocked(false); break;
            case EMOJI_SOUND:
                view.setSoundLocked(false); break;
            case EMOJI_ANIMATION_TIMEOUT:
                animations.get(Emoji.AnimationType.Timeout).setLocked(false); break;
            case EMOJI_ANIMATION_TURN:
                animations.get(Emoji.AnimationType.Rotate).setLocked(false); break;
            case EMOJI_ANIMATION_JUMP:
                animations.get(Emoji.AnimationType.Jump).setLocked(false); break;
            case EMOJI_ANIMATION_ZOOM:
                animations.get(Emoji.AnimationType.Zoom).setLocked(false); break;
            case EMOJI_BORDER_BASICCOLOR:
                view.setAvailableColors(parseColorGroup(basicColors, false));
                if(!borderThicknessUnlocked){
                    view.setborderSteps(1);
                }
                break;
            case EMOJI_BORDER_THICKNESS:
                borderThicknessUnlocked = true;
                view.setborderSteps(10); break;
        }
    }

    public void onBackButtonClicked() {
        // From CROP the view handles leaving. From EFFECTS the crop screen returns and the
        // recording flag is cleared.
        switch (state){
            case CROP:
                view.back(); break;
            case EFFECTS:
                view.showCropEmojiScreen();
                this.state = State.CROP;
                this.recording = false;
                break;
        }
    }

    public void onCropButtonClicked() {
        view.applyCrop();
    }

    public void onRevertButtonClicked() {
        view.revertCrop();
    }

    public void onBorderChanged(int color, float _width){
        // The incoming width is divided by 10 before it reaches the view; for example, 35 becomes
        // 3.5.
        float width = _width/10;

        view.applyBorder(color, width);
    }

    public void onNextButtonClicked() {
        // In CROP, Next opens the effects screen and starts the showcase; in EFFECTS it renders
        // and saves the emoji through build.
        switch (state){
            case CROP:
                view.showEffectsScreen();
                view.initializeShowCase();
                this.state = State.EFFECTS;
                break;
            case EFFECTS:
                build(); break;
        }
    }

    public void onFilterSelected(Filter filter) {
        // A locked filter is not applied; instead, the view opens the skill tree at the filter's
        // skill type.
        if(!filter.isLocked()){
            view.applyFilter(filter);
        } else {
            view.showSkillTreeDialog(filter.getSkillType());
        }
    }

    public void onAnimationStateChanged(@NonNull EmojiAnimation animation, boolean enabled) {

        Utils.requireNonNull(animation);
        Emoji.AnimationType type = EmojiAnimator.getTypeForAnimation(animation);
        if(enabled){
            appliedAnimations.add(type);
            // Timeout has no visual preview. Enabling it only shows a hint string, and disabling
            // it clears the hint with null.
            if(type == Emoji.AnimationType.Timeout){
                view.setHint(context.getResources().getString(R.string.timed_emoji_hint));
            } else {
                view.applyAnimation(animation);
            }
        } else {
            appliedAnimations.remove(type);
            if(type == Emoji.AnimationType.Timeout){
                view.setHint(null);
            } else {
                view.revertAnimation(animation);
            }
        }
    }

    public void onSoundRecordButtonClicked() {
        // The view is called with false before either branch, then the flag toggles between
        // starting and stopping a recording.
        view.onRecordStateChanged(false);
        if(recording){
            recording = false;
            view.stopRecording();
        } else {
            recording = true;
            view.startRecording();
        }
    }

    public void onSoundPlayButtonClicked(Uri soundUri) {
        // AudioPlayer passes a player for this URI to the lambda, which toggles play and pause.
        AudioPlayer.getPlayer(soundUri, player -> player.playPause());
    }

    public void onSoundDeleteButtonClicked() {
        // Stops every player and clears the recording flag so that the next record press starts a
        // new recording.
        AudioPlayer.stopAll();
        this.recording = false;
    }

    private void build() {
        // Progress stays up until the view returns a result, and a null result hides it without
        // navigating. Otherwise the bitmap is written to a .png file, and the URI, applied
        // animations and result go to the new-emoji or emoji-detail screen depending on editing.
        view.showProgress();
        this.view.build(result -> {
            if (result != null) {
                Uri emojiUri = DataUtils.createFile(context, ".png", result.getBitmap());

                view.hideProgress();
                if(!editing){
                    view.navigateToNewEmoji(emojiUri, appliedAnimations, result);
                } else {
                    view.navigateToEmojiDetail(emojiUri, appliedAnimations, result);
                }
            } else {
                view.hideProgress();
            }
        });
    }

    /**
     * Chooses which screen build navigates to; it only matters when Next is pressed in EFFECTS.
     */
    public void setEditing(boolean editing){
        this.editing = editing;
    }

    private enum State {
        CROP,
        EFFECTS
    }
}
