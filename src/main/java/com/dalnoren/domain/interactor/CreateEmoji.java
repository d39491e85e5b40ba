/*
 * A use case that creates an emoji from a Params bundle of emoji set, name, code, URLs,
 * animations, scale, sound and border and filter flags. buildUseCaseObservable hands the bundle
 * unchanged to EmojiRepository.createEmoji and returns its Observable of Emoji.
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.entity.Emoji;
import com.dalnoren.domain.entity.EmojiSet;
import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.EmojiRepository;
import com.dalnoren.domain.shared.SecurityParams;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

public class CreateEmoji extends UseCase<Emoji, CreateEmoji.Params> {

  private final EmojiRepository repository;

  @Inject
  CreateEmoji(ThreadExecutor threadExecutor,
              PostExecutionThread postExecutionThread,
              EmojiRepository repository) {
    super(threadExecutor, postExecutionThread);
    this.repository = repository;
  }

  public static class Params extends SecurityParams {
    private EmojiSet emojiSet;
    private String name;
    private String code;
    private String sourceUrl;
    private String emojiUrl;
    private List<Emoji.AnimationType> animations;
    /**
     * Boxed Double, so it may hold null; the repository receives whatever was passed.
     */
    private Double scale;
    private String soundUrl;
    private boolean usedBorder;
    private boolean usedFilter;

    /**
     * Argument order differs from field order: soundUrl comes before scale, and usedBorder before
     * usedFilter, so new Params(set, name, code, src, url, anims, sound, 1.5, true, false) sets
     * scale 1.5, usedBorder true and usedFilter false.
     */
    public Params(EmojiSet emojiSet, String name, String code, String sourceUrl, String emojiUrl, List<Emoji.AnimationType> animations, String soundUrl, Double scale, boolean usedBorder, boolean usedFilter) {
      this.emojiSet = emojiSet;
      this.name = name;
      this.code = code;
      this.sourceUrl = sourceUrl;
      this.emojiUrl = emojiUrl;
      // Keeps the caller's list reference rather than a copy, so later edits to that list are seen
      // by the repository.
      this.animations = animations;
      this.scale = scale;
      this.soundUrl = soundUrl;
      this.usedBorder = usedBorder;
      this.usedFilter = usedFilter;
    }

    public EmojiSet getEmojiSet() {
      return emojiSet;
    }

    public String getName() {
      return name;
    }

    public String getCode() {
      return code;
    }

    public String getSourceUrl() {
      return sourceUrl;
    }

    public String getEmojiUrl() {
      return emojiUrl;
    }

    public List<Emoji.AnimationType> getAnimations() {
      return animations;
    }

    public Double getScale() {
      return scale;
    }

    public String getSoundUrl() {
      return soundUrl;
    }

    /**
     * soundUrl is the only Params field with a setter, so it alone can be replaced after
     * construction.
     */
    public void setSoundUrl(String soundUrl) {
      this.soundUrl = soundUrl;
    }

    public boolean isUsedFilter() {
      return usedFilter;
    }

    public boolean isUsedBorder() {
      return usedBorder;
    }
  }

  /**
   * Nothing is validated here; missing names, codes or URLs pass straight through to the
   * repository.
   */
  @Override
  public Observable<Emoji> buildUseCaseObservable(Params params) {
    return repository.createEmoji(params);
  }
}
