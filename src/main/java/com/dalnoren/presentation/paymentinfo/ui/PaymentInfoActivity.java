/*
 * Collects a user's personal, address and bank details for bank transfers as a form of ListItem
 * rows, each edited through a dialog. Row clicks and dialog results go to PaymentInfoPresenter
 * keyed by the row's view id. The presenter answers through setFieldValue, showErrors, displayInfo
 * and the show dialog methods, which write back into rows found by that same id. The form is
 * prefilled from a User passed in the intent, and a radio choice between IBAN and account number
 * decides which bank rows are visible. A valid IBAN or BIC also fills the related bank rows that
 * are still empty.
 */
package com.dalnoren.presentation.paymentinfo.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.internal.MDTintHelper;
import com.dalnoren.domain.entity.PaymentInfo;
import com.dalnoren.domain.entity.User;
import com.dalnoren.presentation.R;
import com.dalnoren.presentation.paymentinfo.di.PaymentInfoComponent;
import com.dalnoren.presentation.paymentinfo.di.PaymentInfoModule;
import com.dalnoren.presentation.paymentinfo.presenter.PaymentInfoPresenter;
import com.dalnoren.presentation.shared.AuthenticatedActivity;
import com.dalnoren.presentation.shared.component.ListItem;
import com.dalnoren.presentation.shared.internal.di.HasComponent;
import com.dalnoren.presentation.shared.internal.di.modules.ActivityModule;

import java.util.List;

import javax.inject.Inject;

import org.iban4j.Bic;
import org.iban4j.BicUtil;
import org.iban4j.Iban;
import org.iban4j.IbanUtil;
import org.joda.time.LocalDate;

/**
 * PaymentInfoActivity allows user to provide needed info for bank transfers, which is stored
 * in {@link PaymentInfo} entity.
 */
