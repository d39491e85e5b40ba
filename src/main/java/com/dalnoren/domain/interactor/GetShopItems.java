/*
 * Loads shop items from EmojiRepository using a Params object that names a collection, an optional
 * category and a search term. buildUseCaseObservable forwards the params unchanged and returns the
 * repository's list stream. Params offers two constructors. One takes the collection type string
 * directly. The other maps a numeric COLLECTION_ code to that string, or to null for all
 * collections.
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.entity.ShopItem;
import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.EmojiRepository;
import com.dalnoren.domain.shared.SecurityParams;

import io.reactivex.Observable;
import io.reactivex.annotations.Nullable;

import java.util.List;

import javax.inject.Inject;

/**
 * Get shop items.
 */
public class GetShopItems extends UseCase<List<ShopItem>, GetShopItems.Params> {

    private final EmojiRepository emojiRepository;

    @Inject
    GetShopItems(ThreadExecutor threadExecutor,
                 PostExecutionThread postExecutionThread,
                 EmojiRepository emojiRepository) {
        super(threadExecutor, postExecutionThread);
        this.emojiRepository = emojiRepository;
    }

    @Override
    public Observable<List<ShopItem>> buildUseCaseObservable(Params params) {
        return emojiRepository.getShopItems(params);
    }

    public static class Params extends SecurityParams {

        /**
         * These strings are the collection type values the int constructor can produce.
         */
        private static String HOT = "hot";
        private static String BESTSELLERS = "bestsellers";
        private static String BEST_FREE = "best_free";

        /**
         * Valid inputs for the int constructor are 1 to 4. Any other value throws.
         */
        public static final int COLLECTION_HOT = 1;
        public static final int COLLECTION_BESTSELLERS = 2;
        public static final int COLLECTION_BEST_FREE = 3;
        public static final int COLLECTION_ALL = 4;

        private String collectionType;
        private String categoryUuid;
        private String searchTerm;

        /**
         * The string is stored without validation, so any text, including one outside the known
         * values, reaches the repository.
         */
        public Params(String collectionCode, @Nullable String categoryUuid, String searchTerm) {
            this.collectionType = collectionCode;
            this.categoryUuid = categoryUuid;
            this.searchTerm = searchTerm;
        }

        /**
         * Category and search term are assigned before the switch, but if the code is rejected the
         * constructor throws and no object is returned. For example, Params(2, null, "cat") gives
         * collectionType "bestsellers", while Params(0, null, "cat") throws
         * IllegalArgumentException.
         */
        public Params(int collectionCode, @Nullable String categoryUuid, String searchTerm) {
            this.categoryUuid = categoryUuid;
            this.searchTerm = searchTerm;
            switch (collectionCode) {
                case COLLECTION_HOT:
                    this.collectionType = HOT;
                    break;
                case COLLECTION_BESTSELLERS:
                    this.collectionType = BESTSELLERS;
                    break;
                case COLLECTION_BEST_FREE:
                    this.collectionType = BEST_FREE;
                    break;
                case COLLECTION_ALL:
                    // COLLECTION_ALL produces a null collection type, so code reading
                    // getCollectionType must handle null.
                    this.collectionType = null;
                    break;
                default:
                    // Any code other than 1 to 4 (for example 0 or 5) ends up here.
                    throw new IllegalArgumentException("Collection code not found");
            }
        }

        public String getCollectionType() {
            return collectionType;
        }

        public String getCategoryUuid() {
            return categoryUuid;
        }

        public String getSearchTerm() {
            return searchTerm;
        }
    }
}
