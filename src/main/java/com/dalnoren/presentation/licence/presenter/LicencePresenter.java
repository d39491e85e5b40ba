/*
 * Drives the licence purchase screen. On attach it fetches the signed-in user and marks any owned
 * membership as purchased. It verifies store purchase tokens through the auth-wrapped use case,
 * and it picks tutorial and web links for the skill the screen was opened from. Results reach the
 * screen only through applyView. The same getClass() key is passed to every securityManager call,
 * and detach uses that key to unsubscribe, then disposes the verification use case, so attach must
 * come before the other calls and detach ends them.
 */
package com.dalnoren.presentation.licence.presenter;

import android.support.annotation.NonNull;

import com.dalnoren.data.shared.Membership;
import com.dalnoren.domain.entity.SkillType;
import com.dalnoren.domain.entity.User;
import com.dalnoren.domain.interactor.VerifyMembershipPayment;
import com.dalnoren.presentation.R;
import com.dalnoren.presentation.licence.ui.LicenceView;
import com.dalnoren.presentation.shared.BasePresenter;
import com.dalnoren.presentation.shared.security.SecurityManager;

import hugo.weaving.DebugLog;

import javax.inject.Inject;

public class LicencePresenter extends BasePresenter<LicenceView> {

  private final SecurityManager securityManager;
  private final VerifyMembershipPayment verifyMembershipPayment;
  /**
   * Set by fromSkill and read by onSkillTreeClicked, so it stays null when the screen was not
   * opened from a skill.
   */
  private SkillType skillType;
  /**
   * These defaults serve onYoutubeClicked and onDalnorenClicked until fromSkill replaces them for
   * a recognised skill.
   */
  private String youtubeUrl = "https://www.youtube.com/channel/EXAMPLE_CHANNEL";
  private String dalnorenUrl = "https://app.example/";

  @Inject
  public LicencePresenter(SecurityManager securityManager,
      VerifyMembershipPayment verifyMembershipPayment) {
    this.securityManager = securityManager;
    this.verifyMembershipPayment = verifyMembershipPayment;
  }

  @Override
  public void attach(@NonNull LicenceView view) {
    super.attach(view);
    securityManager.getAuthenticatedUser(getClass(), new SecurityManager.OnExecuteWithAuth<User>() {
      @Override
      public void onNext(User entity) {
        // Putting the constant on the left keeps a null membership name from throwing. Any other
        // name leaves both buttons unchanged.
        if (Membership.CLASSIC.name.equals(entity.getMembershipName())) {
          applyView(LicenceView::setClassicAlreadyPurchased);
        } else if (Membership.PREMIUM.name.equals(entity.getMembershipName())) {
          applyView(LicenceView::setPremiumAlreadyPurchased);
        }
      }

      // A failed user lookup is ignored, so the purchase buttons keep their layout state.
      @Override
      public void onError(Throwable throwable) {
      }

      @Override
      public void onComplete() {

      }
    }, false, true);
  }

  @Override
  public void detach() {
    super.detach();
    // Uses the same class key that attach and verifyPayment registered under.
    securityManager.unsubscribe(getClass());
    verifyMembershipPayment.dispose();
  }

  public void paymentError() {
    applyView(LicenceView::showPaymentError);
  }

  /**
   * The payload is the store purchase token. It is packed with membership.name into Params, and
   * the success toast reports the membership passed in here.
   */
  public void verifyPayment(Membership membership, String payload) {
    securityManager.executeWithAuth(getClass(), verifyMembershipPayment,
        new SecurityManager.OnExecuteWithAuth<Boolean>() {
          @DebugLog
          @Override
          public void onNext(Boolean entity) {
            paymentSuccess(membership);
          }

          @DebugLog
          @Override
          public void onError(Throwable throwable) {
            paymentError();
          }

          @Override
          public void onComplete() {

          }
        }, new VerifyMembershipPayment.Params(membership.name, payload));
  }

  private void paymentSuccess(Membership membership) {
    applyView(view -> view.showPaymentSuccess(membership));
  }

  public void connectionGooglePlayError() {
    applyView(LicenceView::showConnectionError);
  }

  public void paymentCanceled() {

  }

  /**
   * The fields are updated inside the lambda, so they change only when applyView runs it. The
   * "Emoji" prefix test comes before the switch, so any value starting with it takes the realmoji
   * branch. A value that matches no case keeps the earlier URLs and learn text, and Com.Helpfinder
   * changes only the two URLs.
   */
  public void fromSkill(SkillType skillType) {
    applyView(view -> {
      this.skillType = skillType;
      view.setGoToSkillTreeVisibility(true);
      if (skillType.getValue().startsWith("Emoji")) {
        view.setLearnText(R.string.realmoji_builder);
        youtubeUrl = "https://www.youtube.com/watch?v=example00001";
        dalnorenUrl = "https://app.example/#realmoji";
        return;
      }
      switch (skillType.getValue()) {
        case "Com.Translator":
          view.setLearnText(R.string.translator);
          youtubeUrl = "https://www.youtube.com/watch?v=example00003&t=4s";
          dalnorenUrl = "https://app.example/#translator";
          return;
        case "Com.Helpfinder":
          youtubeUrl = "https://www.youtube.com/watch?v=example00002";
          dalnorenUrl = "https://app.example/#help-finder";
          return;
        case "Com.TimeMsg":
          view.setLearnText(R.string.time_message);
          youtubeUrl = "https://www.youtube.com/watch?v=example00005";
          dalnorenUrl = "https://app.example/#time-message";
          return;
        case "Com.PartyChat":
          view.setLearnText(R.string.party_chat);
          youtubeUrl = "https://www.youtube.com/watch?v=example00004";
          dalnorenUrl = "https://app.example/#party-chat";
          return;
      }
    });
  }

  public void onFacebookClicked() {
    applyView(view -> view.navigateToWeb("https://www.facebook.com/exampleapp/"));
  }

  public void onInstagramClicked() {
    applyView(view -> view.navigateToWeb("https://www.instagram.com/exampleapp/"));
  }

  public void onYoutubeClicked() {
    applyView(view -> view.navigateToWeb(youtubeUrl));
  }

  public void onDalnorenClicked() {
    applyView(view -> view.navigateToWeb(dalnorenUrl));
  }

  /**
   * Passes whatever skillType holds, which is null if the fromSkill lambda never ran.
   */
  public void onSkillTreeClicked() {
    applyView(view -> view.navigateToSkillTree(skillType));
  }
}
