package com.dalnoren.presentation.publicemojisets.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalnoren.domain.entity.EmojiSetCategory;
import com.dalnoren.presentation.R;
import com.dalnoren.presentation.emoji_set_detail.ui.EmojiSetDetailActivity;
import com.dalnoren.presentation.publicemojisets.injection.DaggerPublicEmojisComponent;
import com.dalnoren.presentation.publicemojisets.presenter.PublicEmojisPresenter;
import com.dalnoren.presentation.publicemojisets.ui.emojiset.EmojiSetList;
import com.dalnoren.presentation.publicemojisets.ui.emojiset.entity.EmojiSetWithCategory;
import com.dalnoren.presentation.shared.AuthenticatedActivity;

import java.util.List;

import javax.inject.Inject;

/**
 * Emoji sets that other users made public, filtered by a search text and a category tab, and
 * loaded page by page while scrolling. A set opens read-only; likes made there come back here.
 */
public class PublicEmojisActivity extends AuthenticatedActivity implements PublicEmojisView {

    private static final int REQUEST_CODE_UPDATE = 311;

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.search_field) EditText searchField;
    @BindView(R.id.tabLayout) TabLayout tabLayout;
    @BindView(R.id.emoji_set_list) EmojiSetList emojiSetList;

    @Inject PublicEmojisPresenter presenter;

    /**
     * Set while a further page is requested, so scrolling asks for each page once. Any answer
     * clears it.
     */
    private boolean loadingMore;

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, PublicEmojisActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_emojis);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
            actionBar.setTitle(R.string.public_emoji_sets);
        }
    }

    @Override
    protected void initializeInjector() {
        DaggerPublicEmojisComponent.builder()
                .authenticatedComponent(getAuthenticatedComponent())
                .build()
                .inject(this);
    }

    @Override
    protected void onUserSessionStarted() {
        emojiSetList.setListener((v, emojiSet) -> presenter.showEmojiSetDetail(emojiSet));
        emojiSetList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
                // The last row is the adapter's spacer, so reaching it means the sets ran out.
                if (!loadingMore && dy > 0
                        && layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 1) {
                    loadingMore = true;
                    presenter.onMoreItems();
                }
            }
        });
        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                presenter.onSearchText(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Attaching loads the categories and then the first page of sets.
        presenter.attach(this);
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.detach();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            presenter.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (presenter != null) {
            presenter.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_UPDATE && resultCode == RESULT_OK) {
            EmojiSetWithCategory emojiSet = EmojiSetDetailActivity.getEmojiSet(data);
            if (emojiSet != null) {
                presenter.onEmojiSetUpdated(emojiSet);
            }
        }
    }

    /**
     * One tab per category, the first being "all". The listener is added after the tabs, so
     * building them does not start a search.
     */
    @Override
    public void setCategories(List<EmojiSetCategory> categories) {
        tabLayout.clearOnTabSelectedListeners();
        tabLayout.removeAllTabs();
        for (EmojiSetCategory category : categories) {
            tabLayout.addTab(tabLayout.newTab().setText(category.getName()).setTag(category));
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                presenter.onCategory((EmojiSetCategory) tab.getTag());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    public void setEmojiSets(List<EmojiSetWithCategory> emojiSets) {
        loadingMore = false;
        emojiSetList.setItems(emojiSets);
    }

    @Override
    public void filterEmojiSets(List<EmojiSetWithCategory> emojiSets) {
        loadingMore = false;
        emojiSetList.filterItems(emojiSets);
    }

    @Override
    public void addEmojiSets(List<EmojiSetWithCategory> emojiSets) {
        loadingMore = false;
        emojiSetList.addItems(emojiSets);
    }

    @Override
    public void showError(Throwable throwable) {
        loadingMore = false;
        super.showError(throwable);
    }

    @Override
    public void showEmojiSetDetail(EmojiSetWithCategory emojiSet) {
        navigator.navigateToEmojiSetDetail(this, emojiSet, REQUEST_CODE_UPDATE);
    }

    @Override
    public void updateEmojiSet(EmojiSetWithCategory emojiSet) {
        emojiSetList.updateEmojiSet(emojiSet);
    }

    @Override
    public void navigateBack() {
        finish();
    }
}
