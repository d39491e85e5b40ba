/*
 * Tells Dagger how to build the ranking screen's use case and presenter. GetRankingUsers is
 * unscoped, so each request makes a new one, while the presenter is PerActivity, so one instance
 * is shared for the life of the component that scopes it.
 */
package com.dalnoren.presentation.ranking_list.injection;

import com.dalnoren.data.shared.AuthenticatedUserProvider;
import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.interactor.GetRankingUsers;
import com.dalnoren.domain.repository.UserRepository;
import com.dalnoren.domain.shared.PerActivity;
import com.dalnoren.presentation.ranking_list.presenter.RankingListPresenter;
import com.dalnoren.presentation.shared.security.SecurityManager;

import dagger.Module;
import dagger.Provides;

@Module
public class RankingListModule {

    @Provides
    GetRankingUsers provideGetRankingUsers(ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread, UserRepository userRepository) {
        return new GetRankingUsers(threadExecutor, postExecutionThread, userRepository);
    }

    /**
     * The GetRankingUsers passed in comes from provideGetRankingUsers above, so it is built fresh
     * for this presenter.
     */
    @PerActivity
    @Provides
    RankingListPresenter provideRankingListPresenter(SecurityManager securityManager, GetRankingUsers getRankingUsers, AuthenticatedUserProvider authenticatedUserProvider) {
        return new RankingListPresenter(securityManager, getRankingUsers, authenticatedUserProvider);
    }
}
