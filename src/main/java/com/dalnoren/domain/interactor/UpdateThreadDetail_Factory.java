/*
 * Gives Dagger a way to create UpdateThreadDetail. The constructor stores a members injector and
 * three providers, one for each argument of the use case's constructor. get() reads all three
 * providers, builds a new use case, and applies member injection before returning it. create wraps
 * the constructor so callers can get the factory as the Factory interface.
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.ThreadRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class UpdateThreadDetail_Factory implements Factory<UpdateThreadDetail> {
	private final MembersInjector<UpdateThreadDetail> updateThreadDetailMembersInjector;

	private final Provider<ThreadExecutor> threadExecutorProvider;

	private final Provider<PostExecutionThread> postExecutionThreadProvider;

	private final Provider<ThreadRepository> threadRepositoryProvider;

	/**
	 * These null checks run only if assertions are enabled in the JVM; with them off, a null
	 * provider is accepted here and causes a NullPointerException on the first get().
	 */
	public UpdateThreadDetail_Factory(MembersInjector<UpdateThreadDetail> updateThreadDetailMembersInjector, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<ThreadRepository> threadRepositoryProvider) {  
		assert updateThreadDetailMembersInjector != null;
		this.updateThreadDetailMembersInjector = updateThreadDetailMembersInjector;
		assert threadExecutorProvider != null;
		this.threadExecutorProvider = threadExecutorProvider;
		assert postExecutionThreadProvider != null;
		this.postExecutionThreadProvider = postExecutionThreadProvider;
		assert threadRepositoryProvider != null;
		this.threadRepositoryProvider = threadRepositoryProvider;
	}

	@Override
	public UpdateThreadDetail get() {  
		// A fresh UpdateThreadDetail is built on every call. Whether the executors and repository
		// inside it are shared objects depends entirely on the providers.
		return MembersInjectors.injectMembers(updateThreadDetailMembersInjector, new UpdateThreadDetail(threadExecutorProvider.get(), postExecutionThreadProvider.get(), threadRepositoryProvider.get()));
	}

	/**
	 * This is the same as calling the constructor, but the result is typed as Factory.
	 */
	public static Factory<UpdateThreadDetail> create(MembersInjector<UpdateThreadDetail> updateThreadDetailMembersInjector, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<ThreadRepository> threadRepositoryProvider) {  
		return new UpdateThreadDetail_Factory(updateThreadDetailMembersInjector, threadExecutorProvider, postExecutionThreadProvider, threadRepositoryProvider);
	}


}
