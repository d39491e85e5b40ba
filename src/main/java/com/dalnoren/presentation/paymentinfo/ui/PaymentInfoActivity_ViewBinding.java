/*
 * Binds a PaymentInfoActivity's views to its fields, starting from a root view, and later clears
 * them again. The constructor looks up each view by id through Butter Knife's Utils, which throws
 * if a view is missing or has the wrong type. It also connects rbIban's checked-change events to
 * the activity's onIbanChecked. unbind reverses all of this exactly once: it nulls the activity's
 * fields and detaches the listener, and a second call throws.
 */
package com.dalnoren.presentation.paymentinfo.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalnoren.presentation.R;
import com.dalnoren.presentation.shared.component.ListItem;

public class PaymentInfoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind runs; a null value marks the bindings as cleared and is what
   * the second-unbind guard checks.
   */
  private PaymentInfoActivity target;

  /**
   * Keeps the rbIban view so that unbind can still remove its listener after the activity's own
   * rbIban field has been nulled.
   */
  private View view2131296781;

  @UiThread
  public PaymentInfoActivity_ViewBinding(PaymentInfoActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set when
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentInfoActivity_ViewBinding(final PaymentInfoActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description is used only in the exception message when the id is absent or the
    // view is not a Toolbar.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.liFirstName = Utils.findRequiredViewAsType(source, R.id.liFirstName, "field 'liFirstName'", ListItem.class);
    target.liLastName = Utils.findRequiredViewAsType(source, R.id.liLastName, "field 'liLastName'", ListItem.class);
    target.liGender = Utils.findRequiredViewAsType(source, R.id.liGender, "field 'liGender'", ListItem.class);
    target.liNationality = Utils.findRequiredViewAsType(source, R.id.liNationality, "field 'liNationality'", ListItem.class);
    target.liDateOfBirth = Utils.findRequiredViewAsType(source, R.id.liDateOfBirth, "field 'liDateOfBirth'", ListItem.class);
    target.liCountry = Utils.findRequiredViewAsType(source, R.id.liCountry, "field 'liCountry'", ListItem.class);
    target.liCity = Utils.findRequiredViewAsType(source, R.id.liCity, "field 'liCity'", ListItem.class);
    target.liPostalCode = Utils.findRequiredViewAsType(source, R.id.liPostalCode, "field 'liPostalCode'", ListItem.class);
    target.liStreet = Utils.findRequiredViewAsType(source, R.id.liStreet, "field 'liStreet'", ListItem.class);
    target.liHouseNumber = Utils.findRequiredViewAsType(source, R.id.liHouseNumber, "field 'liHouseNumber'", ListItem.class);
    target.liBankCountryCode = Utils.findRequiredViewAsType(source, R.id.liBankCountryCode, "field 'liBankCountryCode'", ListItem.class);
    target.liAccountOwner = Utils.findRequiredViewAsType(source, R.id.liAccountOwner, "field 'liAccountOwner'", ListItem.class);
    // rbIban is first fetched as a plain View so that one reference can be cast for the field,
    // kept for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.rbIban, "field 'rbIban' and method 'onIbanChecked'");
    target.rbIban = Utils.castView(view, R.id.rbIban, "field 'rbIban'", RadioButton.class);
    view2131296781 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // Only the new checked flag is passed on; rbAccountNumber gets no listener in this
        // binding.
        target.onIbanChecked(p1);
      }
    });
    target.rbAccountNumber = Utils.findRequiredViewAsType(source, R.id.rbAccountNumber, "field 'rbAccountNumber'", RadioButton.class);
    target.liIban = Utils.findRequiredViewAsType(source, R.id.liIban, "field 'liIban'", ListItem.class);
    target.liBankAccountNumber = Utils.findRequiredViewAsType(source, R.id.liBankAccountNumber, "field 'liBankAccountNumber'", ListItem.class);
    target.liBic = Utils.findRequiredViewAsType(source, R.id.liBic, "field 'liBic'", ListItem.class);
    target.liBankName = Utils.findRequiredViewAsType(source, R.id.liBankName, "field 'liBankName'", ListItem.class);
    target.liBankCity = Utils.findRequiredViewAsType(source, R.id.liBankCity, "field 'liBankCity'", ListItem.class);
    target.liBankLocation = Utils.findRequiredViewAsType(source, R.id.liBankLocation, "field 'liBankLocation'", ListItem.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentInfoActivity target = this.target;
    // A second unbind fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.liFirstName = null;
    target.liLastName = null;
    target.liGender = null;
    target.liNationality = null;
    target.liDateOfBirth = null;
    target.liCountry = null;
    target.liCity = null;
    target.liPostalCode = null;
    target.liStreet = null;
    target.liHouseNumber = null;
    target.liBankCountryCode = null;
    target.liAccountOwner = null;
    target.rbIban = null;
    target.rbAccountNumber = null;
    target.liIban = null;
    target.liBankAccountNumber = null;
    target.liBic = null;
    target.liBankName = null;
    target.liBankCity = null;
    target.liBankLocation = null;

    ((CompoundButton) view2131296781).setOnCheckedChangeListener(null);
    view2131296781 = null;
  }
}
