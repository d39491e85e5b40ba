/*
 * Requests a refreshed Token from UserRepository. The caller wraps the current Token in Params,
 * and buildUseCaseObservable passes that object unchanged to getRefreshToken. Its Params is a
 * standalone final class rather than a SecurityParams subtype, so the token is the only input it
 * carries.
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.entity.Token;
import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.UserRepository;

import io.reactivex.Observable;

import javax.inject.Inject;

public class GetRefreshToken extends UseCase<Token, GetRefreshToken.Params> {

    private final UserRepository userRepository;

    @Inject
    public GetRefreshToken(ThreadExecutor threadExecutor,
                           PostExecutionThread postExecutionThread,
                           UserRepository userRepository) {
        super(threadExecutor, postExecutionThread);
        this.userRepository = userRepository;
    }

    @Override
    public Observable<Token> buildUseCaseObservable(Params params) {
        return userRepository.getRefreshToken(params);
    }

    /**
     * Immutable holder: the token is set once in the constructor and never reassigned. A null
     * token is accepted and passed along as is.
     */
    public static final class Params {

        private final Token token;

        public Params(Token token) {
            this.token = token;
        }

        public Token getToken() {
            return token;
        }
    }
}
