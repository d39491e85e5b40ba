/*
 * Shows one shop item passed in the launching intent (name, author avatar, emojis, category,
 * likes, prices and an optional description) and lets the user buy it through Google Play Billing.
 * onCreate injects dependencies, fills the views from the item, then connects the billing client.
 * A tap on the buy button goes to the presenter, which calls back buy(). Play results arrive in
 * onPurchasesUpdated and are handed to the presenter for verification, cancellation, already-owned
 * or error handling. mShopItem and billingClient are shared by the layout code, buy() and the
 * billing callbacks.
 */
package com.dalnoren.presentation.shop_item_detail.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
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
import com.dalnoren.domain.entity.ShopItem;
import com.dalnoren.domain.entity.User;
import com.dalnoren.presentation.R;
import com.dalnoren.presentation.publicemojisets.ui.emojisetdetail.EmojiSetDetail;
import com.dalnoren.presentation.shared.AuthenticatedActivity;
import com.dalnoren.presentation.shared.internal.di.HasComponent;
import com.dalnoren.presentation.shared.internal.di.modules.ActivityModule;
import com.dalnoren.presentation.shop_item_detail.injection.ShopItemDetailComponent;
import com.dalnoren.presentation.shop_item_detail.injection.ShopItemDetailModule;
import com.dalnoren.presentation.shop_item_detail.presenter.ShopItemDetailPresenter;
import com.dalnoren.presentation.thread.ui.components.ReadStatusView;

import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import timber.log.Timber;

