/*
 * Navigator gathers the app's screen transitions in one injectable class. Most methods ask the
 * target activity's static getCallingIntent factory for an Intent, sometimes add launch flags, and
 * start it from the given Context or Activity. Each method that takes a request code uses
 * startActivityForResult, so the result arrives in the caller's onActivityResult under that code;
 * the rest use plain startActivity. The class keeps no state, so one shared instance serves every
 * caller. Null handling differs by method: some skip a null context silently, some pass it through
 * Utils.requireNonNull first, and the rest use it directly.
 */
package com.dalnoren.presentation.shared.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.firebase.ui.auth.AuthUI;
import com.dalnoren.domain.entity.Emoji;
import com.dalnoren.domain.entity.EmojiSet;
import com.dalnoren.domain.entity.FeedArticle;
import com.dalnoren.domain.entity.LocationChat;
import com.dalnoren.domain.entity.ShopItem;
import com.dalnoren.domain.entity.Thread;
import com.dalnoren.domain.entity.User;
import com.dalnoren.domain.entity.messages.Message;
import com.dalnoren.presentation.R;
import com.dalnoren.presentation.addpeopletothread.ui.AddPeopleToThreadActivity;
import com.dalnoren.presentation.article_detail.ui.ArticleDetailActivity;
import com.dalnoren.presentation.attachment_detail.ui.PhotoActivity;
import com.dalnoren.presentation.attachment_detail.ui.VideoActivity;
import com.dalnoren.presentation.celebrityrequest.ui.CelebrityRequestActivity;
import com.dalnoren.presentation.contactsandblockedusers.ui.ContactsAndBlockedUsersActivity;
import com.dalnoren.presentation.dashboard.ui.DashboardActivity;
import com.dalnoren.presentation.editthread.ui.EditThreadActivity;
import com.dalnoren.presentation.emoji.emojidetail.ui.EmojiDetailActivity;
import com.dalnoren.presentation.emoji.newemoji.ui.NewEmojiActivity;
import com.dalnoren.presentation.emojibuilder.ui.EmojiBuilderActivity;
import com.dalnoren.presentation.emojiset.emojisetdetail.ui.EmojiSetDetailActivity;
import com.dalnoren.presentation.helpfinder.newhelpfinder.ui.NewHelpFinderActivity;
import com.dalnoren.presentation.initalization.ui.InitializationActivity;
import com.dalnoren.presentation.news.ui.NewsActivity;
import com.dalnoren.presentation.newthread.ui.NewThreadActivity;
import com.dalnoren.presentation.partychat.newpartychat.ui.NewPartyChatActivity;
import com.dalnoren.presentation.paymentinfo.ui.PaymentInfoActivity;
import com.dalnoren.presentation.profile.ui.ProfileEditActivity;
import com.dalnoren.presentation.promo.ui.PromoActivity;
import com.dalnoren.presentation.publicemojisets.ui.PublicEmojisActivity;
import com.dalnoren.presentation.publicemojisets.ui.emojiset.entity.EmojiSetWithCategory;
import com.dalnoren.presentation.purchased.ui.PurchasedEmojisActivity;
import com.dalnoren.presentation.ranking_list.ui.activity.RankingListActivity;
import com.dalnoren.presentation.registration.ui.RegistrationActivity;
import com.dalnoren.presentation.shared.BaseActivity;
import com.dalnoren.presentation.shared.utils.Utils;
import com.dalnoren.presentation.shop.model.CategoryModel;
import com.dalnoren.presentation.shop.ui.ShopActivity;
import com.dalnoren.presentation.shop.ui.ShopCategoriesActivity;
import com.dalnoren.presentation.shop_item_detail.ui.ShopItemDetailActivity;
import com.dalnoren.presentation.shop_see_all.ui.activity.ShopSeeAllActivity;
import com.dalnoren.presentation.skilltree.ui.SkillTreeActivity;
import com.dalnoren.presentation.thread.ui.ThreadActivity;
import com.dalnoren.presentation.threaddetail.ui.ThreadDetailActivity;
import com.dalnoren.presentation.userdetail.ui.UserDetailActivity;
import com.dalnoren.presentation.welcome.ui.TermsActivity;
import com.dalnoren.presentation.welcome.ui.WelcomeActivity;

