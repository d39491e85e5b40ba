/*
 * Abstraction that supplies an RxJava Scheduler; implementations choose which one.
 */
package com.dalnoren.domain.executor;

import io.reactivex.Scheduler;

public interface PostExecutionThread {
  Scheduler getScheduler();
}
