/*
 * Shows a grid of shop items for a collection, category or search term passed in the launching
 * intent. onCreate reads those extras, binds the views and attaches the presenter. Injection runs
 * through initializeInjector, which uses a subcomponent built once on first request. Loading
 * starts only when the authenticated base class calls onUserSessionStarted. The presenter then
 * calls back into the view methods to switch the progress bar and empty text and to fill a
 * three-column grid, and a tapped item is passed to the navigator.
 */
package com.dalnoren.presentation.shop_see_all.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalnoren.domain.entity.ShopItem;
import com.dalnoren.presentation.R;
import com.dalnoren.presentation.shared.AuthenticatedActivity;
import com.dalnoren.presentation.shared.internal.di.HasComponent;
import com.dalnoren.presentation.shared.internal.di.modules.ActivityModule;
import com.dalnoren.presentation.shop.model.CategoryModel;
import com.dalnoren.presentation.shop_see_all.di.ShopSeeAllComponent;
import com.dalnoren.presentation.shop_see_all.di.ShopSeeAllModule;
import com.dalnoren.presentation.shop_see_all.presenter.ShopSeeAllPresenter;
import com.dalnoren.presentation.shop_see_all.ui.ShopSeeAllView;
import com.dalnoren.presentation.shop_see_all.ui.adapter.ShopItemViewHolder;
import com.dalnoren.presentation.shop_see_all.ui.adapter.ShopSeeAllItemsAdapter;

import java.io.Serializable;
import java.util.List;

import javax.inject.Inject;

public class ShopSeeAllActivity extends AuthenticatedActivity
        implements ShopSeeAllView, HasComponent<ShopSeeAllComponent>, ShopItemViewHolder.OnItemclickListener {

    /**
     * These keys are shared by getCallingIntent, which writes the extras, and loadExtras, which
     * reads them, so both sides must use the same constants.
     */
    private static final String KEY_COLLECTION = "COLLECTION";
    private static final String KEY_CATEGORY = "CATEGORY";
    private static final String KEY_SEARCH_TERM = "SEARCH_TERM";
    /**
     * The same value sets the GridLayoutManager span and is passed to the adapter, so the grid and
     * the adapter agree on three items per row.
     */
    private static final int ICONS_IN_ROW = 3;

    @Inject
    ShopSeeAllPresenter mPresenter;

    @BindView(R.id.pbLoading)
    ProgressBar pbLoading;
    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvEmptyText)
    TextView tvEmptyText;

    private String mCollection;
    private CategoryModel mCategoryModel;
    private String mSearchTerm;
    private ShopSeeAllComponent mComponent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are read before the layout is set up because initializeLayout uses the category
        // for the toolbar title.
        loadExtras();
        setContentView(R.layout.activity_all_shop_items);
        ButterKnife.bind(this);
        initializeLayout();

        // The presenter is attached after ButterKnife binding, so view methods reached through the
        // presenter find their widgets set.
        mPresenter.attach(this);
    }

    private void loadExtras() {
        Intent intent = getIntent();
        mCollection = intent.getStringExtra(KEY_COLLECTION);
        // This is null when no category was passed, and each later use of mCategoryModel checks
        // for null.
        mCategoryModel = (CategoryModel) intent.getSerializableExtra(KEY_CATEGORY);
        // This is null when the caller gave a null or empty term, because getCallingIntent leaves
        // the extra out in that case.
        mSearchTerm = intent.getStringExtra(KEY_SEARCH_TERM);
    }

    private void initializeLayout() {
        setSupportActionBar(toolbar);
        @Nullable ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
            // Without a category, the toolbar keeps its default title.
            if (mCategoryModel != null) {
                actionBar.setTitle(mCategoryModel.getName());
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        // The toolbar's up arrow just finishes this activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    @Override
    public ShopSeeAllComponent getComponent() {
        // The subcomponent is built once and cached, so every getComponent caller shares it, and
        // with it the per-activity presenter.
        if (mComponent == null) {
            mComponent = getAuthenticatedComponent().plus(new ActivityModule(this), new ShopSeeAllModule());
        }
        return mComponent;
    }

    @Override
    protected void initializeInjector() {
        getComponent().inject(this);
    }

    @Override
    protected void onUserSessionStarted() {
        // Passes the category id, or null when no category was given, together with the collection
        // and the search term.
        mPresenter.loadEmojis(mCollection, mCategoryModel == null ? null : mCategoryModel.getId(), mSearchTerm);
    }

    public static Intent getCallingIntent(Context context, String collection, CategoryModel category, String searchTerm) {
        Intent intent = new Intent(context, ShopSeeAllActivity.class);
        intent.putExtra(KEY_COLLECTION, collection);
        // The cast selects the Serializable overload of putExtra.
        intent.putExtra(KEY_CATEGORY, (Serializable) category);
        // A null or empty term is not stored, so the receiving side reads it as null.
        if (searchTerm != null && !searchTerm.isEmpty()) {
            intent.putExtra(KEY_SEARCH_TERM, searchTerm);
        }
        return intent;
    }

    @Override
    public void hideRealmojiLoading() {
        pbLoading.setVisibility(View.GONE);
    }

    @Override
    public void showRealmojiLoading() {
        pbLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void showList(List<ShopItem> list) {
        // The adapter and the grid layout are created on the first non-empty result. Later results
        // only replace the adapter's items. Two loads therefore make one adapter, and the second
        // load calls setItems on it.
        ShopSeeAllItemsAdapter adapter = (ShopSeeAllItemsAdapter) rvList.getAdapter();
        if (adapter == null) {
            adapter = new ShopSeeAllItemsAdapter(this, list, this, ICONS_IN_ROW);
            rvList.setLayoutManager(new GridLayoutManager(this, ICONS_IN_ROW));
            rvList.setAdapter(adapter);
        } else {
            adapter.setItems(list);
        }
    }

    /**
     * Shows or hides the info that no sets were found, naming the selected category if there is one.
     */
    @Override
    public void setEmptyListVisible(boolean visible) {
        if (visible) {
            tvEmptyText.setVisibility(View.VISIBLE);
            // Without a category the generic text is used. With a category, its name is inserted
            // through String.format, which uses the default locale.
            String emptyText = mCategoryModel == null ? getString(R.string.sets_not_found) :
                    String.format(getString(R.string.sets_not_found_for_category_x), mCategoryModel.getName());
            tvEmptyText.setText(emptyText);
        } else {
            tvEmptyText.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        // mPresenter may still be null if the activity is destroyed before injection filled it.
        if (mPresenter != null) {
            mPresenter.detach();
        }
        super.onDestroy();
    }

    @Override
    public void onItemclick(ShopItem shopItem) {
        // Passes the category name, or null when the list was not opened for a category.
        navigator.navigateToShopItemDetail(this, shopItem, mCategoryModel == null ? null : mCategoryModel.getName());
    }
}