import hugo.weaving.DebugLog;

import java.util.ArrayList;
import java.util.Collections;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Scoped as a singleton for the injector; with no fields, sharing one instance across callers has
 * no effect on behaviour.
 */
@Singleton
public class Navigator {

  @Inject
  public Navigator() {
  }

  /**
   * A null context makes this a no-op rather than an error, the same guard used by the methods
   * down to navigateToThread.
   */
  public void navigateToInitialization(Context context, boolean isStartOfApp) {
    if (context != null) {
      Intent intentToLaunch = InitializationActivity.getCallingIntent(context);
      // On Android, starting an activity from a non-Activity context such as the Application
      // requires FLAG_ACTIVITY_NEW_TASK, so the app-start path adds it; from an Activity the new
      // screen joins the caller's task instead.
      if (isStartOfApp) intentToLaunch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      context.startActivity(intentToLaunch);
    }
  }

  public void navigateToWelcome(Context context) {
    if (context != null) {
      Intent intent = WelcomeActivity.getCallingIntent(context);
      context.startActivity(intent);
    }
  }

  public void navigateToTerms(Context context) {
    if (context != null) {
      Intent intent = TermsActivity.getCallingIntent(context);
      context.startActivity(intent);
    }
  }

  public void navigateToRegistration(Context context, @NonNull String firebaseToken) {
    if (context != null) {
      Intent intent = RegistrationActivity.getCallingIntent(context, firebaseToken);
      context.startActivity(intent);
    }
  }

  public void navigateToDashboard(Context context) {
    if (context != null) {
      Intent intent = DashboardActivity.getCallingIntent(context);
      context.startActivity(intent);
    }
  }

  public void navigateToNewThread(Context context) {
    if (context != null) {
      Intent intent = NewThreadActivity.getCallingIntent(context);
      context.startActivity(intent);
    }
  }

  /**
   * The parameter name requestCoe is kept as written; the value is returned with the result in the
   * calling activity's onActivityResult.
   */
  public void navigateToProfileEdit(Activity activity, int requestCoe) {
    if (activity != null) {
      Intent intent = ProfileEditActivity.getCallingIntent(activity);
      activity.startActivityForResult(intent, requestCoe);
    }
  }

  /**
   * All three navigateToThread overloads open ThreadActivity, and the factory overload matching
   * the argument type decides how the thread is identified: a Thread here, a Message or a
   * LocationChat below.
   */
  public void navigateToThread(Context context, Thread item) {
    if (context != null) {
      Intent intent = ThreadActivity.getCallingIntent(context, item);
      context.startActivity(intent);
    }
  }

  public void navigateToThread(Context context, Message message) {
    if (context != null) {
      Intent intent = ThreadActivity.getCallingIntent(context, message);
      context.startActivity(intent);
    }
  }

  public void navigateToThread(Context context, LocationChat chat) {
    if (context != null) {
      Intent intent = ThreadActivity.getCallingIntent(context, chat);
      context.startActivity(intent);
    }
  }

  public void navigateToPhoto(Context context, Uri photoUri) {
    if (context != null) {
      Intent intent = PhotoActivity.getCallingIntent(context, photoUri);
      context.startActivity(intent);
    }
  }

  public void navigateToVideo(Context context, Uri videoUri) {
    if (context != null) {
      Intent intent = VideoActivity.getCallingIntent(context, videoUri);
      context.startActivity(intent);
    }
  }

