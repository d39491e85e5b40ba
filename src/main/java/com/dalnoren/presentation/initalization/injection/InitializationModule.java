/*
 * Supplies the initialization screen's presenter and the Initialization use case to Dagger. The
 * presenter's provider takes an Initialization among its arguments, and the second method builds
 * that from a thread executor, a post-execution thread and a user repository. Neither @Provides
 * method carries its own scope annotation, and both build a new object with every call.
 */
package com.dalnoren.presentation.initalization.injection;

import android.content.Context;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.iid.FirebaseInstanceId;
import com.dalnoren.data.shared.ConnectionBroadcastReceiver;
import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.interactor.GetToken;
import com.dalnoren.domain.interactor.Initialization;
import com.dalnoren.domain.interactor.Login;
import com.dalnoren.domain.interactor.SendContacts;
import com.dalnoren.domain.repository.UserRepository;
import com.dalnoren.domain.shared.PerActivity;
import com.dalnoren.presentation.initalization.presenter.InitializationPresenter;
import com.dalnoren.presentation.shared.security.SecurityManager;

import dagger.Module;
import dagger.Provides;

@Module
@PerActivity
public class InitializationModule {

    /**
     * Passes all nine dependencies straight to the presenter constructor in the same order. That
     * constructor reads the Android ID and network state from the context and registers the
     * presenter as a network listener, so each call has those side effects.
     */
    @Provides
    InitializationPresenter providePresenter(
            Initialization initialization,
            Login login,
            SecurityManager securityManager,
            SendContacts sendContacts,
            FirebaseAuth firebaseAuth,
            FirebaseInstanceId firebaseInstanceId,
            ConnectionBroadcastReceiver connectionBroadcastReceiver,
            Context context,
            GetToken getToken) {
        return new InitializationPresenter(initialization, login, securityManager, sendContacts, firebaseAuth,
                firebaseInstanceId, connectionBroadcastReceiver, context, getToken);
    }

    @Provides
    Initialization provideInitialization(
            ThreadExecutor threadExecutor,
            PostExecutionThread postExecutionThread,
            UserRepository userRepository) {
        return new Initialization(threadExecutor, postExecutionThread, userRepository);
    }

}
