/*
 * Copies the activity's user field into and out of a saved-state Bundle under the key "user",
 * storing it as a Serializable; restore sets the field before handing the bundle to the parent,
 * and save writes it after the parent's save.
 */
package com.dalnoren.presentation.userdetail.ui;

import android.os.Bundle;

import com.dalnoren.domain.entity.User;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class UserDetailActivity$$Icepick<T extends UserDetailActivity> extends Injector.Object<T> {
    private static final Map<String, Bundler<?>> BUNDLERS = new HashMap<>();
    private static final Injector.Helper H = new Injector.Helper("com.dalnoren.presentation.userdetail.ui.UserDetailActivity$$Icepick.", BUNDLERS);
    public void restore(T target, Bundle state) {
        // A null bundle means nothing was saved, so the user field keeps its current value.
        if (state == null) {
            return;
        }

        target.user = (User) H.getSerializable(state, "user");
        super.restore(target, state);
    }

    public void save(T target, Bundle state) {
        super.save(target, state);
        H.putSerializable(state, "user", target.user);
    }
}
