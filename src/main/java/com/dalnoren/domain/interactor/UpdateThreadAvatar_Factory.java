/*
 * Supplies UpdateThreadAvatar instances to Dagger. It keeps one provider for each constructor
 * argument plus a members injector. Each get() call pulls a value from every provider, builds a
 * new use case, then runs member injection on it before returning it. The static create method is
 * a shorthand for the constructor with the same arguments.
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.ThreadRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class UpdateThreadAvatar_Factory implements Factory<UpdateThreadAvatar> {
	private final MembersInjector<UpdateThreadAvatar> updateThreadAvatarMembersInjector;

	private final Provider<ThreadExecutor> threadExecutorProvider;

	private final Provider<PostExecutionThread> postExecutionThreadProvider;

	private final Provider<ThreadRepository> repositoryProvider;

	/**
	 * The asserts reject null arguments only when the JVM runs with assertions enabled; otherwise
	 * a null is stored and fails later, when get() dereferences it.
	 */
	public UpdateThreadAvatar_Factory(MembersInjector<UpdateThreadAvatar> updateThreadAvatarMembersInjector, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<ThreadRepository> repositoryProvider) {  
		assert updateThreadAvatarMembersInjector != null;
		this.updateThreadAvatarMembersInjector = updateThreadAvatarMembersInjector;
		assert threadExecutorProvider != null;
		this.threadExecutorProvider = threadExecutorProvider;
		assert postExecutionThreadProvider != null;
		this.postExecutionThreadProvider = postExecutionThreadProvider;
		assert repositoryProvider != null;
		this.repositoryProvider = repositoryProvider;
	}

	@Override
	public UpdateThreadAvatar get() {  
		// Providers are read in constructor-argument order: executor, post-execution thread,
		// repository. A new UpdateThreadAvatar is created on every call, so any sharing of the
		// repository or executors comes from what the providers return.
		return MembersInjectors.injectMembers(updateThreadAvatarMembersInjector, new UpdateThreadAvatar(threadExecutorProvider.get(), postExecutionThreadProvider.get(), repositoryProvider.get()));
	}

	public static Factory<UpdateThreadAvatar> create(MembersInjector<UpdateThreadAvatar> updateThreadAvatarMembersInjector, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<ThreadRepository> repositoryProvider) {  
		return new UpdateThreadAvatar_Factory(updateThreadAvatarMembersInjector, threadExecutorProvider, postExecutionThreadProvider, repositoryProvider);
	}


}
