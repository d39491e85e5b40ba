/*
 * Holds the AuthenticatedUserProvider given at construction and binds four repository and socket
 * interfaces to their concrete classes, all marked @Authenticated. Each binding method returns its
 * argument unchanged, so the concrete object supplied for ThreadDataRepository,
 * InfoDataRepository, SocketImpl2 or SocketRepositoryImpl is the one callers receive through the
 * interface type.
 */
package com.dalnoren.presentation.shared.internal.di.modules;

import com.dalnoren.data.info_repository.InfoDataRepository;
import com.dalnoren.data.shared.AuthenticatedUserProvider;
import com.dalnoren.data.socket2.ISocket2;
import com.dalnoren.data.socket2.SocketImpl2;
import com.dalnoren.data.socket_repository.SocketRepositoryImpl;
import com.dalnoren.data.thread_repository.ThreadDataRepository;
import com.dalnoren.domain.repository.InfoRepository;
import com.dalnoren.domain.repository.SocketRepository;
import com.dalnoren.domain.repository.ThreadRepository;
import com.dalnoren.domain.shared.Authenticated;

import dagger.Provides;

@dagger.Module
public class AuthenticatedModule {

  /**
   * This field is set only by the constructor, which does not check for null, and provideUser
   * returns this same reference on every call.
   */
  private AuthenticatedUserProvider user;

  public AuthenticatedModule(AuthenticatedUserProvider user) {
    this.user = user;
  }

  @Provides
  @Authenticated
  AuthenticatedUserProvider provideUser() { return user; }

  @Provides
  @Authenticated
  ThreadRepository provideThreadRepository(ThreadDataRepository threadDataRepository) {
    return threadDataRepository;
  }

  @Provides
  @Authenticated
  InfoRepository provideInfoRepository(InfoDataRepository infoRepository) {
    return infoRepository;
  }

  @Provides
  @Authenticated
  ISocket2 provideSocketInterface(SocketImpl2 socketImpl) {
    return socketImpl;
  }

  @Provides
  @Authenticated
  SocketRepository provideSocketRepository(SocketRepositoryImpl socketRepository) {
    return socketRepository;
  }
}
