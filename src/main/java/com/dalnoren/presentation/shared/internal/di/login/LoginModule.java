/*
 * Dagger module that builds the Login use case from an executor pair and the user repository; it
 * is passed into the initialization and welcome graphs.
 */
package com.dalnoren.presentation.shared.internal.di.login;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.interactor.Login;
import com.dalnoren.domain.repository.UserRepository;
import com.dalnoren.domain.shared.PerActivity;

import dagger.Provides;

@dagger.Module
@PerActivity
public class LoginModule {

    @Provides
    Login provideLogin(ThreadExecutor threadExecutor,
                       PostExecutionThread postExecutionThread,
                       UserRepository userRepository) {
        // Login's constructor takes the repository first, so the arguments are reordered. The
        // method is unscoped, so every injection gets a new Login.
        return new Login(
                userRepository,
                threadExecutor,
                postExecutionThread);
    }

}
