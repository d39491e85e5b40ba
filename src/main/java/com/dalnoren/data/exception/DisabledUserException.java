package com.dalnoren.data.exception;

/**
 * Exception throw by the application when a user try perform some action but has it disabled
 */
public class DisabledUserException extends Throwable {
}
