package com.dalnoren.domain.interactor;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.UserRepository;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * Records that the user went through the onboarding. The Void argument is never read, so callers
 * pass null.
 */
public class OnboardingFinish extends UseCase<Boolean, Void> {

    private final UserRepository repository;

    @Inject
    public OnboardingFinish(ThreadExecutor threadExecutor,
                            PostExecutionThread postExecutionThread,
                            UserRepository repository) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
    }

    @Override
    public Observable<Boolean> buildUseCaseObservable(Void unused) {
        return repository.setOnboardingFinished(true);
    }
}
