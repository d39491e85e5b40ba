/*
 * Updates an emoji set. buildUseCaseObservable forwards the Params to the emoji repository's
 * updateEmojiSet and returns its Observable of EmojiSet. Params record whether the set is public
 * by which constructor built them, not by any explicit flag argument.
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.entity.EmojiSet;
import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.EmojiRepository;
import com.dalnoren.domain.shared.SecurityParams;

import io.reactivex.Observable;

import javax.inject.Inject;

public class UpdateEmojiSet extends UseCase<EmojiSet, UpdateEmojiSet.Params> {
    private final EmojiRepository repository;

    @Inject
    UpdateEmojiSet(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, EmojiRepository repository) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
    }

    @Override
    public Observable<EmojiSet> buildUseCaseObservable(Params params) {
        return repository.updateEmojiSet(params);
    }

    public static class Params extends SecurityParams {
        /**
         * Starts false and becomes true only through the four-argument constructor, even if the
         * categoryUuid passed there is null. For example, new Params(set, "Cats", 1.99) gives
         * isPublicSet() false and a null categoryUuid.
         */
        private boolean publicSet = false;
        private EmojiSet emojiSet;
        private String name;
        /**
         * Boxed Double, so price may be null. Unboxing getPrice() into a double then throws
         * NullPointerException.
         */
        private Double price;
        private String categoryUuid;

        public Params(EmojiSet emojiSet, String name, Double price) {
            this.emojiSet = emojiSet;
            this.name = name;
            this.price = price;
        }

        public Params(EmojiSet emojiSet, String name, Double price, String categoryUuid) {
            // Delegates first, so both constructors store set, name and price the same way before
            // the category and the public flag are added.
            this(emojiSet, name, price);
            this.categoryUuid = categoryUuid;
            publicSet = true;
        }

        public EmojiSet getEmojiSet() {
            return emojiSet;
        }

        public String getName() {
            return name;
        }

        public String getCategoryUuid() {
            return categoryUuid;
        }

        public boolean isPublicSet() {
            return publicSet;
        }

        public Double getPrice() {
            return price;
        }
    }
}