public class ShopItemDetailActivity extends AuthenticatedActivity implements HasComponent<ShopItemDetailComponent>,
	ShopItemDetailView,
	PurchasesUpdatedListener {
	
	private static final int EUR_MULTIPLIER = 100;
	private static final String EUR_CODE = "EUR";
	private static final String KEY_SHOP_ITEM = "SHOP_ITEM";
	
	@BindView(R.id.toolbar)
	Toolbar toolbar;
	@BindView(R.id.emojis)
	EmojiSetDetail emojis;
	@BindView(R.id.tvNameHint)
	TextView tvNameHint;
	@BindView(R.id.tvSetName)
	TextView tvPriceRow;
	@BindView(R.id.tvLikes)
	TextView tvLikes;
	@BindView(R.id.tvPrice)
	TextView tvPrice;
	@BindView(R.id.tvNaturePrice)
	TextView tvNaturePrice;
	@BindView(R.id.tvSetPrice)
	TextView tvSetPrice;
	@BindView(R.id.tvCategory)
	TextView tvCategory;
	@BindView(R.id.tvCategoryHint)
	TextView tvCategoryHint;
	@BindView(R.id.btLike)
	Button btLike;
	@BindView(R.id.toolbar_title)
	TextView tvToolbarTitle;
	@BindView(R.id.avatar)
	ReadStatusView layoutAvatar;
	@BindView(R.id.descriptionHintRow)
	View descriptionHintRow;
	@BindView(R.id.descriptionNameRow)
	View descriptionNameRow;
	@BindView(R.id.descriptionDivider)
	View descriptionDivider;
	@BindView(R.id.tvDescriptionName)
	TextView tvDescription;
	@Inject
	ShopItemDetailPresenter mPresenter;
	private ShopItem mShopItem;
	private BillingClient billingClient;
	private ShopItemDetailComponent mComponent;
	
	/**
	 * Stores the item as a Serializable extra under KEY_SHOP_ITEM; initializeLayout reads it back
	 * with the same key, so the two must stay in sync.
	 */
	public static Intent getCallingIntent(Context context, ShopItem shopItem) {
		Intent intent = new Intent(context, ShopItemDetailActivity.class);
		intent.putExtra(KEY_SHOP_ITEM, shopItem);
		return intent;
	}
	
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		// The order matters: injection comes first so mPresenter exists before any callback can
		// reach it, and the layout runs before billing so mShopItem is set before
		// onPurchasesUpdated can read it.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_emoji_collection_detail);
		initializeInjector();
		initializeLayout();
		initializePlayStore();
	}
	
	private void initializePlayStore() {
		// This activity is registered as the purchase listener. If the connection drops, only the
		// presenter is told; buy() then sees isReady() false and reports a payment error.
		billingClient = BillingClient.newBuilder(this).setListener(this).build();
		billingClient.startConnection(new BillingClientStateListener() {
			@Override
			public void onBillingSetupFinished(int billingResponseCode) {
			}
			
			@Override
			public void onBillingServiceDisconnected() {
				mPresenter.connectionGooglePlayError();
			}
		});
		
		
	}
	
	private void initializeLayout() {
		ButterKnife.bind(this);
		// The extra is required: if it is absent, mShopItem is null and the next line throws.
		mShopItem = (ShopItem) getIntent().getSerializableExtra(KEY_SHOP_ITEM);
		initializeActionBar(mShopItem.getName());
		emojis.setItems(mShopItem.getEmojis());
		tvPrice.setVisibility(View.VISIBLE);
		tvSetPrice.setVisibility(View.VISIBLE);
		tvNaturePrice.setVisibility(View.VISIBLE);
		tvCategoryHint.setText(R.string.category_hint);
		btLike.setText(R.string.buy_set);
		tvNameHint.setText(R.string.price_hint);
		emojis.setExpandable(true);
		tvCategory.setText(mShopItem.getCategoryName());
		tvLikes.setText(String.valueOf(mShopItem.getLikesCount()));
		String priceFormat = getString(R.string.price_x);
		// All three prices use the same price_x template under the default locale; the set and
		// nature prices are then wrapped in a second, labelled template.
		String finalPrice = String.format(Locale.getDefault(), priceFormat, mShopItem.getPrice());
		String setPrice = String.format(Locale.getDefault(), priceFormat, mShopItem.getSetPrice());
		String naturePrice = String.format(Locale.getDefault(), priceFormat, mShopItem.getNaturePrice());
		tvPriceRow.setText(finalPrice);
		tvPrice.setText(finalPrice);
		tvSetPrice.setText(String.format(Locale.getDefault(), getString(R.string.x_for_emoji_set), setPrice));
		tvNaturePrice.setText(String.format(Locale.getDefault(), getString(R.string.x_for_nature), naturePrice));
		// The description rows are made visible only when a description exists; otherwise they
		// keep whatever visibility the layout gives them.
		if (mShopItem.getDescription() != null) {
			descriptionHintRow.setVisibility(View.VISIBLE);
			descriptionNameRow.setVisibility(View.VISIBLE);
			descriptionDivider.setVisibility(View.VISIBLE);
			tvDescription.setText(mShopItem.getDescription());
		}
		// This is the only place the buy button is made visible, and only for items that carry a
		// Play purchase key.
		if (mShopItem.getPurchaseKey() != null) {
			btLike.setVisibility(View.VISIBLE);
		}
	}
	
	private void initializeActionBar(String title) {
		setSupportActionBar(toolbar);
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setHomeAsUpIndicator(R.drawable.ic_back);
			actionBar.setDisplayHomeAsUpEnabled(true);
			tvToolbarTitle.setText(title);
			// Avatar setup runs only when a support action bar exists. The click lambda reads
			// mPresenter when it fires, not when it is set.
			layoutAvatar.addUser(mShopItem.getAuthor());
			layoutAvatar.setOnUserClickedListener(user -> mPresenter.profileSelected(user));
			layoutAvatar.setStatus(ReadStatusView.Status.READ);
		}
	}
	
	@OnClick(R.id.btLike)
	void onBuySetClick() {
		mPresenter.buySet(mShopItem);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result;
		// The up arrow just finishes this screen and returns to whatever launched it.
		if (item.getItemId() == android.R.id.home) {
			finish();
			result = true;
		}
		else {
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}
	
	@Override
	protected void initializeInjector() {
		getComponent().inject(this);
	}
	
	@Override
	protected void onUserSessionStarted() {
		mPresenter.attach(this);
	}
	
	@Override
	public void onPointerCaptureChanged(boolean hasCapture) {
	}
	
	@Override
	public ShopItemDetailComponent getComponent() {
		// Builds the subcomponent lazily, once per activity instance, by extending the
		// authenticated component with the activity and shop-item modules; later calls reuse the
		// cached instance.
		if (mComponent == null) {
			mComponent = getAuthenticatedComponent()
				.plus(new ActivityModule(this), new ShopItemDetailModule());
		}
		return mComponent;
	}
	
	@Override
	public void buy(ShopItem item) {
		// A ready billing client is required even for free items: when it is not ready,
		// paymentError is reported whatever the key. A paid item starts an INAPP flow with its key
		// lowercased ("Set_Pack" becomes "set_pack"), and an item without a key goes to
		// purchaseFree without involving Play.
		if (billingClient.isReady()) {
			if (item.getPurchaseKey() != null) {
				BillingFlowParams flowParams = BillingFlowParams.newBuilder()
					.setSku(item.getPurchaseKey().toLowerCase())
					.setType(BillingClient.SkuType.INAPP)
					.build();
				billingClient.launchBillingFlow(this, flowParams);
			}
			else {
				mPresenter.purchaseFree(item);
			}
		}
		else {
			mPresenter.paymentError();
		}
	}
	
	@Override
	public void finishPayment() {
		showToast(R.string.payment_successful);
		// The screen closes right after the success toast.
		finish();
	}
	
	@Override
	public void showPaymentError() {
		showToast(R.string.payment_error);
	}
	
	@Override
	public void displayProfile(User user) {
		navigator.navigateToUserDetail(this, user);
	}
	
	@Override
	public void showConnectionError() {
		showToast(R.string.problem_connect_to_play);
	}
	
	@Override
	public void onPurchasesUpdated(int responseCode, @Nullable List<Purchase> purchases) {
		Timber.d("Purchase code %d", responseCode);
		// Purchases are examined only for OK with a non-null list. Each one whose SKU equals the
		// lowercased key of mShopItem is sent for verification and the rest are skipped. For
		// example, with key "Set_Pack" and purchases "set_pack" and "other", only the first is
		// verified. OK with a null list, and every code other than USER_CANCELED or
		// ITEM_ALREADY_OWNED, falls through to paymentError.
		if (responseCode == BillingClient.BillingResponse.OK && purchases != null) {
			for (Purchase purchase : purchases) {
				if (purchase.getSku().equals(mShopItem.getPurchaseKey().toLowerCase())) {
					handlePurchase(purchase);
					Timber.d("Purchase %s", purchase);
				}
			}
		}
		else if (responseCode == BillingClient.BillingResponse.USER_CANCELED) {
			mPresenter.paymentCanceled();
		}
		else if (responseCode == BillingClient.BillingResponse.ITEM_ALREADY_OWNED) {
			mPresenter.paymentItemAlreadyOwned();
		}
		else {
			mPresenter.paymentError();
		}
	}
	
	private void handlePurchase(Purchase purchase) {
		// Only the item and Play's purchase token go to the presenter; nothing else from the
		// Purchase is passed on.
		mPresenter.verifyPayment(mShopItem, purchase.getPurchaseToken());
	}
}
