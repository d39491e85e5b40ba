package com.dalnoren.data.exception;

/**
 * Exception thrown when a response is expected but not received
 */
public class EmptyResponseException extends Throwable {
}
