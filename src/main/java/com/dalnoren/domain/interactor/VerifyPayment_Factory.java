/*
 * Lets Dagger obtain VerifyPayment. It stores a members injector and providers for the thread
 * executor, the post-execution thread and the emoji repository. On each get() call it reads the
 * three providers, constructs a new use case, and applies member injection to it before returning
 * it. create builds the factory from the same four arguments.
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.EmojiRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class VerifyPayment_Factory implements Factory<VerifyPayment> {
	private final MembersInjector<VerifyPayment> verifyPaymentMembersInjector;

	private final Provider<ThreadExecutor> threadExecutorProvider;

	private final Provider<PostExecutionThread> postExecutionThreadProvider;

	private final Provider<EmojiRepository> emojiRepositoryProvider;

	/**
	 * These asserts catch null arguments only with assertions enabled; otherwise a null provider
	 * fails when get() first uses it.
	 */
	public VerifyPayment_Factory(MembersInjector<VerifyPayment> verifyPaymentMembersInjector, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<EmojiRepository> emojiRepositoryProvider) {  
		assert verifyPaymentMembersInjector != null;
		this.verifyPaymentMembersInjector = verifyPaymentMembersInjector;
		assert threadExecutorProvider != null;
		this.threadExecutorProvider = threadExecutorProvider;
		assert postExecutionThreadProvider != null;
		this.postExecutionThreadProvider = postExecutionThreadProvider;
		assert emojiRepositoryProvider != null;
		this.emojiRepositoryProvider = emojiRepositoryProvider;
	}

	@Override
	public VerifyPayment get() {  
		// Provider values are read in constructor-argument order each time, so every call returns
		// a separate VerifyPayment object.
		return MembersInjectors.injectMembers(verifyPaymentMembersInjector, new VerifyPayment(threadExecutorProvider.get(), postExecutionThreadProvider.get(), emojiRepositoryProvider.get()));
	}

	public static Factory<VerifyPayment> create(MembersInjector<VerifyPayment> verifyPaymentMembersInjector, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider, Provider<EmojiRepository> emojiRepositoryProvider) {  
		return new VerifyPayment_Factory(verifyPaymentMembersInjector, threadExecutorProvider, postExecutionThreadProvider, emojiRepositoryProvider);
	}


}
