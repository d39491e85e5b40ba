/*
 * Dagger Factory that builds AddSkill: it holds one Provider per constructor dependency plus a
 * MembersInjector. Each get() pulls values from the providers, constructs a new AddSkill and runs
 * member injection on it before returning it. create() is a static shortcut to the constructor.
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.SkillRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AddSkill_Factory implements Factory<AddSkill> {
  private final MembersInjector<AddSkill> addSkillMembersInjector;
  private final Provider<ThreadExecutor> threadExecutorProvider;
  private final Provider<PostExecutionThread> postExecutionThreadProvider;
  private final Provider<SkillRepository> skillRepositoryProvider;

  public AddSkill_Factory(MembersInjector<AddSkill> addSkillMembersInjector, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<SkillRepository> skillRepositoryProvider) {
    // These asserts only run when assertions are enabled with -ea; otherwise a null provider is
    // stored and get() throws NullPointerException when it calls it.
    assert addSkillMembersInjector != null;
    this.addSkillMembersInjector = addSkillMembersInjector;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    assert skillRepositoryProvider != null;
    this.skillRepositoryProvider = skillRepositoryProvider;
  }

  /**
   * Each call returns a new instance; the providers alone decide whether the executor, thread and
   * repository passed in are shared.
   */
  @Override
  public AddSkill get() {
    return MembersInjectors.injectMembers(addSkillMembersInjector, new AddSkill(threadExecutorProvider.get(), postExecutionThreadProvider.get(), skillRepositoryProvider.get()));
  }

  public static Factory<AddSkill> create(MembersInjector<AddSkill> addSkillMembersInjector, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<SkillRepository> skillRepositoryProvider) {
    return new AddSkill_Factory(addSkillMembersInjector, threadExecutorProvider, postExecutionThreadProvider, skillRepositoryProvider);
  }
}
