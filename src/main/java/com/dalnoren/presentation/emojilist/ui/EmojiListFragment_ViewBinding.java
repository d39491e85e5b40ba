/*
 * Finds the fragment's required views in the inflated layout, assigns them to its fields, routes
 * clicks on the builder, shop and public emoji views to the matching fragment methods, and reads
 * the toolbar height in pixels. unbind reverses this and may run only once.
 */
package com.dalnoren.presentation.emojilist.ui;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalnoren.presentation.R;
import com.dalnoren.presentation.shared.component.ListItem;

public class EmojiListFragment_ViewBinding implements Unbinder {

	private EmojiListFragment target;
	private View emojiBuilderView;
	private View shopView;
	private View publicEmojiView;

	@UiThread
	public EmojiListFragment_ViewBinding(final EmojiListFragment target, View source) {

		this.target = target;

		// findRequiredView throws if the id is missing from the layout; the description string
		// names the field and method in that error.
		View view = Utils.findRequiredView(source, R.id.emoji_builder, "field 'mEmojiBuilder' and method 'onEmojiBuilderClicked'");
		target.mEmojiBuilder = Utils.castView(view, R.id.emoji_builder, "field 'mEmojiBuilder'", ListItem.class);
		emojiBuilderView = view;
		// The debouncing listener drops extra taps that arrive before the previous click has been
		// handled.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View view) {
				target.onEmojiBuilderClicked();
			}
		});
		target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
		target.pagerSetList = Utils.findRequiredViewAsType(source, R.id.pagerSetList, "field 'pagerSetList'", ViewPager.class);
		target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
		view = Utils.findRequiredView(source, R.id.shop, "method 'onShopClicked'");
		shopView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View view) {
				target.onShopClicked();
			}
		});
		view = Utils.findRequiredView(source, R.id.public_emoji, "method 'onPublicEmojiClicked'");
		publicEmojiView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View view) {
				target.onPublicEmojiClicked();
			}
		});

		Context context = source.getContext();
		// Pixel size, read once at bind time; it is not refreshed afterwards.
		target.TOOLBAR_HEIGHT = context.getResources().getDimensionPixelSize(R.dimen.toolbar_height);
	}

	@Override
	@CallSuper
	public void unbind() {

		EmojiListFragment target = this.target;
		// A second unbind throws, because target is cleared on the first.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mEmojiBuilder = null;
		target.scrollView = null;
		target.pagerSetList = null;
		target.tabLayout = null;

		// Clearing the listeners stops the views from keeping the fragment reachable through the
		// click lambdas.
		emojiBuilderView.setOnClickListener(null);
		emojiBuilderView = null;
		shopView.setOnClickListener(null);
		shopView = null;
		publicEmojiView.setOnClickListener(null);
		publicEmojiView = null;
	}
}
