/*
 * Checks the text entered for a celebrity request and, if it is non-empty, sends it through the
 * security manager, showing progress until a result arrives. On a result the view hides progress
 * and navigates back; on error it only hides progress. detach releases the security manager
 * subscription keyed by this class and disposes the use case.
 */
package com.dalnoren.presentation.celebrityrequest.presenter;

import android.support.annotation.NonNull;

import com.dalnoren.domain.interactor.SendCelebrityRequest;
import com.dalnoren.presentation.R;
import com.dalnoren.presentation.celebrityrequest.ui.CelebrityRequestView;
import com.dalnoren.presentation.shared.BasePresenter;
import com.dalnoren.presentation.shared.BaseView;
import com.dalnoren.presentation.shared.security.SecurityManager;

import javax.inject.Inject;

public class CelebrityRequestPresenter extends BasePresenter<CelebrityRequestView> {

    private final SecurityManager securityManager;
    private final SendCelebrityRequest sendCelebrityRequest;

    @Inject
    public CelebrityRequestPresenter(SecurityManager securityManager, SendCelebrityRequest sendCelebrityRequest) {
        this.securityManager = securityManager;
        this.sendCelebrityRequest = sendCelebrityRequest;
    }

    @Override
    public void attach(@NonNull CelebrityRequestView view) {
        super.attach(view);
    }

    @Override
    public void detach() {
        super.detach();
        // getClass() is the same key passed to executeWithAuth in sendClicked, so both calls must
        // keep using it.
        securityManager.unsubscribe(getClass());
        sendCelebrityRequest.dispose();
    }

    public void sendClicked(String request) {
        // request must not be null; an empty string shows a message and sends nothing, while
        // whitespace is not trimmed and is sent as typed.
        if (request.isEmpty()) {
            applyView(celebrityRequestView -> celebrityRequestView.showError(R.string.error_celebrity_request_empty));

        } else {
            applyView(BaseView::showProgress);
            securityManager.executeWithAuth(getClass(), sendCelebrityRequest, new SecurityManager.OnExecuteWithAuth() {
                @Override
                public void onNext(Object o) {
                    applyView(BaseView::hideProgress);
                    applyView(CelebrityRequestView::navigateBack);
                }

                @Override
                public void onError(Throwable e) {
                    applyView(BaseView::hideProgress);
                }

                @Override
                public void onComplete() {

                }

            }, new SendCelebrityRequest.Params(request));
        }
    }
}
