/*
 * Stateless Throwable subtype; it has no message, so only its type tells callers what failed.
 */
package com.dalnoren.data.exception;

public class MessageNotFoundException extends Throwable{
}
