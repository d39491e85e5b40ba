/*
 * Dagger subcomponent that puts ActivityModule and RankingListModule in the PerActivity scope and
 * fills the injectable fields of RankingListActivity.
 */
package com.dalnoren.presentation.ranking_list.injection;

import com.dalnoren.domain.shared.PerActivity;
import com.dalnoren.presentation.ranking_list.ui.activity.RankingListActivity;
import com.dalnoren.presentation.shared.internal.di.modules.ActivityModule;

import dagger.Subcomponent;

@PerActivity
@Subcomponent(
        modules = {
                ActivityModule.class,
                RankingListModule.class
        }
)
public interface RankingListComponent {
    void inject(RankingListActivity rankingListActivity);
}
