package com.dalnoren.domain.interactor;

import com.dalnoren.domain.entity.Token;
import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.UserRepository;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * Emits the stored access token. The Void argument is never read, so callers pass null.
 */
public class GetToken extends UseCase<Token, Void> {

    private final UserRepository repository;

    @Inject
    public GetToken(ThreadExecutor threadExecutor,
                    PostExecutionThread postExecutionThread,
                    UserRepository repository) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
    }

    @Override
    public Observable<Token> buildUseCaseObservable(Void unused) {
        return repository.getToken();
    }
}
