/*
 * Root Dagger graph, scoped @Singleton and built from ApplicationModule, on which every other
 * graph shown here depends. Its inject overloads fill the @Inject fields of activities, background
 * services and message-list objects. It also exposes the security manager. Its plus methods open
 * child graphs: each takes the module instances that the child adds on top of every binding
 * already available here. Signed-in screens go through AuthenticatedComponent, while the
 * initialization, registration, welcome, payment-info and purchased-emoji graphs hang directly off
 * this root.
 */
package com.dalnoren.presentation.shared.internal.di.components;

import com.dalnoren.presentation.initalization.injection.InitializationComponent;
import com.dalnoren.presentation.initalization.injection.InitializationModule;
import com.dalnoren.presentation.paymentinfo.di.PaymentInfoComponent;
import com.dalnoren.presentation.paymentinfo.di.PaymentInfoModule;
import com.dalnoren.presentation.purchased.injection.PurchasedEmojisComponent;
import com.dalnoren.presentation.purchased.injection.PurchasedEmojisModule;
import com.dalnoren.presentation.registration.injection.RegistrationComponent;
import com.dalnoren.presentation.registration.injection.RegistrationModule;
import com.dalnoren.presentation.shared.AuthenticatedActivity;
import com.dalnoren.presentation.shared.BaseActivity;
import com.dalnoren.presentation.shared.internal.di.login.LoginModule;
import com.dalnoren.presentation.shared.internal.di.modules.ActivityModule;
import com.dalnoren.presentation.shared.internal.di.modules.ApplicationModule;
import com.dalnoren.presentation.shared.internal.di.modules.AuthenticatedModule;
import com.dalnoren.presentation.shared.internal.di.modules.FirebaseModule;
import com.dalnoren.presentation.shared.reciever.LocationJobSchedulerService;
import com.dalnoren.presentation.shared.services.InstanceIdService;
import com.dalnoren.presentation.shared.services.MessagingService;
import com.dalnoren.presentation.shared.services.SendContactsService;
import com.dalnoren.presentation.shared.services.SendLocationAsyncTask;
import com.dalnoren.presentation.shared.services.SendLocationService;
import com.dalnoren.presentation.thread.ui.adapter.ThreadAdapter;
import com.dalnoren.presentation.thread.ui.adapter.entity.BaseMessageItem;
import com.dalnoren.presentation.thread.ui.adapter.entity.IMessage;
import com.dalnoren.presentation.thread.ui.adapter.viewholder.ClickableViewHolder;
import com.dalnoren.presentation.welcome.injection.WelcomeComponent;
import com.dalnoren.presentation.welcome.injection.WelcomeModule;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = ApplicationModule.class)
public interface ApplicationComponent {

    void inject(BaseActivity baseActivity);

    void inject(AuthenticatedActivity authenticatedActivity);

    /**
     * Written fully qualified because the simple name SecurityManager would resolve to the
     * implicitly imported java.lang.SecurityManager.
     */
    com.dalnoren.presentation.shared.security.SecurityManager getSecurityManager();

    void inject(com.dalnoren.presentation.shared.reciever.LocationJobSchedulerService locationJobSchedulerService);

    void inject(InstanceIdService instanceIdService);

    void inject(MessagingService messagingService);

    void inject(SendContactsService sendContactsService);

    void inject(SendLocationAsyncTask sendLocationAsyncTask);

    void inject(SendLocationService sendLocationService);

    /**
     * A new AuthenticatedComponent is built on each call, so its scoped bindings are fresh for
     * every call.
     */
    AuthenticatedComponent plus(AuthenticatedModule authenticatedModule);
    /**
     * The initialization and welcome graphs both receive a LoginModule, so both can inject a
     * Login; the caller must pass a non-null module instance for each parameter.
     */
    InitializationComponent plus(ActivityModule activityModule,
                                 LoginModule loginModule,
                                 InitializationModule initializationModule,
                                 FirebaseModule firebaseModule);
    RegistrationComponent plus(ActivityModule activityModule, RegistrationModule registrationModule);
    WelcomeComponent plus(ActivityModule activityModule,
                          LoginModule loginModule,
                          WelcomeModule welcomeModule);
    PaymentInfoComponent plus(PaymentInfoModule paymentInfoModule,
                              ActivityModule activityModule);

    PurchasedEmojisComponent plus(PurchasedEmojisModule purchasedEmojisModule);

    /**
     * The type argument is part of the injection key, so this overload applies only to an adapter
     * whose static type is ThreadAdapter<IMessage>.
     */
    void inject(ThreadAdapter<IMessage> iMessageThreadAdapter);

    void inject(ClickableViewHolder<BaseMessageItem> baseMessageItemClickableViewHolder);
}
