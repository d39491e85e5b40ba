/*
 * Declares a public mapper class that has no fields or methods.
 */
package com.dalnoren.presentation.shared.mappers;

public class ContactMapper {

}
