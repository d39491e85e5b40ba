/*
 * Wraps users and threads as search-list items and unwraps them again. Users go into items built
 * with 2 and threads into items built with 3. The reverse methods return the user or thread stored
 * on each item.
 */
package com.dalnoren.presentation.shared.mappers;

import android.text.TextUtils;

import com.dalnoren.domain.entity.Thread;
import com.dalnoren.domain.entity.User;
import com.dalnoren.presentation.newthread.ui.adapter.entity.SearchItem;

import java.util.ArrayList;
import java.util.List;

public class SearchItemMapper {

  public static SearchItem toItem(User user) {
    SearchItem searchItem = new SearchItem(2);
    searchItem.setUser(user);
    return searchItem;
  }

  public static SearchItem toItem(Thread thread) {
    SearchItem threadItem = new SearchItem(3);
    // Only null falls back, so a thread with an empty name keeps it. Otherwise the members' first
    // names are joined: Ana and Ben give "Ana, Ben", and a thread with no users gives an empty
    // name.
    if(thread.getName()!=null) {
      threadItem.setName(thread.getName());
    } else {
      List<String> userNames = new ArrayList<>();
      for (User us : thread.getUsersInThread()) {
        userNames.add(us.getFirstName());
      }
      threadItem.setName(TextUtils.join(", ", userNames));

    }

    threadItem.setThread(thread);
    return threadItem;
  }

  public static List<SearchItem> toItemUsers(List<User> users) {
    List<SearchItem> searchItems = new ArrayList<>();
    for (User user : users) {
      searchItems.add(toItem(user));
    }
    return searchItems;
  }

  public static List<SearchItem> toItemThreads(List<Thread> threads) {
    List<SearchItem> searchItems = new ArrayList<>();
    for (Thread thread : threads) {
      searchItems.add(toItem(thread));
    }
    return searchItems;
  }

  public static User toEntity(SearchItem searchItem) {
    return searchItem.getUser();
  }

  public static List<User> toEntity(List<SearchItem> searchItems) {
    List<User> users = new ArrayList<>();
    for (SearchItem item : searchItems) {
      users.add(toEntity(item));
    }
    return users;
  }

  public static Thread toThread(SearchItem searchItem) {
    return searchItem.getThread();
  }

}
