/*
 * Supplies the payment info presenter to the per-activity graph, building it from a context, three
 * payment interactors and the security manager.
 */
package com.dalnoren.presentation.paymentinfo.di;

import android.content.Context;

import com.dalnoren.domain.interactor.GetPaymentCountries;
import com.dalnoren.domain.interactor.GetPaymentInfo;
import com.dalnoren.domain.interactor.SetPaymentInfo;
import com.dalnoren.domain.shared.PerActivity;
import com.dalnoren.presentation.paymentinfo.presenter.PaymentInfoPresenter;
import com.dalnoren.presentation.shared.security.SecurityManager;

import dagger.Module;
import dagger.Provides;

@PerActivity
@Module
public class PaymentInfoModule {
    @PerActivity
    @Provides
    PaymentInfoPresenter providePaymentInfoPresenter(Context context, GetPaymentCountries getPaymentCountries,
                                                     SetPaymentInfo setPaymentInfo, GetPaymentInfo getPaymentInfo, SecurityManager securityManager) {
        return new PaymentInfoPresenter(context, getPaymentCountries, setPaymentInfo, getPaymentInfo, securityManager);
    }
}
