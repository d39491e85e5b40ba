/*
 * Contract the ranking screen must meet: show the list next to the signed-in user, fill in the
 * profile header, open another user's profile and report errors.
 */
package com.dalnoren.presentation.ranking_list.ui;

import android.support.annotation.NonNull;

import com.dalnoren.domain.entity.User;
import com.dalnoren.presentation.shared.BaseView;

import java.util.List;

public interface RankingListView extends BaseView {
    void setRankingUsers(User authUser, List<User> users);

    void setProfile(@NonNull  User user);

    void navigateToUserProfile(@NonNull User user);

    void showError(@NonNull Throwable throwable);

    void showProfileLoading();

    void hideProfileLoading();
}
