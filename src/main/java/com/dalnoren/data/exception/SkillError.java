/*
 * Throwable subtype carrying only the message string passed to its single constructor.
 */
package com.dalnoren.data.exception;

public class SkillError extends Throwable {
    public SkillError(String message) {
        super(message);
    }
}
