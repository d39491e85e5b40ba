/*
 * Builds ThreadPresenter instances by constructor injection. Fourteen Providers, one per
 * constructor argument, are captured when the factory is created. Each get() asks every provider
 * for a value and passes the values to a new ThreadPresenter in a fixed order. The factory keeps
 * no instance, so each get() constructs a separate presenter. The static create method is an
 * alternative to the constructor and takes identical arguments.
 */
package com.dalnoren.presentation.thread.presenter;

import android.content.Context;

import com.dalnoren.data.shared.AuthenticatedUserProvider;
import com.dalnoren.data.shared.ConnectionBroadcastReceiver;
import com.dalnoren.domain.interactor.DeleteNotification;
import com.dalnoren.domain.interactor.DeleteScheduledMessage;
import com.dalnoren.domain.interactor.GetLocationChatAndAttachUser;
import com.dalnoren.domain.interactor.GetMessageList;
import com.dalnoren.domain.interactor.GetMissingMembers;
import com.dalnoren.domain.interactor.GetThreadDetail;
import com.dalnoren.domain.interactor.NotifyReadMessage;
import com.dalnoren.domain.interactor.SendMessage;
import com.dalnoren.domain.interactor.UpdateThreadDetail;
import com.dalnoren.presentation.shared.security.SecurityManager;
import com.dalnoren.presentation.shared.utils.EmojiPlaylist;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ThreadPresenter_Factory implements Factory<ThreadPresenter> {
  /**
   * Providers are stored rather than values, so no dependency is resolved until get() runs.
   * Creating the factory has no effect on the dependencies themselves.
   */
  private final Provider<Context> contextProvider;

  private final Provider<SecurityManager> securityManagerProvider;

  private final Provider<SendMessage> sendMessageProvider;

  private final Provider<GetMessageList> getMessageListProvider;

  private final Provider<GetThreadDetail> getThreadDetailProvider;

  /**
   * The field named setReadMessageProvider supplies the NotifyReadMessage interactor. Match it by
   * its type, not its name, when editing the argument lists.
   */
  private final Provider<NotifyReadMessage> setReadMessageProvider;

  private final Provider<EmojiPlaylist> emojiPlaylistProvider;

  /**
   * providerProvider supplies the AuthenticatedUserProvider, which is the eighth presenter
   * argument.
   */
  private final Provider<AuthenticatedUserProvider> providerProvider;

  private final Provider<UpdateThreadDetail> updateThreadDetailProvider;

  /**
   * Supplies the GetLocationChatAndAttachUser interactor, which is passed tenth to the presenter.
   */
  private final Provider<GetLocationChatAndAttachUser> getLocationChatAndAttachUserProvider;

  private final Provider<DeleteNotification> deleteNotificationProvider;

  private final Provider<DeleteScheduledMessage> deleteScheduledMessageProvider;

  private final Provider<GetMissingMembers> getMissingMembersProvider;

  /**
   * Comes last in the constructor, in create() and in the presenter call in get().
   */
  private final Provider<ConnectionBroadcastReceiver> connectionBroadcastReceiverProvider;

  /**
   * Every parameter has a distinct Provider type argument. A reordering mistake between create()
   * and this constructor is therefore caught at compile time rather than at runtime.
   */
  public ThreadPresenter_Factory(
      Provider<Context> contextProvider,
      Provider<SecurityManager> securityManagerProvider,
      Provider<SendMessage> sendMessageProvider,
      Provider<GetMessageList> getMessageListProvider,
      Provider<GetThreadDetail> getThreadDetailProvider,
      Provider<NotifyReadMessage> setReadMessageProvider,
      Provider<EmojiPlaylist> emojiPlaylistProvider,
      Provider<AuthenticatedUserProvider> providerProvider,
      Provider<UpdateThreadDetail> updateThreadDetailProvider,
      Provider<GetLocationChatAndAttachUser> getLocationChatAndAttachUserProvider,
      Provider<DeleteNotification> deleteNotificationProvider,
      Provider<DeleteScheduledMessage> deleteScheduledMessageProvider,
      Provider<GetMissingMembers> getMissingMembersProvider,
      Provider<ConnectionBroadcastReceiver> connectionBroadcastReceiverProvider) {
    // Each assert runs only with assertions enabled. With assertions off, a null provider is
    // stored and fails the first time get() dereferences it.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert securityManagerProvider != null;
    this.securityManagerProvider = securityManagerProvider;
    assert sendMessageProvider != null;
    this.sendMessageProvider = sendMessageProvider;
    assert getMessageListProvider != null;
    this.getMessageListProvider = getMessageListProvider;
    assert getThreadDetailProvider != null;
    this.getThreadDetailProvider = getThreadDetailProvider;
    assert setReadMessageProvider != null;
    this.setReadMessageProvider = setReadMessageProvider;
    assert emojiPlaylistProvider != null;
    this.emojiPlaylistProvider = emojiPlaylistProvider;
    assert providerProvider != null;
    this.providerProvider = providerProvider;
    assert updateThreadDetailProvider != null;
    this.updateThreadDetailProvider = updateThreadDetailProvider;
    assert getLocationChatAndAttachUserProvider != null;
    this.getLocationChatAndAttachUserProvider = getLocationChatAndAttachUserProvider;
    assert deleteNotificationProvider != null;
    this.deleteNotificationProvider = deleteNotificationProvider;
    assert deleteScheduledMessageProvider != null;
    this.deleteScheduledMessageProvider = deleteScheduledMessageProvider;
    assert getMissingMembersProvider != null;
    this.getMissingMembersProvider = getMissingMembersProvider;
    assert connectionBroadcastReceiverProvider != null;
    this.connectionBroadcastReceiverProvider = connectionBroadcastReceiverProvider;
  }

  @Override
  public ThreadPresenter get() {
    // Each provider's get() is called once per presenter, in the listed order. A provider that
    // builds new objects gives this presenter its own copy, while a scoped provider returns its
    // shared instance.
    return new ThreadPresenter(
        contextProvider.get(),
        securityManagerProvider.get(),
        sendMessageProvider.get(),
        getMessageListProvider.get(),
        getThreadDetailProvider.get(),
        setReadMessageProvider.get(),
        emojiPlaylistProvider.get(),
        providerProvider.get(),
        updateThreadDetailProvider.get(),
        getLocationChatAndAttachUserProvider.get(),
        deleteNotificationProvider.get(),
        deleteScheduledMessageProvider.get(),
        getMissingMembersProvider.get(),
        connectionBroadcastReceiverProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor. It returns the Factory interface type, so
   * callers do not depend on this concrete class.
   */
  public static Factory<ThreadPresenter> create(
      Provider<Context> contextProvider,
      Provider<SecurityManager> securityManagerProvider,
      Provider<SendMessage> sendMessageProvider,
      Provider<GetMessageList> getMessageListProvider,
      Provider<GetThreadDetail> getThreadDetailProvider,
      Provider<NotifyReadMessage> setReadMessageProvider,
      Provider<EmojiPlaylist> emojiPlaylistProvider,
      Provider<AuthenticatedUserProvider> providerProvider,
      Provider<UpdateThreadDetail> updateThreadDetailProvider,
      Provider<GetLocationChatAndAttachUser> getLocationChatAndAttachUserProvider,
      Provider<DeleteNotification> deleteNotificationProvider,
      Provider<DeleteScheduledMessage> deleteScheduledMessageProvider,
      Provider<GetMissingMembers> getMissingMembersProvider,
      Provider<ConnectionBroadcastReceiver> connectionBroadcastReceiverProvider) {
    // Delegates directly to the constructor, so the same assert-based null checks apply.
    return new ThreadPresenter_Factory(
        contextProvider,
        securityManagerProvider,
        sendMessageProvider,
        getMessageListProvider,
        getThreadDetailProvider,
        setReadMessageProvider,
        emojiPlaylistProvider,
        providerProvider,
        updateThreadDetailProvider,
        getLocationChatAndAttachUserProvider,
        deleteNotificationProvider,
        deleteScheduledMessageProvider,
        getMissingMembersProvider,
        connectionBroadcastReceiverProvider);
  }
}
