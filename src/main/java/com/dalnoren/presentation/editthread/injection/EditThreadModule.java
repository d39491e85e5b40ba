/*
 * A Dagger module that supplies the edit-thread presenter, built from the thread-detail and
 * thread-avatar update interactors and the security manager.
 */
package com.dalnoren.presentation.editthread.injection;

import com.dalnoren.domain.interactor.UpdateThreadAvatar;
import com.dalnoren.domain.interactor.UpdateThreadDetail;
import com.dalnoren.domain.shared.PerActivity;
import com.dalnoren.presentation.editthread.presenter.EditThreadPresenter;
import com.dalnoren.presentation.shared.security.SecurityManager;

import dagger.Module;
import dagger.Provides;

@Module
public class EditThreadModule {
  @PerActivity
  @Provides
  EditThreadPresenter provideEditThreadPresenter(
      UpdateThreadDetail updateThreadDetail,
      UpdateThreadAvatar updateThreadAvatar,
      SecurityManager securityManager) {
    return new EditThreadPresenter(updateThreadDetail, updateThreadAvatar, securityManager);
  }
}
