/*
 * Drives a payment-details form between a view and authenticated load and save calls. At
 * construction it starts loading a country list from a raw resource; once that list arrives it
 * fetches the stored payment info, turns country codes and dates into readable text, and shows it.
 * Dialogs for text, date and selector fields are seeded from the current value; each change
 * updates the field and sets mInfoEdited, which stops a later fetch result from overwriting what
 * the user typed. save maps display values back to request values, checks them against per-field
 * rules, and either reports the failing field ids or submits them and closes the view when the
 * submit completes.
 */
package com.dalnoren.presentation.paymentinfo.presenter;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.util.SparseArray;

import com.dalnoren.data.exception.NetworkConnectionException;
import com.dalnoren.domain.entity.PaymentCountry;
import com.dalnoren.domain.entity.PaymentInfo;
import com.dalnoren.domain.interactor.GetPaymentCountries;
import com.dalnoren.domain.interactor.GetPaymentInfo;
import com.dalnoren.domain.interactor.SetPaymentInfo;
import com.dalnoren.domain.shared.SecurityParams;
import com.dalnoren.presentation.R;
import com.dalnoren.presentation.paymentinfo.ui.PaymentInfoView;
import com.dalnoren.presentation.shared.BasePresenter;
import com.dalnoren.presentation.shared.BaseView;
import com.dalnoren.presentation.shared.security.SecurityManager;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.iban4j.BicUtil;
import org.iban4j.IbanUtil;
import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;

public class PaymentInfoPresenter extends BasePresenter<PaymentInfoView> {
    /**
     * Request-side date pattern: save formats the date of birth with it, and both validateParams
     * and updateValuesToReadable parse with it. The form itself shows dates in the locale's medium
     * style.
     */
    private static final String REQUEST_DATE_FORMAT = "YYYY-MM-dd";

    /**
     * Gender values sent in the request; save maps the localized labels at positions 0 and 1 of
     * getItemsForGender onto these two constants.
     */
    private static final String GENDER_MALE = "MALE";
    private static final String GENDER_FEMALE = "FEMALE";

    private final SetPaymentInfo mSetPaymentInfo;
    private final GetPaymentInfo mGetPaymentInfo;

    private final SecurityManager mSecurityManager;
    /**
     * Stays null until the countries observer delivers, and becomes an empty list after a load
     * error. The CCA2 converters and getItemsForCountryCode iterate it.
     */
    private List<PaymentCountry> mPaymentCountries;
    /**
     * Keyed by form view id and filled once in the constructor; read by the text dialog and by
     * validateParams.
     */
    private SparseArray<ValidationRules> mValidationRules;

    /**
     * Set by every change callback and after the first fetched info is shown; while true,
     * GetPaymentInfoObserver discards results.
     */
    private boolean mInfoEdited;

    public PaymentInfoPresenter(
            Context context,
            GetPaymentCountries getPaymentCountries,
            SetPaymentInfo setPaymentInfo,
            GetPaymentInfo getPaymentInfo,
            SecurityManager securityManager
    ) {
        mSetPaymentInfo = setPaymentInfo;
        mGetPaymentInfo = getPaymentInfo;
        mSecurityManager = securityManager;

        // getInfo runs once the countries have loaded, because convertFromCCA2, convertToCCA2 and
        // the selector lists all read mPaymentCountries.
        loadPaymentCountries(getPaymentCountries, context);
        initValidationRules();

        mInfoEdited = false;
    }

    /**
     * The field id needs an entry in mValidationRules, because the dialog takes its hint string
     * id, length bounds and regex from that entry.
     */
    public void onTextItemClick(@IdRes int id, String title, String value) {
        applyView(pc -> {
            ValidationRules rules = getValidationRules(id);

            pc.showUpdateTextDialog(
                    id,
                    title,
                    value,
                    rules.hint,
                    rules.minLength,
                    rules.maxLength,
                    rules.regex);
        });
    }

    public void onDateItemClick(@IdRes int id, String value) {
        applyView(pc -> {
            // Parsed with the locale medium pattern, so an empty or unparsable value reaches the
            // dialog as a null date.
            LocalDate date = getDateFromString(value);
            pc.showUpdateDateDialog(id, date);
        });
    }

