/*
 * Screen contract: go back, or show an error given as a resource id.
 */
package com.dalnoren.presentation.celebrityrequest.ui;

import com.dalnoren.presentation.shared.BaseView;

public interface CelebrityRequestView extends BaseView {
    void navigateBack();
    void showError(int res);
}
