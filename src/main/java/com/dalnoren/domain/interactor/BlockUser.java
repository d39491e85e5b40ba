package com.dalnoren.domain.interactor;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.UserRepository;
import com.dalnoren.domain.shared.SecurityParams;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * Blocks the user named by uuid and emits the repository's Boolean result.
 */
public class BlockUser extends UseCase<Boolean, BlockUser.Params> {

    private final UserRepository repository;

    @Inject
    public BlockUser(ThreadExecutor threadExecutor,
                     PostExecutionThread postExecutionThread,
                     UserRepository repository) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
    }

    @Override
    public Observable<Boolean> buildUseCaseObservable(Params params) {
        // Params pass through unchanged.
        return repository.blockUser(params);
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
