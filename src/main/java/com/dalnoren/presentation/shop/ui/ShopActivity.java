/*
 * Shows the shop sections for one category in a RecyclerView and passes user actions to a
 * presenter, which reports back through the ShopView callbacks. onCreate only binds views, sets up
 * the toolbar and runs injection. The category, the adapter and the presenter's four section
 * requests all start in onUserSessionStarted, so any callback that reaches getAdapter() depends on
 * that having run. Each progress, error or result callback goes to the matching adapter method.
 * Search changes, see-all clicks and the purchased menu item go to the presenter, while item
 * clicks and navigation requests go to the inherited navigator.
 */
package com.dalnoren.presentation.shop.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.dalnoren.domain.entity.ShopItem;
import com.dalnoren.presentation.R;
import com.dalnoren.presentation.shared.AuthenticatedActivity;
import com.dalnoren.presentation.shared.internal.di.HasComponent;
import com.dalnoren.presentation.shared.utils.Utils;
import com.dalnoren.presentation.shop.injection.ShopComponent;
import com.dalnoren.presentation.shop.injection.ShopModule;
import com.dalnoren.presentation.shop.model.CategoryModel;
import com.dalnoren.presentation.shop.presenter.ShopPresenter;
import com.dalnoren.presentation.shop.ui.adapter.EmojiShopAdapter;
import com.dalnoren.presentation.shop.ui.adapter.ShopItemsLayoutManager;
import com.dalnoren.presentation.shop.ui.adapter.viewholder.EmojiSetShopViewHolder;

import java.io.Serializable;
import java.util.List;

import javax.inject.Inject;

