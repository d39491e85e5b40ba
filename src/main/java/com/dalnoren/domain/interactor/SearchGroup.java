package com.dalnoren.domain.interactor;

import com.dalnoren.domain.entity.ThreadList;
import com.dalnoren.domain.entity.User;
import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.ThreadRepository;
import com.dalnoren.domain.shared.SecurityParams;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Searches the signed-in user's threads that the given users take part in.
 */
public class SearchGroup extends UseCase<ThreadList, SearchGroup.Params> {

    private final ThreadRepository repository;

    @Inject
    public SearchGroup(ThreadExecutor threadExecutor,
                       PostExecutionThread postExecutionThread,
                       ThreadRepository repository) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
    }

    @Override
    public Observable<ThreadList> buildUseCaseObservable(Params params) {
        // Params pass through unchanged.
        return repository.searchGroups(params);
    }

    /**
     * Only the uuids of the given users are kept, in their order. A null searchString searches
     * without a term.
     */
    public static final class Params extends SecurityParams {
        private final String searchString;
        private final List<String> uuids;
        private final int page;

        public Params(String searchString, List<User> users, int page) {
            this.searchString = searchString;
            this.uuids = new ArrayList<>(users.size());
            for (User user : users) {
                uuids.add(user.getUuid());
            }
            this.page = page;
        }

        public String getSearchString() {
            return searchString;
        }

        public List<String> getUuids() {
            return uuids;
        }

        public int getPage() {
            return page;
        }
    }
}
