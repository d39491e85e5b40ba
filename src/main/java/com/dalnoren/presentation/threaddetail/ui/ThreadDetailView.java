/*
 * Defines what the thread-detail presenter can ask of its screen: show the thread's name, avatar
 * and member list, switch settings rows on and off, move to other screens, show dialogs and
 * publish thread or chat changes. ThreadDetailActivity implements it and registers itself with the
 * presenter, and getThread and getChat return the screen's current state.
 */
package com.dalnoren.presentation.threaddetail.ui;

import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

import com.dalnoren.domain.entity.LocationChat;
import com.dalnoren.domain.entity.SkillType;
import com.dalnoren.domain.entity.Thread;
import com.dalnoren.domain.entity.User;
import com.dalnoren.presentation.shared.BaseView;

import java.util.List;

public interface ThreadDetailView extends BaseView
{

	void setThreadName(String name);

	void setThreadAvatar(String avatarUrl);

	void setThreadAvatar(@DrawableRes int resId);

	/**
	 * Takes a color resource id, which the implementation turns into the avatar border color.
	 */
	void setAvatarBackground(@ColorRes int colorRes);

	void setNotificationVisible(boolean visible);

	void setTitleBlockVisible(boolean visible);

	void setDeleteButtonVisible(boolean visible);

	void setConvertButtonVisible(boolean visible);

	void navigateToUserDetail(User user);

	void deleteUser(User user);

	void showError(Throwable error);

	void notifyObserverLeftThread();

	void navigateToDashboard();

	void back();

	void setListVisible(boolean visible);

	void setUsers(List<User> usersInThread);

	void addUser(User currentUser);

	void navigateToThreadEdit();

	Thread getThread();

	void navigateToAddUsers();

	LocationChat getChat();

	void setBlocked(boolean isBlocked);

	void showDialogToSkillTree(SkillType skillType);

	void setNotificationsOn(boolean notificationsOn);

	void setDeleteButtonText(@StringRes int resId);

	/**
	 * selectedLanguageIndex is the position in languages that starts out checked.
	 */
	void showTranslatorDialog(boolean isChecked, String[] languages, int selectedLanguageIndex);

	void setTranslatorLanguage(String language);

	void setTranslationChecked(boolean isChecked);

	void showOkDialog();

	void notifyObservers(LocationChat chat);

	void notifyThreadChange(Thread thread, String arg);

	void setUserInThread(User user);

	void finishActivity();
}
