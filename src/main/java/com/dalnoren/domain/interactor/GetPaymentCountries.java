/*
 * Use case that hands a caller-supplied InputStream to UserRepository.getPaymentCountries and
 * returns its observable of PaymentCountry lists unchanged. This class never opens, reads or
 * closes the stream itself.
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.entity.PaymentCountry;
import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.UserRepository;

import io.reactivex.Observable;

import java.io.InputStream;
import java.util.List;

import javax.inject.Inject;

public class GetPaymentCountries extends UseCase<List<PaymentCountry>, GetPaymentCountries.Params> {

    private final UserRepository mUserRepository;

    @Inject
    GetPaymentCountries(ThreadExecutor threadExecutor,
                        PostExecutionThread postExecutionThread,
                        UserRepository userRepository) {

        super(threadExecutor, postExecutionThread);

        mUserRepository = userRepository;
    }

    @Override
    public Observable<List<PaymentCountry>> buildUseCaseObservable(Params params) {
        // Reads the private field directly. A null params throws NullPointerException here, while
        // a null stream is forwarded to the repository as is.
        return mUserRepository.getPaymentCountries(params.mInputStream);
    }

    /**
     * This Params does not extend SecurityParams, so the only thing the repository receives is the
     * stream.
     */
    public static class Params {
        private InputStream mInputStream;

        public Params(InputStream inputStream) {
            mInputStream = inputStream;
        }
    }
}
