/*
 * Callbacks that the categories presenter uses to fill the category list and to open the shop,
 * celebrity request or purchased screens.
 */
package com.dalnoren.presentation.shop.ui;

import com.dalnoren.presentation.shared.BaseView;
import com.dalnoren.presentation.shop.model.CategoryModel;

import java.util.List;

public interface ShopCategoriesView extends BaseView {

    void setCategories(List<CategoryModel> categories);

    void displayShop(CategoryModel category);

    void navigateToCelebrityRequest();

    void navigateToPurchased();
}