    public void onSelectorItemClick(Context context, @IdRes int id, String title, String value) {
        String[] items = getItemsForId(context, id);

        // Index 0 is the default when the value is empty or not among the items. For example, a
        // value equal to items[1] preselects index 1.
        int initiallySelectedItem = 0;
        if (value != null && !value.isEmpty()) {
            for (int i = 0; i < items.length; i++) {
                if (items[i].equals(value)) {
                    initiallySelectedItem = i;
                    break;
                }
            }
        }

        // The lambda needs an effectively final copy of the index.
        int finalInitiallySelectedItem = initiallySelectedItem;
        applyView(pc -> {
            pc.showUpdateSelectorDialog(id, title, items, finalInitiallySelectedItem);
        });
    }

    public void onTextChanged(@IdRes int id, String value) {
        mInfoEdited = true;
        applyView(pc -> pc.setFieldValue(id, value));
    }

    public void onDateChanged(@IdRes int id, LocalDate localDate) {
        mInfoEdited = true;
        // Formatted with the same locale pattern that getDateFromString parses, so the value
        // round-trips through onDateItemClick.
        applyView(pc -> pc.setFieldValue(id, localDate.toString(getDateFormatPattern())));
    }

    public void onSelectorItemChanged(Context context, @IdRes int id, int whichButton) {
        mInfoEdited = true;
        // whichButton indexes an array rebuilt in the same way as the one the dialog showed, so
        // both must come from the same country list.
        applyView(pc -> pc.setFieldValue(id, getItemsForId(context, id)[whichButton]));
    }

    private String getDateFormatPattern() {
        // Medium date style with no time part. The resulting pattern depends on the default
        // locale, but display and parsing always use the same one.
        return DateTimeFormat.patternForStyle("M-", Locale.getDefault());
    }

    private String[] getItemsForId(Context context, @IdRes int id) {
        String[] items;

        // Both country selectors list country names rather than codes, so save has to convert them
        // to CCA2 before validation.
        switch (id) {
            case R.id.liGender: {
                items = getItemsForGender(context);
                break;
            }

            case R.id.liNationality: {
                items = getItemsForCountryCode(false);
                break;
            }

            case R.id.liBankCountryCode: {
                items = getItemsForCountryCode(false);
                break;
            }

            default: {
                throw new IllegalArgumentException("Unknown ID " + id);
            }
        }

        return items;
    }

    public void save(
            Context context,
            String firstName,
            String lastName,
            String gender,
            String nationality,
            String userDateOfBirth,
            String billingCountry,
            String billingCity,
            String billingPostalCode,
            String billingStreet,
            String billingHouseNumber,
            String bankCountrycode,
            String accountOwner,
            String iban,
            String bankAccountNumber,
            String bic,
            String bankName,
            String bankCity,
            String bankLocationId,
            boolean ibanSelected
    ) {
        // The selector stores the localized label. Any value matching neither label is left as it
        // is and then fails the gender check in validateParams.
        String[] genderArray = getItemsForGender(context);

        if (genderArray[0].equals(gender)) {
            gender = GENDER_MALE;
        } else if (genderArray[1].equals(gender)) {
            gender = GENDER_FEMALE;
        }

        // Unknown or blank names become null here, which validateParams flags because the value is
        // not two characters long.
        nationality = convertToCCA2(nationality);
        bankCountrycode = convertToCCA2(bankCountrycode);

        // display format -> request format
        LocalDate date = getDateFromString(userDateOfBirth);
        // If the input could not be parsed, the date is null, so this yields null and
        // liDateOfBirth is reported as invalid.
        userDateOfBirth = getStringFromDate(date, REQUEST_DATE_FORMAT);

        // Only the fields for the chosen bank mode are added, so the other mode's fields are never
        // validated.
        final SparseArray<String> validationArray = new SparseArray<>();

        validationArray.put(R.id.liFirstName, firstName);
        validationArray.put(R.id.liLastName, lastName);
        validationArray.put(R.id.liGender, gender);
        validationArray.put(R.id.liNationality, nationality);
        validationArray.put(R.id.liDateOfBirth, userDateOfBirth);

        validationArray.put(R.id.liCountry, billingCountry);
        validationArray.put(R.id.liCity, billingCity);
        validationArray.put(R.id.liPostalCode, billingPostalCode);
        validationArray.put(R.id.liStreet, billingStreet);
        validationArray.put(R.id.liHouseNumber, billingHouseNumber);

        validationArray.put(R.id.liBankCountryCode, bankCountrycode);
        validationArray.put(R.id.liAccountOwner, accountOwner);

        // In IBAN mode the domestic bank fields are nulled, and in the other mode the IBAN is
        // nulled, so the request carries only one set.
        if (ibanSelected) {
            validationArray.put(R.id.liIban, iban);

            bankAccountNumber = null;
            bic = null;
            bankName = null;
            bankCity = null;
            bankLocationId = null;
        } else {
            validationArray.put(R.id.liBankAccountNumber, bankAccountNumber);
            validationArray.put(R.id.liBic, bic);
            validationArray.put(R.id.liBankName, bankName);
            validationArray.put(R.id.liBankCity, bankCity);
            validationArray.put(R.id.liBankLocation, bankLocationId);

            iban = null;
        }

        List<Integer> validatedArray = validateParams(validationArray);

        if (validatedArray != null) {
            // For example, a two-letter first name passes, but a one-letter one puts liFirstName
            // into the list.
            applyView(pc -> pc.showErrors(validatedArray));
        } else {
            // The progress indicator is hidden again by SetPaymentInfoObserver, on either error or
            // completion.
            applyView(BaseView::showProgress);

            mSecurityManager.executeWithAuth(this.getClass(), mSetPaymentInfo, new SetPaymentInfoObserver(), new SetPaymentInfo.Params(
                    firstName,
                    lastName,
                    gender,
                    nationality,
                    userDateOfBirth,
                    billingStreet,
                    billingHouseNumber,
                    billingCity,
                    billingPostalCode,
                    billingCountry,
                    accountOwner,
                    bankCountrycode,
                    iban,
                    bankAccountNumber,
                    bic,
                    bankName,
                    bankCity,
                    bankLocationId
            ));
        }
    }

