/*
 * Callbacks the presenter uses to change the shown like count and like state and to open an
 * author's profile.
 */
package com.dalnoren.presentation.emoji_set_detail.ui;

import com.dalnoren.domain.entity.User;
import com.dalnoren.presentation.shared.BaseView;

public interface EmojiSetDetailView extends BaseView {

  void decreaseLikesCount();

  void increaseLikesCount();

  void setNotLiked();

  void setLiked();

  void navigateToProfile(User author);

}
