/*
 * Hosts the screen for starting a conversation: a token field collects recipient users, a
 * SearchResultsFragment in R.id.container lists friend, user and group results, and a message
 * field sends the first message. The activity acts as a thin view. It forwards clicks, search text
 * changes, token changes and submits to the injected presenter. The presenter pushes results back
 * through the NewThreadView methods, which reach the fragment by looking it up in the container.
 * Listeners and the presenter's view are set only once the user session starts, and party or
 * help-finder chats come back through onActivityResult before the new thread is opened.
 */
package com.dalnoren.presentation.newthread.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dalnoren.domain.entity.Emoji;
import com.dalnoren.domain.entity.LocationChat;
import com.dalnoren.domain.entity.User;
import com.dalnoren.presentation.R;
import com.dalnoren.presentation.newthread.injection.NewThreadComponent;
import com.dalnoren.presentation.newthread.injection.NewThreadModule;
import com.dalnoren.presentation.newthread.presenter.NewThreadPresenter;
import com.dalnoren.presentation.newthread.ui.adapter.ContactsRecyclerAdapter;
import com.dalnoren.presentation.newthread.ui.adapter.entity.SearchItem;
import com.dalnoren.presentation.newthread.ui.components.ContactsCompletionView;
import com.dalnoren.presentation.shared.AndroidApplication;
import com.dalnoren.presentation.shared.AttachmentProviderActivity;
import com.dalnoren.presentation.shared.Constants;
import com.dalnoren.presentation.shared.component.inputmessagefield.ui.InputMessageField;
import com.dalnoren.presentation.shared.emoji.EmojiManagerHelper;
import com.dalnoren.presentation.shared.emoji.EmojiManagerProvider;
import com.dalnoren.presentation.shared.internal.di.modules.ActivityModule;
import com.dalnoren.presentation.shared.list.EmojisManager;
import com.dalnoren.presentation.thread.ui.adapter.entity.BaseMessageItem;
import com.tokenautocomplete.TokenCompleteTextView;

import hugo.weaving.DebugLog;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.toptas.fancyshowcase.AnimationListener;
import me.toptas.fancyshowcase.FocusShape;

/**
 * Activity of the screen which create a new thread.
 */