    /**
     * Trims the name and does a linear exact-name search; the first match wins. It returns null
     * for null, blank or unknown names and needs mPaymentCountries to be loaded first.
     */
    private String convertToCCA2(String value) {
        String ret = null;

        if (value != null) {
            value = value.trim();

            if (!value.isEmpty()) {
                for (PaymentCountry country: mPaymentCountries) {
                    if (country.getName().equals(value)) {
                        ret = country.getCCA2();
                        break;
                    }
                }
            }
        }

        return ret;
    }

    /**
     * Reverse of convertToCCA2, mapping a trimmed code to the first country name with that code,
     * or to null.
     */
    private String convertFromCCA2(String value) {
        String ret = null;

        if (value != null) {
            value = value.trim();

            if (!value.isEmpty()) {
                for (PaymentCountry country: mPaymentCountries) {
                    if (country.getCCA2().equals(value)) {
                        ret = country.getName();
                        break;
                    }
                }
            }
        }

        return ret;
    }

    /**
     * Returns the failing ids in SparseArray key order, or null when every field passes. Country
     * codes and the date of birth have their own checks; every other field goes through its rules
     * entry.
     */
    private List<Integer> validateParams(SparseArray<String> array) {
        List<Integer> response = new ArrayList<>();

        for (int i = 0; i < array.size(); i++) {
            int key = array.keyAt(i);
            String value = array.get(key);

            // These already hold CCA2 codes from save, so only a two-character length is required
            // here and their rules entries are not read.
            if (key == R.id.liNationality ||
                key == R.id.liBankCountryCode) {
                if ((value == null) ||
                    (value.trim().length() != 2)) {
                    response.add(key);
                }
            } else if (key == R.id.liDateOfBirth) {
                // The value is already in the request pattern; a null or unparsable value is
                // flagged.
                if (getDateFromString(value, REQUEST_DATE_FORMAT) == null) {
                    response.add(key);
                }
            } else {
                ValidationRules rules = getValidationRules(key);

                // A blank value counts as missing, and only fields marked nullable (house number,
                // bank location) may be missing.
                if ((value == null) ||
                    (value.trim().isEmpty())) {
                    if (!rules.nullable) {
                        response.add(key);
                    }
                } else {
                    // Length and regex checks use the trimmed value. For example, a 14-character
                    // IBAN fails the 15 to 34 length bound before the regex is even tried.
                    value = value.trim();

                    int length = value.length();

                    if ((length > rules.maxLength) ||
                        (length < rules.minLength)) {
                        response.add(key);
                    } else if ((rules.regex != null) &&
                               (!value.matches(rules.regex))) {
                        response.add(key);
                    } else if ((key == R.id.liGender) &&
                               (!value.equals(GENDER_MALE) &&
                                !value.equals(GENDER_FEMALE))) {
                        response.add(key);
                    } else {
                        // Once the regex has passed, iban4j runs its full structural validation,
                        // and any throwable it raises flags the field; continue moves on to the
                        // next key.
                        if (key == R.id.liIban) {
                            try { IbanUtil.validate(value); } catch (Throwable t) {
                                response.add(key);

                                continue;
                            }
                        }

                        if (key == R.id.liBic) {
                            try { BicUtil.validate(value); } catch (Throwable t) {
                                response.add(key);

                                continue;
                            }
                        }
                    }
                }
            }
        }

        // Null rather than an empty list is the success signal that save tests.
        if (response.isEmpty()) {
            response = null;
        }

        return response;
    }

