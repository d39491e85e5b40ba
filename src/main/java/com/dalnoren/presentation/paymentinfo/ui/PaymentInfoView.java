package com.dalnoren.presentation.paymentinfo.ui;

import android.support.annotation.Nullable;
import android.support.annotation.StringRes;

import com.dalnoren.domain.entity.PaymentInfo;
import com.dalnoren.presentation.shared.BaseView;

import java.util.List;

import org.joda.time.LocalDate;

/**
 * Contract the payment info screen implements for its presenter. It shows the whole record,
 * updates single fields by item id, and opens text, selector or date dialogs to edit them. Errors
 * arrive either as a Throwable or as a list of string resource ids.
 */
public interface PaymentInfoView extends BaseView {
    /**
     * Display payment info
     * @param paymentInfo Payment info
     */
    void displayInfo(PaymentInfo paymentInfo);

    /**
     * Set field value
     * @param itemId Info item id
     * @param value Field value
     */
    void setFieldValue(int itemId, String value);

    /**
     * Display update text dialog
     * @param itemId Dialog id
     * @param title ListItem title
     * @param text Text input
     * @param hint Text hint
     * @param minLength Minimum text length
     * @param maxLength Maximum text length
     * @param regex Pattern the text must match
     */
    void showUpdateTextDialog(int itemId, String title, String text, @StringRes int hint, int minLength, int maxLength, @Nullable String regex);

    /**
     * Display update selector dialog
     * @param itemId Dialog id
     * @param title Dialog title
     * @param options Dialog options
     * @param defaultValue Selected option index
     */
    void showUpdateSelectorDialog(int itemId, String title, String[] options, int defaultValue);

    /**
     * Display update date dialog
     * @param itemId Dialog id
     * @param dob Date of birth
     */
    void showUpdateDateDialog(int itemId, LocalDate dob);

    /**
     * Display error message
     * @param error Error to display
     */
    void showError(Throwable error);

    /**
     * Display multiple error messages
     * @param errors List of string res ids
     */
    void showErrors(List<Integer> errors);

    /**
     * Finish
     */
    void finish();
}
