/*
 * Creates VerifyMembershipPayment objects for Dagger. It holds a members injector plus providers
 * for the thread executor, the post-execution thread and the user repository. Each get() call
 * takes one value from each provider, calls the package-private use case constructor, then runs
 * member injection on the new object. create is a static shortcut to the constructor.
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class VerifyMembershipPayment_Factory implements Factory<VerifyMembershipPayment> {
	private final MembersInjector<VerifyMembershipPayment> verifyMembershipPaymentMembersInjector;

	private final Provider<ThreadExecutor> threadExecutorProvider;

	private final Provider<PostExecutionThread> postExecutionThreadProvider;

	private final Provider<UserRepository> repositoryProvider;

	/**
	 * Each assert rejects a null argument only while assertions are enabled. Without them, a null
	 * is kept and the failure appears later, when get() calls the provider.
	 */
	public VerifyMembershipPayment_Factory(MembersInjector<VerifyMembershipPayment> verifyMembershipPaymentMembersInjector, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<UserRepository> repositoryProvider) {  
		assert verifyMembershipPaymentMembersInjector != null;
		this.verifyMembershipPaymentMembersInjector = verifyMembershipPaymentMembersInjector;
		assert threadExecutorProvider != null;
		this.threadExecutorProvider = threadExecutorProvider;
		assert postExecutionThreadProvider != null;
		this.postExecutionThreadProvider = postExecutionThreadProvider;
		assert repositoryProvider != null;
		this.repositoryProvider = repositoryProvider;
	}

	@Override
	public VerifyMembershipPayment get() {  
		// The use case constructor is package-private, and this class calls it from the same
		// package. Every call returns a new instance, built from whatever each provider returns at
		// that moment.
		return MembersInjectors.injectMembers(verifyMembershipPaymentMembersInjector, new VerifyMembershipPayment(threadExecutorProvider.get(), postExecutionThreadProvider.get(), repositoryProvider.get()));
	}

	/**
	 * This returns the same object the constructor would, typed as the Factory interface.
	 */
	public static Factory<VerifyMembershipPayment> create(MembersInjector<VerifyMembershipPayment> verifyMembershipPaymentMembersInjector, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<UserRepository> repositoryProvider) {  
		return new VerifyMembershipPayment_Factory(verifyMembershipPaymentMembersInjector, threadExecutorProvider, postExecutionThreadProvider, repositoryProvider);
	}


}