    /**
     * The code flag chooses CCA2 codes or names; in either case the order follows
     * mPaymentCountries.
     */
    private String[] getItemsForCountryCode(boolean code) {
        String[] ret = new String[mPaymentCountries.size()];

        for (int i = 0; i < ret.length; i++) {
            ret[i] = (code) ? mPaymentCountries.get(i).getCCA2() :
                              mPaymentCountries.get(i).getName();
        }

        return ret;
    }

    private String[] getItemsForGender(Context context) {
        return new String[] {
            context.getString(R.string.male),
            context.getString(R.string.female)
        };
    }

    private void initValidationRules() {
        mValidationRules = new SparseArray<>();

        // Arguments are min length, max length, regex, hint string id and nullable; a hint of 0
        // marks fields that have no hint.
        mValidationRules.put(R.id.liFirstName, new ValidationRules(2, 255, null, R.string.shoppers_first_name, false));
        mValidationRules.put(R.id.liLastName, new ValidationRules(2, 255, null, R.string.shoppers_last_name, false));

        mValidationRules.put(R.id.liGender, new ValidationRules(4, 6, null, 0, false));

        mValidationRules.put(R.id.liNationality, new ValidationRules(2, 100, null, R.string.shoppers_nationality, false));

        mValidationRules.put(R.id.liCountry, new ValidationRules(2, 255, null, R.string.billing_country, false));
        mValidationRules.put(R.id.liCity, new ValidationRules(2, 255, null, R.string.billing_city, false));
        mValidationRules.put(R.id.liPostalCode, new ValidationRules(2, 100, null, R.string.billing_postal_code, false));
        mValidationRules.put(R.id.liStreet, new ValidationRules(2, 255, null, R.string.billing_street, false));
        mValidationRules.put(R.id.liHouseNumber, new ValidationRules(0, 100, null, R.string.billing_house_number, true));

        // Only the text dialog would read this entry; validateParams checks bank country codes by
        // length alone.
        mValidationRules.put(R.id.liBankCountryCode, new ValidationRules(2, 2, "[A-Z]{2}", R.string.bank_country_code_hint, false));
        mValidationRules.put(R.id.liAccountOwner, new ValidationRules(2, 201, null, R.string.account_owner_name, false));
        // 2 letters, 2 digits, 4 alphanumerics and 7 digits make the minimum of 15 characters, and
        // up to 19 optional characters bring the maximum to 34, matching the length bounds.
        mValidationRules.put(R.id.liIban, new ValidationRules(15, 34, "[a-zA-Z]{2}[0-9]{2}[a-zA-Z0-9]{4}[0-9]{7}([a-zA-Z0-9]?){0,19}", R.string.iban_hint, false));
        mValidationRules.put(R.id.liBankAccountNumber, new ValidationRules(9, 18, null, 0, false));
        // 4 + 2 + 2 characters give an 8-character BIC, and the optional 3-character group makes
        // 11.
        mValidationRules.put(R.id.liBic, new ValidationRules(2, 100, "([a-zA-Z]{4}[a-zA-Z]{2}[a-zA-Z0-9]{2}([a-zA-Z0-9]{3})?)", R.string.bank_identifier_code, false));
        mValidationRules.put(R.id.liBankName, new ValidationRules(2, 100, null, R.string.bank_name, false));
        mValidationRules.put(R.id.liBankCity, new ValidationRules(2, 100, null, R.string.bank_city, false));
        mValidationRules.put(R.id.liBankLocation, new ValidationRules(2, 100, null, R.string.australia_only, true));
    }

    private ValidationRules getValidationRules(@IdRes int id) {
        return mValidationRules.get(id);
    }

    public String getStringFromDate(@Nullable LocalDate date) {
        return getStringFromDate(date, getDateFormatPattern());
    }

