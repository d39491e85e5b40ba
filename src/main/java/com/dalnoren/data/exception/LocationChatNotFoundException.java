/*
 * Throwable subtype with no fields or constructors of its own; catch sites can tell it apart only
 * by its type.
 */
package com.dalnoren.data.exception;

public class LocationChatNotFoundException extends Throwable {
}