public class PaymentInfoActivity extends AuthenticatedActivity implements PaymentInfoView,
        HasComponent<PaymentInfoComponent> {

    /**
     * Intent extra key written by getCallingIntent and read back in initializeForm.
     */
    private static final String KEY_PROFILE = "PROFILE";
    /**
     * Raw gender values expected from User.getGender; any other value leaves the gender row as it
     * is.
     */
    private static final String GENDER_MALE = "male";
    private static final String GENDER_FEMALE = "female";

    /**
     * Set by the members injector during initializeInjector; every click listener and dialog
     * callback calls it, so it must be set before the user can interact.
     */
    @Inject
    PaymentInfoPresenter mPresenter;

    @BindView(R.id.liFirstName)
    ListItem liFirstName;

    @BindView(R.id.liLastName)
    ListItem liLastName;

    @BindView(R.id.liGender)
    ListItem liGender;

    @BindView(R.id.liNationality)
    ListItem liNationality;

    @BindView(R.id.liDateOfBirth)
    ListItem liDateOfBirth;

    @BindView(R.id.liCountry)
    ListItem liCountry;

    @BindView(R.id.liCity)
    ListItem liCity;

    @BindView(R.id.liPostalCode)
    ListItem liPostalCode;

    @BindView(R.id.liStreet)
    ListItem liStreet;

    @BindView(R.id.liHouseNumber)
    ListItem liHouseNumber;

    @BindView(R.id.liBankCountryCode)
    ListItem liBankCountryCode;

    @BindView(R.id.liAccountOwner)
    ListItem liAccountOwner;

    @BindView(R.id.liIban)
    ListItem liIban;

    @BindView(R.id.liBankAccountNumber)
    ListItem liBankAccountNumber;

    @BindView(R.id.liBic)
    ListItem liBic;

    @BindView(R.id.liBankName)
    ListItem liBankName;

    @BindView(R.id.liBankCity)
    ListItem liBankCity;

    @BindView(R.id.liBankLocation)
    ListItem liBankLocation;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.rbIban)
    RadioButton rbIban;

    @BindView(R.id.rbAccountNumber)
    RadioButton rbAccountNumber;

    private PaymentInfoComponent mComponent;
    private String mGenderMaleString;
    private String mGenderFemaleString;
    /**
     * Rows shown only in account-number mode; onIbanChecked hides all of them while the IBAN radio
     * button is checked.
     */
    private ListItem[] mBankAccountNumberGroup;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // ButterKnife.bind must come first because every bound row is null until then; the later
        // init steps all read those rows.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_info);
        ButterKnife.bind(this);
        initBankAccountNumberGroup();
        initListItems();
        initializeActionBar();
        initializeForm();
    }

    private void initListItems() {

        // Rows edited through the free-text dialog; the presenter receives the row's id, title and
        // current value and chooses the dialog's limits.
        final ListItem[] textItems = {
                liFirstName,
                liLastName,
                liNationality,
                liCountry,
                liCity,
                liPostalCode,
                liStreet,
                liHouseNumber,
                liAccountOwner,
                liIban,
                liBankAccountNumber,
                liBic,
                liBankName,
                liBankCity,
                liBankLocation
        };

        final View.OnClickListener textItemClickListener = v -> {
            final ListItem listItem = (ListItem) v;
            mPresenter.onTextItemClick(listItem.getId(), listItem.getName(), listItem.getDescription());
        };

        for (final ListItem item : textItems) {
            item.setOnClickListener(textItemClickListener);
        }

        final View.OnClickListener dateItemClickListener = v -> {
            final ListItem listItem = (ListItem) v;
            mPresenter.onDateItemClick(listItem.getId(), listItem.getDescription());
        };
        liDateOfBirth.setOnClickListener(dateItemClickListener);

        // liNationality is also in textItems, but a view keeps only one click listener, so the
        // listener set in the loop below replaces the text one and nationality opens the selector
        // dialog.
        final ListItem[] selectorItems = {
                liGender,
                liNationality,
                liBankCountryCode
        };

        final View.OnClickListener selectorItemClickListener = v -> {
            final ListItem listItem = (ListItem) v;
            // The activity is passed as the Context the presenter needs for its selector handling.
            mPresenter.onSelectorItemClick(this, listItem.getId(), listItem.getName(),
                    listItem.getDescription());
        };

        for (final ListItem item : selectorItems) {
            item.setOnClickListener(selectorItemClickListener);
        }
    }

    private void initBankAccountNumberGroup() {
        // Must be filled before any call to onIbanChecked, which loops over this array.
        mBankAccountNumberGroup = new ListItem[]{
                liBankAccountNumber,
                liBic,
                liBankName,
                liBankCity,
                liBankLocation
        };
        // setChecked fires the bound onIbanChecked listener only when the state actually changes,
        // so the explicit call below applies the visibility even when it does not.
        rbIban.setChecked(!rbAccountNumber.isChecked());
        onIbanChecked(rbIban.isChecked());
    }

    private void initializeForm() {

        mGenderMaleString = getString(R.string.male);
        mGenderFemaleString = getString(R.string.female);

        // getSerializableExtra returns null when the activity was started without the extra; the
        // form then stays blank.
        final User profile = (User) getIntent().getSerializableExtra(KEY_PROFILE);

        if (profile != null) {

            liFirstName.setDescription(profile.getFirstName());
            liLastName.setDescription(profile.getLastName());

            // The account owner row keeps its current text when the full name is null.
            final String fullName = profile.getFullName();
            if (fullName != null) {
                liAccountOwner.setDescription(fullName);
            }

            final String gender = profile.getGender();
            if (gender != null) {
                // For example "female" shows the localized R.string.female text, while a value
                // such as "other" sets nothing.
                if (gender.equals(GENDER_MALE)) {
                    liGender.setDescription(mGenderMaleString);
                } else if (gender.equals(GENDER_FEMALE)) {
                    liGender.setDescription(mGenderFemaleString);
                }
            }
        }
    }

    private void initializeActionBar() {
        setSupportActionBar(toolbar);
        final ActionBar actionbar = getSupportActionBar();

        if (actionbar != null) {
            actionbar.setTitle(R.string.payment_info);
            actionbar.setHomeAsUpIndicator(R.drawable.ic_back);
            actionbar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(R.menu.payment_info, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        final boolean result;
        final int id = item.getItemId();

        // The toolbar's back arrow closes the screen without saving.
        if (id == android.R.id.home) {
            finish();
            result = true;
        } else if (id == R.id.action_save) {
            saveData();
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    private void saveData() {
        // Sends all eighteen row values in this fixed order, hidden bank rows included, plus
        // whether IBAN mode is on; the order must match the presenter's save signature.
        mPresenter.save(this,
                liFirstName.getDescription(),
                liLastName.getDescription(),
                liGender.getDescription(),
                liNationality.getDescription(),
                liDateOfBirth.getDescription(),
                liCountry.getDescription(),
                liCity.getDescription(),
                liPostalCode.getDescription(),
                liStreet.getDescription(),
                liHouseNumber.getDescription(),
                liBankCountryCode.getDescription(),
                liAccountOwner.getDescription(),
                liIban.getDescription(),
                liBankAccountNumber.getDescription(),
                liBic.getDescription(),
                liBankName.getDescription(),
                liBankCity.getDescription(),
                liBankLocation.getDescription(),
                rbIban.isChecked());
    }

    @Override
    protected void initializeInjector() {
        // Injection has to run before attach, otherwise mPresenter would still be null.
        getComponent().inject(this);
        mPresenter.attach(this);

    }

    @Override
    protected void onUserSessionStarted() {
    }


    @Override
    public PaymentInfoComponent getComponent() {

        // Built once on first use and cached, so injection and any other caller share the same
        // component.
        if (mComponent == null) {
            mComponent = getApplicationComponent()
                    .plus(new PaymentInfoModule(), new ActivityModule(this));
        }
        return mComponent;
    }

    @OnCheckedChanged(R.id.rbIban)
    void onIbanChecked(final boolean checked) {
        // With checked true the IBAN row is shown and the five account-number rows are hidden;
        // with false it is the reverse.
        liIban.setVisibility(checked ? View.VISIBLE : View.GONE);
        for (final ListItem item : mBankAccountNumberGroup) {
            item.setVisibility(checked ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Shows a dialog where the user can enter text.
     * The input is validated as IBAN or BIC for those fields, otherwise against the given regex.
     *
     * @param id          view id of the edited field
     * @param name        user visible field title
     * @param description current value of the field
     */
    @Override
    public void showUpdateTextDialog(final int id, final String name, final String description,
                                     @StringRes final int hint, final int minLength, final int maxLength,
                                     @Nullable final String regex) {

        final int normalColor = ContextCompat.getColor(this, R.color.blue);
        final int errorColor = ContextCompat.getColor(this, R.color.warning_red);

        // A hint resource id of zero or less means the dialog shows no hint.
        final String inputHint = hint > 0 ? getString(hint) : null;

        // The dialog marks input outside minLength..maxLength characters in red, allows empty
        // input, and on OK passes the final text to the presenter under the row's id.
        final MaterialDialog materialDialog = new MaterialDialog.Builder(this)
                .title(name)
                .inputRangeRes(minLength, maxLength, R.color.warning_red)
                .positiveText(R.string.button_ok)
                .input(inputHint, description, true, (dialog, input)
                        -> mPresenter.onTextChanged(id, dialog.getInputEditText().getText().toString()))
                .build();

        materialDialog.getInputEditText().addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Runs after every edit; IBAN and BIC rows use library validation, and other rows
                // use the regex only when one was given.
                if (id == R.id.liIban) {
                    validateIban(materialDialog, s.toString(), normalColor, errorColor);
                } else if (id == R.id.liBic) {
                    validateBic(materialDialog, s.toString(), normalColor, errorColor);
                } else if (regex != null) {
                    // String.matches must match the whole input, so a pattern like [0-9]+ accepts
                    // "123" but rejects "12a" and disables OK.
                    final boolean valid = s.toString().matches(regex);
                    materialDialog.getActionButton(DialogAction.POSITIVE).setEnabled(valid);

                    final int color = valid ? normalColor : errorColor;
                    MDTintHelper.setTint(materialDialog.getInputEditText(), color);
                }
            }
        });
        materialDialog.show();
    }

    private void validateBic(final MaterialDialog materialDialog, final String input,
                             final int normalColor, final int errorColor) {

        // Any exception from the library, including one caused by malformed input, counts as
        // invalid, which disables OK and tints the field red.
        boolean valid;
        try {
            BicUtil.validate(input);
            valid = true;
        } catch (final Throwable e) {
            valid = false;
        }

        materialDialog.getActionButton(DialogAction.POSITIVE).setEnabled(valid);
        MDTintHelper.setTint(materialDialog.getInputEditText(), valid ? normalColor : errorColor);

    }

    private void validateIban(final MaterialDialog materialDialog, final String input,
                              @ColorInt final int normalColor, final @ColorInt int errorColor) {

        boolean valid;
        try {
            IbanUtil.validate(input);
            valid = true;
        } catch (final Throwable e) {
            valid = false;
        }

        materialDialog.getActionButton(DialogAction.POSITIVE).setEnabled(valid);
        MDTintHelper.setTint(materialDialog.getInputEditText(), valid ? normalColor : errorColor);

    }

    @Override
    public void showUpdateDateDialog(final int id, @Nullable final LocalDate date) {

        // The date dialog reports the picked date only on OK; cancel leaves the row unchanged.
        final MaterialDialog dialog = new MaterialDialog.Builder(this)
                .customView(R.layout.dialog_date, false)
                .positiveText(android.R.string.ok)
                .negativeText(android.R.string.cancel)
                .onPositive((materialDialog, dialogAction) -> {

                    final View view = materialDialog.getCustomView();
                    if (view != null) {
                        final DatePicker picker = view.findViewById(R.id.date_picker);
                        // DatePicker months run 0–11 while Joda months run 1–12, so March is read
                        // as 2 and stored as 3.
                        mPresenter.onDateChanged(id, new LocalDate(picker.getYear(),
                                picker.getMonth() + 1,
                                picker.getDayOfMonth()));
                    }
                })
                .build();

        final View view = dialog.getCustomView();
        // With a null date the picker keeps its default date.
        if (view != null && date != null) {
            final DatePicker picker = view.findViewById(R.id.date_picker);
            picker.updateDate(date.getYear(), date.getMonthOfYear() - 1, date.getDayOfMonth());
        }

        dialog.show();
    }

    @Override
    public void showUpdateSelectorDialog(final int id, final String name, final String[] values,
                                         final int selectedPosition) {

        // A single-choice list dialog; on OK the checked row's position is sent to the presenter
        // with the field id.
        final MaterialDialog dialog = new MaterialDialog.Builder(this)
                .customView(R.layout.dialog_price, false)
                .positiveText(android.R.string.ok)
                .onPositive((materialDialog, dialogAction) -> {

                    final ListView lvPrices = materialDialog
                            .getCustomView()
                            .findViewById(R.id.prices);

                    // getCheckedItemPosition returns -1 when no row is checked, which the
                    // presenter then receives as the position.
                    mPresenter.onSelectorItemChanged(this, id,
                            lvPrices.getCheckedItemPosition());

                })
                .canceledOnTouchOutside(false)
                .build();

        final View view = dialog.getCustomView();
        // The dialog is shown only when its custom view was inflated; otherwise nothing appears.
        if (view != null) {

            final TextView tvTitle = dialog.getCustomView().findViewById(R.id.toolbar_title);
            final ListView lvPrices = dialog.getCustomView().findViewById(R.id.prices);

            tvTitle.setText(name);

            final ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                    R.layout.item_dialog_list, R.id.choosable_item, values);

            lvPrices.setAdapter(adapter);
            // Preselects the current value so OK without a tap keeps it.
            lvPrices.setItemChecked(selectedPosition, true);
            // Tapping a row checks it, and the checked row is what OK reads.
            lvPrices.setOnItemClickListener((adapterView, view1, i, l) ->
                    lvPrices.setItemChecked(i, true));

            dialog.show();
        }
    }

    @Override
    public void setFieldValue(final int resId, final String value) {

        // resId must belong to a ListItem in this layout, or the cast and the calls below fail.
        final ListItem listItem = findViewById(resId);
        listItem.setDescription(value);

        // Resets both colors, clearing any red marking that showErrors left on this row.
        listItem.setDescriptionColor(ContextCompat.getColor(this, R.color.text_description));
        listItem.setNameColor(ContextCompat.getColor(this, R.color.black));

        // A valid IBAN such as DE89370400440532013000 fills an empty account-number row with
        // 0532013000 and an empty bank-country row with its country name.
        if (resId == R.id.liIban) {
            onIbanChanged(value);
        }

        if (resId == R.id.liBic) {
            onBicChanged(value);
        }
    }

    /**
     * Marks invalid fields: the name of an empty field, otherwise its value.
     *
     * @param validatedArray view ids of the invalid fields
     */
    @Override
    public void showErrors(final List<Integer> validatedArray) {

        for (final int resId : validatedArray) {

            final ListItem listItem = findViewById(resId);

            // A blank value marks the row's title red, and a filled but invalid value marks the
            // value red.
            if (listItem.getDescription().trim().isEmpty()) {
                listItem.setNameColor(ContextCompat.getColor(this, R.color.warning_red));
            } else {
                listItem.setDescriptionColor(ContextCompat.getColor(this, R.color.warning_red));
            }
        }
    }

    @Override
    public void displayInfo(final PaymentInfo paymentInfo) {

        // Writes every PaymentInfo value into its row without the color reset done in
        // setFieldValue.
        final SparseArray<String> valuesMap = mapValuesToIds(paymentInfo);

        // SparseArray is not Iterable, so entries are visited by index through keyAt in ascending
        // key order.
        for (int resId, i = 0; i < valuesMap.size(); i++) {
            resId = valuesMap.keyAt(i);
            final ListItem listItem = findViewById(resId);
            listItem.setDescription(valuesMap.get(resId));
        }
    }

    private SparseArray<String> mapValuesToIds(final PaymentInfo paymentInfo) {
        // Both nested objects are read without null checks, so the PaymentInfo must carry an
        // address and a bank.
        final PaymentInfo.Bank bank = paymentInfo.getBank();
        final PaymentInfo.Address address = paymentInfo.getAddress();

        // Initial capacity matches the eighteen entries put below.
        final SparseArray<String> valueArray = new SparseArray<>(18);

        valueArray.put(R.id.liFirstName, paymentInfo.getFirstName());
        valueArray.put(R.id.liLastName, paymentInfo.getLastName());
        valueArray.put(R.id.liGender, paymentInfo.getGender());
        valueArray.put(R.id.liNationality, paymentInfo.getNationality());
        valueArray.put(R.id.liDateOfBirth, paymentInfo.getDateOfBirth());

        valueArray.put(R.id.liCountry, address.getCountryCode());
        valueArray.put(R.id.liCity, address.getCity());
        valueArray.put(R.id.liPostalCode, address.getPostalCode());
        valueArray.put(R.id.liStreet, address.getStreet());
        valueArray.put(R.id.liHouseNumber, address.getHouseNumber());

        valueArray.put(R.id.liBankCountryCode, bank.getCountrycode());
        valueArray.put(R.id.liAccountOwner, bank.getOwnerName());
        valueArray.put(R.id.liIban, bank.getIban());
        valueArray.put(R.id.liBankAccountNumber, bank.getAccountNumber());
        valueArray.put(R.id.liBic, bank.getBic());
        valueArray.put(R.id.liBankName, bank.getBankName());
        valueArray.put(R.id.liBankCity, bank.getBankCity());
        valueArray.put(R.id.liBankLocation, bank.getBankLocationId());

        return valueArray;
    }

    /**
     * Does nothing for an invalid IBAN; otherwise it fills only the empty rows, so values the user
     * already typed are kept.
     */
    private void onIbanChanged(final String ibanString) {
        boolean valid = true;
        try {
            IbanUtil.validate(ibanString);
        } catch (final Throwable t) {
            valid = false;
        }

        if (!valid) {
            return;
        }

        final Iban iban = Iban.valueOf(ibanString);

        if (liBankAccountNumber.getDescription().trim().isEmpty()) {
            setFieldValue(R.id.liBankAccountNumber, iban.getAccountNumber());
        }

        if (liBankCountryCode.getDescription().trim().isEmpty()) {
            // This nested setFieldValue call cannot loop, because only the IBAN and BIC ids lead
            // back into these handlers.
            setFieldValue(R.id.liBankCountryCode, iban.getCountryCode().getName());
        }
    }

    private void onBicChanged(String s) {
        boolean valid = true;

        try {
            BicUtil.validate(s);
        } catch (final Throwable t) {
            valid = false;
        }

        if (!valid) {
            return;
        }

        // The BIC's country code comes from its fifth and sixth letters and fills the bank-country
        // row only when that row is blank.
        final Bic bic = Bic.valueOf(s);

        if (liBankCountryCode.getDescription().trim().isEmpty()) {
            setFieldValue(R.id.liBankCountryCode, bic.getCountryCode().getName());
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter may be null if the activity is destroyed before injection ran.
        if (mPresenter != null) {
            mPresenter.detach();
        }
        super.onDestroy();
    }

    public static Intent getCallingIntent(final Context context, final User profile) {
        // The profile travels as a Serializable extra under KEY_PROFILE, which initializeForm
        // reads back.
        final Intent intent = new Intent(context, PaymentInfoActivity.class);
        intent.putExtra(KEY_PROFILE, profile);
        return intent;
    }
}
