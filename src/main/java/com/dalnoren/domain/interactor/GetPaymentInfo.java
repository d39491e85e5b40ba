/*
 * Use case that forwards its SecurityParams to UserRepository.getPaymentInfo and returns the
 * resulting PaymentInfo observable unchanged.
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.entity.PaymentInfo;
import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.UserRepository;
import com.dalnoren.domain.shared.SecurityParams;

import io.reactivex.Observable;

import javax.inject.Inject;

public class GetPaymentInfo extends UseCase<PaymentInfo, SecurityParams> {

    /**
     * Assigned only in the constructor; nothing else in this class changes it.
     */
    private UserRepository mUserRepository;

    @Inject
    public GetPaymentInfo(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread,
                          UserRepository userRepository) {
        super(threadExecutor, postExecutionThread);
        mUserRepository = userRepository;
    }

    @Override
    public Observable<PaymentInfo> buildUseCaseObservable(SecurityParams params) {
        // The params go to the repository untouched, so any null handling is left to the
        // repository.
        return mUserRepository.getPaymentInfo(params);
    }
}