    /**
     * Returns null for a null date or a pattern that cannot be used for formatting.
     */
    public String getStringFromDate(@Nullable LocalDate date, String pattern) {
        String ret = null;

        if (date != null) {
            try {
                ret = date.toString(pattern);
            } catch (IllegalArgumentException e) {
                // Invalid formatter exception
            }
        }

        return ret;
    }

    public LocalDate getDateFromString(@Nullable String date) {
        return getDateFromString(date, getDateFormatPattern());
    }

    /**
     * Returns null for a null, empty or unparsable string; callers take null to mean absent or
     * invalid.
     */
    public LocalDate getDateFromString(@Nullable String date, String pattern) {
        LocalDate ret = null;

        if (date != null && !date.isEmpty()) {
            try {
                ret = LocalDate.parse(date, DateTimeFormat.forPattern(pattern));
            } catch (IllegalArgumentException e) {
                // Invalid pattern or unparseable date
            }
        }

        return ret;
    }

    private void loadPaymentCountries(GetPaymentCountries getPaymentCountries, Context context) {
        // The countries are read from a raw resource stream; a successful result stores the list
        // and only then fetches the stored info.
        getPaymentCountries.execute(new DisposableObserver<List<PaymentCountry>>() {
            @Override
            public void onNext(List<PaymentCountry> paymentCountries) {
                // Before any result the list stays unset; on error it is set to an empty list.
                mPaymentCountries = paymentCountries;
                getInfo();
            }

            @Override
            public void onError(Throwable throwable) {
                mPaymentCountries = new ArrayList<>();
                // After an error the info fetch is never started, and the empty list leaves the
                // country selectors with no items.
                applyView(pc -> pc.showError(throwable));
            }

            @Override
            public void onComplete() { }
        }, new GetPaymentCountries.Params(context.getResources().openRawResource(R.raw.countries)));
    }

    public void getInfo() {
        // The result, or an error, arrives in GetPaymentInfoObserver.
        mSecurityManager.executeWithAuth(this.getClass(), mGetPaymentInfo, new GetPaymentInfoObserver(), new SecurityParams());
    }

    /**
     * Mutates the fetched entity in place: codes become country names (null when not found), and
     * the request-format date becomes the locale display format (null when unparsable).
     */
    private void updateValuesToReadable(PaymentInfo paymentInfo) {
        paymentInfo.setNationality(convertFromCCA2(paymentInfo.getNationality()));
        paymentInfo.getBank().setCountrycode(convertFromCCA2(paymentInfo.getBank().getCountrycode()));

        LocalDate date = getDateFromString(paymentInfo.getDateOfBirth(), REQUEST_DATE_FORMAT);
        paymentInfo.setDateOfBirth(getStringFromDate(date));
    }

    private class SetPaymentInfoObserver implements SecurityManager.OnExecuteWithAuth<Void> {
        @Override
        public void onNext(Void entity) { }

        @Override
        public void onError(Throwable throwable) {
            applyView(pc -> {
                pc.hideProgress();
                pc.showError(throwable);
            });
        }

        @Override
        public void onComplete() {
            applyView(pc -> {
                pc.hideProgress();
                // The view closes only after a completed save.
                pc.finish();
            });
        }
    }

    private class GetPaymentInfoObserver implements SecurityManager.OnExecuteWithAuth<PaymentInfo> {
        @Override
        public void onNext(PaymentInfo entity) {
            // Only the first result is shown, and only if the user has not edited anything yet;
            // setting the flag afterwards keeps later deliveries from reapplying values.
            if (!mInfoEdited) {
                updateValuesToReadable(entity);

                applyView(pc -> pc.displayInfo(entity));

                mInfoEdited = true;
            }
        }

        @Override
        public void onError(Throwable throwable) {
            // Nothing stored yet is an error too, and leaves the form to what the profile fills
            // in; only a missing connection is reported.
            if (throwable instanceof NetworkConnectionException) {
                applyView(pc -> pc.showError(throwable));
            }
        }

        @Override
        public void onComplete() { }
    }

    /**
     * Per-field constraints read by the text dialog and validateParams; hint holds a string
     * resource id, or 0 when the field has none.
     */
    private class ValidationRules {
        int minLength;
        int maxLength;
        String regex;
        @StringRes int hint;
        boolean nullable;

        ValidationRules(int minLength, int maxLength, String regex, @StringRes int hint, boolean nullable) {
            this.minLength = minLength;
            this.maxLength = maxLength;
            this.regex = regex;
            this.hint = hint;
            this.nullable = nullable;
        }
    }
}
