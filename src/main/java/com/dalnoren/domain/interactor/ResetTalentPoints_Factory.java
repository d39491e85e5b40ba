/*
 * Dagger Factory for ResetTalentPoints. Each get() builds a fresh instance from the three
 * providers, then runs the members injector over it before returning it. The constructor only
 * stores its four arguments, and create is a static shorthand for that constructor.
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.SkillRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ResetTalentPoints_Factory
    implements Factory<ResetTalentPoints> {
  /**
   * Applied to every new instance after the constructor has run, so any field or method injection
   * sees a fully constructed object.
   */
  private final MembersInjector<ResetTalentPoints> resetTalentPointsMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<SkillRepository> repositoryProvider;

  public ResetTalentPoints_Factory(
      MembersInjector<ResetTalentPoints> resetTalentPointsMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<SkillRepository> repositoryProvider) {
    // These asserts run only when the JVM has assertions enabled. Otherwise a null argument is
    // accepted here and surfaces as a NullPointerException on a later get().
    assert resetTalentPointsMembersInjector != null;
    this.resetTalentPointsMembersInjector = resetTalentPointsMembersInjector;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ResetTalentPoints get() {
    // No caching: two calls yield two distinct ResetTalentPoints objects, and each call asks every
    // provider for a value again, in argument order.
    return MembersInjectors.injectMembers(
        resetTalentPointsMembersInjector,
        new ResetTalentPoints(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            repositoryProvider.get()));
  }

  public static Factory<ResetTalentPoints> create(
      MembersInjector<ResetTalentPoints> resetTalentPointsMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<SkillRepository> repositoryProvider) {
    return new ResetTalentPoints_Factory(
        resetTalentPointsMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        repositoryProvider);
  }
}
