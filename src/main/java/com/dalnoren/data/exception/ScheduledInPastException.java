/*
 * Stateless checked exception; only its type tells a catch block which condition occurred.
 */
package com.dalnoren.data.exception;

public class ScheduledInPastException extends Exception {
}
