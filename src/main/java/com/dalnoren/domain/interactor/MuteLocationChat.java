/*
 * Mutes a location chat until a given time. The use case keeps a ThreadRepository and builds its
 * observable by passing Params, a chat uuid plus an until time, to muteLocationChat, returning
 * that Boolean observable.
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.ThreadRepository;
import com.dalnoren.domain.shared.SecurityParams;

import io.reactivex.Observable;

public class MuteLocationChat extends UseCase<Boolean, MuteLocationChat.Params> {

    private ThreadRepository mThreadRepository;

    public MuteLocationChat(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, ThreadRepository threadRepository ) {
        super(threadExecutor, postExecutionThread);
        mThreadRepository = threadRepository;
    }


    @Override
    public Observable<Boolean> buildUseCaseObservable(Params params) {
        // Params are forwarded unchanged with no null check.
        return mThreadRepository.muteLocationChat(params);
    }

    public static class Params extends SecurityParams {
        /**
         * Chat uuid
         */
        private String chatUuid;

        /**
         * Until the date which will be unmuted
         */
        private String untilTime;

        /**
         * The first argument is stored as chatUuid. untilTime is kept as a raw String and is
         * neither parsed nor validated here.
         */
        public Params(String uuid, String untilTime) {
            this.chatUuid = uuid;
            this.untilTime = untilTime;
        }

        public String getChatUuid() {
            return chatUuid;
        }

        public String getUntilTime() {
            return untilTime;
        }
    }
}
