/*
 * Dagger factory that builds a new ThreadDetailPresenter on each get() call. It stores the twelve
 * providers it is given and, on each call, takes one instance from every provider in the
 * constructor's parameter order. Nothing is cached, so every call gives a fresh presenter built
 * from whatever the providers return at that moment.
 */
package com.dalnoren.presentation.threaddetail.presenter;

import android.content.Context;

import com.dalnoren.data.shared.AuthenticatedUserProvider;
import com.dalnoren.domain.interactor.BlockUser;
import com.dalnoren.domain.interactor.ConvertToGroupChat;
import com.dalnoren.domain.interactor.DeleteLocationChat;
import com.dalnoren.domain.interactor.GetSkills;
import com.dalnoren.domain.interactor.KickUserFromThread;
import com.dalnoren.domain.interactor.LeaveThread;
import com.dalnoren.domain.interactor.MuteThread;
import com.dalnoren.domain.interactor.UnblockUser;
import com.dalnoren.domain.interactor.UpdateThreadDetail;
import com.dalnoren.presentation.shared.security.SecurityManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ThreadDetailPresenter_Factory implements Factory<ThreadDetailPresenter> {
  private final Provider<Context> contextProvider;

  private final Provider<GetSkills> getSkillsProvider;

  private final Provider<SecurityManager> securityManagerProvider;

  private final Provider<MuteThread> muteThreadProvider;

  private final Provider<UpdateThreadDetail> updateThreadDetailProvider;

  /**
   * This provider yields an AuthenticatedUserProvider rather than a user. The presenter asks it
   * for the signed-in user once, inside its constructor.
   */
  private final Provider<AuthenticatedUserProvider> authenticatedUserProvider;

  private final Provider<KickUserFromThread> kickUserFromThreadProvider;

  private final Provider<ConvertToGroupChat> convertToGroupChatProvider;

  private final Provider<LeaveThread> leaveThreadProvider;

  private final Provider<BlockUser> blockUserProvider;

  private final Provider<UnblockUser> unblockUserProvider;

  private final Provider<DeleteLocationChat> deleteLocationChatProvider;

  public ThreadDetailPresenter_Factory(
      Provider<Context> contextProvider,
      Provider<GetSkills> getSkillsProvider,
      Provider<SecurityManager> securityManagerProvider,
      Provider<MuteThread> muteThreadProvider,
      Provider<UpdateThreadDetail> updateThreadDetailProvider,
      Provider<AuthenticatedUserProvider> authenticatedUserProvider,
      Provider<KickUserFromThread> kickUserFromThreadProvider,
      Provider<ConvertToGroupChat> convertToGroupChatProvider,
      Provider<LeaveThread> leaveThreadProvider,
      Provider<BlockUser> blockUserProvider,
      Provider<UnblockUser> unblockUserProvider,
      Provider<DeleteLocationChat> deleteLocationChatProvider) {
    // Java assert statements run only when assertions are turned on. With them off, a null
    // provider is stored as is and fails only when get() calls it.
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert getSkillsProvider != null;
    this.getSkillsProvider = getSkillsProvider;
    assert securityManagerProvider != null;
    this.securityManagerProvider = securityManagerProvider;
    assert muteThreadProvider != null;
    this.muteThreadProvider = muteThreadProvider;
    assert updateThreadDetailProvider != null;
    this.updateThreadDetailProvider = updateThreadDetailProvider;
    assert authenticatedUserProvider != null;
    this.authenticatedUserProvider = authenticatedUserProvider;
    assert kickUserFromThreadProvider != null;
    this.kickUserFromThreadProvider = kickUserFromThreadProvider;
    assert convertToGroupChatProvider != null;
    this.convertToGroupChatProvider = convertToGroupChatProvider;
    assert leaveThreadProvider != null;
    this.leaveThreadProvider = leaveThreadProvider;
    assert blockUserProvider != null;
    this.blockUserProvider = blockUserProvider;
    assert unblockUserProvider != null;
    this.unblockUserProvider = unblockUserProvider;
    assert deleteLocationChatProvider != null;
    this.deleteLocationChatProvider = deleteLocationChatProvider;
  }

  @Override
  public ThreadDetailPresenter get() {
    // Each call asks every provider again and builds a new presenter. The argument order must
    // match ThreadDetailPresenter's constructor exactly, because several parameters are told apart
    // only by position.
    return new ThreadDetailPresenter(
        contextProvider.get(),
        getSkillsProvider.get(),
        securityManagerProvider.get(),
        muteThreadProvider.get(),
        updateThreadDetailProvider.get(),
        authenticatedUserProvider.get(),
        kickUserFromThreadProvider.get(),
        convertToGroupChatProvider.get(),
        leaveThreadProvider.get(),
        blockUserProvider.get(),
        unblockUserProvider.get(),
        deleteLocationChatProvider.get());
  }

  /**
   * Static entry point that wraps the same twelve providers in a new factory. It is returned as
   * the Factory interface so callers depend only on get().
   */
  public static Factory<ThreadDetailPresenter> create(
      Provider<Context> contextProvider,
      Provider<GetSkills> getSkillsProvider,
      Provider<SecurityManager> securityManagerProvider,
      Provider<MuteThread> muteThreadProvider,
      Provider<UpdateThreadDetail> updateThreadDetailProvider,
      Provider<AuthenticatedUserProvider> authenticatedUserProvider,
      Provider<KickUserFromThread> kickUserFromThreadProvider,
      Provider<ConvertToGroupChat> convertToGroupChatProvider,
      Provider<LeaveThread> leaveThreadProvider,
      Provider<BlockUser> blockUserProvider,
      Provider<UnblockUser> unblockUserProvider,
      Provider<DeleteLocationChat> deleteLocationChatProvider) {
    return new ThreadDetailPresenter_Factory(
        contextProvider,
        getSkillsProvider,
        securityManagerProvider,
        muteThreadProvider,
        updateThreadDetailProvider,
        authenticatedUserProvider,
        kickUserFromThreadProvider,
        convertToGroupChatProvider,
        leaveThreadProvider,
        blockUserProvider,
        unblockUserProvider,
        deleteLocationChatProvider);
  }
}
