/*
 * Callbacks LicencePresenter uses to drive the licence screen: toasts for payment and connection
 * outcomes, learn text and skill-button visibility, web and skill-tree navigation, and marking
 * memberships as purchased.
 */
package com.dalnoren.presentation.licence.ui;

import com.dalnoren.data.shared.Membership;
import com.dalnoren.domain.entity.SkillType;
import com.dalnoren.presentation.shared.BaseView;

public interface LicenceView extends BaseView {

  void showPaymentError();

  void showPaymentSuccess(Membership membership);

  void showConnectionError();

  void setGoToSkillTreeVisibility(boolean visible);

  void setLearnText(int stringId);

  void navigateToWeb(String url);

  void navigateToSkillTree(SkillType skill);

  void setClassicAlreadyPurchased();

  void setPremiumAlreadyPurchased();

}
