/*
 * Declares a scope annotation, kept at runtime, that the injection container can use for objects
 * bound to Authenticated.
 */
package com.dalnoren.domain.shared;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface Authenticated {
}
