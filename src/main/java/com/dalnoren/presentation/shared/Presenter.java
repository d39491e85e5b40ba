package com.dalnoren.presentation.shared;

/**
 * Lifecycle calls a screen forwards to its presenter.
 */
public interface Presenter {

    void resume();

    void pause();

    void destroy();
}
