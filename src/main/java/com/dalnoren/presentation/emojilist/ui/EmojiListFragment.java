/*
 * Shows the user's emoji sets in a two-tab pager, with "own" sets at position 0 and purchased sets
 * at position 1, inside a scroll view that also holds the emoji builder, shop and public emoji
 * buttons. Button clicks and host events go to the injected EmojiListPresenter. The presenter
 * calls back through the EmojiListView methods, which fill page adapters created on first
 * delivery, clear page loading states, or hand navigation to the host activity. A page reporting
 * its creation through FragmentStateListener is what starts the presenter's loads for that page.
 * The presenter must be injected in onCreate and the views bound in onCreateView before any of
 * this runs.
 */
package com.dalnoren.presentation.emojilist.ui;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.GridLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.GridHolder;
import com.dalnoren.domain.entity.EmojiSet;
import com.dalnoren.presentation.R;
import com.dalnoren.presentation.dashboard.injection.DashboardComponent;
import com.dalnoren.presentation.emojilist.presenter.EmojiListPresenter;
import com.dalnoren.presentation.emojilist.ui.adapter.EmojiListItemsAdapter;
import com.dalnoren.presentation.emojilist.ui.adapter.EmojiListOwnItemsAdapter;
import com.dalnoren.presentation.emojilist.ui.adapter.EmojiListPagerAdapter;
import com.dalnoren.presentation.emojilist.ui.adapter.EmojiListPurchasedItemsAdapter;
import com.dalnoren.presentation.emojilist.ui.adapter.layoutmanager.SetsLayoutManager;
import com.dalnoren.presentation.shared.BaseFragment;
import com.dalnoren.presentation.shared.Constants;
import com.dalnoren.presentation.shared.component.ListItem;
import com.dalnoren.presentation.shared.ui.adapter.AttachmentItem;
import com.dalnoren.presentation.shared.ui.adapter.AttachmentSelectorAdapter;
import com.dalnoren.presentation.shared.utils.Utils;
import com.dalnoren.presentation.shop.model.CategoryModel;
import com.zhihu.matisse.MimeType;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import me.toptas.fancyshowcase.FocusShape;

