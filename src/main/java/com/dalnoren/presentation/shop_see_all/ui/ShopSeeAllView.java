/*
 * Lists what the shop list presenter asks of its screen: toggle the loading indicator and the
 * empty message, show items, and show errors.
 */
package com.dalnoren.presentation.shop_see_all.ui;

import com.dalnoren.domain.entity.ShopItem;
import com.dalnoren.presentation.shared.BaseView;

import java.util.List;

public interface ShopSeeAllView extends BaseView {
    void hideRealmojiLoading();

    void showRealmojiLoading();

    void showList(List<ShopItem> list);

    void showError(Throwable throwable);

    void setEmptyListVisible(boolean visible);
}
