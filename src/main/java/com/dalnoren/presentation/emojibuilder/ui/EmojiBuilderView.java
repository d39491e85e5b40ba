/*
 * Operations that an emoji builder screen exposes to the code driving it. They cover applying and
 * reverting border, filter, crop and animation effects on the editor, filling the pickers,
 * switching between the crop and effects screens, progress and recording state, locked sound and
 * skill features, and navigating onward with the built result.
 */
package com.dalnoren.presentation.emojibuilder.ui;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.dalnoren.domain.entity.Emoji;
import com.dalnoren.domain.entity.SkillType;
import com.dalnoren.presentation.emojibuilder.entity.Color;
import com.dalnoren.presentation.emojibuilder.entity.EmojiBuilderResult;
import com.dalnoren.presentation.emojibuilder.entity.Filter;
import com.dalnoren.presentation.emojibuilder.entity.animations.EmojiAnimation;

import java.util.ArrayList;
import java.util.List;

public interface EmojiBuilderView {
  void back();

  void applyAnimation(@NonNull EmojiAnimation type);

  void revertAnimation(@NonNull EmojiAnimation type);

  void applyBorder(int color, float width);

  void applyFilter(@NonNull Filter type);

  void applyCrop();

  void revertCrop();

  void clearEmojiEditor();

  /**
   * Returns nothing; the built emoji is handed to the listener instead.
   */
  @Nullable
  void build(EmojiEditor.OnBuildEmojiFinishListener listener);

  void showEffectsScreen();

  void showCropEmojiScreen();

  void setborderSteps(int borderSteps);

  void setAvailableAnimations(@NonNull List<EmojiAnimation> animations);

  void setAvailableFilters(@NonNull List<Filter> filters);

  void setAvailableColors(@NonNull List<Color> colors);

  void initializeShowCase();

  /**
   * Exposes the screen's Android Context to callers that need resources or services.
   */
  Context getContext();

  void showProgress();

  void hideProgress();

  void startRecording();

  void stopRecording();

  void setHint(String hint);

  /**
   * Locks or unlocks the sound feature.
   */
  void setSoundLocked(boolean locked);

  void unlockFeature(SkillType skillTypeName);

  void showSkillTreeDialog(SkillType skillType);

  /**
   * Takes the same three arguments as navigateToNewEmoji and differs only in the destination.
   */
  void navigateToEmojiDetail(Uri uri,
                             ArrayList<Emoji.AnimationType> emojiAnimType,
                             EmojiBuilderResult result);

  void navigateToNewEmoji(Uri uri,
                          ArrayList<Emoji.AnimationType> emojiAnimType,
                          EmojiBuilderResult result);

  /**
   * Tells the screen whether recording is now on.
   */
  void onRecordStateChanged(boolean isRecording);
}
