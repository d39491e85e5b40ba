/*
 * Loads one page of messages for a chat thread. The injected message repository is kept, and
 * buildUseCaseObservable passes Params straight to getMessages. Params keeps the page number and
 * the thread, and reads the thread's incoming and outgoing language codes when it is constructed.
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.entity.MessageList;
import com.dalnoren.domain.entity.Thread;
import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.MessageRepository;
import com.dalnoren.domain.shared.SecurityParams;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * Thread is the domain entity from com.dalnoren.domain.entity, not java.lang.Thread.
 */
public class GetMessageList extends UseCase<MessageList, GetMessageList.Params> {

    private final MessageRepository messageRepository;

    @Inject
    public GetMessageList(ThreadExecutor threadExecutor,
                          PostExecutionThread postExecutionThread,
                          MessageRepository messageRepository) {
        super(threadExecutor, postExecutionThread);
        this.messageRepository = messageRepository;
    }

    @Override
    public Observable<MessageList> buildUseCaseObservable(Params params) {
        // No paging or language logic runs here; the repository receives the page, the thread and
        // both codes in a single Params.
        return messageRepository.getMessages(params);
    }

    public static class Params extends SecurityParams {
        private int page;

        private Thread thread;
        private String incomingLanguageCode;
        private String outgoingLanguageCode;

        /**
         * A null thread throws a NullPointerException on the first getter call, so callers must
         * always pass a thread.
         */
        public Params(int page, Thread thread) {
            this.page = page;
            this.thread = thread;
            // Both codes are read only once, here, so if the thread's codes change later, this
            // Params still holds the values it had at construction.
            incomingLanguageCode = thread.getIncomingLanguageCode();
            outgoingLanguageCode = thread.getOutgoingLanguageCode();
        }

        public int getPage() {
            return page;
        }
        public Thread getThread() { return thread;  }
        public String getIncomingLanguageCode() { return incomingLanguageCode; }
        public String getOutgoingLanguageCode() { return outgoingLanguageCode; }
    }
}
