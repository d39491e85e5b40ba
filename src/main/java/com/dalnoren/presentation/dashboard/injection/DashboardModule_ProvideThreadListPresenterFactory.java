/*
 * Assembles the ThreadListPresenter from fourteen dependencies. They are the Android Context,
 * SecurityManager, the thread use cases (list, detail, mute, delete, missing members), the
 * location chat use cases (get and attach user, list, mute), a ThreadItemMapper, an
 * AuthenticatedUserProvider, a LocationClient and a ConnectionBroadcastReceiver. The module and
 * fourteen providers are stored at construction. Each get() resolves every provider in turn,
 * passes the results to DashboardModule.provideThreadListPresenter and rejects a null presenter.
 */
package com.dalnoren.presentation.dashboard.injection;

import android.content.Context;

import com.dalnoren.data.shared.AuthenticatedUserProvider;
import com.dalnoren.data.shared.ConnectionBroadcastReceiver;
import com.dalnoren.domain.interactor.DeleteThread;
import com.dalnoren.domain.interactor.GetLocationChatAndAttachUser;
import com.dalnoren.domain.interactor.GetLocationChats;
import com.dalnoren.domain.interactor.GetMissingMembers;
import com.dalnoren.domain.interactor.GetThreadDetail;
import com.dalnoren.domain.interactor.GetThreadList;
import com.dalnoren.domain.interactor.MuteLocationChat;
import com.dalnoren.domain.interactor.MuteThread;
import com.dalnoren.presentation.shared.mappers.ThreadItemMapper;
import com.dalnoren.presentation.shared.security.SecurityManager;
import com.dalnoren.presentation.shared.utils.LocationClient;
import com.dalnoren.presentation.threads.presenter.ThreadListPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DashboardModule_ProvideThreadListPresenterFactory implements Factory<ThreadListPresenter> {
  private final DashboardModule module;

  private final Provider<Context> contextProvider;

  private final Provider<SecurityManager> securityManagerProvider;

  private final Provider<GetThreadList> getThreadListProvider;

  private final Provider<GetThreadDetail> getThreadDetailProvider;

  private final Provider<GetLocationChatAndAttachUser> getLocationChatAndAttachUserProvider;

  /**
   * Yields the MuteThread use case. DashboardModule_ProvideMuteThreadUseCaseFactory is a Factory
   * of this same type, so that factory can fill this slot.
   */
  private final Provider<MuteThread> muteThreadProvider;

  private final Provider<DeleteThread> deleteThreadProvider;

  private final Provider<ThreadItemMapper> threadItemMapperProvider;

  private final Provider<GetLocationChats> getLocationChatsProvider;

  /**
   * The field named authenticatedProvider holds a Provider of AuthenticatedUserProvider. The same
   * dependency appears as userProvider in the profile presenter factory.
   */
  private final Provider<AuthenticatedUserProvider> authenticatedProvider;

  private final Provider<LocationClient> locationClientProvider;

  /**
   * Yields MuteLocationChat, the type that DashboardModule_ProvideMuteLocationChatFactory
   * supplies, so an instance of that factory fits here as well.
   */
  private final Provider<MuteLocationChat> muteLocationChatProvider;

  private final Provider<GetMissingMembers> getMissingMembersProvider;

  private final Provider<ConnectionBroadcastReceiver> connectionBroadcastReceiverProvider;

  /**
   * Callers must pass the parameters in this exact order. Because every parameter type is
   * distinct, a wrong order is caught at compile time.
   */
  public DashboardModule_ProvideThreadListPresenterFactory(
      DashboardModule module,
      Provider<Context> contextProvider,
      Provider<SecurityManager> securityManagerProvider,
      Provider<GetThreadList> getThreadListProvider,
      Provider<GetThreadDetail> getThreadDetailProvider,
      Provider<GetLocationChatAndAttachUser> getLocationChatAndAttachUserProvider,
      Provider<MuteThread> muteThreadProvider,
      Provider<DeleteThread> deleteThreadProvider,
      Provider<ThreadItemMapper> threadItemMapperProvider,
      Provider<GetLocationChats> getLocationChatsProvider,
      Provider<AuthenticatedUserProvider> authenticatedProvider,
      Provider<LocationClient> locationClientProvider,
      Provider<MuteLocationChat> muteLocationChatProvider,
      Provider<GetMissingMembers> getMissingMembersProvider,
      Provider<ConnectionBroadcastReceiver> connectionBroadcastReceiverProvider) {  
    // The assertions guard only when enabled at run time. A null passed with them off is stored
    // and surfaces as a NullPointerException on the first get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert securityManagerProvider != null;
    this.securityManagerProvider = securityManagerProvider;
    assert getThreadListProvider != null;
    this.getThreadListProvider = getThreadListProvider;
    assert getThreadDetailProvider != null;
    this.getThreadDetailProvider = getThreadDetailProvider;
    assert getLocationChatAndAttachUserProvider != null;
    this.getLocationChatAndAttachUserProvider = getLocationChatAndAttachUserProvider;
    assert muteThreadProvider != null;
    this.muteThreadProvider = muteThreadProvider;
    assert deleteThreadProvider != null;
    this.deleteThreadProvider = deleteThreadProvider;
    assert threadItemMapperProvider != null;
    this.threadItemMapperProvider = threadItemMapperProvider;
    assert getLocationChatsProvider != null;
    this.getLocationChatsProvider = getLocationChatsProvider;
    assert authenticatedProvider != null;
    this.authenticatedProvider = authenticatedProvider;
    assert locationClientProvider != null;
    this.locationClientProvider = locationClientProvider;
    assert muteLocationChatProvider != null;
    this.muteLocationChatProvider = muteLocationChatProvider;
    assert getMissingMembersProvider != null;
    this.getMissingMembersProvider = getMissingMembersProvider;
    assert connectionBroadcastReceiverProvider != null;
    this.connectionBroadcastReceiverProvider = connectionBroadcastReceiverProvider;
  }

  @Override
  public ThreadListPresenter get() {  
    // All fourteen provider calls run left to right in field order on every get(). If a provider
    // builds a new object each time, each presenter receives its own use case instances. The
    // results go positionally to the module, and a null result triggers the NullPointerException
    // with this message.
    return Preconditions.checkNotNull(
        module.provideThreadListPresenter(contextProvider.get(), securityManagerProvider.get(), getThreadListProvider.get(), getThreadDetailProvider.get(), getLocationChatAndAttachUserProvider.get(), muteThreadProvider.get(), deleteThreadProvider.get(), threadItemMapperProvider.get(), getLocationChatsProvider.get(), authenticatedProvider.get(), locationClientProvider.get(), muteLocationChatProvider.get(), getMissingMembersProvider.get(), connectionBroadcastReceiverProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that returns the factory through the Factory interface. It only calls the
   * constructor with the same fifteen arguments.
   */
  public static Factory<ThreadListPresenter> create(DashboardModule module, Provider<Context> contextProvider, Provider<SecurityManager> securityManagerProvider, Provider<GetThreadList> getThreadListProvider, Provider<GetThreadDetail> getThreadDetailProvider, Provider<GetLocationChatAndAttachUser> getLocationChatAndAttachUserProvider, Provider<MuteThread> muteThreadProvider, Provider<DeleteThread> deleteThreadProvider, Provider<ThreadItemMapper> threadItemMapperProvider, Provider<GetLocationChats> getLocationChatsProvider, Provider<AuthenticatedUserProvider> authenticatedProvider, Provider<LocationClient> locationClientProvider, Provider<MuteLocationChat> muteLocationChatProvider, Provider<GetMissingMembers> getMissingMembersProvider, Provider<ConnectionBroadcastReceiver> connectionBroadcastReceiverProvider) {  
    return new DashboardModule_ProvideThreadListPresenterFactory(module, contextProvider, securityManagerProvider, getThreadListProvider, getThreadDetailProvider, getLocationChatAndAttachUserProvider, muteThreadProvider, deleteThreadProvider, threadItemMapperProvider, getLocationChatsProvider, authenticatedProvider, locationClientProvider, muteLocationChatProvider, getMissingMembersProvider, connectionBroadcastReceiverProvider);
  }

  /**
   * Direct route for callers that already hold the fourteen objects. It calls the module method
   * with them unchanged and does not check the result for null.
   */
  public static ThreadListPresenter proxyProvideThreadListPresenter(DashboardModule instance, Context context, SecurityManager securityManager, GetThreadList getThreadList, GetThreadDetail getThreadDetail, GetLocationChatAndAttachUser getLocationChatAndAttachUser, MuteThread muteThread, DeleteThread deleteThread, ThreadItemMapper threadItemMapper, GetLocationChats getLocationChats, AuthenticatedUserProvider authenticated, LocationClient locationClient, MuteLocationChat muteLocationChat, GetMissingMembers getMissingMembers, ConnectionBroadcastReceiver connectionBroadcastReceiver) {  
    return instance.provideThreadListPresenter(context, securityManager, getThreadList, getThreadDetail, getLocationChatAndAttachUser, muteThread, deleteThread, threadItemMapper, getLocationChats, authenticated, locationClient, muteLocationChat, getMissingMembers, connectionBroadcastReceiver);
  }
}
