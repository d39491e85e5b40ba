package com.dalnoren.domain.interactor;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.UserRepository;
import com.dalnoren.domain.shared.SecurityParams;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * Sends a request to be listed as a celebrity under the given name and emits the repository's
 * Boolean result.
 */
public class SendCelebrityRequest extends UseCase<Boolean, SendCelebrityRequest.Params> {

    private final UserRepository repository;

    @Inject
    public SendCelebrityRequest(ThreadExecutor threadExecutor,
                                PostExecutionThread postExecutionThread,
                                UserRepository repository) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
    }

    @Override
    public Observable<Boolean> buildUseCaseObservable(Params params) {
        // Params pass through unchanged.
        return repository.sendCelebrityRequest(params);
    }

    public static final class Params extends SecurityParams {
        private final String name;

        public Params(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
