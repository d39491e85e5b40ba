/*
 * Lists shop categories as ListItem rows built in code and sends every click to the presenter,
 * which navigates back through ShopCategoriesView. The categories and the purchased count arrive
 * as intent extras written by getCallingIntent. If the category list is absent, the presenter is
 * asked to supply it through setCategories. onCreate only binds views and the toolbar; real work
 * starts in onUserSessionStarted, after injection has set the presenter.
 */
package com.dalnoren.presentation.shop.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.NavUtils;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.ViewGroup;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalnoren.presentation.R;
import com.dalnoren.presentation.shared.AuthenticatedActivity;
import com.dalnoren.presentation.shared.component.ListItem;
import com.dalnoren.presentation.shop.injection.ShopModule;
import com.dalnoren.presentation.shop.model.CategoryModel;
import com.dalnoren.presentation.shop.presenter.ShopCategoriesPresenter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class ShopCategoriesActivity extends AuthenticatedActivity implements ShopCategoriesView {

    /**
     * Extra keys shared by getCallingIntent and onUserSessionStarted.
     */
    private static final String CATEGORIES = "categories";
    private static final String NUMBER_OF_PURCHASED = "number_of_purchased";

    @Inject
    ShopCategoriesPresenter presenter;

    @BindView(R.id.container)
    ViewGroup container;
    /**
     * Row height in pixels, applied to every row that createListItem builds.
     */
    @BindDimen(R.dimen.list_item_height)
    int listItemHeight;
    @BindView(R.id.category_purchased)
    ListItem purchased;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Categories travel as a Parcelable ArrayList, so CategoryModel must be Parcelable here.
     */
    public static Intent getCallingIntent(Context context, ArrayList<CategoryModel> categories,
                                          int numberOfPurchased) {
        Intent intent = new Intent(context, ShopCategoriesActivity.class);
        intent.putParcelableArrayListExtra(CATEGORIES, categories);
        intent.putExtra(NUMBER_OF_PURCHASED, numberOfPurchased);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopcategories);
        ButterKnife.bind(this);
        initializeToolbar();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up navigates to the parent task. Every item, including unmatched ones, returns true, so
        // nothing falls through to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                NavUtils.navigateUpFromSameTask(this);
                break;
            default:
        }
        return true;
    }

    private void initializeToolbar() {
        setSupportActionBar(toolbar);
        ActionBar actionbar = getSupportActionBar();
        if (actionbar != null) {
            actionbar.setDisplayHomeAsUpEnabled(true);
            actionbar.setHomeAsUpIndicator(R.drawable.ic_back);
            actionbar.setTitle(R.string.emshop);
        }
    }

    @Override
    protected void initializeInjector() {
        // Builds a fresh subcomponent on every call; nothing is cached.
        getAuthenticatedComponent().plus(new ShopModule()).inject(this);
    }

    @Override
    protected void onUserSessionStarted() {
        // Attached first because presenter.setCategories may call back into setCategories.
        presenter.attach(this);

        // Precondition: the intent must carry extras, since getExtras() returning null would throw
        // here. The purchased count below falls back to 0 when absent.
        List<CategoryModel> categories = getIntent().getExtras().getParcelableArrayList(CATEGORIES);
        if (categories != null) {
            setCategories(categories);
        } else {
            presenter.setCategories();
        }
        int numberOfPurchased = getIntent().getIntExtra(NUMBER_OF_PURCHASED, 0);
        // The count both selects the plural form and fills the placeholder; for example, 1 picks
        // the locale's singular form.
        purchased.setDescription(getResources().getQuantityString(R.plurals.shop_emoji_category_size,
                numberOfPurchased, numberOfPurchased));
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.detach();
        }
        super.onDestroy();
    }

    @OnClick(R.id.category_celebrity_request)
    public void celebrityRequestClicked() {
        presenter.celebrityRequestClicked();
    }

    @Override
    public void setCategories(List<CategoryModel> categories) {
        // Clearing first makes repeated calls replace the rows rather than append to them.
        container.removeAllViews();

        for (int i = 0; i < categories.size(); i++) {
            CategoryModel category = categories.get(i);
            ListItem item = createListItem();
            // Every row except the last gets a divider; three categories give dividers on rows 0
            // and 1. An empty list leaves the container empty.
            if (i < categories.size() - 1) {
                item.setDividerVisible(true);
            }
            bindListItem(item, category);
            container.addView(item);
        }
    }

    @Override
    public void displayShop(CategoryModel category) {
        navigator.navigateToShop(this, category);
    }

    @Override
    public void navigateToCelebrityRequest() {
        navigator.navigateToCelebrityRequest(this);
    }

    @Override
    public void navigateToPurchased() {
        navigator.navigateToPurchased(this);
    }

    private ListItem createListItem() {
        ListItem item = new ListItem(this);
        item.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, listItemHeight));
        return item;
    }

    @OnClick(R.id.category_purchased)
    void onPurchasedClick() {
        presenter.purchasedSelected();
    }

    private void bindListItem(ListItem view, CategoryModel model) {
        view.setName(model.getName());
        view.setNameColor(ContextCompat.getColor(this, R.color.text));
        view.setDescription(
                getResources().getQuantityString(R.plurals.shop_emoji_category_size, model.getSetsCount(), model.getSetsCount()));

        // getIcon() is a nullable resource id; when it is absent, the row keeps no icon and a
        // warning is logged.
        if (model.getIcon() != null) {
            view.setIcon(getResources().getDrawable(model.getIcon()));
        } else {
            Timber.w("Model has no icon - name: %s, uuid: %s", model.getName(), model.getId());
        }

        // The lambda captures this row's model, so each row opens its own category.
        view.setOnClickListener(v -> presenter.openCategory(model));
    }
}
