/*
 * Presenter for the purchased-emoji screen that loads the user's purchased emoji sets and forwards
 * view events. getPurchased shows progress and runs the purchased-sets interactor through the
 * security manager's authenticated execution, with an inner observer as the callback. The observer
 * pushes each received batch to the view, and it reports errors. Clicks on a set are turned into a
 * navigation request on the view. Every view call goes through the inherited applyView.
 */
package com.dalnoren.presentation.purchased.presenter;

import com.dalnoren.domain.entity.EmojiSet;
import com.dalnoren.domain.entity.EmojiSets;
import com.dalnoren.domain.interactor.GetPurchasedEmojiSets;
import com.dalnoren.presentation.purchased.ui.PurchasedEmojisView;
import com.dalnoren.presentation.shared.BasePresenter;
import com.dalnoren.presentation.shared.BaseView;
import com.dalnoren.presentation.shared.security.SecurityManager;

public class PurchasedEmojisPresenter extends BasePresenter<PurchasedEmojisView> {

    private final SecurityManager mSecurityManager;

    private final GetPurchasedEmojiSets mGetPurchasedEmojiSets;

    public PurchasedEmojisPresenter(SecurityManager securityManager,
                                    GetPurchasedEmojiSets getPurchasedEmojiSets) {
        mSecurityManager = securityManager;
        mGetPurchasedEmojiSets = getPurchasedEmojiSets;
    }

    public void getPurchased() {
        // Progress is shown before the request starts. In this observer, onComplete and onError
        // call hideProgress.
        applyView(BaseView::showProgress);

        // The interactor runs through the security manager, not directly, so the request goes
        // through its authenticated path and the results arrive in GetEmojisObserver.
        mSecurityManager.executeWithAuth(getClass(),
                mGetPurchasedEmojiSets,
                new GetEmojisObserver(),
                new GetPurchasedEmojiSets.Params(1));
    }

    public void onEmojiSetClicked(EmojiSet emojiSet) {
        applyView(view -> view.navgateToEmojiSetDetail(emojiSet));
    }

    class GetEmojisObserver implements SecurityManager.OnExecuteWithAuth<EmojiSets> {

        /**
         * The view appends each emission, so several onNext calls add up in the list rather than
         * replacing it.
         */
        @Override
        public void onNext(EmojiSets entity) {
            applyView(view -> view.addEmojiSets(entity.getEmojiSetList()));
        }

        @Override
        public void onError(Throwable e) {
            // Progress is hidden before the error is shown, which leaves the error as the last
            // visible state.
            applyView(BaseView::hideProgress);
            applyView(view -> view.showError(e));
        }

        @Override
        public void onComplete() {
            applyView(BaseView::hideProgress);
        }
    }
}
