package com.dalnoren.domain.interactor;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.UserRepository;
import com.dalnoren.domain.shared.SecurityParams;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * Lifts the block on the user named by uuid and emits the repository's Boolean result.
 */
public class UnblockUser extends UseCase<Boolean, UnblockUser.Params> {

    private final UserRepository repository;

    @Inject
    public UnblockUser(ThreadExecutor threadExecutor,
                       PostExecutionThread postExecutionThread,
                       UserRepository repository) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
    }

    @Override
    public Observable<Boolean> buildUseCaseObservable(Params params) {
        // Params pass through unchanged.
        return repository.unblockUser(params);
    }

    public static final class Params extends SecurityParams {
        private final String uuid;

        public Params(String uuid) {
            this.uuid = uuid;
        }

        public String getUuid() {
            return uuid;
        }
    }
}
