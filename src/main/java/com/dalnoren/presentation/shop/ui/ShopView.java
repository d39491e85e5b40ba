/*
 * Callbacks the shop presenter drives: progress, error and result methods for each of four
 * sections (hot, best-selling, best free, all sets), plus a general error and navigation to the
 * purchased screen or to a full collection listing with a search term.
 */
package com.dalnoren.presentation.shop.ui;

import com.dalnoren.domain.entity.ShopItem;
import com.dalnoren.presentation.shared.BaseView;

import java.util.List;

public interface ShopView extends BaseView {

    void showHotRealmojiProgress();

    void showBestSellProgress();

    void showBestFreeProgress();

    void showAllSetsProgress();

    void showHotRealmojiError();

    void showBestSellError();

    void showBestFreeError();

    void showAllSetsError();

    void showHotRealmoji(List<ShopItem> hotRealmoji);

    void showBestSell(List<ShopItem> bestSell);

    void showBestFree(List<ShopItem> bestFree);

    void showAllSets(List<ShopItem> sets);

    void showError(Throwable error);

    void navigateToPurchased();

    void displayAll(String collection, String searchTerm);
}
