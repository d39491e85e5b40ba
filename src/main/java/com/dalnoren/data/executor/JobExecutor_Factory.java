package com.dalnoren.data.executor;

import dagger.internal.Factory;

/**
 * A {@link Factory} implementation for {@link JobExecutor}. It holds no state, so one shared
 * instance serves every caller; each get() builds a new executor.
 */
public final class JobExecutor_Factory implements Factory<JobExecutor> {
  private static final JobExecutor_Factory INSTANCE = new JobExecutor_Factory();

  @Override
  public JobExecutor get() {
    return new JobExecutor();
  }

  public static Factory<JobExecutor> create() {
    return INSTANCE;
  }
}
