package com.dalnoren.domain.interactor;

import com.dalnoren.domain.entity.User;
import com.dalnoren.domain.entity.UserList;
import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.UserRepository;
import com.dalnoren.domain.shared.SecurityParams;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Searches the signed-in user's friends by a term, leaving out the users of the filter list.
 */
public class SearchContact extends UseCase<UserList, SearchContact.Params> {

    private final UserRepository repository;

    @Inject
    public SearchContact(ThreadExecutor threadExecutor,
                         PostExecutionThread postExecutionThread,
                         UserRepository repository) {
        super(threadExecutor, postExecutionThread);
        this.repository = repository;
    }

    @Override
    public Observable<UserList> buildUseCaseObservable(Params params) {
        return repository.searchContacts(params).map(new Function<UserList, UserList>() {
            @Override
            public UserList apply(UserList userList) throws Exception {
                // Users equal to one in the filter list (same uuid) are dropped from the page;
                // the page numbers stay as the server gave them.
                List<User> filterUsers = params.getFilterUsers();
                if (filterUsers != null && !filterUsers.isEmpty() && userList.getUsers() != null) {
                    List<User> users = new ArrayList<>();
                    for (User user : userList.getUsers()) {
                        if (!filterUsers.contains(user)) {
                            users.add(user);
                        }
                    }
                    userList.setUsers(users);
                }
                return userList;
            }
        });
    }

    /**
     * filterUsers is optional: users in it are left out of the results.
     */
    public static final class Params extends SecurityParams {
        private final String searchString;
        private final int page;
        private List<User> filterUsers;

        public Params(String searchString, int page) {
            this.searchString = searchString;
            this.page = page;
        }

        public String getSearchString() {
            return searchString;
        }

        public int getPage() {
            return page;
        }

        public List<User> getFilterUsers() {
            return filterUsers;
        }

        public void setFilterUsers(List<User> filterUsers) {
            this.filterUsers = filterUsers;
        }
    }
}
