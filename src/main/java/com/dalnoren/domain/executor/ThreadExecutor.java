/*
 * Subtype of java.util.concurrent.Executor that adds no methods, so it can be injected as its own
 * type.
 */
package com.dalnoren.domain.executor;

import java.util.concurrent.Executor;

public interface ThreadExecutor extends Executor {
}
