package com.dalnoren.domain.interactor;

import io.reactivex.observers.DisposableObserver;

/**
 * Default Observer
 * @param <T> type of the observed items
 */
public abstract class DefaultObserver<T> extends DisposableObserver<T> {

  /**
   * Redeclared abstract so every subclass must handle all three events itself.
   */
  @Override public abstract void onNext(T t);

  @Override public abstract void onError(Throwable exception);

  @Override public abstract void onComplete();
}
