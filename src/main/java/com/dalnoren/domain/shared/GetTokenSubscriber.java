/*
 * Passes token stream callbacks on to a plain listener. onNext, onError and onComplete each
 * forward their argument unchanged to the listener given at construction, so callers can react to
 * tokens without subclassing DefaultObserver.
 */
package com.dalnoren.domain.shared;

import com.dalnoren.domain.entity.Token;
import com.dalnoren.domain.interactor.DefaultObserver;

public class GetTokenSubscriber extends DefaultObserver<Token> {
    private GetTokenListener mListener;

    public GetTokenSubscriber(GetTokenListener listener) {
        mListener = listener;
    }

    @Override
    public void onComplete() {
        mListener.onComplete();
    }

    @Override
    public void onError(Throwable e) {
        mListener.onError(e);
    }

    @Override
    public void onNext(Token token) {
        mListener.onNext(token);
    }

    public interface GetTokenListener {
        void onComplete();
        void onError(Throwable e);
        void onNext(Token token);
    }
}
