package com.dalnoren.presentation.shared.internal.di;

/**
 * Implemented by classes that expose a dependency injection component.
 */
public interface HasComponent<C> {
  /**
   * Type parameter C lets each implementer return its own component type.
   */
  C getComponent();
}
