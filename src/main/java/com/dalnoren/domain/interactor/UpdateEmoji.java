/*
 * Updates a single emoji. The Params hold the emoji being changed, its set, the new name, code and
 * image URL, and the border and filter flags. buildUseCaseObservable hands them, untouched, to the
 * emoji repository's updateEmoji and returns that Observable of Emoji. No value is checked or
 * transformed at this level.
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.entity.Emoji;
import com.dalnoren.domain.entity.EmojiSet;
import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.EmojiRepository;
import com.dalnoren.domain.shared.SecurityParams;

import io.reactivex.Observable;

import javax.inject.Inject;

public class UpdateEmoji extends UseCase<Emoji, UpdateEmoji.Params> {
    private final EmojiRepository repository;

    @Inject
    UpdateEmoji(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, EmojiRepository repository) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
    }

    @Override
    public Observable<Emoji> buildUseCaseObservable(Params params) {
        return repository.updateEmoji(params);
    }

    public static class Params extends SecurityParams {
        private Emoji emoji;
        private EmojiSet emojiSet;
        private String name;
        private String code;
        private String imageUrl;
        private boolean hasBorder;
        private boolean hasFilter;

        /**
         * name, code and imageUrl are all Strings, so swapping them still compiles but sends the
         * wrong values. The set parameter is stored in the emojiSet field.
         */
        public Params(Emoji emoji, EmojiSet set, String name, String code, String imageUrl, boolean hasBorder, boolean hasFilter) {
            this.emoji = emoji;
            this.emojiSet = set;
            this.name = name;
            this.code = code;
            this.imageUrl = imageUrl;
            this.hasBorder = hasBorder;
            this.hasFilter = hasFilter;
        }

        public Emoji getEmoji() {
            return emoji;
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

        public String getImageUrl() {
            return imageUrl;
        }

        /**
         * The flag getters are named hasFilter and hasBorder, not isX, so code looking for the isX
         * bean pattern will not find them.
         */
        public boolean hasFilter() {
            return hasFilter;
        }

        /**
         * These setters return void and cannot be chained. They are the only way to change a flag
         * after construction; the other fields are final in practice, since they have no setters.
         */
        public void setHasFilter(boolean hasFilter) {
            this.hasFilter = hasFilter;
        }

        public boolean hasBorder() {
            return hasBorder;
        }

        public void setHasBorder(boolean hasBorder) {
            this.hasBorder = hasBorder;
        }
    }
}
