/*
 * Use case that searches emojis: buildUseCaseObservable hands Params to
 * EmojiRepository.searchEmojis and returns its Observable of a list of Emoji without change.
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.entity.Emoji;
import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.EmojiRepository;
import com.dalnoren.domain.shared.SecurityParams;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

public class SearchEmojis extends UseCase<List<Emoji>, SearchEmojis.Params> {

    private final EmojiRepository repository;

    @Inject SearchEmojis(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, EmojiRepository repository) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
    }

    @Override
    public Observable<List<Emoji>> buildUseCaseObservable(Params params) {
        return this.repository.searchEmojis(params);
    }

    public static class Params extends SecurityParams {
        private String searchTerm;
        /**
         * Keeps the term exactly as passed. Null or empty terms are not rejected here, so the
         * repository decides how they are handled.
         */
        public Params(String searchTerm) {
            this.searchTerm = searchTerm;
        }

        public String getSearchTerm() {
            return searchTerm;
        }
    }
}
