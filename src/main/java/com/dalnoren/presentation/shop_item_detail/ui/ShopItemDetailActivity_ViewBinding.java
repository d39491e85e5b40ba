/*
 * Binds ShopItemDetailActivity's view fields to views found by id inside a source view, and wires
 * the buy button's click to onBuySetClick. Every lookup is required, so a layout missing any of
 * these ids makes construction throw, with a message naming the field. unbind() reverses the
 * binding: it nulls every field and removes the click listener. A second call throws because
 * target has already been cleared.
 */
package com.dalnoren.presentation.shop_item_detail.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnoren.presentation.R;
import com.dalnoren.presentation.publicemojisets.ui.emojisetdetail.EmojiSetDetail;
import com.dalnoren.presentation.thread.ui.components.ReadStatusView;

public class ShopItemDetailActivity_ViewBinding implements Unbinder {
	/**
	 * Set to null by unbind(), which is how a repeated unbind is detected.
	 */
	private ShopItemDetailActivity target;
	
	/**
	 * The button is kept separately from the activity field so unbind() can still remove its
	 * listener after nulling target.btLike.
	 */
	private View btLikeView;
	
	@UiThread
	public ShopItemDetailActivity_ViewBinding(ShopItemDetailActivity target) {
		// Without an explicit source, the lookups search the activity window's whole decor view.
		this(target, target.getWindow().getDecorView());
	}
	
	@UiThread
	public ShopItemDetailActivity_ViewBinding(final ShopItemDetailActivity target, View source) {
		this.target = target;
		
		View view;
		target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar,
			"field 'toolbar'", Toolbar.class);
		target.emojis = Utils.findRequiredViewAsType(source, R.id.emojis,
			"field 'emojis'", EmojiSetDetail.class);
		target.tvNameHint = Utils.findRequiredViewAsType(source, R.id.tvNameHint,
			"field 'tvNameHint'", TextView.class);
		// The view with id tvSetName is bound to the field tvPriceRow; the id and the field name
		// differ.
		target.tvPriceRow = Utils.findRequiredViewAsType(source, R.id.tvSetName,
			"field 'tvPriceRow'", TextView.class);
		target.tvLikes = Utils.findRequiredViewAsType(source, R.id.tvLikes,
			"field 'tvLikes'", TextView.class);
		target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice,
			"field 'tvPrice'", TextView.class);
		target.tvNaturePrice = Utils.findRequiredViewAsType(source, R.id.tvNaturePrice,
			"field 'tvNaturePrice'", TextView.class);
		target.tvSetPrice = Utils.findRequiredViewAsType(source, R.id.tvSetPrice,
			"field 'tvSetPrice'", TextView.class);
		target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tvCategory,
			"field 'tvCategory'", TextView.class);
		target.tvCategoryHint = Utils.findRequiredViewAsType(source, R.id.tvCategoryHint,
			"field 'tvCategoryHint'", TextView.class);
		// The button is found once as a plain View, then cast, so one lookup serves both the field
		// and the click wiring.
		view = Utils.findRequiredView(source, R.id.btLike,
			"field 'btLike' and method 'onBuySetClick'");
		target.btLike = Utils.castView(view, R.id.btLike,
			"field 'btLike'", Button.class);
		btLikeView = view;
		// The debouncing listener filters rapid repeated taps, so a quick double tap does not call
		// onBuySetClick twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onBuySetClick();
			}
		});
		target.tvToolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title,
			"field 'tvToolbarTitle'", TextView.class);
		target.layoutAvatar = Utils.findRequiredViewAsType(source, R.id.avatar,
			"field 'layoutAvatar'", ReadStatusView.class);
		target.descriptionHintRow = Utils.findRequiredView(source, R.id.descriptionHintRow,
			"field 'descriptionHintRow'");
		target.descriptionNameRow = Utils.findRequiredView(source, R.id.descriptionNameRow,
			"field 'descriptionNameRow'");
		target.descriptionDivider = Utils.findRequiredView(source, R.id.descriptionDivider,
			"field 'descriptionDivider'");
		target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescriptionName,
			"field 'tvDescription'", TextView.class);
	}
	
	@Override
	@CallSuper
	public void unbind() {
		ShopItemDetailActivity target = this.target;
		if (target == null) {
			// This guards against unbinding twice; the bindings from the first call are already
			// gone.
			throw new IllegalStateException("Bindings already cleared.");
		}
		// target is cleared before the fields so that a second call stops at the check above.
		this.target = null;
		
		target.toolbar = null;
		target.emojis = null;
		target.tvNameHint = null;
		target.tvPriceRow = null;
		target.tvLikes = null;
		target.tvPrice = null;
		target.tvNaturePrice = null;
		target.tvSetPrice = null;
		target.tvCategory = null;
		target.tvCategoryHint = null;
		target.btLike = null;
		target.tvToolbarTitle = null;
		target.layoutAvatar = null;
		target.descriptionHintRow = null;
		target.descriptionNameRow = null;
		target.descriptionDivider = null;
		target.tvDescription = null;
		
		// Removing the listener drops the anonymous class's reference to the activity.
		btLikeView.setOnClickListener(null);
		btLikeView = null;
	}
}
