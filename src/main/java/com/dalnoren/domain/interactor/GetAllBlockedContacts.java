package com.dalnoren.domain.interactor;

import com.dalnoren.domain.entity.UserList;
import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.UserRepository;
import com.dalnoren.domain.shared.SecurityParams;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * Loads the users that the signed-in user has blocked.
 */
public class GetAllBlockedContacts extends UseCase<UserList, GetAllBlockedContacts.Params> {

    private final UserRepository repository;

    @Inject
    public GetAllBlockedContacts(ThreadExecutor threadExecutor,
                                 PostExecutionThread postExecutionThread,
                                 UserRepository repository) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
    }

    @Override
    public Observable<UserList> buildUseCaseObservable(Params params) {
        // Params pass through unchanged.
        return repository.getAllBlockedContacts(params);
    }

    /**
     * Carries nothing but the token.
     */
    public static final class Params extends SecurityParams {
    }
}
