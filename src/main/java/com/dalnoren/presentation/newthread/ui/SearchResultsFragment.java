package com.dalnoren.presentation.newthread.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalnoren.presentation.R;
import com.dalnoren.presentation.newthread.ui.adapter.ContactsRecyclerAdapter;
import com.dalnoren.presentation.newthread.ui.adapter.entity.SearchItem;
import com.dalnoren.presentation.shared.BaseFragment;
import com.dalnoren.presentation.shared.Constants;

import java.util.List;

import me.toptas.fancyshowcase.FocusShape;

/**
 * Fragment that shows a list of contacts.
 */
public class SearchResultsFragment extends BaseFragment {

	/** Constant to get if need get the location chats or not. */
	private final static String WITH_LOCATION_CHATS = "With_location_chats";

	/** Adapter of the list */
	private ContactsRecyclerAdapter mContactsAdapter;

	/** List to show the results */
	@BindView(R.id.contacts)
	RecyclerView mContactsRecycler;

	/**
	 * Create a new instance of the fragment depending the value of @param withLocationChats
	 *
	 */
	public static SearchResultsFragment newInstance(boolean withLocationChats) {
		SearchResultsFragment fragment = new SearchResultsFragment();
		Bundle bundle = new Bundle();
		// The flag is kept in the arguments so it survives when the fragment is recreated.
		bundle.putBoolean(WITH_LOCATION_CHATS, withLocationChats);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_result_list, container, false);
		ButterKnife.bind(this, view);

		boolean withLocationChats = false;
		// If the fragment has no arguments, location chats are left out.
		if (getArguments() != null) {
			withLocationChats = getArguments().getBoolean(WITH_LOCATION_CHATS);
		}
		// The inflated view's context is cast to the listener. The hosting activity must implement
		// ContactsRecyclerAdapter.Listener, or this throws ClassCastException.
		mContactsAdapter = new ContactsRecyclerAdapter(view.getContext(), (ContactsRecyclerAdapter.Listener) view
				.getContext(), withLocationChats);

		mContactsRecycler.setAdapter(mContactsAdapter);
		return view;
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
	}

	/**
	 * Show the friends items
	 *
	 * @param data list with the items
	 * @param pagination if the item is pagination or not
	 */
	public void setFriendItems(List<SearchItem> data, boolean pagination) {
		// This and the other setters need the adapter that onCreateView creates. Calling them
		// earlier fails with a NullPointerException.
		mContactsAdapter.setFriendItems(data, pagination);
	}

	/**
	 * Show the users items
	 *
	 * @param data list with the items
	 * @param pagination if the item is pagination or not
	 */
	public void setUserItems(List<SearchItem> data, boolean pagination) {
		mContactsAdapter.setUserItems(data, pagination);
	}

	/**
	 * Scroll the list in a position.
	 *
	 * @param position Position of the list to move.
	 */
	public void scrollToPosition(int position) {
		mContactsRecycler.scrollToPosition(position);
	}

	/**
	 * Show the group items
	 *
	 * @param data list with the items
	 * @param pagination if the item is pagination or not
	 */
	public void setGroupItems(List<SearchItem> data, boolean pagination) {
		mContactsAdapter.setGroupItems(data, pagination);
	}

	/**
	 * Start with the second part of the showcase
	 */
	public void continueShowCase() {
		List<View> views = mContactsAdapter.getButtonViews();
		// The second showcase part needs the first two button views; with fewer than two, nothing
		// is shown.
		if (views.size() >= 2) {

			// The arrays are parallel: index 0 is the party chat step and index 1 is the help
			// finder step, each with its own text, key, shape and gravity.
			showQueuedShowCase(new View[]{views.get(0), views.get(1)}, new int[]{R.string
							.showcase_newchat_partychat, R.string
							.showcase_newchat_helpfinder}, new Constants.ShowCase[]{Constants.ShowCase.NEWCHAT_PARTYCHAT,
							Constants.ShowCase.NEWCHAT_HELPFINDER},
					new FocusShape[]{FocusShape.ROUNDED_RECTANGLE, FocusShape.ROUNDED_RECTANGLE},
					new int[]{Gravity.CENTER | Gravity.TOP, Gravity.CENTER | Gravity.TOP}, null);
		}
	}
}
