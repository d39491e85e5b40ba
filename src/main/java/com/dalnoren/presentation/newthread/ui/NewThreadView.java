package com.dalnoren.presentation.newthread.ui;

import com.dalnoren.domain.entity.LocationChat;
import com.dalnoren.domain.entity.SkillType;
import com.dalnoren.domain.entity.User;
import com.dalnoren.presentation.newthread.ui.adapter.entity.SearchItem;
import com.dalnoren.presentation.shared.component.inputmessagefield.ui.InputMessageField;

import java.util.List;

/**
 * The contract through which the presenter drives the new-thread screen. The activity treats a
 * null result list as empty, and each navigateToThread overload also finishes the screen.
 */
public interface NewThreadView {

	/**
	 * Callback with the new error after retrieve the thread data.
	 *
	 * @param e Throwable with the info of the error.
	 */
	void showError(Throwable e);

	/**
	 * Get a list with the friends results.
	 *
	 * @param data List with the data.
	 * @param pagination if the data is pagination or not.
	 */
	void setFriendsResults(List<SearchItem> data, boolean pagination);

	/**
	 * Get a list with the users results.
	 *
	 * @param data List with the data.
	 * @param pagination if the data is pagination or not.
	 */
	void setUsersResults(List<SearchItem> data, boolean pagination);

	/**
	 * Return the current recipients in the autocomplete fiel
	 *
	 * @return List with the contacts.
	 */
	List<User> getRecipients();

	/**
	 * Add a new contact in the autocomplete filed.
	 *
	 * @param contact
	 */
	void addToken(User contact);

	/**
	 * Get a list with the group results.
	 *
	 * @param data List with the data.
	 * @param pagination if the data is pagination or not.
	 */
	void setGroupResults(List<SearchItem> data, boolean pagination);

	/**
	 * Set the visibility of the message field.
	 *
	 * @param isVisible if the field is visible or not.
	 */
	void setMessageFieldVisible(boolean isVisible);

	/**
	 * Go to last screen.
	 */
	void back();

	/**
	 * Navigate to the thread.
	 *
	 * @param thread thread to open.
	 */
	void navigateToThread(com.dalnoren.domain.entity.Thread thread);

	/**
	 * @return Message field.
	 */
	InputMessageField getInputMessageField();

	/**
	 * Navigate to new party chat fragment.
	 */
	void navigateToNewPartyChat();

	/**
	 * Navigate to new help finder fragment.
	 */
	void navigateToNewHelpFinder();

	/**
	 * Navigate to the the location thread.
	 *
	 * @param data Location chat data.
	 */
	void navigateToThread(LocationChat data);

	/**
	 * Show the dialog to skill tree.
	 *
	 * @param type {@link SkillType} with the information of the skill.
	 */
	void showDialogToSkillTree(SkillType type);
}
