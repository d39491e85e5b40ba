/*
 * Activity that lists the user's purchased emoji sets. It builds its scoped component on first
 * demand by plussing the module onto the application component, and the injector fills in the
 * presenter. Real setup waits for onUserSessionStarted, which attaches the presenter, builds the
 * toolbar and the list, and starts loading. The activity acts as the presenter's view: it feeds
 * loaded sets to the adapter and turns presenter navigation requests into navigator calls. It also
 * receives adapter clicks, which go back to the presenter.
 */
package com.dalnoren.presentation.purchased.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalnoren.domain.entity.EmojiSet;
import com.dalnoren.presentation.R;
import com.dalnoren.presentation.purchased.injection.PurchasedEmojisComponent;
import com.dalnoren.presentation.purchased.injection.PurchasedEmojisModule;
import com.dalnoren.presentation.purchased.presenter.PurchasedEmojisPresenter;
import com.dalnoren.presentation.purchased.ui.adapter.EmojiListAdapter;
import com.dalnoren.presentation.shared.AuthenticatedActivity;
import com.dalnoren.presentation.shared.internal.di.HasComponent;

import java.util.List;

import javax.inject.Inject;

public class PurchasedEmojisActivity extends AuthenticatedActivity
        implements PurchasedEmojisView, HasComponent<PurchasedEmojisComponent>, EmojiListAdapter.EmojiListInteractionListener {

    private PurchasedEmojisComponent mComponent;

    @Inject
    PurchasedEmojisPresenter mPresenter;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.rvList)
    RecyclerView rvList;

    private EmojiListAdapter mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_list);
        ButterKnife.bind(this);
    }

    @Override
    protected void initializeInjector() {
        getComponent().inject(this);
    }

    @Override
    public PurchasedEmojisComponent getComponent() {
        // Lazy creation means every caller, including initializeInjector, shares one component and
        // therefore one activity-scoped presenter.
        if (mComponent == null) {
            mComponent = getApplicationComponent().plus(new PurchasedEmojisModule());
        }

        return mComponent;
    }

    @Override
    protected void onDestroy() {
        // mPresenter is null when the screen finished without a session.
        if (mPresenter != null) {
            mPresenter.detach();
        }
        super.onDestroy();
    }

    @Override
    protected void onUserSessionStarted() {
        // The presenter is attached first because getPurchased calls applyView at once to show
        // progress. The layout has to exist before results arrive, since addEmojiSets uses
        // mAdapter, which is only assigned in initializeLayout.
        initializePresenter();
        initializeLayout();
        mPresenter.getPurchased();
    }

    private void initializeLayout() {
        initializeActionBar();
        // The activity registers itself as the adapter's listener, so row clicks come back through
        // onClick to the presenter.
        rvList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new EmojiListAdapter();
        mAdapter.setListener(this);
        rvList.setAdapter(mAdapter);
    }

    private void initializeActionBar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.category_purchased);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;

        // The toolbar's up arrow just closes this screen. Returning true marks the item as
        // handled, and other items go to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    private void initializePresenter() {
        mPresenter.attach(this);
    }

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, PurchasedEmojisActivity.class);
    }

    @Override
    public void onClick(EmojiSet emojiSet) {
        mPresenter.onEmojiSetClicked(emojiSet);
    }

    @Override
    public void onChangeCount(int count) {

    }

    @Override
    public void addEmojiSets(List<EmojiSet> emojiSetList) {
        // mAdapter is null until onUserSessionStarted has run initializeLayout.
        mAdapter.addEmojiSets(emojiSetList);
    }

    @Override
    public void navgateToEmojiSetDetail(EmojiSet emojiSet) {
        // Uses the navigator inherited from the base activity, which the members injector fills
        // in.
        navigator.navigateToEmojiSetDetail(this, emojiSet, 0);
    }
}
