/*
 * Fetches one location chat as a domain Thread, identified by its chat uuid. The injected thread
 * repository is kept, and buildUseCaseObservable forwards the Params to its
 * getLocationChatAndAttachUser method. The executor and the post-execution thread go only to the
 * UseCase constructor.
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.entity.Thread;
import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.ThreadRepository;
import com.dalnoren.domain.shared.SecurityParams;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * Thread here is the domain entity imported from com.dalnoren.domain.entity, not java.lang.Thread,
 * which it shadows in this file.
 */
public class GetLocationChatAndAttachUser extends UseCase<Thread, GetLocationChatAndAttachUser.Params> {

    private final ThreadRepository repository;

    @Inject
    GetLocationChatAndAttachUser(ThreadExecutor threadExecutor,
                                 PostExecutionThread postExecutionThread,
                                 ThreadRepository repository) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
    }

    @Override
    public Observable<Thread> buildUseCaseObservable(Params params) {
        // The Params travel to the repository as they are; this class adds no checks on the chat
        // uuid.
        return repository.getLocationChatAndAttachUser(params);
    }

    public static class Params extends SecurityParams {
        /**
         * This is set once in the constructor and has no setter, so a Params keeps the same chat
         * uuid for its whole lifetime.
         */
        private String chatUuid;


        public Params(String chatUuid) {
            this.chatUuid = chatUuid;
        }

        public String getChatUuid() {
            return chatUuid;
        }
    }
}
