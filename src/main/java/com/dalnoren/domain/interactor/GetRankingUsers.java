/*
 * Fetches ranking users by handing the SecurityParams to UserRepository.getRankingUsers and
 * returning the list it emits, with no changes.
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.entity.User;
import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.UserRepository;
import com.dalnoren.domain.shared.SecurityParams;

import io.reactivex.Observable;

import java.util.List;

/**
 * Get ranking users.
 */
public class GetRankingUsers extends UseCase<List<User>, SecurityParams> {

    private UserRepository mUserRepository;

    public GetRankingUsers(ThreadExecutor threadExecutor,
                           PostExecutionThread postExecutionThread,
                           UserRepository userRepository) {
        super(threadExecutor, postExecutionThread);
        mUserRepository = userRepository;
    }

    @Override
    public Observable<List<User>> buildUseCaseObservable(SecurityParams params) {
        return mUserRepository.getRankingUsers(params);
    }
}
