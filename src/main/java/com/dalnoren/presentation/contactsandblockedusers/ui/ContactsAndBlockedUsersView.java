/*
 * Lists the calls the contacts and blocked users presenter makes on its screen: set the title,
 * show the users, and open one user's detail.
 */
package com.dalnoren.presentation.contactsandblockedusers.ui;

import com.dalnoren.domain.entity.User;
import com.dalnoren.presentation.shared.BaseView;

import java.util.List;

public interface ContactsAndBlockedUsersView extends BaseView {

    void setTitle(int titleId);

    void navigateToUserDetail(User user);

    void setUsers(List<User> users);
}
