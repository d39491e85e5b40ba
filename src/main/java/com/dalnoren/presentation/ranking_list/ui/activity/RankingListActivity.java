/*
 * Screen that shows the ranking list under a header with the signed-in user's level, XP progress
 * and rank. onCreate binds the views, sets up the toolbar, injects dependencies and attaches the
 * presenter, in that order. Data loading starts later, in the onUserSessionStarted override. The
 * profile header is refreshed again on every resume. A row click goes to the presenter, which
 * calls back navigateToUserProfile only for users other than the signed-in one.
 */
package com.dalnoren.presentation.ranking_list.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.dalnoren.domain.entity.User;
import com.dalnoren.presentation.R;
import com.dalnoren.presentation.ranking_list.adapter.RankingListAdapter;
import com.dalnoren.presentation.ranking_list.injection.RankingListComponent;
import com.dalnoren.presentation.ranking_list.injection.RankingListModule;
import com.dalnoren.presentation.ranking_list.presenter.RankingListPresenter;
import com.dalnoren.presentation.ranking_list.ui.RankingListView;
import com.dalnoren.presentation.shared.AuthenticatedActivity;
import com.dalnoren.presentation.shared.internal.di.HasComponent;
import com.dalnoren.presentation.shared.internal.di.modules.ActivityModule;
import com.dalnoren.presentation.shared.utils.Utils;

import java.util.List;

import javax.inject.Inject;

public class RankingListActivity extends AuthenticatedActivity implements RankingListView, HasComponent<RankingListComponent>, RankingListAdapter.OnUserClickListener {

    @BindView(R.id.tvLevel)
    TextView tvLevel;
    @BindView(R.id.ivAvatar)
    ImageView ivAvatar;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvPosition)
    TextView tvPosition;
    @BindView(R.id.pbXp)
    ProgressBar pbXp;
    @BindView(R.id.tvProgressText)
    TextView tvProgressText;

    @BindView(R.id.rvList)
    RecyclerView rvList;
    @BindView(R.id.pbLoading)
    ProgressBar pbLoading;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Created on the first getComponent call and reused afterwards.
     */
    RankingListComponent mComponent;

    @Inject
    RankingListPresenter mPresenter;

    @Override
    protected void onCreate(
            @Nullable
                    Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ranking_list);
        // Binding has to come before initializeLayout, because the toolbar field is null until
        // Butter Knife fills it.
        ButterKnife.bind(this);
        initializeLayout();
        // Injection has to come before attach, because mPresenter stays null until the component
        // injects it.
        initializeInjector();
        mPresenter.attach(this);
    }

    private void initializeLayout() {
        initializeActionBar();
    }

    private void initializeActionBar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
            actionBar.setTitle(R.string.ranking_list);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean val;
        // The toolbar's back arrow simply finishes this activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
            val = true;
        } else {
            val = super.onOptionsItemSelected(item);
        }
        return val;
    }

    @Override
    public void showProgress() {
        pbLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        pbLoading.setVisibility(View.GONE);
    }

    @Override
    protected void initializeInjector() {
        getComponent().inject(this);
    }

    @Override
    protected void onUserSessionStarted() {
        // The presenter's cache means a repeated session start redraws the list that is already
        // loaded, with no new request.
        mPresenter.loadRankings();
        mPresenter.loadProfile();
    }

    @Override
    public void setRankingUsers(User authUser, List<User> users) {
        RankingListAdapter adapter = (RankingListAdapter) rvList.getAdapter();
        // The first call creates the adapter with the signed-in user's uuid and attaches a linear
        // layout manager. Later calls only swap the items, so any later authUser argument is
        // ignored.
        if (adapter == null) {
            adapter = new RankingListAdapter(users, this, this, authUser.getUuid());
            rvList.setAdapter(adapter);
            rvList.setLayoutManager(new LinearLayoutManager(this));
        } else {
            adapter.setItems(users);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The profile is reloaded on each resume, so the header reflects changes made on other
        // screens.
        mPresenter.loadProfile();
    }

    @Override
    protected void onDestroy() {
        // Guards against the case where injection never ran, which leaves mPresenter null.
        if (mPresenter != null) {
            mPresenter.detach();
        }
        super.onDestroy();
    }

    @Override
    public RankingListComponent getComponent() {
        if (mComponent == null) {
            // Extends the authenticated component with this activity's modules, so the component
            // can only be built once that component exists.
            mComponent = getAuthenticatedComponent().plus(new ActivityModule(this), new RankingListModule());
        }
        return mComponent;
    }

    @Override
    public void setProfile(@NonNull User user) {
        int position = user.getRank();
        // Without an avatar URL no image is loaded, and the ImageView keeps whatever it showed
        // before.
        if (user.getAvatarUrl() != null)
            Glide.with(this)
                    .load(user.getAvatarUrl())
                    .into(ivAvatar);
        // XP is measured from the start of the current level. Example: a level starting at 1000 XP
        // with the next at 1500 and a current total of 1200 gives max 500, progress 200 and the
        // text "200" of "500".
        pbXp.setMax(user.getXpToNextLevel() - user.getCurrentLevelXp());
        pbXp.setProgress(user.getCurrentXp() - user.getCurrentLevelXp());
        tvLevel.setText(String.valueOf(user.getCurrentLevel()));
        tvName.setText(user.getName());
        tvProgressText.setText(getResources().getString(R.string.profile_xp,
                user.getCurrentXp() - user.getCurrentLevelXp(),
                user.getXpToNextLevel() - user.getCurrentLevelXp()));
        // The rank is formatted with the suffix from Utils.getPositionSuffix for that number.
        tvPosition.setText(getResources().getString(R.string.you_are_x_x, position, Utils.getPositionSuffix(position)));
    }

    @Override
    public void showProfileLoading() {

    }

    @Override
    public void hideProfileLoading() {

    }

    @Override
    public void navigateToUserProfile(@NonNull User user) {
        navigator.navigateToUserDetail(this, user);
    }

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, RankingListActivity.class);
    }

    @Override
    public void onUserClick(User user) {
        mPresenter.userSelected(user);
    }
}
