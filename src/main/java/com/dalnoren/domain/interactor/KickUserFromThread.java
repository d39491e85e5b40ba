/*
 * Removes a user from a thread. Params names the thread and the user by UUID, and
 * buildUseCaseObservable passes it unchanged to ThreadRepository.kickUser and returns the
 * repository's Observable<Boolean>.
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.ThreadRepository;
import com.dalnoren.domain.shared.SecurityParams;

import io.reactivex.Observable;

import javax.inject.Inject;

public class KickUserFromThread extends UseCase<Boolean, KickUserFromThread.Params> {

    private final ThreadRepository threadRepository;

    @Inject
    public KickUserFromThread(ThreadExecutor threadExecutor,
                              PostExecutionThread postExecutionThread,
                              ThreadRepository threadRepository) {
        super(threadExecutor, postExecutionThread);
        this.threadRepository = threadRepository;
    }

    @Override
    public Observable<Boolean> buildUseCaseObservable(KickUserFromThread.Params params) {
        // The repository decides what the emitted Boolean means; this class neither checks nor
        // maps it.
        return threadRepository.kickUser(params);
    }

    public static final class Params extends SecurityParams {
        private final String threadUuid;
        private final String userUuid;

        /**
         * The thread UUID comes first, then the user UUID. Both are Strings, so swapping them
         * still compiles but sends the wrong IDs.
         */
        public Params(String threadUuid, String userUuid) {
            this.threadUuid = threadUuid;
            this.userUuid = userUuid;
        }

        public String getThreadUuid() {
            return threadUuid;
        }

        public String getUserUuid() {
            return userUuid;
        }
    }
}
