/*
 * Screen contract the shop-item presenter drives: start a purchase, report payment outcomes or
 * connection trouble, and open a user's profile.
 */
package com.dalnoren.presentation.shop_item_detail.ui;

import com.dalnoren.domain.entity.ShopItem;
import com.dalnoren.domain.entity.User;
import com.dalnoren.presentation.shared.BaseView;

public interface ShopItemDetailView extends BaseView {
	
	void buy(ShopItem item);
	
	void finishPayment();
	
	void showPaymentError();
	
	void displayProfile(User user);
	
	void showConnectionError();
}
