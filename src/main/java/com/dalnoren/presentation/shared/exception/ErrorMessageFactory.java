/*
 * Turns a Throwable into a user-facing message from string resources. It tests the exception
 * against known types in a fixed order. Most known types map to a fixed resource. Input validation
 * errors add their own text, and skill errors show their message as it is. Anything unmatched,
 * null included, gets the generic message and is reported to Crashlytics.
 */
package com.dalnoren.presentation.shared.exception;

import android.content.Context;

import com.crashlytics.android.Crashlytics;
import com.facebook.FacebookException;
import com.google.firebase.FirebaseException;
import com.dalnoren.data.exception.NetworkConnectionException;
import com.dalnoren.data.exception.PromocodeCannotBeAppliedException;
import com.dalnoren.data.exception.ScheduledInPastException;
import com.dalnoren.data.exception.SkillError;
import com.dalnoren.presentation.R;

/**
 * Factory class used to create an error message from an Exception.
 */
public class ErrorMessageFactory {
    /**
     * The class has only static members and is never instantiated.
     */
    private ErrorMessageFactory() {
        //empty
    }

    /**
     * Creates a String representing an error message.
     *
     * @param context Context needed to retrieve string resources.
     * @return {@link String} an error message.
     */
    public static String create(Context context, Throwable exception) {
        // This generic text is kept only when no branch below matches.
        String message = context.getString(R.string.exception_message_generic);

        // The first matching instanceof wins, so an exception that fits several types gets the
        // earliest one's message.
        if (exception instanceof NetworkConnectionException) {
            message = context.getString(R.string.exception_message_no_connection);
        } else if (exception instanceof FirebaseException) {
            message = context.getString(R.string.exception_message_digits);
        } else if (exception instanceof FacebookException) {
            message = context.getString(R.string.exception_message_facebook);
        } else if (exception instanceof NeedPermissionException) {
            message = context.getString(R.string.needs_permission);
        } else if (exception instanceof NoApplicationToOpenVcfException) {
            message = context.getString(R.string.no_app_to_open_vcf);
        } else if (exception instanceof ScheduledInPastException) {
            message = context.getString(R.string.scheduled_in_past_error);
        } else if (exception instanceof InputValidationError) {
            // The exception's own text follows on a new line. If that text is null, the string
            // concatenation writes it as "null".
            message = context.getString(R.string.input_validation_error) + "\n" + exception.getMessage();
        } else if (exception instanceof PromocodeCannotBeAppliedException) {
            message = context.getString(R.string.promocode_cannot_be_applied);
        } else if (exception instanceof SkillError) {
            // The message is shown as given, without any resource lookup.
            message = exception.getMessage();
        } else if (exception instanceof OutOfMemoryError) {
            // This branch works because the parameter is a Throwable, so Errors such as this one
            // reach it as well.
            message = context.getString(R.string.out_of_memory_error);
        } else {
            // Only unmatched throwables are reported. The known types above are treated as
            // expected and are not logged.
            logException(exception);
        }

        return message;
    }

    private static void logException(Throwable exception) {
        Crashlytics.logException(exception);
    }
}
