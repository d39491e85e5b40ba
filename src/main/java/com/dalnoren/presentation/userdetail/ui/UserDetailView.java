package com.dalnoren.presentation.userdetail.ui;

import com.dalnoren.domain.entity.User;
import com.dalnoren.presentation.shared.BaseView;

/**
 * Display contract that the presenter drives. setUser and getDisplayedUser hold the screen's user,
 * which navigateBack hands back to the caller.
 */
public interface UserDetailView extends BaseView {
    void setLevelProgress(int lowLvl, int hiLvl, int lvl);

    void setUserAvatar(String url);

    void setTitle(String title);

    void setName(String name);

    void setNickName(String nickName);

    void setRegisteredAt(String value);

    void setLastActive(String value);

    void setGender(String gender);

    void setBio(String bio);

    void navigateBack();

    void setupInput(boolean enabled);

    void showKeyboard(boolean show);

    boolean isKeyboardVisible();

    void navigateToThread(com.dalnoren.domain.entity.Thread thread);

    void setUser(User user);

    User getDisplayedUser();

    void setBlocked(boolean blocked);

    void notifyUserChanged(User user);

    void showError(Throwable error);
}
