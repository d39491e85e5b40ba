/*
 * Serves user operations by forwarding each request to the REST API and, for some results, writing
 * side effects into local storage as items arrive. Tokens from phone login, registration and
 * refresh go to shared preferences. Profiles of the signed-in user, whether fetched, updated or
 * changed by a new avatar, go to the user cache, as do ranking lists; profile updates also drop
 * cached translations, and a membership payment verification empties the skill cache. Onboarding
 * flags, the stored token, device contacts and payment countries are not served here and throw
 * UnsupportedOperationException. The side effects sit in doOnNext, so they run only once a caller
 * subscribes and an item is emitted, not when the method returns.
 */
package com.dalnoren.data.user_repository.datasource;

import com.dalnoren.data.cache.MessageCache;
import com.dalnoren.data.cache.SkillCache;
import com.dalnoren.data.cache.UserCache;
import com.dalnoren.data.entity.payment_country.PaymentCountriesEntity;
import com.dalnoren.data.entity.payment_info.PaymentInfoEntity;
import com.dalnoren.data.entity.token.TokenEntity;
import com.dalnoren.data.entity.user.UserEntity;
import com.dalnoren.data.entity.user.UsersEntity;
import com.dalnoren.data.net.user.UserRestApi;
import com.dalnoren.data.sharedprefs.ISharedPreferences;
import com.dalnoren.domain.entity.Contact;
import com.dalnoren.domain.interactor.ApplyPromocode;
import com.dalnoren.domain.interactor.BlockUser;
import com.dalnoren.domain.interactor.GetAllBlockedContacts;
import com.dalnoren.domain.interactor.GetAuthenticatedUser;
import com.dalnoren.domain.interactor.GetContacts;
import com.dalnoren.domain.interactor.GetRefreshToken;
import com.dalnoren.domain.interactor.GetUserDetail;
import com.dalnoren.domain.interactor.Login;
import com.dalnoren.domain.interactor.Logout;
import com.dalnoren.domain.interactor.Register;
import com.dalnoren.domain.interactor.SearchContact;
import com.dalnoren.domain.interactor.SearchUsers;
import com.dalnoren.domain.interactor.SendCelebrityRequest;
import com.dalnoren.domain.interactor.SendContacts;
import com.dalnoren.domain.interactor.SendDeviceToken;
import com.dalnoren.domain.interactor.SendLocation;
import com.dalnoren.domain.interactor.SetPaymentInfo;
import com.dalnoren.domain.interactor.SetupMembershipPayment;
import com.dalnoren.domain.interactor.UnblockUser;
import com.dalnoren.domain.interactor.UpdateAuthenticatedUser;
import com.dalnoren.domain.interactor.UpdateAuthenticatedUserAvatar;
import com.dalnoren.domain.interactor.VerifyMembershipPayment;
import com.dalnoren.domain.shared.SecurityParams;

import io.reactivex.Observable;

import java.io.InputStream;
import java.util.List;

import javax.inject.Inject;

/**
 * {@link UserDataStore} implementation based on connections to the api (Cloud).
 */
class CloudUserDataStore implements UserDataStore {

  /**
   * The API client every operation delegates to; the four fields below are used only inside
   * doOnNext callbacks on its results.
   */
  private final UserRestApi userRestApi;
  private final UserCache userCache;
  private final ISharedPreferences sharedPreferences;
  private final MessageCache messageCache;
  private final SkillCache skillCache;

  /**
   * Construct a {@link UserDataStore} based on connections to the api (Cloud).
   *
   * @param userRestApi The {@link UserRestApi} implementation to use.
   */
  @Inject
  CloudUserDataStore(UserRestApi userRestApi, UserCache cache, ISharedPreferences sharedPreferences,
                     MessageCache messageCache,
                     SkillCache skillCache) {
    this.userRestApi = userRestApi;
    this.userCache = cache;
    this.sharedPreferences = sharedPreferences;
    this.messageCache = messageCache;
    this.skillCache = skillCache;
  }

  @Override
  public Observable<Boolean> setOnboardingFinished(boolean isFinished) {
    // This throws as soon as the method is called rather than returning an Observable that errors,
    // so a caller must route onboarding state to a different store before calling.
    throw new UnsupportedOperationException("Operation is not available!!!");
  }

  @Override
  public Observable<Boolean> isOnboardingFinished() {
    throw new UnsupportedOperationException("Operation is not available!!!");
  }

  @Override
  public Observable<TokenEntity> authWithPhone(Login.Params params) {
    // Each emitted TokenEntity is passed to sharedPreferences.put before the subscriber sees it;
    // if the request errors, nothing is stored.
    return this.userRestApi.authWithPhone(params).doOnNext(sharedPreferences::put);
  }

  @Override
  public Observable<TokenEntity> register(Register.Params params) {
    return this.userRestApi.register(params).doOnNext(sharedPreferences::put);
  }

  @Override
  public Observable<TokenEntity> getToken() {
    throw new UnsupportedOperationException("Operation is not available!!!");
  }

  @Override
  public List<Contact> getContacts() {
    throw new UnsupportedOperationException("Operation is not available!!!");
  }

