/*
 * Mutes or unmutes a single thread. buildUseCaseObservable passes Params holding a boolean flag
 * and a thread uuid to ThreadRepository.muteThread and returns its Boolean observable.
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.ThreadRepository;
import com.dalnoren.domain.shared.SecurityParams;

import io.reactivex.Observable;

import javax.inject.Inject;

public class MuteThread extends UseCase<Boolean, MuteThread.Params> {

    private final ThreadRepository threadRepository;

    @Inject
    public MuteThread(ThreadExecutor threadExecutor,
                      PostExecutionThread postExecutionThread,
                      ThreadRepository threadRepository) {
        super(threadExecutor, postExecutionThread);
        this.threadRepository = threadRepository;
    }

    @Override
    public Observable<Boolean> buildUseCaseObservable(Params params) {
        // One repository call serves both cases; the direction travels inside params and is read
        // through isMute.
        return threadRepository.muteThread(params);
    }

    public static final class Params extends SecurityParams {

        private boolean mute;
        private String uuid;

        /**
         * The flag is a primitive boolean, so it always has a value, while the uuid String is
         * stored unchecked and may be null.
         */
        public Params(boolean mute, String uuid) {
            this.mute = mute;
            this.uuid = uuid;
        }

        public String getUuid() {
            return uuid;
        }

        public boolean isMute() {
            return mute;
        }
    }
}
