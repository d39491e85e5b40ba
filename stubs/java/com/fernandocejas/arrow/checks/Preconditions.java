/*
 * Stand-in for com.fernandocejas.arrow.checks.Preconditions (the arrow library, which no
 * registry here serves). Only the member the app calls is present.
 */
package com.fernandocejas.arrow.checks;

public final class Preconditions {

  private Preconditions() {
  }

  /**
   * Returns the reference unchanged, or throws NullPointerException when it is null.
   */
  public static <T> T checkNotNull(T reference) {
    if (reference == null) {
      throw new NullPointerException();
    }
    return reference;
  }
}