public class ShopActivity extends AuthenticatedActivity implements ShopView, HasComponent<ShopComponent>,
        MaterialSearchView.OnQueryTextListener, EmojiShopAdapter.OnSeeAllClickListener, EmojiSetShopViewHolder.OnShopItemClickListener {

    /**
     * Intent extra key that getCallingIntent writes and onUserSessionStarted reads; both sides
     * must use the same key.
     */
    private static final String KEY_CATEGORY_MODEL = "CATEGORY_MODEL";
    /**
     * Column count, used both to size each cell in initializeRecycler and as the layout manager's
     * span count.
     */
    private static final int ICONS_IN_ROW = 3;

    @BindView (R.id.searchView)
    MaterialSearchView searchView;
    @Inject
    ShopPresenter mPresenter;
    @BindView(R.id.rvEmojis)
    RecyclerView rvEmojis;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Null until onUserSessionStarted reads it from the intent; initializeRecycler,
     * onQueryTextChange, displayAll and onShopItemClick all read it.
     */
    private CategoryModel mCategoryModel;
    /**
     * Kept so onDestroy can release the ButterKnife bindings made in onCreate.
     */
    private Unbinder mUnbinder;
    /**
     * Cached by getComponent so that repeated calls return one subcomponent instance.
     */
    private ShopComponent mComponent;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop);
        // Must run before initializeActionbar, which uses the bound toolbar field.
        mUnbinder = ButterKnife.bind(this);
        initializeActionbar();
        initializeInjector();
    }

    private void initializeRecycler() {
        // The cell size comes from the screen's x extent (its width), even though it is stored in
        // height. Example: width 1080 and margin 48 give (1080 - 96) / 3 = 328 px; integer
        // division drops any remainder.
        int height = Utils.getScreenSize(this).x;
        height = (height - getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin) * 2) / ICONS_IN_ROW;

        // The empty-state text is formatted with the category name, so mCategoryModel must already
        // be set when this runs.
        EmojiShopAdapter mAdapter = new EmojiShopAdapter(this, this,
                height, getString(R.string.sets_not_found_for_category_x, mCategoryModel.getName()));
        rvEmojis.setLayoutManager(new ShopItemsLayoutManager(this, ICONS_IN_ROW, mAdapter));
        rvEmojis.setAdapter(mAdapter);
    }

    @Override
    protected void initializeInjector() {
        getComponent().inject(this);
    }

    @Override
    protected void onUserSessionStarted() {
        // Precondition: the intent must carry this extra, as built by getCallingIntent; otherwise
        // mCategoryModel is null and getName() in initializeRecycler throws.
        mCategoryModel = (CategoryModel) getIntent().getSerializableExtra(KEY_CATEGORY_MODEL);
        initializeRecycler();

        // The recycler is installed before the view is attached and before the four section
        // requests, because every ShopView callback goes through getAdapter().
        mPresenter.attach(this);
        mPresenter.getBestSellSet(mCategoryModel);
        mPresenter.getHotRealmojiSet(mCategoryModel);
        mPresenter.getBestFreeSet(mCategoryModel);
        mPresenter.getAllSets(mCategoryModel);
    }

    private void initializeActionbar() {
        setSupportActionBar(toolbar);
        ActionBar actionbar = getSupportActionBar();
        if (actionbar != null) {
            actionbar.setDisplayHomeAsUpEnabled(true);
            actionbar.setHomeAsUpIndicator(R.drawable.ic_back);
            actionbar.setTitle(R.string.emshop);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.shop, menu);
        // Attaches the search view to the menu's search item once the menu exists.
        initializeSearchView(menu.findItem(R.id.action_search));
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * The category is cast to Serializable, so the object passed in must implement it at runtime
     * or a ClassCastException is thrown.
     */
    public static Intent getCallingIntent(Context context, CategoryModel category) {
        Intent intent = new Intent(context, ShopActivity.class);
        intent.putExtra(KEY_CATEGORY_MODEL, (Serializable) category);
        return intent;
    }

    @Override
    public void onSeeAllHotClick() {
        // Each see-all handler only forwards to the matching presenter call.
        mPresenter.seeAllHot();
    }

    @Override
    public void onSeeAllBestSellClick() {
        mPresenter.seeAllBestSellers();
    }

    @Override
    public void onSeeAllFreeClick() {
        mPresenter.seeAllBestFree();
    }

    @Override
    public void onSeeAllClick() {
        mPresenter.seeAll();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up finishes this screen and the purchased item goes to the presenter; both return true
        // as consumed, and every other item is left to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.action_purchased:
                mPresenter.purchasedSelected();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    private void initializeSearchView(MenuItem menuItem) {
        // setMenuItem ties opening the search view to the toolbar item; text changes then arrive
        // at onQueryTextChange.
        searchView.setMenuItem(menuItem);
        searchView.setOnQueryTextListener(this);
    }

    @Override
    protected void onDestroy() {
        // Guarded because mPresenter stays null if injection never ran; detach comes before
        // unbinding.
        if (mPresenter != null) {
            mPresenter.detach();
        }
        mUnbinder.unbind();
        super.onDestroy();
    }

    @Override
    public ShopComponent getComponent() {
        if (mComponent == null) {
            // Built on first call from the authenticated component plus a new ShopModule;
            // initializeInjector is the first caller.
            mComponent = getAuthenticatedComponent().plus(new ShopModule());
        }
        return mComponent;
    }

    private EmojiShopAdapter getAdapter() {
        // Returns null until initializeRecycler has set the adapter, so the show* callbacks below
        // must not arrive before onUserSessionStarted.
        return ((EmojiShopAdapter) rvEmojis.getAdapter());
    }

    @Override
    public void showHotRealmojiProgress() {
        // The progress, error and result callbacks each relay straight to the adapter method of
        // the same name.
        getAdapter().showHotRealmojiProgress();
    }

    @Override
    public void showBestSellProgress() {
        getAdapter().showBestSellProgress();
    }

    @Override
    public void showBestFreeProgress() {
        getAdapter().showBestFreeProgress();
    }

    @Override
    public void showAllSetsProgress() {
        getAdapter().showAllSetsProgress();
    }

    @Override
    public void showHotRealmojiError() {
        getAdapter().showHotRealmojiError();
    }

    @Override
    public void showBestSellError() {
        getAdapter().showBestSellError();
    }

    @Override
    public void showBestFreeError() {
        getAdapter().showBestFreeError();
    }

    @Override
    public void showAllSetsError() {
        getAdapter().showAllSetsError();
    }

    @Override
    public void showHotRealmoji(List<ShopItem> items) {
        getAdapter().showHotRealmoji(items);
    }

    @Override
    public void showBestSell(List<ShopItem> items) {
        getAdapter().showBestSell(items);
    }

    @Override
    public void showBestFree(List<ShopItem> items) {
        getAdapter().showBestFree(items);
    }

    @Override
    public void showAllSets(List<ShopItem> sets) {
        getAdapter().showAllSets(sets);
    }

    @Override
    public void navigateToPurchased() {
        navigator.navigateToPurchased(this);
    }

    @Override
    public void displayAll(String collection, String searchTerm) {
        // Opens the full listing for a collection, keeping the current category and search term.
        navigator.navigateToAllShop(this, collection, mCategoryModel, searchTerm);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false reports the submit as not handled; searching is driven by text changes
        // instead.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Every change is sent to the presenter together with the current category.
        mPresenter.onSearchText(mCategoryModel, newText);
        return true;
    }

    @Override
    public void onShopItemClick(ShopItem shopItem) {
        // The detail screen receives the category name, so mCategoryModel must be non-null here.
        navigator.navigateToShopItemDetail(this, shopItem, mCategoryModel.getName());
    }
}
