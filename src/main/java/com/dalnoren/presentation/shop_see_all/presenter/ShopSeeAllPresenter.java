/*
 * Drives the shop list screen for a view attached through the base presenter. loadEmojis shows the
 * loading indicator, then runs the item query through the security manager's authenticated
 * execution, with a new observer for each call. The observer turns results into view updates: it
 * toggles the empty message, fills the list, and shows errors and hides the indicator. Every view
 * update goes through applyView.
 */
package com.dalnoren.presentation.shop_see_all.presenter;

import com.dalnoren.domain.entity.ShopItem;
import com.dalnoren.domain.interactor.GetShopItems;
import com.dalnoren.presentation.shared.BasePresenter;
import com.dalnoren.presentation.shared.security.SecurityManager;
import com.dalnoren.presentation.shop_see_all.ui.ShopSeeAllView;

import java.util.List;

public class ShopSeeAllPresenter extends BasePresenter<ShopSeeAllView> {
    private final GetShopItems mGetShopItems;
    private final SecurityManager mSecurityManager;

    public ShopSeeAllPresenter(GetShopItems getShopItems, SecurityManager securityManager) {
        mGetShopItems = getShopItems;
        mSecurityManager = securityManager;
    }

    /**
     * Any of the three arguments may be null, since the activity passes a missing category or
     * search term as null, and all three go unchanged into the query parameters.
     */
    public void loadEmojis(String searchCategoryType, String id, String searchText) {
        applyView(ShopSeeAllView::showRealmojiLoading);
        mSecurityManager.executeWithAuth(getClass(), mGetShopItems, new GetShopItemsObserver(),
                new GetShopItems.Params(searchCategoryType, id, searchText));
    }

    public void setEmptyTextVisible(boolean visible) {
        applyView(view -> view.setEmptyListVisible(visible));
    }

    private void showRealmojiList(List<ShopItem> items) {
        applyView(view -> view.showList(items));
    }

    private void hideRealmojiLoading() {
        applyView(ShopSeeAllView::hideRealmojiLoading);
    }

    private class GetShopItemsObserver implements SecurityManager.OnExecuteWithAuth<List<ShopItem>> {

        @Override
        public void onNext(List<ShopItem> entity) {
            // An empty result shows the empty message and leaves any list already shown in place.
            // A non-empty result hides the message and hands the items to the view. The loading
            // indicator is hidden in onComplete or onError, not here.
            boolean isEmpty = entity.isEmpty();
            setEmptyTextVisible(isEmpty);
            if (!isEmpty) {
                showRealmojiList(entity);
            }
        }

        @Override
        public void onError(final Throwable throwable) {
            // The error is shown first, and only then is the loading indicator hidden.
            applyView(view -> view.showError(throwable));
            hideRealmojiLoading();
        }

        @Override
        public void onComplete() {
            hideRealmojiLoading();
        }
    }
}
