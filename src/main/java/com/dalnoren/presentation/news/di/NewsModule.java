/*
 * Supplies the objects for the news feature: a GetNewsFeed use case built from a thread executor,
 * a post-execution thread and the info repository, and a NewsPresenter that receives that use case
 * together with the security manager. Neither method caches, so each call returns a new instance.
 */
package com.dalnoren.presentation.news.di;

import com.dalnoren.domain.executor.PostExecutionThread;
import com.dalnoren.domain.executor.ThreadExecutor;
import com.dalnoren.domain.interactor.GetNewsFeed;
import com.dalnoren.domain.repository.InfoRepository;
import com.dalnoren.domain.shared.PerActivity;
import com.dalnoren.presentation.news.presenter.NewsPresenter;
import com.dalnoren.presentation.shared.security.SecurityManager;

import dagger.Module;
import dagger.Provides;

@Module
@PerActivity
public class NewsModule {
    @Provides
    GetNewsFeed getNewsFeed(ThreadExecutor threadExecutor,
                                PostExecutionThread postExecutionThread, InfoRepository repository) {
        return new GetNewsFeed(threadExecutor, postExecutionThread, repository);
    }

    @Provides
    NewsPresenter newsPresenter(SecurityManager securityManager,
                                GetNewsFeed updateNotifications) {
        return new NewsPresenter(securityManager, updateNotifications);
    }
}
