/*
 * Checked exception that can be built bare or wrapping an underlying cause passed to super.
 */
package com.dalnoren.data.exception;

public class NetworkConnectionException extends Exception {
    public NetworkConnectionException() {
    }

    public NetworkConnectionException(Throwable cause) {
        super(cause);
    }
}
