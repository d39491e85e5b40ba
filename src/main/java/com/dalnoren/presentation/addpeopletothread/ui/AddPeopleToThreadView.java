/*
 * Operations the presenter invokes on this screen: reading the recipients, toggling add, showing
 * friend and user results, adding tokens, navigating, notifying observers and going back.
 */
package com.dalnoren.presentation.addpeopletothread.ui;

import com.dalnoren.domain.entity.Thread;
import com.dalnoren.domain.entity.User;
import com.dalnoren.presentation.newthread.ui.adapter.entity.SearchItem;
import com.dalnoren.presentation.shared.BaseView;

import java.util.List;

public interface AddPeopleToThreadView extends BaseView {
    List<User> getRecipients();
    void setAddEnabled(boolean enable);
    void setFriendsResults(List<SearchItem> items, boolean showDivider);
    void setUsersResults(List<SearchItem> items, boolean showHeader);
    void addToken(User contact);
    void navigateToThread(Thread thread);
    void notifyObservers(Thread thread);
    void back();
}
