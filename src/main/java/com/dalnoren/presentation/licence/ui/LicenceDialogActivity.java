/*
 * Dialog-style activity that sells classic and premium memberships through the billing client. It
 * forwards every click and billing result to LicencePresenter, which answers through LicenceView.
 * Billing connects in onCreate, but the presenter is attached and the layout filled only once
 * onUserSessionStarted fires. A purchase goes from setupPayment through the store to
 * onPurchasesUpdated, then to presenter.verifyPayment, and a success toast closes the screen.
 * Launch extras come from the two getCallingIntent overloads: one sets the third-level flag, the
 * other a skill.
 */
package com.dalnoren.presentation.licence.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.dalnoren.data.shared.Membership;
import com.dalnoren.domain.entity.SkillType;
import com.dalnoren.presentation.R;
import com.dalnoren.presentation.licence.injection.DaggerLicenceComponent;
import com.dalnoren.presentation.licence.presenter.LicencePresenter;
import com.dalnoren.presentation.shared.AuthenticatedActivity;
import com.dalnoren.presentation.skilltree.ui.SkillTreeActivity;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class LicenceDialogActivity extends AuthenticatedActivity implements LicenceView,
    PurchasesUpdatedListener {

  /**
   * Extra keys written by getCallingIntent and read back in initialiazeLayout.
   */
  private static final String THIRD_LEVEL = "Third_level";
  private static final String SKILL = "Skill";
  @BindView(R.id.thanks)
  TextView title;
  @BindView(R.id.learn)
  TextView learn;
  @BindView(R.id.button_classic)
  Button classic;
  @BindView(R.id.button_premium)
  Button premium;
  @Inject
  LicencePresenter presenter;
  private BillingClient billingClient;
  @BindView(R.id.go_to_skill_tree)
  Button skillTreeButton;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Requested before setContentView, because window features must be set before content is
    // added.
    supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.activity_licence);
    ButterKnife.bind(this);
    // The activity itself receives purchase results, through onPurchasesUpdated.
    billingClient = BillingClient.newBuilder(this).setListener(this).build();
    // The connection is asynchronous. Until it completes, isReady is false and setupPayment
    // reports a payment error instead of launching the flow. A dropped connection only shows a
    // toast and is not retried here.
    billingClient.startConnection(new BillingClientStateListener() {
      @Override
      public void onBillingSetupFinished(@BillingClient.BillingResponse int billingResponseCode) {
      }

      @Override
      public void onBillingServiceDisconnected() {
        presenter.connectionGooglePlayError();
      }
    });
  }

  @Override
  protected void initializeInjector() {
    DaggerLicenceComponent.builder()
        .authenticatedComponent(getAuthenticatedComponent())
        .build()
        .inject(this);
  }

  @Override
  protected void onUserSessionStarted() {
    // Attached here rather than in onCreate, so the presenter's user lookup runs once a session
    // exists.
    presenter.attach(this);
    initialiazeLayout();
  }

  private void initialiazeLayout() {
    // Defaults to false, so intents built by the skill overload never change the title.
    boolean thirdLevel = getIntent().getBooleanExtra(THIRD_LEVEL, false);
    if (thirdLevel) {
      title.setText(getString(R.string.you_have_reached_third_level));
    }
    // Null for intents from the boolean overload. In that case the skill button keeps its layout
    // state and the default links remain.
    SkillType skillType = (SkillType) getIntent().getSerializableExtra(SKILL);
    if (skillType != null) {
      presenter.fromSkill(skillType);
    }
  }

  @OnClick(R.id.button_premium)
  public void onPremiumClicked() {
    setupPayment(Membership.PREMIUM);
  }

  @OnClick(R.id.button_classic)
  public void onClassicClicked() {
    setupPayment(Membership.CLASSIC);
  }

  @OnClick(R.id.back_button)
  public void onCloseButtonClicked() {
    finish();
  }

  @OnClick(R.id.go_to_skill_tree)
  public void onSkillTreeClicked() {
    presenter.onSkillTreeClicked();
  }

  @OnClick(R.id.facebook)
  public void onFacebookClicked() {
    presenter.onFacebookClicked();
  }

  @OnClick(R.id.instagram)
  public void onInstagramClicked() {
    presenter.onInstagramClicked();
  }

  @OnClick(R.id.youtube)
  public void onYoutubeClicked() {
    presenter.onYoutubeClicked();
  }

  @OnClick(R.id.dalnoren)
  public void onDalnorenClicked() {
    presenter.onDalnorenClicked();
  }

  private void setupPayment(Membership membership) {
    // The SKU is the membership name lower-cased, and handlePurchase upper-cases it again before
    // Membership.fromString. For a name "PREMIUM", the store sees "premium" and fromString
    // receives "PREMIUM".
    if (billingClient.isReady()) {
      BillingFlowParams flowParams = BillingFlowParams.newBuilder()
          .setSku(membership.name.toLowerCase())
          .setType(BillingClient.SkuType.INAPP)
          .build();
      billingClient.launchBillingFlow(this, flowParams);
    } else {
      presenter.paymentError();
    }
  }

  public static Intent getCallingIntent(Context context, boolean thirdLevel) {
    Intent intent = new Intent(context, LicenceDialogActivity.class);
    intent.putExtra(THIRD_LEVEL, thirdLevel);
    return intent;
  }

  public static Intent getCallingIntent(Context context, SkillType skillType) {
    Intent intent = new Intent(context, LicenceDialogActivity.class);
    intent.putExtra(SKILL, skillType);
    return intent;
  }

  @Override
  public void showPaymentError() {
    showToast(R.string.payment_error);
  }

  @Override
  public void showPaymentSuccess(Membership membership) {
    showToast(getString(R.string.you_have_successfully_bought, membership.description));
    finish();
  }

  @Override
  public void showConnectionError() {
    showToast(R.string.problem_connect_to_play);
  }

  @Override
  public void setGoToSkillTreeVisibility(boolean visible) {
    // INVISIBLE rather than GONE keeps the button's space in the layout.
    skillTreeButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
  }

  @Override
  public void setLearnText(int stringId) {
    // The resolved feature name is inserted into the learn_how_to_use format string.
    learn.setText(getString(R.string.learn_how_to_use, getString(stringId)));
  }

  @Override
  public void navigateToWeb(String url) {
    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
  }

  @Override
  public void navigateToSkillTree(SkillType skillType) {
    Intent intent = SkillTreeActivity.getCallingIntent(this, skillType);
    startActivity(intent);
    // Finishing here means Back from the skill tree does not return to this dialog.
    finish();
  }

  @Override
  public void setClassicAlreadyPurchased() {
    classic.setText(R.string.purchased);
    classic.setClickable(false);
  }

  @Override
  public void setPremiumAlreadyPurchased() {
    // Premium also disables the classic button.
    classic.setText(R.string.purchased);
    classic.setClickable(false);
    premium.setText(R.string.purchased);
    premium.setClickable(false);
  }

  @Override
  public void onPurchasesUpdated(int responseCode, @Nullable List<Purchase> purchases) {
    // An OK code with a null list fails both tests and ends in paymentError. Each purchase in a
    // non-null list is verified on its own, and every code other than OK or USER_CANCELED reports
    // an error.
    if (responseCode == BillingClient.BillingResponse.OK && purchases != null) {
      for (Purchase purchase : purchases) {
        handlePurchase(purchase);
        Timber.d("Purchase %s", purchase.getSku());
      }
    } else if (responseCode == BillingClient.BillingResponse.USER_CANCELED) {
      presenter.paymentCanceled();
    } else {
      presenter.paymentError();
    }
  }

  private void handlePurchase(Purchase purchase) {
    // The purchase token becomes the payload checked by VerifyMembershipPayment.
    presenter.verifyPayment(Membership.fromString(purchase.getSku().toUpperCase()),
        purchase.getPurchaseToken());
  }
}
