package com.dalnoren.presentation.shared;

import android.support.annotation.NonNull;

import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Consumer;

/**
 * Holds the attached view. Presenters reach the view only through applyView, so a result that
 * arrives after detach is dropped instead of touching a dead screen.
 */
public abstract class BasePresenter<V extends BaseView> {

    private V view;

    public void attach(@NonNull V view) {
        this.view = view;
    }

    public void detach() {
        this.view = null;
    }

    public boolean isAttached() {
        return view != null;
    }

    /**
     * Runs the action with the view when one is attached; otherwise does nothing.
     */
    protected void applyView(Consumer<V> action) {
        V current = view;
        if (current != null) {
            try {
                action.accept(current);
            } catch (Exception e) {
                // Runtime exceptions pass unchanged; a checked one is wrapped.
                throw Exceptions.propagate(e);
            }
        }
    }
}
