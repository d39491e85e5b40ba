/*
 * Callbacks the help finder presenter uses to drive its screen, read the chosen title and radius,
 * and report errors by throwable or by string resource.
 */
package com.dalnoren.presentation.helpfinder.newhelpfinder.ui;

import com.dalnoren.domain.entity.LocationChat;
import com.dalnoren.presentation.shared.BaseView;

public interface NewHelpFinderView extends BaseView {

  void checkLocation();

  void navigateToHelpFinder(LocationChat locationChat);

  int getRadius();

  String getTitleText();

  void showError(Throwable throwable);

  void showError(int resId);
}
