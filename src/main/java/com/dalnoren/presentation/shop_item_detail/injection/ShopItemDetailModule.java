/*
 * Dagger module for the item detail screen; it declares no provider methods.
 */
package com.dalnoren.presentation.shop_item_detail.injection;

import dagger.Module;

@Module
public class ShopItemDetailModule {}
