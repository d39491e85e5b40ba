/*
 * Supplies a MessageRepository by passing the MessageDataRepository from
 * messageDataRepositoryProvider to InThreadModule.provideMessageRepository. Each get repeats both
 * calls and stores nothing, so the InThread scope on the module method is not applied by this
 * class.
 */
package com.dalnoren.presentation.shared.internal.di.modules;

import com.dalnoren.data.message_repository.MessageDataRepository;
import com.dalnoren.domain.repository.MessageRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InThreadModule_ProvideMessageRepositoryFactory
    implements Factory<MessageRepository> {
  private final InThreadModule module;

  private final Provider<MessageDataRepository> messageDataRepositoryProvider;

  public InThreadModule_ProvideMessageRepositoryFactory(
      InThreadModule module, Provider<MessageDataRepository> messageDataRepositoryProvider) {
    // Active only when assertions are enabled; with them off, a null module or provider is kept
    // and fails later in get.
    assert module != null;
    this.module = module;
    assert messageDataRepositoryProvider != null;
    this.messageDataRepositoryProvider = messageDataRepositoryProvider;
  }

  @Override
  public MessageRepository get() {
    // The provider is asked first, then the module; a null result raises a NullPointerException
    // with this message.
    return Preconditions.checkNotNull(
        module.provideMessageRepository(messageDataRepositoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MessageRepository> create(
      InThreadModule module, Provider<MessageDataRepository> messageDataRepositoryProvider) {
    return new InThreadModule_ProvideMessageRepositoryFactory(
        module, messageDataRepositoryProvider);
  }

  /** Proxies {@link InThreadModule#provideMessageRepository(MessageDataRepository)}. */
  public static MessageRepository proxyProvideMessageRepository(
      InThreadModule instance, MessageDataRepository messageDataRepository) {
    // Calls the module directly with a caller-supplied repository and applies no null check.
    return instance.provideMessageRepository(messageDataRepository);
  }
}
