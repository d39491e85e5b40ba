/*
 * A use case whose Observable comes from ThreadRepository.convertToGroupChat, given Params that
 * carry one location chat uuid.
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.ThreadRepository;
import com.dalnoren.domain.shared.SecurityParams;

import io.reactivex.Observable;

import javax.inject.Inject;

public class ConvertToGroupChat extends UseCase<Boolean, ConvertToGroupChat.Params> {

  public static class Params extends SecurityParams {
    private String locationChatUuid;

    /**
     * The uuid is stored unchecked; null or empty values reach the repository as given.
     */
    public Params(String locationChatUuid) {
      this.locationChatUuid = locationChatUuid;
    }

    public String getLocationChatUuid() {
      return locationChatUuid;
    }
  }

  private final ThreadRepository repository;

  @Inject
  ConvertToGroupChat(ThreadExecutor threadExecutor,
                     PostExecutionThread postExecutionThread,
                     ThreadRepository repository) {
    super(threadExecutor, postExecutionThread);
    this.repository = repository;
  }

  /**
   * No transformation here; the Boolean stream is the repository's own.
   */
  @Override
  public Observable<Boolean> buildUseCaseObservable(Params params) {
    return repository.convertToGroupChat(params);
  }
}
