/*
 * Sends a thread-detail change through the thread repository as a use case that emits the
 * resulting Thread. A caller builds Params with the thread UUID, sets any of name, outgoing
 * language code and incoming language code, and passes it in. buildUseCaseObservable then forwards
 * that same object to the repository unchanged.
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.entity.Thread;
import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.ThreadRepository;
import com.dalnoren.domain.shared.SecurityParams;

import io.reactivex.Observable;

import javax.inject.Inject;

public class UpdateThreadDetail extends UseCase<Thread, UpdateThreadDetail.Params> {
    private final ThreadRepository threadRepository;

    @Inject
    public UpdateThreadDetail(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, ThreadRepository threadRepository) {
        super(threadExecutor, postExecutionThread);
        this.threadRepository = threadRepository;
    }

    @Override
    public Observable<Thread> buildUseCaseObservable(Params params) {
        return threadRepository.updateThreadDetail(params);
    }

    /**
     * Only the thread UUID goes through the constructor. name, outgoingLanguageCode and
     * incomingLanguageCode stay null unless their setters are called, so the repository sees null
     * for every field the caller left unset.
     */
    public static final class Params extends SecurityParams {
        private String threadUuid;
        private String name;
        private String outgoingLanguageCode;
        private String incomingLanguageCode;

        public Params(String threadUuid) {
            this.threadUuid = threadUuid;
        }

        /**
         * The setters change this instance in place and return void, so they cannot be chained.
         */
        public void setName(String name) {
            this.name = name;
        }

        public String getOutgoingLanguageCode() {
            return outgoingLanguageCode;
        }

        public void setOutgoingLanguageCode(String outgoingLanguageCode) {
            this.outgoingLanguageCode = outgoingLanguageCode;
        }

        public String getIncomingLanguageCode() {
            return incomingLanguageCode;
        }

        public void setIncomingLanguageCode(String incomingLanguageCode) {
            this.incomingLanguageCode = incomingLanguageCode;
        }

        public String getThreadUuid() {
            return threadUuid;
        }

        public String getName() {
            return name;
        }
    }
}
