package com.dalnoren.domain.entity;

import java.util.List;

/**
 * One page of users plus the paging state from Pagination.
 */
public class UserList extends Pagination {
    private List<User> users;

    public List<User> getUsers() {
        return users;
    }

    public void setUsers(List<User> users) {
        this.users = users;
    }
}
