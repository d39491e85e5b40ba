/*
 * Use case that passes its Params, a flat list of domain Thread entities, to
 * UserRepository.getMissingUsers and returns that observable unchanged. The emitted pair holds a
 * String and a map from User to Boolean, exactly as the repository produces them.
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.entity.User;
import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.UserRepository;
import com.dalnoren.domain.shared.Pair;
import com.dalnoren.domain.shared.SecurityParams;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class GetMissingMembers extends UseCase<Pair<String, Map<User, Boolean>>, GetMissingMembers.Params> {

    private UserRepository mUserRepository;

    @Inject
    public GetMissingMembers(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread,
                             UserRepository userRepository) {
        super(threadExecutor, postExecutionThread);
        mUserRepository = userRepository;
    }

    @Override
    public Observable<Pair<String, Map<User, Boolean>>> buildUseCaseObservable(Params params) {
        return mUserRepository.getMissingUsers(params);
    }

    public static class Params extends SecurityParams {
        /**
         * Thread is written fully qualified because the bare name would resolve to
         * java.lang.Thread.
         */
        private List<com.dalnoren.domain.entity.Thread> mThreads;

        public Params(com.dalnoren.domain.entity.Thread thread) {
            mThreads = new ArrayList<>(1);
            mThreads.add(thread);
        }

        /**
         * Concatenates the lists in argument order and keeps duplicates. For example, [a, b] and
         * [b] give [a, b, b]. Calling with no arguments gives an empty list, and a null list
         * element makes addAll throw NullPointerException.
         */
        @SafeVarargs
        public Params(List<com.dalnoren.domain.entity.Thread>... threads) {
            mThreads = new ArrayList<>();
            for (List<com.dalnoren.domain.entity.Thread> threadList : threads) {
                mThreads.addAll(threadList);
            }
        }

        /**
         * Returns the internal list itself, so changes a caller makes to it show up in these
         * params.
         */
        public List<com.dalnoren.domain.entity.Thread> getThreads() {
            return mThreads;
        }
    }
}