  /**
   * No null guard here; a null baseActivity fails when the intent is built. The editing flag and
   * the emoji set are passed to the builder, and its result returns to baseActivity under
   * requestCode.
   */
  public void navigateToEmojiBuilder(@NonNull BaseActivity baseActivity,
                                     Uri photoFileUri,
                                     EmojiSet emojiSet,
                                     boolean editing,
                                     int requestCode) {
    Intent intent =
        EmojiBuilderActivity.getCallingIntent(baseActivity, photoFileUri, emojiSet, editing);
    baseActivity.startActivityForResult(intent, requestCode);
  }

  public void navigateToEmojiSetDetail(@NonNull BaseActivity activity, EmojiSet emojiSet, int requestCode) {
    Intent intent = EmojiSetDetailActivity.getCallingIntent(activity, emojiSet);
    activity.startActivityForResult(intent, requestCode);
  }

  /**
   * Two activities share the name EmojiSetDetailActivity, so this overload names the one in the
   * emoji_set_detail package in full. Java picks between the two navigateToEmojiSetDetail
   * overloads by the static type of the set argument: EmojiSet goes to the other screen,
   * EmojiSetWithCategory comes here.
   */
  public void navigateToEmojiSetDetail(@NonNull Activity activity, EmojiSetWithCategory emojiSet,
                                       int requestCodeUpdate) {
    Intent intent = com.dalnoren.presentation.emoji_set_detail.ui.EmojiSetDetailActivity.getCallingIntent(activity,
        emojiSet);
    activity.startActivityForResult(intent, requestCodeUpdate);
  }

  /**
   * Opens the emoji detail without asking for a result; the overload below opens the same screen
   * for a result.
   */
  public void navigateToEmojiDetail(@NonNull Context context, Emoji emoji, EmojiSet emojiSet) {
    Intent intent = EmojiDetailActivity.getCallingIntent(context, emoji, emojiSet);
    context.startActivity(intent);
  }

  public void navigateToEmojiDetail(@NonNull BaseActivity activity, Emoji emoji, EmojiSet emojiSet, int requestCode) {
    Intent intent = EmojiDetailActivity.getCallingIntent(activity, emoji, emojiSet);
    activity.startActivityForResult(intent, requestCode);
  }

  /**
   * Every editor setting is forwarded unchanged to NewEmojiActivity's factory: the emoji and
   * source images, animation types, sound, scale, border flag and server-filter flag. The outcome
   * comes back under requestCode.
   */
  public void navigateToNewEmoji(@NonNull BaseActivity activity, Uri emojiUri, Uri sourceImageUri, EmojiSet emojiSet,
                                 ArrayList<Emoji.AnimationType> types, Uri soundUri, double scale, boolean isNeedBorder,
                                 boolean isServerFilter, int requestCode) {
    Intent intent = NewEmojiActivity.getCallingIntent(activity, emojiUri, sourceImageUri, emojiSet,
        types, soundUri, scale, isNeedBorder, isServerFilter);
    activity.startActivityForResult(intent, requestCode);
  }

  public void navigateToPromo(@NonNull Context context) {
    // The context is passed through Utils.requireNonNull before it is used, unlike the silent null
    // skip in the earlier methods.
    Utils.requireNonNull(context);
    Intent intent = PromoActivity.getCallingIntent(context);
    context.startActivity(intent);
  }

  /**
   * The SkillTree pair differ only in whether the caller expects a result: this one reports back
   * under requestCode, and the Context overload below does not.
   */
  public void navigateToSkillTree(@NonNull BaseActivity activity, int requestCode) {
    Intent intent = SkillTreeActivity.getCallingIntent(activity);
    activity.startActivityForResult(intent, requestCode);
  }

  public void navigateToSkillTree(@NonNull Context context) {
    Intent intent = SkillTreeActivity.getCallingIntent(context);
    context.startActivity(intent);
  }


