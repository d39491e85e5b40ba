/*
 * Checked exception with message-plus-cause, message-only and no-argument constructors, each
 * passing straight to Exception.
 */
package com.dalnoren.data.exception;

public class ThreadNotFoundException extends Exception {

    public ThreadNotFoundException(String response, Throwable throwable) {
        super(response, throwable);
    }

    public ThreadNotFoundException(String response) {
        super(response);
    }

    public ThreadNotFoundException() {}
}
