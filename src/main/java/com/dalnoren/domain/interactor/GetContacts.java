package com.dalnoren.domain.interactor;

import com.dalnoren.domain.entity.UserList;
import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.UserRepository;
import com.dalnoren.domain.shared.SecurityParams;

import io.reactivex.Observable;

import javax.inject.Inject;

/**
 * Loads one page of the signed-in user's contacts.
 */
public class GetContacts extends UseCase<UserList, GetContacts.Params> {

    private final UserRepository repository;

    @Inject
    public GetContacts(ThreadExecutor threadExecutor,
                       PostExecutionThread postExecutionThread,
                       UserRepository repository) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
    }

    @Override
    public Observable<UserList> buildUseCaseObservable(Params params) {
        // Params pass through unchanged.
        return repository.getContacts(params);
    }

    /**
     * The page size is fixed at PER_PAGE; only the page is chosen by the caller.
     */
    public static final class Params extends SecurityParams {
        private static final int PER_PAGE = 20;

        private final int page;

        public Params(int page) {
            this.page = page;
        }

        public int getPage() {
            return page;
        }

        public int getPerPage() {
            return PER_PAGE;
        }
    }
}