  @Override
  public int sendContacts(SendContacts.Params params) {
    // Unlike most methods here this is synchronous: the count comes straight back from the API
    // call on the caller's thread, with nothing cached.
    return userRestApi.sendContacts(params);
  }

  @Override
  public Observable<UsersEntity> searchContacts(SearchContact.Params params) {
    return userRestApi.searchContacts(params);
  }

  @Override
  public Observable<UsersEntity> searchUsers(SearchUsers.Params params) {
    return userRestApi.searchUsers(params);
  }

  @Override
  public Observable<UserEntity> getAuthenticatedUser(GetAuthenticatedUser.Params params) {
    // Each emitted profile is handed to userCache.putMe before it reaches the subscriber.
    return this.userRestApi.getAuthenticatedUser(params)
        .doOnNext(userEntity -> userCache.putMe(userEntity));
  }

  @Override
  public Observable<UserEntity> updateAuthenticatedUser(UpdateAuthenticatedUser.Params params) {
    // For every emitted user the cache is written first and translations are invalidated second;
    // an error from the API skips both steps.
    return userRestApi.updateAuthenticatedUser(params).doOnNext(userEntity -> {
      userCache.putMe(userEntity);
      messageCache.invalidateTranslations();
    });
  }

  @Override
  public Observable<TokenEntity> getRefreshToken(GetRefreshToken.Params payload) {
    // A refreshed token is written to shared preferences in the same way as the tokens from login
    // and registration.
    return this.userRestApi.getRefreshToken(payload).doOnNext(sharedPreferences::put);
  }

  @Override
  public Observable<Boolean> logout(Logout.Params params) {
    return this.userRestApi.logout(params);
  }

  @Override
  public Observable<Boolean> applyPromocode(ApplyPromocode.Params params) {
    return this.userRestApi.applyPromocode(params);
  }

  @Override
  public Observable<Boolean> sendCelebrityRequest(SendCelebrityRequest.Params params) {
    return this.userRestApi.sendCelebrityRequest(params);
  }

  @Override
  public Observable<UserEntity> getUserDetail(GetUserDetail.Params params) {
    return this.userRestApi.getUserDetail(params);
  }

  @Override
  public Observable<UsersEntity> getAllBlockedContacts(GetAllBlockedContacts.Params params) {
    return this.userRestApi.getAllBlockedContacts(params);
  }

  @Override
  public Observable<Boolean> blockUser(BlockUser.Params params) {
    return this.userRestApi.blockUser(params);
  }

  @Override
  public Observable<Boolean> unblockUser(UnblockUser.Params params) {
    return this.userRestApi.unblockUser(params);
  }

  @Override
  public Observable<UsersEntity> getContacts(GetContacts.Params params) {
    return this.userRestApi.getContacts(params);
  }

  @Override
  public Observable<String> setupMembershipPayment(SetupMembershipPayment.Params params) {
    return this.userRestApi.setupMembershipPayment(params);
  }

  @Override
  public Observable<Boolean> verifyMembershipPayment(VerifyMembershipPayment.Params params) {
    // The emitted Boolean is never inspected, so the skill cache is emptied whenever the API emits
    // a value, false included.
    return this.userRestApi.verifyMembershipPayment(params)
        .doOnNext(aBoolean -> skillCache.evictAll());
  }

  @Override
  public Observable<UsersEntity> getRankingUsers(SecurityParams params) {
    // Each emitted ranking list is stored with putRankingList before being passed on to the
    // subscriber.
    return this.userRestApi.getRankingUsers(params).doOnNext(usersEntity -> {
      userCache.putRankingList(usersEntity);
    });
  }

  @Override
  public Observable<Boolean> sendLocation(SendLocation.Params params) {
    return this.userRestApi.sendLocation(params);
  }

  @Override
  public Observable<UserEntity> updateAuthenticatedUserAvatar(
          UpdateAuthenticatedUserAvatar.Params params) {
    // Uses the same putMe step as getAuthenticatedUser, so the user object returned after an
    // avatar change is what ends up cached.
    return userRestApi.updateAuthenticatedUserAvatar(params)
            .doOnNext(userEntity -> userCache.putMe(userEntity));
  }

  @Override
  public UserEntity getUserSync(String userUuid, String token) throws Exception {
    // A blocking call that takes the user id and token directly instead of SecurityParams; any
    // exception from the API propagates unchanged to the caller.
    return this.userRestApi.getUserSync(userUuid, token);
  }

  @Override
  public Observable<PaymentCountriesEntity> getPaymentCountries(InputStream inputStream) {
    // Payment countries are read from an InputStream, which this store does not handle, so it
    // throws at call time.
    throw new UnsupportedOperationException("Operation is not available!!!");
  }

  @Override
  public Observable<Void> setPaymentInfo(SetPaymentInfo.Params params) {
    return userRestApi.setPaymentInfo(params);
  }

  @Override
  public Observable<PaymentInfoEntity> getPaymentInfo(SecurityParams params) {
    return userRestApi.getPaymentInfo(params);
  }

  @Override public Observable<Boolean> sendDeviceToken(SendDeviceToken.Params params) {
    return this.userRestApi.sendDeviceToken(params);
  }
}
