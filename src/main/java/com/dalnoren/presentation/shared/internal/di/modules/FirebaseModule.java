/*
 * Dagger module that hands out the FirebaseAuth and FirebaseInstanceId default instances, each
 * under the PerActivity scope.
 */
package com.dalnoren.presentation.shared.internal.di.modules;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.iid.FirebaseInstanceId;
import com.dalnoren.domain.shared.PerActivity;

import dagger.Provides;

@dagger.Module
public class FirebaseModule {

    /**
     * getInstance returns the shared default instance, so the scope only controls how the
     * reference is cached.
     */
    @PerActivity
    @Provides
    FirebaseAuth provideFirebaseAuth() {
        return FirebaseAuth.getInstance();
    }

    @PerActivity
    @Provides
    FirebaseInstanceId provideFirebaseInstanceId() {
        return FirebaseInstanceId.getInstance();
    }
}