public class EmojiListFragment extends BaseFragment implements EmojiListView, EmojiListItemsAdapter.OnItemClickListener,
		EmojiListPagerAdapter.FragmentStateListener {

	/**
	 * Pixel height of the toolbar dimension, filled in at bind time; initializeViewPager also uses
	 * it as the tab strip height.
	 */
	@BindDimen(R.dimen.toolbar_height)
	int TOOLBAR_HEIGHT;
	@BindView(R.id.emoji_builder)
	ListItem mEmojiBuilder;
	@BindView(R.id.scroll_view)
	NestedScrollView scrollView;
	@BindView(R.id.pagerSetList)
	ViewPager pagerSetList;
	@BindView(R.id.tabLayout)
	TabLayout tabLayout;
	@Inject EmojiListPresenter mPresenter;
	/**
	 * Column count shared by both page grids, the own-sets layout manager, the attachment dialog
	 * grid and the list item size calculation.
	 */
	private static final int ITEMS_IN_ROW = 3;
	/**
	 * Cached square cell size in pixels; 0 means it has not been computed yet.
	 */
	private int mListItemHeight;
	private int mListItemPadding;
	private EmojiListFragment.OnEmojiListFragmentInteractionListener mListener;
	/**
	 * Lets the pager pages scroll on their own only once the outer scroll view has reached its
	 * bottom, so the two scrolls don't fight.
	 */
	private NestedScrollView.OnScrollChangeListener mOnScrollChangeListener = new NestedScrollView.OnScrollChangeListener() {

		@Override
		public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

			// The last child's bottom equals the visible height plus the scroll offset only at the
			// bottom; e.g. bottom 2000, height 1200, scrollY 800 enables nested scrolling, while
			// scrollY 700 disables it.
			View view = EmojiListFragment.this.scrollView.getChildAt(EmojiListFragment.this.scrollView.getChildCount() - 1);
			((EmojiListPagerAdapter) pagerSetList.getAdapter()).setNestedScrollingEnabled(
					view.getBottom() == (EmojiListFragment.this.scrollView.getHeight() + EmojiListFragment.this.scrollView.getScrollY()));
		}
	};

	public EmojiListFragment() {
	}

	/**
	 * Takes no arguments, so nothing is stored in the fragment's arguments bundle.
	 */
	public static EmojiListFragment newInstance() {

		EmojiListFragment fragment = new EmojiListFragment();
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// Injection happens here so mPresenter exists before onCreateView hands it the view.
		initializeInjector();
	}

	private void initializeInjector() {

		getComponent(DashboardComponent.class).inject(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_emoji_list, container, false);
		// Binding must come first; everything below uses the bound fields.
		ButterKnife.bind(this, view);

		// The presenter gets its view before the pager is set up, because page creation calls back
		// into the presenter through onFragmentCreated and the presenter answers through this
		// view.
		mPresenter.setView(this);

		Context context = view.getContext();

		initializeLayout(context);

		return view;
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Runs after the view exists because the targets are looked up on the inflated root.
		initializeShowCase(view);
	}

	private void initializeShowCase(@NonNull View view) {
		// The arrays are written to line up by index: entry i of each belongs to the same target,
		// so any new step needs an entry in all five arrays.
		final View[] views = {view.findViewById(R.id.public_emoji), view.findViewById(R.id.shop), view.findViewById(R.id.emoji_builder), tabLayout};
		final int[] resId = {R.string.showcase_emoji_public_list, R.string.showcase_emoji_shop, R.string.showcase_emoji_create,
				R.string.showcase_emoji_list};
		final Constants.ShowCase[] showCases = {Constants.ShowCase.EMOJI_PUBLIC_LIST, Constants.ShowCase.EMOJI_SHOP, Constants.ShowCase.EMOJI_BUILDER,
				Constants.ShowCase.EMOJI_LIST};
		FocusShape[] shapes =
				{FocusShape.ROUNDED_RECTANGLE, FocusShape.ROUNDED_RECTANGLE, FocusShape.ROUNDED_RECTANGLE, FocusShape.ROUNDED_RECTANGLE};
		int[] gravities = {Gravity.CENTER, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, Gravity.TOP | Gravity.CENTER_HORIZONTAL,
				Gravity.TOP | Gravity.CENTER_HORIZONTAL};
		showQueuedShowCase(views, resId, showCases, shapes, gravities, null);
	}

	private void initializeLayout(Context context) {

		// Placeholder count until changeCountInEmojiBuilder or calculateCount supplies a real one.
		mEmojiBuilder.setIconText("0");
		initializeViewPager();
		scrollView.setOnScrollChangeListener(mOnScrollChangeListener);
	}

	private void initializeViewPager() {

		// Example: a 1920 px screen with a 72 px status bar and a 168 px toolbar leaves 1920 - 72
		// - 336 = 1512 px for the pager.
		int height = Utils.getScreenSize(getActivity()).y;

		// Excluding status bar, action bar and height of tab
		height -= getStatusBarHeight() + (TOOLBAR_HEIGHT * 2); // Multiplying with two to take tab into account

		ViewGroup.LayoutParams pagerParams = pagerSetList.getLayoutParams();
		pagerParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
		// The pager gets an explicit pixel height rather than sizing itself to its content.
		pagerParams.height = height;

		// The title order sets the page positions, and getFragmentAt(0) and getFragmentAt(1) below
		// depend on it.
		EmojiListPagerAdapter adapter = new EmojiListPagerAdapter(getChildFragmentManager(), getPagerTitles());
		adapter.setFragmentStateListener(this);
		pagerSetList.setAdapter(adapter);
		tabLayout.setupWithViewPager(pagerSetList);
	}

	private int getStatusBarHeight() {

		int result = 0;
		int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
		// getIdentifier returns 0 when no such resource exists, and then the status bar counts as
		// 0 px.
		if (resourceId > 0) {
			result = getResources().getDimensionPixelSize(resourceId);
		}
		return result;
	}

	/**
	 * Entry point for the host; the presenter decides how the view changes.
	 */
	public void onNewEmojiCreated(List<Integer> emojiSets) {

		mPresenter.onNewEmojiCreated(emojiSets);
	}

	@Override
	public void onAttach(Context context) {

		super.onAttach(context);
		// The host activity must implement the listener, otherwise attaching fails with a
		// RuntimeException; both onAttach overloads apply the same check.
		if (context instanceof OnEmojiListFragmentInteractionListener) {
			mListener = (OnEmojiListFragmentInteractionListener) context;
		} else {
			throw new RuntimeException(context.toString() + " must implement OnEmojiListFragmentInteractionListener");
		}
	}

	@Override
	public void onAttach(Activity context) {

		super.onAttach(context);
		if (context instanceof OnEmojiListFragmentInteractionListener) {
			mListener = (OnEmojiListFragmentInteractionListener) context;
		} else {
			throw new RuntimeException(context.toString() + " must implement OnEmojiListFragmentInteractionListener");
		}
	}

	@Override
	public void onDetach() {

		super.onDetach();
		// Callbacks that use mListener after detach would throw NullPointerException.
		mListener = null;
	}

	@Override
	public void onResume() {

		super.onResume();
		mPresenter.resume();
	}

	@Override
	public void onPause() {

		super.onPause();
		mPresenter.pause();
	}

	@Override
	public void onDestroy() {

		// The cast chooses NestedScrollView's overload, since a bare null would also match View's
		// setOnScrollChangeListener.
		scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) null);
		super.onDestroy();
		// The presenter is destroyed after the fragment's own teardown.
		mPresenter.destroy();
	}

	@OnClick(R.id.emoji_builder)
	public void onEmojiBuilderClicked() {

		mPresenter.onEmojiBuilderClicked();
	}

	@OnClick(R.id.shop)
	void onShopClicked() {

		mPresenter.onShopClicked();
	}

	@OnClick(R.id.public_emoji)
	void onPublicEmojiClicked() {

		mPresenter.onPublicEmojiClicked();
	}

	@Override
	public void showSelectAttachmentTypeDialog() {

		List<AttachmentItem> attachmentItems = new ArrayList<>();
		attachmentItems.add(new AttachmentItem(getString(R.string.attachment_gallery), R.drawable.ic_picture_big));
		attachmentItems.add(new AttachmentItem(getString(R.string.attachment_camera_photo), R.drawable.ic_camera_big));

		// Three-column grid dialog offering two choices; cancelling it calls neither presenter
		// method.
		DialogPlus.newDialog(getActivity()).setContentHolder(new GridHolder(ITEMS_IN_ROW))
				.setAdapter(new AttachmentSelectorAdapter(getActivity(), attachmentItems)).setCancelable(true)
				.setHeader(R.layout.dialog_grid_select_header)
				.setFooter(R.layout.dialog_grid_select_footer).setContentHeight(ViewGroup.LayoutParams.WRAP_CONTENT).setOnItemClickListener((dialog, item, view, position) -> {
			dialog.dismiss();
			// Positions follow the order the items were added: 0 is gallery, 1 is camera. Any
			// other position is ignored.
			switch (position) {
				case 0:
					mPresenter.onPictureVideoAttachmentClicked();
					break;
				case 1:
					mPresenter.onCameraPhotoAttachmentClicked();
					break;
			}
		}).create().show();
	}

	@Override
	public void showImageVideoPicker() {

		// Asks the host for a single still image in JPEG, PNG or BMP format.
		mListener.showImageVideoPicker(MimeType.of(MimeType.JPEG, MimeType.PNG, MimeType.BMP), 1);
	}

	@Override
	public void showCameraForPhoto(Uri imageUri) {

		mListener.showCameraForPhoto(imageUri);
	}

	@Override
	public void onEmojiBuilderClicked(Uri photoFileUri) {
		mListener.onEmojiBuilderClicked(photoFileUri);
	}

	@Override
	public void addEmojiSets(List<EmojiSet> emojiSetList) {

	}

	@Override
	public void changeCountInEmojiBuilder(int count) {
		mEmojiBuilder.setIconText(String.valueOf(count));
	}

	@Override
	public void navigateToShop(ArrayList<CategoryModel> categories, int numberOfPurchased) {
		mListener.onShopClicked(categories, numberOfPurchased);
	}

	@Override
	public void displayOnSaleSets(final List<EmojiSet> items) {

		// Each of the four own-set callbacks clears page 0's loading state, so whichever result
		// arrives first ends the spinner.
		setOwnFragmentLoading(false);
		// Null while page 0 has not been created, in which case these items are not stored
		// anywhere.
		EmojiListOwnItemsAdapter adapter = getOwnSetsAdapter();
		if (adapter != null) {
			adapter.setOnSaleItems(items);
		}
	}

	@Override
	public void displayReadyForSaleSets(final List<EmojiSet> items) {

		setOwnFragmentLoading(false);
		EmojiListOwnItemsAdapter adapter = getOwnSetsAdapter();
		if (adapter != null) {
			adapter.setReadyToSaleItems(items);
		}
	}

	@Override
	public void displayPublicSets(final List<EmojiSet> items) {

		setOwnFragmentLoading(false);
		EmojiListOwnItemsAdapter adapter = getOwnSetsAdapter();
		if (adapter != null) {
			adapter.setPublicItems(items);
		}
	}

	@Override
	public void displayPrivateSets(final List<EmojiSet> items) {

		setOwnFragmentLoading(false);
		EmojiListOwnItemsAdapter adapter = getOwnSetsAdapter();
		if (adapter != null) {
			adapter.setPrivateItems(items);
		}
	}

	@Override
	public void displayPurchasedSets(final List<EmojiSet> items) {

		setPurchasedFragmentLoading(false);
		EmojiListPagerAdapter pagerAdapter = (EmojiListPagerAdapter) pagerSetList.getAdapter();
		// Position 1 is the purchased tab; if it isn't created yet, nothing happens.
		EmojiListPageFragment fragment = pagerAdapter.getFragmentAt(1);
		if (fragment != null) {
			EmojiListPurchasedItemsAdapter adapter = (EmojiListPurchasedItemsAdapter) fragment.getAdapter();
			// The first delivery builds the adapter and a three-column grid; later deliveries only
			// replace the items.
			if (adapter == null) {
				adapter = new EmojiListPurchasedItemsAdapter(getListItemHeight(), getListItemPadding(), this);
				fragment.setAdapter(adapter);
				fragment.setLayoutManager(new GridLayoutManager(getActivity(), ITEMS_IN_ROW));
			}
			adapter.setItems(items);
		}
	}

	@Override
	public void navigateToPublicEmojis() {
		mListener.onPublicEmojisClicked();
	}

	@Override
	public void calculateCount() {

		EmojiListPagerAdapter pagerAdapter = (EmojiListPagerAdapter) pagerSetList.getAdapter();
		// The count comes from the pager adapter's own sets, not from a presenter value.
		int count = pagerAdapter.getSetsCount();

		mEmojiBuilder.setIconText(String.valueOf(count));
	}

	/**
	 * Returns page 0's adapter, creating it and its SetsLayoutManager on first use, or null if
	 * page 0 doesn't exist yet.
	 */
	private EmojiListOwnItemsAdapter getOwnSetsAdapter() {

		EmojiListOwnItemsAdapter adapter = null;
		EmojiListPagerAdapter pagerAdapter = (EmojiListPagerAdapter) pagerSetList.getAdapter();
		EmojiListPageFragment fragment = pagerAdapter.getFragmentAt(0);
		if (fragment != null) {
			adapter = (EmojiListOwnItemsAdapter) fragment.getAdapter();
			if (adapter == null) {
				adapter = new EmojiListOwnItemsAdapter(getResources(), getListItemHeight(), getListItemPadding(), this);
				fragment.setAdapter(adapter);
				fragment.setLayoutManager(new SetsLayoutManager(getActivity(), ITEMS_IN_ROW, adapter));
			}
		}
		return adapter;
	}

	private int getListItemHeight() {

		// A stored 0 triggers the calculation, so the first call computes both height and padding.
		if (mListItemHeight == 0) {
			calculateListItemHeight();
		}
		return mListItemHeight;
	}

	private int getListItemPadding() {

		// Shares the same calculation as the height, which fills both fields at once.
		if (mListItemPadding == 0) {
			calculateListItemHeight();
		}
		return mListItemPadding;
	}

	private void calculateListItemHeight() {

		// Example: a 1080 px wide screen with 48 px margins gives (1080 - 96) / 3 = 328 px per
		// cell.
		mListItemHeight = Utils.getScreenSize(getActivity()).x;
		mListItemPadding = getResources().getDimensionPixelSize(R.dimen.shop_items_spacing);

		mListItemHeight -= getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin) * 2;
		// Integer division drops the remainder, so a few pixels may be left unused at the row's
		// edge.
		mListItemHeight /= ITEMS_IN_ROW;
	}

	public void onEmojiGroupsChanged(final List<Integer> groups) {

		mPresenter.onEmojiGroupsChanged(groups);
	}

	@Override
	protected void initializeActionBar(@NonNull ActionBar actionBar) {

		super.initializeActionBar(actionBar);
		actionBar.setTitle(R.string.emoji_title);
	}

	public String[] getPagerTitles() {

		return new String[]{getString(R.string.own), getString(R.string.category_purchased)};
	}

	@Override
	public void onFragmentCreated(int position) {

		// Page 0 starts four independent loads (on sale, private, public, ready for sale); page 1
		// starts the purchased load. Other positions start nothing.
		switch (position) {
			case 0:
				mPresenter.getOnSaleSets();
				mPresenter.getPrivateSets();
				mPresenter.getPublicSets();
				mPresenter.getReadyToSaleSets();
				break;
			case 1:
				mPresenter.getPurchasedSets();
				break;
		}
	}

	private void setPurchasedFragmentLoading(boolean loading) {
		setFragmentLoading(1, loading);
	}

	@Override
	public void onFragmentDestroyed(int position) {

	}

	private void setOwnFragmentLoading(boolean loading) {
		setFragmentLoading(0, loading);
	}

	/**
	 * Does nothing if the page fragment at that position hasn't been created.
	 */
	private void setFragmentLoading(int position, boolean loading) {
		EmojiListPagerAdapter pagerAdapter = (EmojiListPagerAdapter) pagerSetList.getAdapter();
		EmojiListPageFragment fragment = pagerAdapter.getFragmentAt(position);
		if (fragment != null) {
			fragment.setLoading(loading);
		}
	}

	@Override
	public void onItemClick(EmojiSet emojiSet) {
		// Set clicks go straight to the host and bypass the presenter.
		mListener.onEmojiSetClicked(emojiSet);
	}

	/**
	 * Navigation the host activity carries out for this fragment; onAttach requires the host to
	 * implement it.
	 */
	public interface OnEmojiListFragmentInteractionListener {

		void showImageVideoPicker(Set<MimeType> mimeTypes, int maxCount);

		void showCameraForPhoto(Uri photoUri);

		void onEmojiBuilderClicked(Uri photoFileUri);

		void onShopClicked(ArrayList<CategoryModel> categories, int numberOfPurchased);

		void onEmojiSetClicked(EmojiSet emojiSet);

		void onPublicEmojisClicked();
	}
}
