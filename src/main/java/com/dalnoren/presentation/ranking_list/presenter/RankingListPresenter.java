/*
 * Loads the ranking list once, keeps it in memory and pushes it, together with the signed-in user,
 * to whatever view is attached. The request runs through SecurityManager.executeWithAuth, and the
 * answer comes back in the inner observer. The observer also handles the progress indicator and
 * errors. The presenter also sends the signed-in user's profile to the view and decides whether
 * tapping a user opens that user's profile. Every view call goes through applyView from
 * BasePresenter.
 */
package com.dalnoren.presentation.ranking_list.presenter;

import com.dalnoren.data.exception.NetworkConnectionException;
import com.dalnoren.data.shared.AuthenticatedUserProvider;
import com.dalnoren.domain.entity.User;
import com.dalnoren.domain.interactor.GetRankingUsers;
import com.dalnoren.domain.shared.SecurityParams;
import com.dalnoren.presentation.ranking_list.ui.RankingListView;
import com.dalnoren.presentation.shared.BasePresenter;
import com.dalnoren.presentation.shared.BaseView;
import com.dalnoren.presentation.shared.security.SecurityManager;
import com.dalnoren.presentation.shared.security.SecurityManager.OnExecuteWithAuth;

import java.util.List;

public class RankingListPresenter extends BasePresenter<RankingListView> {

    private final GetRankingUsers mGetRankingUsers;
    private SecurityManager mSecurityManager;
    /**
     * Stays null until the first onNext arrives. Nothing in this class resets it, so after one
     * successful load every later loadRankings reuses this list.
     */
    private List<User> mCurrentRankingList;
    private final AuthenticatedUserProvider authenticated;

    public RankingListPresenter(SecurityManager securityManager,
            GetRankingUsers getRankingUsers, AuthenticatedUserProvider provider) {
        mSecurityManager = securityManager;
        this.mGetRankingUsers = getRankingUsers;
        this.authenticated = provider;
    }

    public void loadRankings() {
        // With a cached list the view is refreshed straight away. No progress indicator is shown
        // and no request is sent.
        if (mCurrentRankingList != null) {
            displayUsers(mCurrentRankingList);
        } else {
            applyView(BaseView::showProgress);
            // Each uncached call builds a new observer. Two calls made before the first answer
            // arrives therefore send two requests, and the later answer overwrites the cache.
            mSecurityManager.executeWithAuth(getClass(), mGetRankingUsers, new GetRankingListObserver(), new SecurityParams());
        }
    }

    private class GetRankingListObserver implements OnExecuteWithAuth<List<User>> {

        @Override
        public void onNext(List<User> entity) {
            // Progress is hidden before the list is stored and shown, so the indicator never stays
            // visible alongside the data.
            applyView(BaseView::hideProgress);
            mCurrentRankingList = entity;
            displayUsers(entity);
        }

        @Override
        public void onError(Throwable throwable) {
            // Network connection failures are not reported through showError. Other errors are
            // shown first, and progress is hidden in both cases.
            if (!(throwable instanceof NetworkConnectionException))
                applyView((v) -> v.showError(throwable));
            applyView(BaseView::hideProgress);
        }

        @Override
        public void onComplete() {

        }
    }

    public void loadProfile() {
        applyView((v) -> v.setProfile(authenticated.getAuthenticatedUser()));
    }

    public void userSelected(User user) {
        applyView((v) -> {
            // The check runs inside the view callback. Tapping the signed-in user's own entry does
            // nothing, and the comparison depends on User.equals.
            if (!user.equals(authenticated.getAuthenticatedUser()))
                v.navigateToUserProfile(user);
        });
    }

    private void displayUsers(List<User> users) {
        // The signed-in user is read from the security manager's authenticated component at each
        // display, not from the injected provider.
        applyView((v) -> v.setRankingUsers(
                mSecurityManager.getAuthenticatedComponent().authenticated().getAuthenticatedUser(),
                users)
        );
    }
}
