/*
 * Asks for one thread's details through the security manager's authenticated execution and hands
 * the outcome to the attached view. A fetched thread goes to the view's goToApp, and any error
 * sends null there instead, so the view carries on without a thread in either case.
 */
package com.dalnoren.presentation.threadinit.presenter;

import com.dalnoren.domain.entity.Thread;
import com.dalnoren.domain.interactor.GetThreadDetail;
import com.dalnoren.presentation.shared.BasePresenter;
import com.dalnoren.presentation.shared.security.SecurityManager;
import com.dalnoren.presentation.shared.security.SecurityManager.OnExecuteWithAuth;
import com.dalnoren.presentation.threadinit.ui.ThreadInitView;

public class ThreadInitPresenter extends BasePresenter<ThreadInitView> {
    private final GetThreadDetail mGetThreadDetail;
    private final SecurityManager mSecurityManager;

    public ThreadInitPresenter(GetThreadDetail getThreadDetail,
                               SecurityManager securityManager) {
        this.mGetThreadDetail = getThreadDetail;
        this.mSecurityManager = securityManager;
    }

    public void getThreadDetail(String threadUuid) {
        // The observer is built fresh for each call, and the use case gets the thread uuid wrapped
        // in its Params.
        mSecurityManager.executeWithAuth(getClass(), mGetThreadDetail, new GetThrearDetailObserver(), new GetThreadDetail.Params(threadUuid));
    }

    private class GetThrearDetailObserver implements OnExecuteWithAuth<Thread> {

        @Override
        public void onNext(final Thread entity) {
            applyView(view -> view.goToApp(entity));
        }

        @Override
        public void onError(Throwable throwable) {
            // The error is not shown to the user. It becomes the same null that a missing thread
            // would give.
            applyView(view -> view.goToApp(null));
        }

        @Override
        public void onComplete() {
        }
    }
}
