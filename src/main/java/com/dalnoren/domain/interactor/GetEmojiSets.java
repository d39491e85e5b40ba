/*
 * Loads a page of emoji sets, optionally narrowed by a search term, a category, or both. The use
 * case passes its Params unchanged to the repository's getEmojiSets. Params has four constructors,
 * and page is the only value that is always set.
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.entity.EmojiSets;
import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.EmojiRepository;
import com.dalnoren.domain.shared.SecurityParams;

import io.reactivex.Observable;

import javax.inject.Inject;

public class GetEmojiSets  extends UseCase<EmojiSets, GetEmojiSets.Params> {

    private final EmojiRepository repository;

    @Inject
    GetEmojiSets(ThreadExecutor threadExecutor,
                 PostExecutionThread postExecutionThread,
                 EmojiRepository repository) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
    }

    @Override
    public Observable<EmojiSets> buildUseCaseObservable(Params params) {
        // The filters are not interpreted here; how null searchTerm or categoryUuid values are
        // treated is up to the repository.
        return repository.getEmojiSets(params);
    }

    public static class Params extends SecurityParams {
        private int page;
        /**
         * These filters stay null unless a constructor sets them, so null means the filter was not
         * given or was passed as null.
         */
        private String searchTerm = null;
        private String categoryUuid = null;
        public Params(int page) {
            // page is stored as given; nothing here rejects zero or negative values.
            this.page = page;
        }
        public Params(int page, String searchTerm) {
            this.page = page;
            this.searchTerm = searchTerm;
        }
        public Params(int page, String searchTerm, String categoryUuid) {
            this.page = page;
            this.searchTerm = searchTerm;
            this.categoryUuid = categoryUuid;
        }
        /**
         * Only the argument order tells this apart from Params(int, String): new Params(2, "x")
         * sets searchTerm to "x", while new Params("x", 2) sets categoryUuid to "x". In both cases
         * page is 2 and the other filter stays null.
         */
        public Params(String categoryUuid, int page) {
            this.page = page;
            this.categoryUuid = categoryUuid;
        }
        public int getPage() {
            return page;
        }

        public String getSearchTerm() {
            return searchTerm;
        }
        public String getCategoryUuid() {
            return categoryUuid;
        }
    }

}
