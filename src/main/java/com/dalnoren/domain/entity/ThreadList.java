package com.dalnoren.domain.entity;

import java.util.List;

/**
 * One page of threads plus the paging state from Pagination.
 */
public class ThreadList extends Pagination {
    private List<Thread> threads;

    public List<Thread> getThreads() {
        return threads;
    }

    public void setThreads(List<Thread> threads) {
        this.threads = threads;
    }

    /**
     * Returns the first thread with the given uuid, or null when the list holds none.
     */
    public Thread findThreadByUuid(String uuid) {
        if (threads != null) {
            for (Thread thread : threads) {
                if (thread != null && thread.getUuid() != null && thread.getUuid().equals(uuid)) {
                    return thread;
                }
            }
        }
        return null;
    }
}
