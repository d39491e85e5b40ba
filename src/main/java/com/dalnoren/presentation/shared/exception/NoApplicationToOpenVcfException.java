/*
 * Checked Throwable without a message. ErrorMessageFactory maps it to the no-app-to-open-vcf text.
 */
package com.dalnoren.presentation.shared.exception;

public class NoApplicationToOpenVcfException extends Throwable {

    public NoApplicationToOpenVcfException() {
    }
}
