/*
 * Wraps the thread repository's avatar update as a use case that emits the updated Thread; the
 * constructor hands both executors to the UseCase base, and buildUseCaseObservable passes the
 * caller's Params, with avatar URI and thread UUID, to the repository.
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.entity.Thread;
import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.ThreadRepository;
import com.dalnoren.domain.shared.SecurityParams;

import io.reactivex.Observable;

import javax.inject.Inject;

public class UpdateThreadAvatar extends UseCase<Thread, UpdateThreadAvatar.Params> {
    private final ThreadRepository mRepository;
    @Inject
    public UpdateThreadAvatar(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, ThreadRepository repository) {
        super(threadExecutor, postExecutionThread);
        mRepository = repository;
    }

    @Override
    public Observable<Thread> buildUseCaseObservable(Params params) {
        // Nothing is checked or changed here, so null or empty strings in Params reach the
        // repository exactly as given.
        return mRepository.updateThreadAvatar(params);
    }

    /**
     * Both values are set only in the constructor and there are no setters, so a Params keeps the
     * values it was built with.
     */
    public static class Params extends SecurityParams {
        private String mAvatarUri;
        private String mThreadUuid;

        public Params(String avatarUri, String threadUuid) {
            mAvatarUri = avatarUri;
            mThreadUuid = threadUuid;
        }

        public String getAvatarUri() {
            return mAvatarUri;
        }

        public String getThreadUuid() {
            return mThreadUuid;
        }
    }
}
