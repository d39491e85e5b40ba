/*
 * Dagger Factory that creates BlockUser from a ThreadExecutor, a PostExecutionThread and a
 * UserRepository supplied by providers. Inputs are fixed at construction; each get() builds a new
 * BlockUser from current provider values and passes it through the MembersInjector. create() is
 * the static entry that returns a new factory.
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class BlockUser_Factory implements Factory<BlockUser> {
  private final MembersInjector<BlockUser> blockUserMembersInjector;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;
  private final Provider<UserRepository> repositoryProvider;

  public BlockUser_Factory(MembersInjector<BlockUser> blockUserMembersInjector, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<UserRepository> repositoryProvider) {
    // These asserts are active only under -ea; otherwise a null argument is accepted here and
    // shows up as NullPointerException when get() uses it.
    assert blockUserMembersInjector != null;
    this.blockUserMembersInjector = blockUserMembersInjector;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public BlockUser get() {
    // Providers are queried in constructor order and member injection runs on the new BlockUser
    // before it is handed back.
    return MembersInjectors.injectMembers(blockUserMembersInjector, new BlockUser(threadExecutorProvider.get(), postExecutionThreadProvider.get(), repositoryProvider.get()));
  }

  public static Factory<BlockUser> create(MembersInjector<BlockUser> blockUserMembersInjector, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<UserRepository> repositoryProvider) {
    return new BlockUser_Factory(blockUserMembersInjector, threadExecutorProvider, postExecutionThreadProvider, repositoryProvider);
  }
}
