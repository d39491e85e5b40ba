/*
 * Stateless Throwable subtype with no message; handlers tell it apart only by its class.
 */
package com.dalnoren.data.exception;

public class MessageNotScheduledException extends Throwable {
}
