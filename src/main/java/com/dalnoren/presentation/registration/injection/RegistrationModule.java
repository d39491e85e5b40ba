/*
 * Tells Dagger how to build the registration presenter and the Register use case. The presenter's
 * Register argument comes from provideRegistration in this same module. Context, SendContacts,
 * SecurityManager, the executors and the repository must be bound elsewhere in the graph.
 */
package com.dalnoren.presentation.registration.injection;

import android.content.Context;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.interactor.Register;
import com.dalnoren.domain.interactor.SendContacts;
import com.dalnoren.domain.repository.UserRepository;
import com.dalnoren.domain.shared.PerActivity;
import com.dalnoren.presentation.registration.presenter.RegistrationPresenter;
import com.dalnoren.presentation.shared.security.SecurityManager;

import dagger.Module;
import dagger.Provides;

@PerActivity
@Module
public class RegistrationModule {

  /**
   * The method has no scope annotation, so Dagger calls it for each request and each request gets
   * a new presenter.
   */
  @Provides RegistrationPresenter providePresenter(Context context,
                                                   Register register,
                                                   SendContacts sendContacts,
                                                   SecurityManager securityManager) {
    return new RegistrationPresenter(context, register, sendContacts, securityManager);
  }

  /**
   * The three arguments are handed straight to the Register constructor.
   */
  @Provides Register provideRegistration(ThreadExecutor threadExecutor,
                                         PostExecutionThread postExecutionThread,
                                         UserRepository repository) {
    return new Register(threadExecutor, postExecutionThread, repository);
  }
}
