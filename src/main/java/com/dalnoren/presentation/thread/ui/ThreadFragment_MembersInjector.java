/*
 * Fills ThreadFragment's mThreadAdapter field from a Provider, with one get() call per injection,
 * so whether fragments share an adapter depends on the provider's scope.
 */
package com.dalnoren.presentation.thread.ui;

import com.dalnoren.presentation.thread.ui.adapter.ThreadAdapter;
import com.dalnoren.presentation.thread.ui.adapter.entity.IMessage;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ThreadFragment_MembersInjector implements MembersInjector<ThreadFragment> {
  private final Provider<ThreadAdapter<IMessage>> mThreadAdapterProvider;

  public ThreadFragment_MembersInjector(Provider<ThreadAdapter<IMessage>> mThreadAdapterProvider) {
    // The assert runs only with JVM assertions enabled; otherwise a null provider fails later, at
    // get().
    assert mThreadAdapterProvider != null;
    this.mThreadAdapterProvider = mThreadAdapterProvider;
  }

  public static MembersInjector<ThreadFragment> create(Provider<ThreadAdapter<IMessage>> mThreadAdapterProvider) {
    return new ThreadFragment_MembersInjector(mThreadAdapterProvider);
  }

  @Override
  public void injectMembers(ThreadFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mThreadAdapter = mThreadAdapterProvider.get();
  }

  /**
   * Makes the same assignment as injectMembers but skips the null-instance check.
   */
  public static void injectMThreadAdapter(ThreadFragment instance, Provider<ThreadAdapter<IMessage>> mThreadAdapterProvider) {
    instance.mThreadAdapter = mThreadAdapterProvider.get();
  }
}
