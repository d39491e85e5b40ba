/*
 * Loads four shop lists (hot, best-selling, best free and all sets) for the shop screen and sends
 * each result or failure to the matching view section. Each of the four public get methods shows
 * its section's progress, then runs the shop-items interactor through the security manager. The
 * request carries a numeric type, an optional category id and the current search term. A
 * per-request observer, tagged with a value mapped from that request type, decides which section
 * receives the data. Search text is debounced on a Handler and then reloads all four lists with
 * the latest category and term.
 */
package com.dalnoren.presentation.shop.presenter;

import android.os.Handler;
import android.support.annotation.Nullable;

import com.dalnoren.domain.entity.ShopItem;
import com.dalnoren.domain.interactor.GetShopItems;
import com.dalnoren.presentation.shared.BasePresenter;
import com.dalnoren.presentation.shared.security.SecurityManager;
import com.dalnoren.presentation.shop.model.CategoryModel;
import com.dalnoren.presentation.shop.ui.ShopView;

import java.util.List;

public class ShopPresenter extends BasePresenter<ShopView> {
    /**
     * These are collection keys passed to displayAll by the see-all actions; seeAll passes null
     * instead of a key.
     */
    private static final String COLLECTION_HOT = "hot";
    private static final String COLLECTION_BESTSELLERS = "bestsellers";
    private static final String COLLECTION_BEST_FREE = "best_free";

    private final GetShopItems mGetShopItems;
    private final SecurityManager mSecurityManager;
    /**
     * Posts the delayed search runs. It is cleared on every new search text and on detach.
     */
    private final Handler mSearchHandler;
    /**
     * The latest search text and category are written by onSearchText and read when the delayed
     * search runs, so a search uses the last values typed rather than those from the first
     * keystroke.
     */
    private String mSearchTerm;
    private CategoryModel mSearchCategoryModel;

    public ShopPresenter(GetShopItems getShopItems, SecurityManager securityManager) {
        this.mGetShopItems = getShopItems;
        this.mSecurityManager = securityManager;
        mSearchHandler = new Handler();
    }

    public void getHotRealmojiSet(@Nullable CategoryModel categoryModel) {
        showHotRealmojiLoading();
        loadHot(categoryModel);
    }

    private void loadHot(CategoryModel categoryModel) {
        loadEmojis(1, categoryModel);
    }

    private void loadBestSell(CategoryModel categoryModel) {
        loadEmojis(2, categoryModel);
    }

    private void loadBestFree(CategoryModel categoryModel) {
        loadEmojis(3, categoryModel);
    }

    private void loadAllSets(CategoryModel categoryModel) {
        loadEmojis(4, categoryModel);
    }

    private void loadEmojis(int type, CategoryModel categoryModel) {
        // getObserverType is evaluated while the arguments are built and throws for anything
        // outside 1 to 4 before executeWithAuth is called. The category id is null when no
        // category is given.
        mSecurityManager.executeWithAuth(getClass(), mGetShopItems, new GetShopItemsObserver(getObserverType(type)),
            new GetShopItems.Params(type, categoryModel != null ? categoryModel.getId() : null, getSearchTerm()));
    }

    private String getSearchTerm() {
        // Null and empty text both become null, so neither the interactor nor displayAll ever
        // receives an empty term.
        return (mSearchTerm != null && !mSearchTerm.isEmpty()) ? mSearchTerm : null;
    }

    // Maps a request type (1 hot, 2 best sell, 3 best free, 4 all) to the observer's result type.
    private int getObserverType(int type) {
        final int observerType;
        switch (type) {
            case 1:
                observerType = GetShopItemsObserver.HOT_REAL;
                break;
            case 2:
                observerType = GetShopItemsObserver.BEST_SELL;
                break;
            case 3:
                observerType = GetShopItemsObserver.BEST_FREE;
                break;
            case 4:
                observerType = GetShopItemsObserver.ALL_SETS;
                break;
            default:
                throw new IllegalArgumentException("Unknown type");
        }
        return observerType;
    }

    public void getBestSellSet(@Nullable CategoryModel categoryModel) {
        showBestSellLoading();
        loadBestSell(categoryModel);
    }

    public void getBestFreeSet(@Nullable CategoryModel categoryModel) {
        showBestFreeLoading();
        loadBestFree(categoryModel);
    }

    public void getAllSets(@Nullable CategoryModel categoryModel) {
        showAllSetsLoading();
        loadAllSets(categoryModel);
    }

