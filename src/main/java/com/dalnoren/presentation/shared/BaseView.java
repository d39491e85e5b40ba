package com.dalnoren.presentation.shared;

/**
 * Calls every screen answers; the sub-interfaces add the screen's own methods.
 */
public interface BaseView {

    void showProgress();

    void hideProgress();

    void showError(Throwable throwable);
}
