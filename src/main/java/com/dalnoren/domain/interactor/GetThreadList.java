/*
 * Loads one page of threads from ThreadRepository and removes repeated entries before the result
 * reaches subscribers.
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.entity.Thread;
import com.dalnoren.domain.entity.ThreadList;
import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.ThreadRepository;
import com.dalnoren.domain.shared.SecurityParams;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class GetThreadList extends UseCase<ThreadList, GetThreadList.Params> {

    private final ThreadRepository threadRepository;

    public GetThreadList(ThreadExecutor threadExecutor,
                         PostExecutionThread postExecutionThread,
                         ThreadRepository threadRepository) {
        super(threadExecutor, postExecutionThread);
        this.threadRepository = threadRepository;
    }

    @Override
    public Observable<ThreadList> buildUseCaseObservable(Params params) {
        // The mapper keeps the first occurrence of each thread, compared with Thread.equals, and
        // keeps the original order; for example, threads [A, B, A, C] become [A, B, C]. Each
        // contains call scans the growing list, so the cost grows with the square of the page
        // size.
        return threadRepository.getThreadList(params).map(new Function<ThreadList, ThreadList>() {
            @Override
            public ThreadList apply(ThreadList threadList) throws Exception {
                List<Thread> finalList = new ArrayList<>();

                List<Thread> threads = threadList.getThreads();
                for (Thread thread : threads) {
                    if (!finalList.contains(thread)) {
                        finalList.add(thread);
                    }
                }

                // The ThreadList received from the repository is changed in place and returned,
                // not copied.
                threadList.setThreads(finalList);
                return threadList;
            }
        });
    }

    public static final class Params extends SecurityParams {

        /**
         * Passed to the repository as it is; no lower bound or range is enforced here.
         */
        private final int page;

        public Params(final int page) {
            this.page = page;
        }

        public int getPage() {
            return page;
        }
    }
}