public class NewThreadActivity extends AttachmentProviderActivity implements NewThreadView, ContactsRecyclerAdapter
		.Listener, EmojiManagerProvider {

	/**
	 * Extra key under which the launched location-chat screen returns its LocationChat; read in
	 * onActivityResult.
	 */
	public static final String DATA_FROM_REQUEST = "data";

	/**
	 * Shared by the party-chat and help-finder launches, so onActivityResult handles both of their
	 * results the same way.
	 */
	private static final int LOCATION_CHAT_REQUEST_CODE = 1001;
	private static final int EMOJI_BUILDER_REQUEST_CODE = 1002;

	/** Button with the action of cancel */
	@BindView(R.id.cancel)
	Button mCancel;

	/** Autocomplete wiew of the screen */
	@BindView(R.id.search)
	ContactsCompletionView mSearchView;

	/** Field which allow write a message */
	@BindView(R.id.input_message)
	InputMessageField mInput;

	/**
	 * Wrapper around the message field; setMessageFieldVisible toggles this layout rather than the
	 * field itself.
	 */
	@BindView(R.id.input_message_layout)
	LinearLayout mInputLayout;

	/**
	 * Receives the forwarded user actions; the lifecycle methods only call it when it is non-null.
	 */
	@Inject
	NewThreadPresenter mPresenter;


	// Dagger
	@Inject
	EmojisManager mEmojisManager;

	@Inject
	NewThreadPresenter newThreadPresenter;

	/**
	 * Built in initializeInjector and kept so getComponent can hand it to other classes.
	 */
	NewThreadComponent component;

	/**
	 * Created lazily by getEmojiManagerHelper, so the init call and the emoji delegates share one
	 * helper.
	 */
	private EmojiManagerHelper mEmojiManagerHelper;

	public NewThreadActivity() {
	}

	@NonNull
	public static Intent getCallingIntent(Context context) {
		// Explicit intent with no extras; the screen needs no input to start.
		Intent intent = new Intent(context, NewThreadActivity.class);
		return intent;
	}

	@Override
	protected void initializeInjector() {
		super.initializeInjector();

		// Extends the in-thread component with this activity's module and the screen module;
		// inject then fills the @Inject fields.
		this.component = getInThreadComponent().plus(new ActivityModule(this), new NewThreadModule());
		this.component.inject(this);
		// The helper needs the injected EmojisManager before lookups are delegated to it, so this
		// call must follow inject.
		this.getEmojiManagerHelper().init(mEmojisManager);
	}

	@Override
	protected void onUserSessionStarted() {
		// The true flag is stored in the fragment's arguments and handed on to its
		// ContactsRecyclerAdapter.
		SearchResultsFragment fragment = SearchResultsFragment.newInstance(true);
		addFragment(R.id.container, fragment);
		initializeLayout();
		// The presenter gets the view only after the fragment is added and the listeners are
		// wired, so its callbacks reach views that are already set up.
		this.mPresenter.setView(this);
	}

	@Override
	protected void onUserChanged(User authenticatedUser) {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_newthread);
		// Fills the @BindView fields; initializeLayout and the other view methods depend on them.
		ButterKnife.bind(this);
	}

	@Override
	protected void onStart() {
		super.onStart();

		// Starts the first showcase step each time the screen starts; its exit animation chains
		// into the fragment's steps.
		initializeShowCase();
	}

	@Override
	protected com.dalnoren.domain.entity.Thread getThread() {
		return null;
	}

	/**
	 * Initialize the ui of the activity
	 */
	private void initializeLayout() {
		mCancel.setOnClickListener(view -> mPresenter.onCancelClicked());
		// A user already present as a token cannot be added a second time.
		mSearchView.allowDuplicates(false);
		mSearchView.setTokenClickStyle(TokenCompleteTextView.TokenClickStyle.Select);
		mSearchView.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable editable) {
				// Removes every ",, " sequence from the field's full text before searching; for
				// example ",, ,, ann" becomes "ann".
				mPresenter.onSearch(mSearchView.getText().toString().replace(",, ", ""));
			}
		});
		// Token adds and removals are reported so the presenter can follow the recipient set.
		mSearchView.setTokenListener(new TokenCompleteTextView.TokenListener<User>() {
			@Override
			public void onTokenAdded(User contact) {
				mPresenter.onTokenAdded(contact);
			}

			@Override
			public void onTokenRemoved(User contact) {
				mPresenter.onTokenRemoved(contact);
			}
		});

		mInput.setInputListener(new InputMessageField.InputListener() {

			@Override
			public void onSubmit(BaseMessageItem data) {
				mPresenter.onSubmit(data);
			}

			@Override
			public void onTyping(boolean isTyping) {
			}
		});
	}

	/**
	 * Initialize the showcase
	 */
	private void initializeShowCase() {
		AnimationListener listener = new AnimationListener() {
			@Override
			public void onEnterAnimationEnd() {

			}

			@Override
			public void onExitAnimationEnd() {
				// The fragment's party-chat and help-finder steps start only after the recipient
				// step's exit animation ends.
				continueShowCase();
			}
		};
		showCase(mSearchView, R.string.showcase_newchat_to, Constants.ShowCase.NEWCHAT_TO, FocusShape
				.ROUNDED_RECTANGLE, Gravity.CENTER, listener);
	}

	/**
	 * End part to start the showcase.
	 */
	private void continueShowCase() {
		Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
		// If the container holds no SearchResultsFragment yet, the showcase simply stops after the
		// first step.
		if (fragment != null && fragment instanceof SearchResultsFragment) {
			((SearchResultsFragment) fragment).continueShowCase();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The presenter is only touched once injection has set it.
		if (mPresenter != null) {
			mPresenter.resume();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (mPresenter != null) {
			mPresenter.pause();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		if (mPresenter != null) {
			mPresenter.destroy();
		}
	}

	/**
	 * These are adapter Listener callbacks; the fragment's adapter gets this activity as its
	 * listener by casting its context, and each callback forwards straight to the presenter.
	 */
	@Override
	public void onPartyClicked() {
		mPresenter.onPartyClicked();
	}

	@Override
	public void onHelperClicked() {
		mPresenter.onHelperClicked();
	}

	@Override
	public void onContactClicked(User contact) {
		mPresenter.onContactClicked(contact);
	}

	@Override
	public void onGroupClicked(com.dalnoren.domain.entity.Thread group) {
		mPresenter.onGroupClicked(group);
	}

	@Override
	public void setFriendsResults(@Nullable List<SearchItem> data, boolean pagination) {
		// A null list becomes an empty one, so the fragment never receives null.
		if (data == null) {
			data = new ArrayList<>();
		}

		Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
		// Results are dropped when the container holds no SearchResultsFragment; after an update
		// the list scrolls back to the top.
		if (fragment != null && fragment instanceof SearchResultsFragment) {
			((SearchResultsFragment) fragment).setFriendItems(data, pagination);
			((SearchResultsFragment) fragment).scrollToPosition(0);
		}
	}

	@Override
	public void setUsersResults(@Nullable List<SearchItem> data, boolean pagination) {
		// Uses the same null handling as setFriendsResults, for the users section.
		if (data == null) {
			data = new ArrayList<>();
		}


		// Uses the same fragment lookup and scroll to the top as setFriendsResults.
		Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
		if (fragment != null && fragment instanceof SearchResultsFragment) {
			((SearchResultsFragment) fragment).setUserItems(data, pagination);
			((SearchResultsFragment) fragment).scrollToPosition(0);
		}
	}

	@DebugLog
	@Override
	public List<User> getRecipients() {
		// The users currently held as tokens in the search field are the recipients.
		return mSearchView.getObjects();
	}

	@Override
	public void addToken(User contact) {
		mSearchView.addObject(contact);
		// Clears the typed query that is left next to the new token.
		mSearchView.clearCompletionText();
	}

	@Override
	public void setGroupResults(@Nullable List<SearchItem> data, boolean pagination) {
		// Uses the same pattern as setFriendsResults, for the groups section.
		if (data == null) {
			data = new ArrayList<>();
		}

		Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
		if (fragment != null && fragment instanceof SearchResultsFragment) {
			((SearchResultsFragment) fragment).setGroupItems(data, pagination);
			((SearchResultsFragment) fragment).scrollToPosition(0);
		}
	}

	@DebugLog
	@Override
	public void setMessageFieldVisible(boolean isVisible) {
		// GONE rather than INVISIBLE, so the hidden field takes no layout space.
		mInputLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
	}

	@Override
	public void back() {
		finish();
	}

	@Override
	public void navigateToThread(com.dalnoren.domain.entity.Thread thread) {
		navigator.navigateToThread(this, thread);
		// Finishing removes this screen, so going back from the opened thread does not return
		// here.
		finish();
	}

	public NewThreadComponent getComponent() {
		return component;
	}

	@Override
    public InputMessageField getInputMessageField() {
        return mInput;
    }

	@Override
	public void navigateToNewPartyChat() {
		navigator.navigateToNewPartyChat(this, LOCATION_CHAT_REQUEST_CODE);
	}

	@Override
	public void navigateToNewHelpFinder() {
		navigator.navigateToNewHelpFinder(this, LOCATION_CHAT_REQUEST_CODE);
	}

	@Override
	public void navigateToThread(LocationChat chat) {
		navigator.navigateToThread(this, chat);
		finish();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful result for the location-chat code is handled. The returned
		// LocationChat is published to the application and then opened, which also finishes this
		// activity.
		if (requestCode == LOCATION_CHAT_REQUEST_CODE && resultCode == RESULT_OK) {
			LocationChat location = (LocationChat) data.getSerializableExtra(DATA_FROM_REQUEST);
			notifyNewLocationChat(location);
			navigateToThread(location);
		}
	}

	/**
	 * Store in application the location of the chat.
	 *
	 * @param data Location chat.
	 */
	private void notifyNewLocationChat(LocationChat data) {
		((AndroidApplication) getApplication()).getLocationChatObservable().set(data, "Location_chat");
	}

	private EmojiManagerHelper getEmojiManagerHelper() {
		// Lazy creation gives initializeInjector and the emoji delegates the same helper,
		// whichever of them runs first.
		if (mEmojiManagerHelper == null) {
			mEmojiManagerHelper = new EmojiManagerHelper();
		}
		return mEmojiManagerHelper;
	}

	@Override
	public void findEmojiByUuid(int requester, String uuidEmoji, EmojisManager.OnFinishListener<Emoji>
			onFinishListener) {
		// The lookup goes through the helper, which received the EmojisManager in
		// initializeInjector.
		getEmojiManagerHelper().findEmojiByUuid(requester, uuidEmoji, onFinishListener);
	}

	@Override
	public void unsubscribe(int requester) {
		getEmojiManagerHelper().unsubscribe(requester);
	}
}
