/*
 * Shows one chat thread's avatar, name, member list and settings rows for mute, translator,
 * convert and block, and forwards user actions to a ThreadDetailPresenter, which changes the
 * screen back through the ThreadDetailView methods. The thread and optional location chat come
 * from the launching intent on first creation and from saved state after recreation, and the
 * thread is also handed to the InThreadModule when the component is built. Setting up the
 * presenter, member list and mute listener waits until onUserSessionStarted. Adding or removing a
 * member sets an updated flag that makes the activity report RESULT_OK to its caller. Thread and
 * chat changes go out through application-wide observables, and the activity observes the user
 * observable from onCreate until onDestroy.
 */
package com.dalnoren.presentation.threaddetail.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.dalnoren.domain.entity.LocationChat;
import com.dalnoren.domain.entity.Thread;
import com.dalnoren.domain.entity.User;
import com.dalnoren.presentation.R;
import com.dalnoren.presentation.editthread.ui.EditThreadActivity;
import com.dalnoren.presentation.shared.AndroidApplication;
import com.dalnoren.presentation.shared.AuthenticatedActivity;
import com.dalnoren.presentation.shared.component.ListItem;
import com.dalnoren.presentation.shared.internal.di.components.InThreadComponent;
import com.dalnoren.presentation.shared.internal.di.modules.ActivityModule;
import com.dalnoren.presentation.shared.internal.di.modules.InThreadModule;
import com.dalnoren.presentation.shared.observables.BaseObservable;
import com.dalnoren.presentation.shared.observables.ThreadObservable;
import com.dalnoren.presentation.threaddetail.injection.ThreadDetailComponent;
import com.dalnoren.presentation.threaddetail.presenter.ThreadDetailPresenter;
import com.dalnoren.presentation.threaddetail.ui.adapter.ThreadDetailAdapter;

import hugo.weaving.DebugLog;

import icepick.Icepick;
import icepick.State;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

import javax.inject.Inject;

import timber.log.Timber;

