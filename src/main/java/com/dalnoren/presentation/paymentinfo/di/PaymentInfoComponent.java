/*
 * A Dagger subcomponent scoped per activity, which combines the activity and payment info modules
 * and injects their bindings into a PaymentInfoActivity.
 */
package com.dalnoren.presentation.paymentinfo.di;

import com.dalnoren.domain.shared.PerActivity;
import com.dalnoren.presentation.paymentinfo.ui.PaymentInfoActivity;
import com.dalnoren.presentation.shared.internal.di.modules.ActivityModule;

import dagger.Subcomponent;

@PerActivity
@Subcomponent(modules = {ActivityModule.class, PaymentInfoModule.class})
public interface PaymentInfoComponent {
    void inject(PaymentInfoActivity paymentInfoActivity);
}
