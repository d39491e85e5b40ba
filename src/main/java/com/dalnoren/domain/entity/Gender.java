/*
 * The three gender values the domain model can hold.
 */
package com.dalnoren.domain.entity;

public enum Gender {
    Male,
    Female,
    Other
}