public class ThreadDetailActivity extends AuthenticatedActivity
		implements ThreadDetailView, ThreadDetailAdapter.ThreadMemberInteractor, Observer {

	/**
	 * Request code that onActivityResult checks to pick out the result of the edit-thread screen.
	 */
	private static final int REQ_EDIT_THREAD = 112;

	/**
	 * Intent extra keys, which match the saved-state keys of the fields they fill.
	 */
	private static final String CHAT = "chat";
	private static final String THREAD = "thread";

	/**
	 * Launches without a location chat, so chat reads as null and the member adapter is created
	 * with true.
	 */
	public static Intent getCallingIntent(Context context, Thread publicThread) {

		Intent intent = new Intent(context, ThreadDetailActivity.class);
		intent.putExtra(THREAD, publicThread);
		return intent;
	}

	/**
	 * Launches with a location chat as well, so chat is non-null and the member adapter is created
	 * with false.
	 */
	public static Intent getCallingIntent(Context context, LocationChat chat, Thread publicThread) {
		Intent intent = new Intent(context, ThreadDetailActivity.class);
		intent.putExtra(THREAD, publicThread);
		intent.putExtra(CHAT, chat);
		return intent;
	}

	@BindView(R.id.users_recycler_layout) View mUsersLayout;

	@BindView(R.id.users_recycler) RecyclerView mUsers;

	@BindView(R.id.avatar) CircularImageView mAvatar;

	@BindView(R.id.toolbar_title) TextView mTitle;

	@BindView(R.id.name) TextView mName;

	@BindView(R.id.title_layout) View mTitleLayout;

	@BindView(R.id.mute_layout) View mMuteLayout;

	@Inject ThreadDetailPresenter mPresenter;

	private ThreadDetailComponent component;

	@BindView(R.id.mute) ListItem mMute;

	@BindView(R.id.convert) ListItem mConvert;

	@BindView(R.id.translator) ListItem mTranslator;

	@BindView(R.id.block) ListItem mBlockUser;

	/**
	 * Saved and restored across recreation, together with thread and updated.
	 */
	@State LocationChat chat;

	@State Thread thread;

	/**
	 * Once a member is added or removed this stays true for the life of the screen, including
	 * across recreation.
	 */
	@State boolean updated = false;
	private RequestManager requestManager;
	private ThreadDetailAdapter threadDetailAdapter;

	@Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_thread_detail);
		ButterKnife.bind(this);

		Icepick.restoreInstanceState(this, savedInstanceState);
		// Only a fresh start reads the intent; after recreation the restored values are kept.
		if (savedInstanceState == null) {
			thread = (Thread) getIntent().getSerializableExtra(THREAD);
			chat = (LocationChat) getIntent().getSerializableExtra(CHAT);
		}

		// Tied to this activity's lifecycle and used for every avatar load.
		requestManager = Glide.with(this);

		AndroidApplication androidApplication = (AndroidApplication) getApplication();
		// Matched by deleteObserver in onDestroy, so the application-wide observable stops calling
		// update() on this activity once it is destroyed.
		androidApplication.getUserObservable().addObserver(this);
	}

	@Override protected void onResume() {
		super.onResume();
		// Sets the result again so that a screen recreated with updated restored as true still
		// reports RESULT_OK.
		if (updated) {
			setResult(RESULT_OK);
		}
	}

	@Override protected void onDestroy() {
		super.onDestroy();
		AndroidApplication androidApplication = (AndroidApplication) getApplication();
		androidApplication.getUserObservable().deleteObserver(this);
	}

	private void initializeListener() {
		// The toggle shows notifications on, so the mute value is the inverse: a checked toggle
		// calls setMute(thread, false).
		mMute.setToggleOnCheckedChangeListener((buttonView, isChecked) -> mPresenter.setMute(thread, !isChecked));
	}

	private void initializeRecycler() {
		// The flag is true only when the screen has no location chat.
		threadDetailAdapter = new ThreadDetailAdapter(chat == null);

		threadDetailAdapter.setOnAddClickListener(v -> mPresenter.onAddUserClicked());

		threadDetailAdapter.setOnUserClickListener(this);

		mUsers.setAdapter(threadDetailAdapter);

		LinearLayoutManager linearLayoutManager =
				new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
		mUsers.setLayoutManager(linearLayoutManager);
		mUsers.setNestedScrollingEnabled(false);
	}

	@Override protected void onSaveInstanceState(Bundle outState) {
		Icepick.saveInstanceState(this, outState);
		super.onSaveInstanceState(outState);
	}

	/**
	 * Even in the persistable overload, the fields go only into the ordinary bundle.
	 */
	@Override public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
		Icepick.saveInstanceState(this, outState);
		super.onSaveInstanceState(outState, outPersistentState);
	}

	@Override protected void initializeInjector() {
		// The component is built as authenticated component, plus thread module, plus activity
		// module; inject then fills navigator, security manager and mPresenter.
		this.component = getInThreadComponent().plus(new ActivityModule(this));
		component.inject(this);
	}

	private InThreadComponent getInThreadComponent() {
		// Needs thread to be set already, because the module is built from it.
		return getAuthenticatedComponent()
				.plus(new InThreadModule(thread));
	}

	@Override protected void onUserSessionStarted() {
		// The view is set first so presenter callbacks reach this activity, and the adapter is
		// created before initializeLayout because setUsers uses threadDetailAdapter with no null
		// check.
		mPresenter.setView(this);
		initializeRecycler();
		mPresenter.initializeLayout(thread, chat);
		initializeListener();
	}

	@Override protected void onUserChanged(User authenticatedUser) {

	}

	@Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a successful edit replaces the thread. The returned thread becomes current and its
		// avatar is reloaded, but its name is shown only if it has non-blank text, so a name of "
		// " leaves the old label.
		if (requestCode == REQ_EDIT_THREAD && resultCode == RESULT_OK) {
			thread = EditThreadActivity.parseResponse(data);
			setThreadAvatar(thread.getAvatarUrl());
			String name = thread.getName();
			if (name != null && !name.trim().isEmpty()) {
				setThreadName(name);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override public void setThreadName(String name) {
		mName.setText(name);
		// Keeps the in-memory thread in step with the label, so later saves and the edit screen
		// get the new name.
		thread.setName(name);
	}

	@OnClick(R.id.back_button) public void onBackClicked() {
		mPresenter.onBackClicked();
	}

	@Override public void setThreadAvatar(String avatarUrl) {
		Timber.v("Avatar url %s ", avatarUrl);
		// A null URL leaves the current image. DiskCacheStrategy.ALL caches both the original and
		// the transformed image.
		if (avatarUrl != null) {
			requestManager
					.load(avatarUrl)
					.diskCacheStrategy(DiskCacheStrategy.ALL)
					.centerCrop()
					.into(mAvatar);
		}
	}

	@Override
	public void setThreadAvatar(int resId) {
		mAvatar.setImageResource(resId);
	}

	@Override public void setAvatarBackground(int resId) {
		// resId is a color resource, resolved to a color value for the avatar border.
		mAvatar.setBorderColor(ContextCompat.getColor(this, resId));
	}

	@Override
	public void setNotificationVisible(boolean visible) {
		mMuteLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	@Override
	public void setTitleBlockVisible(boolean visible) {
		mTitleLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	@Override public void setDeleteButtonVisible(boolean visible) {
		mBlockUser.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	@Override public void setConvertButtonVisible(boolean visible) {
		mConvert.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	@Override public void showOkDialog() {
		// Confirming the dialog calls confirmedConvert on the presenter.
		showOkDialog(
				R.string.do_you_want_to_convert,
				R.string.do_you_want_to_convert_content,
				(materialDialog, dialogAction) -> mPresenter.confirmedConvert());
	}

	@Override
	public LocationChat getChat() {
		return chat;
	}

	@Override public void finishActivity() {
		finish();
	}

	@Override public void navigateToUserDetail(User user) {
		navigator.navigateToUserDetail(this, user);
	}

	@Override public void setBlocked(boolean blocked) {
		// The label offers the opposite action: a blocked user shows the unblock text.
		mBlockUser.setName(getString(blocked ? R.string.unblock_user : R.string.block_user));
	}

	@Override public void deleteUser(User user) {
		// Marks the screen updated even when the adapter does not exist yet, but the thread model
		// changes only when it does.
		setUpdated();
		if (threadDetailAdapter != null) {
			// The removed member goes into the thread's missing-member list with false before the
			// adapter drops the row.
			final User removedUser = thread.removeUserByUuid(user.getUuid());
			thread.addMissingMember(removedUser, false);
			threadDetailAdapter.deleteUser(user);
		}
	}

	@Override public void addUser(User user) {
		// Marks the screen updated even when there is no adapter, then adds the user to both the
		// list and the thread's member list.
		setUpdated();
		if (threadDetailAdapter != null) {
			threadDetailAdapter.addUser(user);
			thread.getUsersInThread().add(user);
		}
	}

	@Override public void notifyObserverLeftThread() {
		AndroidApplication androidApplication = (AndroidApplication) getApplication();
		ThreadObservable threadObservable = androidApplication.getThreadObservable();
		// Tells thread observers that this thread is gone, using the tag "Deleted_thread".
		threadObservable.setThread(thread, "Deleted_thread");
	}

	@Override public void navigateToAddUsers() {
		navigator.navigateToAddPeopleToThread(this, thread);
	}

	@Override public void navigateToDashboard() {
		navigator.navigateToDashboardWithClean(this);
	}

	@Override public void notifyObservers(LocationChat chat) {
		AndroidApplication androidApplication = (AndroidApplication) getApplication();
		// Publishes the chat to location-chat observers with the tag "Delete_location_chat".
		androidApplication.getLocationChatObservable().set(chat, "Delete_location_chat");
	}

	@Override public void back() {
		super.onBackPressed();
	}

	@Override public void setListVisible(boolean visible) {
		mUsersLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	@Override public void setUsers(List<User> usersInThread) {
		// Appends to the adapter, so initializeRecycler must have run first.
		threadDetailAdapter.addUsers(usersInThread);
	}

	@Override public void navigateToThreadEdit() {
		// The edited thread comes back through onActivityResult under REQ_EDIT_THREAD.
		navigator.navigateToEditThread(this, thread, REQ_EDIT_THREAD);
	}

	@OnClick(R.id.profile_edit)
	public void onProfileEditClicked() {
		mPresenter.onProfileEditClicked();
	}

	@DebugLog @Override
	public void setNotificationsOn(boolean notificationsOn) {
		mMute.setToggleChecked(notificationsOn);
	}

	@Override public void setDeleteButtonText(int resId) {
		mBlockUser.setName(getString(resId));
	}

	@OnClick(R.id.translator) public void onTranslatorClicked() {
		// Sends the toggle state read from the translator row at the moment of the click.
		mPresenter.onTranslatorClicked(thread, isTranslatorChecked());
	}

	@OnClick(R.id.convert) public void onConvertClicked() {
		mPresenter.onConvertClicked();
	}

	@OnClick(R.id.block) public void onBlockClicked() {
		mPresenter.onBlockClicked();
	}

	@Override public void showTranslatorDialog(boolean translatorEnabled,
	                                           String[] languages,
	                                           int translatorLanguage) {
		// If the custom view is missing, the dialog is built but never shown. On OK the presenter
		// gets the checked list position, which is -1 when no row is checked, together with the
		// switch state.
		final MaterialDialog dialog = new MaterialDialog.Builder(this)
				.customView(R.layout.dialog_languages, false)
				.positiveText(android.R.string.ok)
				.negativeText(android.R.string.cancel)
				.onPositive((materialDialog, which) -> {
					final ListView selectedLanguageList
							= (ListView)
							materialDialog.getCustomView()
							.findViewById(R.id.languages);
					final Switch selectedToggle
							= (Switch) materialDialog
							.getCustomView().findViewById(R.id.toggle);

					mPresenter.onTranslatorLanguageSelected(selectedLanguageList.getCheckedItemPosition(), selectedToggle.isChecked());
				}).build();

		final View view = dialog.getCustomView();
		if (view != null) {
			final ListView languageList = (ListView) dialog.getCustomView().findViewById(R.id.languages);
			final Switch toggleTranslator = (Switch) dialog.getCustomView().findViewById(R.id.toggle);

			toggleTranslator.setChecked(translatorEnabled);

			final ArrayAdapter<String> adapter = new ArrayAdapter<>(
					this,
					R.layout.item_dialog_list,
					R.id.choosable_item, languages);
			languageList.setAdapter(adapter);
			// Preselects the current language. A tap checks the tapped row, and the OK handler
			// reads that row back.
			languageList.setItemChecked(translatorLanguage, true);
			languageList.setOnItemClickListener((parent, view1, position, id) -> languageList.setItemChecked(position, true));
			dialog.show();
		}
	}

	@Override public void setTranslatorLanguage(String language) {
		mTranslator.setDescription(language);
	}

	@Override public void setTranslationChecked(boolean translatorEnabled) {
		mTranslator.setToggleChecked(translatorEnabled);
	}

	@Override public Thread getThread() {
		return thread;
	}

	@Override public void notifyThreadChange(Thread entity, String arg) {
		AndroidApplication androidApplication = (AndroidApplication) getApplication();
		ThreadObservable threadObservable = androidApplication.getThreadObservable();
		threadObservable.setThread(entity, arg);
	}

	@Override public void setUserInThread(User user) {
		// Copies the blocked flag only onto a user who is already a member; anyone else is
		// ignored.
		final User member = thread.findUserByUuid(user.getUuid());
		if (member != null) {
			member.setBlocked(user.isBlocked());
		}
	}

	private void setUpdated() {
		// Sets the result at once and records the flag, so onResume and saved state keep reporting
		// it.
		updated = true;
		setResult(RESULT_OK);
	}

	public boolean isTranslatorChecked() {
		return mTranslator.isToggleChecked();
	}

	@Override public void onUserClicked(User user) {
		mPresenter.onUserClicked(user);
	}

	@Override public void onUserDeleteClick(User user) {
		mPresenter.kickUser(thread.getUuid(), user);
	}

	@Override
	public void update(Observable observable, Object arg) {
		// Acts only on a BaseObservable that holds a User, and arg must be a String for the cast
		// to succeed.
		if (observable instanceof BaseObservable
				&& ((BaseObservable) observable).get() instanceof User) {
			final User user = (User) ((BaseObservable) observable).get();
			final String args = (String) arg;
			mPresenter.notifyUserChanged(user, args);
		}
	}
}
