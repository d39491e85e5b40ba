/*
 * Checked Throwable carrying a message that ErrorMessageFactory appends to its validation text.
 */
package com.dalnoren.presentation.shared.exception;

public class InputValidationError extends Throwable {

    public InputValidationError(String message) {
        super(message);
    }
}
