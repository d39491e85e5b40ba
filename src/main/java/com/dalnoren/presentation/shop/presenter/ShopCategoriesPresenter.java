/*
 * Drives the shop categories screen. Attaching a view requests the emoji set categories through
 * the security manager, converts each one to a CategoryModel and passes the list to the view. The
 * remaining methods forward user actions, such as opening a category, a celebrity request or
 * purchased items, to the view as navigation calls. Every view access goes through applyView from
 * the base presenter.
 */
package com.dalnoren.presentation.shop.presenter;

import android.support.annotation.NonNull;

import com.dalnoren.domain.entity.EmojiSetCategory;
import com.dalnoren.domain.interactor.GetEmojiSetCategories;
import com.dalnoren.presentation.shared.BasePresenter;
import com.dalnoren.presentation.shared.security.SecurityManager;
import com.dalnoren.presentation.shop.model.CategoryModel;
import com.dalnoren.presentation.shop.ui.ShopCategoriesView;

import hugo.weaving.DebugLog;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ShopCategoriesPresenter extends BasePresenter<ShopCategoriesView> {
    private final SecurityManager securityManager;
    private final GetEmojiSetCategories getEmojiSetCategories;

    @Inject
    public ShopCategoriesPresenter(SecurityManager securityManager, GetEmojiSetCategories getEmojiSetCategories) {
        this.securityManager = securityManager;
        this.getEmojiSetCategories = getEmojiSetCategories;
    }

    @Override
    public void attach(@NonNull ShopCategoriesView view) {
        super.attach(view);
        // Each attach issues a new categories request, so attaching the presenter again reloads
        // the list.
        setCategories();
    }

    public void setCategories() {
        // executeWithAuth receives the calling class, the interactor, this callback and empty
        // params, and only onNext acts on the outcome.
        securityManager.executeWithAuth(getClass(), getEmojiSetCategories, new SecurityManager.OnExecuteWithAuth<List<EmojiSetCategory>>() {
            @Override
            public void onNext(List<EmojiSetCategory> categories) {
                // Maps the result one-to-one and keeps its order, so three categories give three
                // models and an empty result reaches the view as an empty list.
                List<CategoryModel> c = new ArrayList<>();
                for (EmojiSetCategory category : categories) {
                    c.add(CategoryModel.from(category));
                }
                // The list is fully built before the lambda captures it, and the view is reached
                // through applyView rather than a stored reference.
                applyView(view -> view.setCategories(c));
            }

            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onComplete() {

            }
        }, new GetEmojiSetCategories.Params());
    }


    @DebugLog
    public void openCategory(CategoryModel category) {
        // Opening a category only forwards the chosen model to the view; no data is loaded here.
        applyView(view -> view.displayShop(category));
    }

    public void celebrityRequestClicked() {
        applyView(ShopCategoriesView::navigateToCelebrityRequest);
    }

    public void purchasedSelected() {
        applyView(ShopCategoriesView::navigateToPurchased);
    }
}
