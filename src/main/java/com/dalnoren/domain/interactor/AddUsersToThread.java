/*
 * A use case that adds a list of users to a thread by passing its Params, a thread uuid and the
 * users, to ThreadRepository.addUsersToThread and returning the Boolean Observable it gives.
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.entity.User;
import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.ThreadRepository;
import com.dalnoren.domain.shared.SecurityParams;

import io.reactivex.Observable;

import java.util.List;

import javax.inject.Inject;

public class AddUsersToThread extends UseCase<Boolean, AddUsersToThread.Params> {

  public static class Params extends SecurityParams {
    private String threadUuid;
    private List<User> users;

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list show
     * through getUsers.
     */
    public Params(String threadUuid, List<User> users) {
      this.threadUuid = threadUuid;
      this.users = users;
    }

    public List<User> getUsers() {
      return users;
    }

    public String getThreadUuid() {
      return threadUuid;
    }
  }

  private final ThreadRepository repository;

  @Inject
  AddUsersToThread(ThreadExecutor threadExecutor,
                   PostExecutionThread postExecutionThread,
                   ThreadRepository repository) {
    super(threadExecutor, postExecutionThread);
    this.repository = repository;
  }

  /**
   * The repository alone decides what the Boolean reports.
   */
  @Override
  public Observable<Boolean> buildUseCaseObservable(Params params) {
    return repository.addUsersToThread(params);
  }
}