    private void showHotRealmojiLoading() {
        applyView(ShopView::showHotRealmojiProgress);
    }

    private void showAllSetsLoading() {
        applyView(ShopView::showAllSetsProgress);
    }

    private void showBestSellLoading() {
        applyView(ShopView::showBestSellProgress);
    }

    private void showBestFreeLoading() {
        applyView(ShopView::showBestFreeProgress);
    }

    private void showHotRealmoji(List<ShopItem> emojiList) {
        applyView(view -> view.showHotRealmoji(emojiList));
    }

    private void showBestSell(List<ShopItem> emojiList) {
        applyView(view -> view.showBestSell(emojiList));
    }

    private void showBestFree(List<ShopItem> emojiList) {
        applyView(view -> view.showBestFree(emojiList));
    }

    private void showAllSets(List<ShopItem> emojiList) {
        applyView(view -> view.showAllSets(emojiList));
    }

    public void purchasedSelected() {
        applyView(ShopView::navigateToPurchased);
    }

    public void seeAllHot() {
        applyView(view -> view.displayAll(COLLECTION_HOT, getSearchTerm()));
    }

    public void seeAllBestSellers() {
        applyView(view -> view.displayAll(COLLECTION_BESTSELLERS, getSearchTerm()));
    }

    public void seeAllBestFree() {
        applyView(view -> view.displayAll(COLLECTION_BEST_FREE, getSearchTerm()));
    }

    public void seeAll() {
        applyView(view -> view.displayAll(null, getSearchTerm()));
    }

    @Override
    public void detach() {
        super.detach();
        // Drops any pending delayed search so it cannot start requests after the presenter is
        // detached.
        mSearchHandler.removeCallbacksAndMessages(null);
    }

    public void onSearchText(CategoryModel categoryModel, String text) {
        this.mSearchTerm = text;
        this.mSearchCategoryModel = categoryModel;
        // Cancelling before posting debounces typing: with text arriving at 0 ms and 200 ms, the
        // first run is removed and only the one due at 500 ms fires.
        mSearchHandler.removeCallbacksAndMessages(null);
        mSearchHandler.postDelayed(this::searchEmojiSets, 300);
    }

    private void searchEmojiSets() {
        // Calls the private loaders rather than the public get methods, so a search shows no
        // progress indicators. Each of the four requests has its own observer, so each section is
        // filled or marked as failed on its own.
        loadAllSets(mSearchCategoryModel);
        loadBestFree(mSearchCategoryModel);
        loadBestSell(mSearchCategoryModel);
        loadHot(mSearchCategoryModel);
    }

    private void showAllSetsError() {
        applyView(ShopView::showAllSetsError);
    }

    private void showBestFreeError() {
        applyView(ShopView::showBestFreeError);
    }

    private void showBestSellError() {
        applyView(ShopView::showBestSellError);
    }

    private void showHotRealmojiError() {
        applyView(ShopView::showHotRealmojiError);
    }

    private class GetShopItemsObserver implements SecurityManager.OnExecuteWithAuth<List<ShopItem>> {
        /**
         * These are distinct tags used only to choose a branch in onNext and onError.
         */
        static final int HOT_REAL = 104;
        static final int BEST_SELL = 25;
        static final int ALL_SETS = 997;
        static final int BEST_FREE = 968;
        private int mType;

        public GetShopItemsObserver(int type) {
            mType = type;
        }

        @Override
        public void onNext(List<ShopItem> entity) {
            // mType is always one of the four tags, because getObserverType supplies the only
            // constructor argument this class receives.
            switch (mType) {
                case HOT_REAL:
                    showHotRealmoji(entity);
                    break;
                case BEST_SELL:
                    showBestSell(entity);
                    break;
                case BEST_FREE:
                    showBestFree(entity);
                    break;
                case ALL_SETS:
                    showAllSets(entity);
                    break;
            }
        }

        @Override
        public void onError(Throwable throwable) {
            // The generic error is shown first, then the error state of the section whose request
            // failed.
            applyView(view -> view.showError(throwable));

            switch (mType) {
                case HOT_REAL:
                    showHotRealmojiError();
                    break;
                case BEST_SELL:
                    showBestSellError();
                    break;
                case BEST_FREE:
                    showBestFreeError();
                    break;
                case ALL_SETS:
                    showAllSetsError();
                    break;
            }
        }

        @Override
        public void onComplete() {

        }
    }
}