  /**
   * Both navigateToThreadDetail overloads run the same requireNonNull step. This one identifies
   * the thread alone; the later one also passes the LocationChat it belongs to.
   */
  public void navigateToThreadDetail(@NonNull Activity activity, Thread thread, int requestCode) {
    Utils.requireNonNull(activity);
    Intent intent = ThreadDetailActivity.getCallingIntent(activity, thread);
    activity.startActivityForResult(intent, requestCode);
  }

  public void navigateToNewPartyChat(@NonNull BaseActivity context, int requestCode) {
    Intent intent = NewPartyChatActivity.getCallingIntent(context);
    context.startActivityForResult(intent, requestCode);
  }

  public void navigateToNewHelpFinder(@NonNull BaseActivity context, int requestCode) {
    Intent intent = NewHelpFinderActivity.getCallingIntent(context);
    context.startActivityForResult(intent, requestCode);
  }

  public void navigateToThreadDetail(@NonNull Activity activity, LocationChat locationChat, Thread thread,
                                     int requestCodeThreadDetail) {
    Utils.requireNonNull(activity);
    Intent intent = ThreadDetailActivity.getCallingIntent(activity, locationChat, thread);
    activity.startActivityForResult(intent, requestCodeThreadDetail);
  }

  @DebugLog
  public void navigateToFirebaseAuth(Activity activity, int requestCode) {
    // Builds the FirebaseUI sign-in intent with phone verification as the only provider, Smart
    // Lock on and the app's FirebaseTheme. The sign-in response reaches activity.onActivityResult
    // under requestCode. The activity is not null-checked.
    activity.startActivityForResult(
        AuthUI.getInstance()
        .createSignInIntentBuilder()
        .setAvailableProviders(Collections.singletonList(
                new AuthUI.IdpConfig.Builder(AuthUI.PHONE_VERIFICATION_PROVIDER).build()))
        .setIsSmartLockEnabled(true)
        .setTheme(R.style.FirebaseTheme)
        .build(),
        requestCode);
  }

  /**
   * A null category is allowed and forwarded as is; the shop screen's factory decides what null
   * means.
   */
  public void navigateToShop(@NonNull Context context, @Nullable CategoryModel category) {
    Utils.requireNonNull(context);
    Intent intent = ShopActivity.getCallingIntent(context, category);
    context.startActivity(intent);
  }

  /**
   * The category list and purchase count are handed to the categories screen, and its result
   * returns under requestCodeShop.
   */
  public void navigateToShopCategories(@NonNull BaseActivity context,
                                       ArrayList<CategoryModel> categoryModelList,
                                       int numberOfPurchased, int requestCodeShop) {
    Utils.requireNonNull(context);
    Intent intent = ShopCategoriesActivity.getCallingIntent(context, categoryModelList, numberOfPurchased);
    context.startActivityForResult(intent, requestCodeShop);
  }

  public void navigateToShopItemDetail(Context context, ShopItem shopItem, String categoryName) {
    Utils.requireNonNull(context);
    // This mutates the caller's ShopItem, so the category name stays set on that object after the
    // call. A null shopItem throws here before any intent is built.
    shopItem.setCategoryName(categoryName);
    Intent intent = ShopItemDetailActivity.getCallingIntent(context, shopItem);
    context.startActivity(intent);
  }

  public void navigateToPurchased(Context context) {
    Utils.requireNonNull(context);
    Intent intent = PurchasedEmojisActivity.getCallingIntent(context);
    context.startActivity(intent);
  }

  /**
   * From here on the context is not guarded; a null value fails inside the factory or at
   * startActivity.
   */
  public void navigateToCelebrityRequest(Context context) {
    Intent intent = CelebrityRequestActivity.getCallingIntent(context);
    context.startActivity(intent);
  }

  public void navigateToUserDetail(Context context, User user) {
    Intent intent = UserDetailActivity.getCallingIntent(context, user);
    context.startActivity(intent);
  }

