/*
 * Dagger module for the purchased-emoji screen that builds its presenter from the security manager
 * and the purchased-sets interactor, both taken from the enclosing graph.
 */
package com.dalnoren.presentation.purchased.injection;

import com.dalnoren.domain.interactor.GetPurchasedEmojiSets;
import com.dalnoren.domain.shared.PerActivity;
import com.dalnoren.presentation.purchased.presenter.PurchasedEmojisPresenter;
import com.dalnoren.presentation.shared.security.SecurityManager;

import dagger.Provides;

@dagger.Module
public class PurchasedEmojisModule {
    /**
     * The activity scope makes one component instance return the same presenter on every request.
     */
    @PerActivity
    @Provides
    PurchasedEmojisPresenter providePurchasedEmojisPresenter(SecurityManager securityManager,
                                                             GetPurchasedEmojiSets getPurchasedEmojiSets) {
        return new PurchasedEmojisPresenter(securityManager, getPurchasedEmojiSets);
    }
}
