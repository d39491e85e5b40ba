/*
 * Builds GetSkills objects for Dagger. create stores a members injector and providers for the
 * thread executor, the post-execution thread and the SkillRepository. Each get() takes one value
 * from each provider, passes them to the GetSkills constructor in that order, then runs the
 * members injector on the new object before returning it.
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.SkillRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GetSkills_Factory implements Factory<GetSkills> {
  private final MembersInjector<GetSkills> getSkillsMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<SkillRepository> skillRepositoryProvider;

  public GetSkills_Factory(
      MembersInjector<GetSkills> getSkillsMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<SkillRepository> skillRepositoryProvider) {
    // These asserts run only when the JVM has assertions enabled. Otherwise a null provider is
    // stored here and fails later, inside get().
    assert getSkillsMembersInjector != null;
    this.getSkillsMembersInjector = getSkillsMembersInjector;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    assert skillRepositoryProvider != null;
    this.skillRepositoryProvider = skillRepositoryProvider;
  }

  @Override
  public GetSkills get() {
    // The constructor runs first and the members injector second, so injected fields are set only
    // after construction. Every call returns a new GetSkills.
    return MembersInjectors.injectMembers(
        getSkillsMembersInjector,
        new GetSkills(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            skillRepositoryProvider.get()));
  }

  public static Factory<GetSkills> create(
      MembersInjector<GetSkills> getSkillsMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<SkillRepository> skillRepositoryProvider) {
    return new GetSkills_Factory(
        getSkillsMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        skillRepositoryProvider);
  }
}
