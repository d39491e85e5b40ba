/*
 * Mutable holder of the current user; the setter replaces it in place, and nothing prevents it
 * holding null.
 */
package com.dalnoren.data.shared;

import com.dalnoren.domain.entity.User;

public class AuthenticatedUserProvider {

    private User mUser;

    public AuthenticatedUserProvider(User user) {
        this.mUser = user;
    }

    public User getAuthenticatedUser() {
        return mUser;
    }

    public void setAuthenticatedUser(User user) {
        this.mUser = user;
    }

}
