/*
 * Exposes an exception together with an error message string.
 */
package com.dalnoren.domain.exception;

public interface ErrorBundle {
  Exception getException();

  String getErrorMessage();
}
