/*
 * Creates SendMessage use cases for injection. It holds a members injector plus providers for the
 * executor, the post-execution thread, the message repository and the emoji repository. Each get
 * call resolves all four providers, passes the values to the SendMessage constructor in that order
 * and runs member injection on the new instance before returning it; create is a static shortcut
 * for the constructor. Adding or reordering a SendMessage constructor parameter needs a matching
 * provider and argument position here.
 */
package com.dalnoren.domain.interactor;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.repository.EmojiRepository;
import com.dalnoren.domain.repository.MessageRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SendMessage_Factory implements Factory<SendMessage> {
  private final MembersInjector<SendMessage> sendMessageMembersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<MessageRepository> messageRepositoryProvider;

  private final Provider<EmojiRepository> emojiRepositoryProvider;

  public SendMessage_Factory(
      MembersInjector<SendMessage> sendMessageMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MessageRepository> messageRepositoryProvider,
      Provider<EmojiRepository> emojiRepositoryProvider) {
    // Each assert guards one argument, but only when assertions are enabled; without them a null
    // provider is stored and the failure is deferred to get.
    assert sendMessageMembersInjector != null;
    this.sendMessageMembersInjector = sendMessageMembersInjector;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    assert messageRepositoryProvider != null;
    this.messageRepositoryProvider = messageRepositoryProvider;
    assert emojiRepositoryProvider != null;
    this.emojiRepositoryProvider = emojiRepositoryProvider;
  }

  @Override
  public SendMessage get() {
    // A new SendMessage is built per call, so state held inside one instance is not shared with
    // instances from earlier calls.
    return MembersInjectors.injectMembers(
        sendMessageMembersInjector,
        new SendMessage(
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get(),
            messageRepositoryProvider.get(),
            emojiRepositoryProvider.get()));
  }

  public static Factory<SendMessage> create(
      MembersInjector<SendMessage> sendMessageMembersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<MessageRepository> messageRepositoryProvider,
      Provider<EmojiRepository> emojiRepositoryProvider) {
    return new SendMessage_Factory(
        sendMessageMembersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        messageRepositoryProvider,
        emojiRepositoryProvider);
  }
}