  /**
   * Same screen as the overload above, but opened for a result so the caller learns of changes
   * made on the user's detail page.
   */
  public void navigateToUserDetail(Activity activity, User user, int requestCode) {
    Intent intent = UserDetailActivity.getCallingIntent(activity, user);
    activity.startActivityForResult(intent, requestCode);
  }

  /**
   * All three filters go straight to the see-all screen, which applies whichever of collection,
   * category or searchTerm it receives.
   */
  public void navigateToAllShop(Context context, String collection, CategoryModel category, String searchTerm) {
    Intent intent = ShopSeeAllActivity.getCallingIntent(context, collection, category, searchTerm);
    context.startActivity(intent);
  }

  public void navigateToRankingList(Context context) {
    Intent intent = RankingListActivity.getCallingIntent(context);
    context.startActivity(intent);
  }

  public void navigateToNews(Context context) {
    Intent intent = NewsActivity.getCallingIntent(context);
    context.startActivity(intent);
  }

  public void navigateToPublicEmojis(Context context) {
    Intent intent = PublicEmojisActivity.getCallingIntent(context);
    context.startActivity(intent);
  }

  /**
   * Blocked users and contacts share one activity and differ only in the boolean given to its
   * factory: false here, true in navigateToContacts.
   */
  public void navigateToBlockedContacts(Context context) {
    Intent intent = ContactsAndBlockedUsersActivity.getCallingIntent(context, false);
    context.startActivity(intent);
  }

  public void navigateToContacts(Context context) {
    Intent intent = ContactsAndBlockedUsersActivity.getCallingIntent(context, true);
    context.startActivity(intent);
  }

  public void navigateToArticleDetail(Context context, FeedArticle feedArticle) {
    // The value returned by Utils.requireNonNull is used directly as the factory's context
    // argument, so the check and the use happen in one expression.
    Intent intent = ArticleDetailActivity.getCallingIntent(Utils.requireNonNull(context), feedArticle);
    context.startActivity(intent);
  }

  public void navigateToAddPeopleToThread(Context context, Thread thread) {
    Intent intent = AddPeopleToThreadActivity.getCallingIntent(Utils.requireNonNull(context), thread);
    context.startActivity(intent);
  }

  /**
   * The order matters. The dashboard launch clears everything above an existing dashboard, and the
   * thread launched next lands on top of it. For example, a stack of Dashboard, Shop, Detail
   * becomes Dashboard, Thread, and Back from the thread returns to the dashboard.
   */
  public void navigateToThreadWithClean(Context context, Thread thread) {
    navigateToDashboardWithClean(context);
    navigateToThread(context,thread);
  }

  public void navigateToDashboardWithClean(Context context) {
    Intent intent = DashboardActivity.getCallingIntent(context);
    // CLEAR_TOP finishes the activities above an existing DashboardActivity in the task.
    // SINGLE_TOP then hands the new intent to that instance through onNewIntent instead of
    // recreating it. If no dashboard is in the task, a new one is started.
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    context.startActivity(intent);
  }

  /**
   * The profile object is handed to the payment screen's factory; nothing here checks it or the
   * context.
   */
  public void navigateToPaymentInfo(Context context, User profile) {
    Intent intent = PaymentInfoActivity.getCallingIntent(context, profile);
    context.startActivity(intent);
  }

  /**
   * The thread being edited goes to EditThreadActivity, and the outcome returns to activity under
   * requestCodeEditThread.
   */
  public void navigateToEditThread(Activity activity, Thread editedThread,
                                   int requestCodeEditThread) {
    Intent intent = EditThreadActivity.getCallingIntent(activity, editedThread);
    activity.startActivityForResult(intent, requestCodeEditThread);
  }

  /**
   * Settings.ACTION_SETTINGS opens the system Settings app rather than an app screen, so no
   * getCallingIntent factory is involved. The parameter is named activity but typed as Context.
   */
  public void navigateToAndroidSettings(Context activity) {
    activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
  }
}
