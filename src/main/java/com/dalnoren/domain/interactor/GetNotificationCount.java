/*
 * Use case that takes no input and returns NotificationRepository's notification count observable
 * unchanged.
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.NotificationRepository;

import io.reactivex.Observable;

import javax.inject.Inject;

public class GetNotificationCount extends UseCase<Integer, Void> {

    private final NotificationRepository repository;

    @Inject
    GetNotificationCount(ThreadExecutor threadExecutor,
                        PostExecutionThread postExecutionThread,
                        NotificationRepository repository) {

        super(threadExecutor, postExecutionThread);

        this.repository = repository;

    }

    @Override
    public Observable<Integer> buildUseCaseObservable(Void aVoid) {
        return repository.getNotificationCount();
    }
}
