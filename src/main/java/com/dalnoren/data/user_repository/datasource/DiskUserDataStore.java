/*
 * Serves the user operations that can be answered from on-device state. Shared preferences hold
 * the onboarding flag and the token. The user cache holds the signed-in user, the ranking list and
 * the payment codes, and the mobile storage supplies device contacts. Every other operation throws
 * UnsupportedOperationException as soon as it is called, before any Observable exists, so callers
 * must send those to the cloud store. logout is the single method that touches the message,
 * thread, notification, skill and emoji caches, and it clears them together with the user cache
 * and the stored token.
 */
package com.dalnoren.data.user_repository.datasource;

import com.dalnoren.data.cache.EmojiCache;
import com.dalnoren.data.cache.MessageCache;
import com.dalnoren.data.cache.NotificationCache;
import com.dalnoren.data.cache.SkillCache;
import com.dalnoren.data.cache.ThreadCache;
import com.dalnoren.data.cache.UserCache;
import com.dalnoren.data.content_resolver.MobileStorage;
import com.dalnoren.data.entity.payment_country.PaymentCountriesEntity;
import com.dalnoren.data.entity.payment_info.PaymentInfoEntity;
import com.dalnoren.data.entity.token.TokenEntity;
import com.dalnoren.data.entity.user.UserEntity;
import com.dalnoren.data.entity.user.UsersEntity;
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

class DiskUserDataStore implements UserDataStore  {

    /**
     * Source of the cached signed-in user, the ranking list and the payment country codes, and the
     * first cache cleared on logout.
     */
    private final UserCache userCache;
    /**
     * Holds the onboarding flag and the auth token; removing the token is logout's last step, and
     * the Observable it returns is logout's result.
     */
    private final ISharedPreferences sharedPreferences;
    /**
     * Reads the device address book synchronously for getContacts().
     */
    private final MobileStorage mobileStorage;

    /**
     * These five caches are kept only so logout can clear them; no read path in this class uses
     * them.
     */
    private final MessageCache messageCache;
    private final ThreadCache threadCache;
    private final NotificationCache notificationCache;
    private final SkillCache skillCache;
    private final EmojiCache emojiCache;

    /**
     * Package-private, so it can only be built from inside this package, such as by
     * UserDataStoreFactory.createDiskDataStore; references are stored without null checks.
     */
    DiskUserDataStore(UserCache userCache, ISharedPreferences sharedPreferences, MobileStorage mobileStorage,
                      MessageCache messageCache,
                      ThreadCache threadCache,
                      NotificationCache notificationCache,
                      SkillCache skillCache,
                      EmojiCache emojiCache) {
        this.userCache = userCache;
        this.sharedPreferences = sharedPreferences;
        this.mobileStorage = mobileStorage;

        this.messageCache = messageCache;
        this.threadCache = threadCache;
        this.notificationCache = notificationCache;
        this.skillCache = skillCache;
        this.emojiCache = emojiCache;
    }

    /**
     * Delegates straight to shared preferences; the emitted Boolean is whatever that store
     * reports.
     */
    @Override
    public Observable<Boolean> setOnboardingFinished(boolean finished) {
        return sharedPreferences.setOnboardingFinished(finished);
    }

    @Override
    public Observable<Boolean> isOnboardingFinished() {
        return sharedPreferences.isOnboardingFinished();
    }

    /**
     * Throws synchronously instead of returning Observable.error, so the exception reaches the
     * caller of this method, not a subscriber; every other throwing override below behaves the
     * same way.
     */
    @Override
    public Observable<TokenEntity> authWithPhone(Login.Params params) {
        throw new UnsupportedOperationException("Operation is not available!!!");
    }

    @Override
    public Observable<TokenEntity> register(Register.Params params) {
        throw new UnsupportedOperationException("Operation is not available!!!");
    }

    @Override
    public Observable<TokenEntity> getToken() {
        return sharedPreferences.getToken();
    }

    /**
     * Returns the list directly rather than through an Observable, so the contact read runs on the
     * calling thread.
     */
    @Override
    public List<Contact> getContacts() {
        return mobileStorage.getContacts();
    }

    @Override
    public int sendContacts(SendContacts.Params params) {
        throw new UnsupportedOperationException("Operation is not available!!!");
    }

    @Override
    public Observable<UsersEntity> searchContacts(SearchContact.Params params) {
        throw new UnsupportedOperationException("Operation is not available!!!");
    }

    @Override
    public Observable<UsersEntity> searchUsers(SearchUsers.Params params) {
        throw new UnsupportedOperationException("Operation is not available!!!");
    }

    /**
     * Params are ignored and the cached user is returned;
     * UserDataStoreFactory.createAuthenticatedUser only picks this store when isMeCached() is true
     * and forceUpdate is false.
     */
    @Override
    public Observable<UserEntity> getAuthenticatedUser(GetAuthenticatedUser.Params params) {
        return userCache.getMe();
    }

    @Override
    public Observable<UserEntity> updateAuthenticatedUser(UpdateAuthenticatedUser.Params params) {
        throw new UnsupportedOperationException("Operation is not available!!!");
    }

    @Override
    public Observable<TokenEntity> getRefreshToken(GetRefreshToken.Params params) {
        throw new UnsupportedOperationException("Operation is not available!!!");
    }

    /**
     * The evictions run at the moment logout is called, not when the returned Observable is
     * subscribed, so the caches are emptied even if nobody subscribes; params are ignored.
     */
    @Override
    public Observable<Boolean> logout(Logout.Params params) {
        userCache.evictAll();

        messageCache.evictAll();
        emojiCache.evictAll();
        threadCache.evictAll();
        // The notification cache is the only one cleared through invalidate() instead of
        // evictAll().
        notificationCache.invalidate();
        skillCache.evictAll();

        // Token removal comes after every cache is cleared and supplies the Boolean the subscriber
        // receives.
        return sharedPreferences.removeToken();
    }

    @Override
    public Observable<Boolean> applyPromocode(ApplyPromocode.Params params) {
        throw new UnsupportedOperationException("Operation is not available!!!");
    }

    @Override
    public Observable<Boolean> sendCelebrityRequest(SendCelebrityRequest.Params params) {
        throw new UnsupportedOperationException("Operation is not available!!!");
    }

    @Override
    public Observable<UserEntity> getUserDetail(GetUserDetail.Params params) {
        throw new UnsupportedOperationException("Operation is not available!!!");
    }

    @Override
    public Observable<UsersEntity> getAllBlockedContacts(GetAllBlockedContacts.Params params) {
        throw new UnsupportedOperationException("Operation is not available!!!");
    }

    @Override
    public Observable<Boolean> blockUser(BlockUser.Params params) {
        throw new UnsupportedOperationException("Operation is not available!!!");
    }

    @Override
    public Observable<Boolean> unblockUser(UnblockUser.Params params) {
        throw new UnsupportedOperationException("Operation is not available!!!");
    }

    @Override
    public Observable<UsersEntity> getContacts(GetContacts.Params params) {
        throw new UnsupportedOperationException("Operation is not available!!!");
    }

    @Override
    public Observable<String> setupMembershipPayment(SetupMembershipPayment.Params params) {
        throw new UnsupportedOperationException("Operation is not available!!!");
    }

    @Override
    public Observable<Boolean> verifyMembershipPayment(VerifyMembershipPayment.Params params) {
        throw new UnsupportedOperationException("Operation is not available!!!");
    }

    /**
     * Params are ignored; the ranking list comes from the user cache as it is.
     */
    @Override
    public Observable<UsersEntity> getRankingUsers(SecurityParams params) {
        return userCache.getRankingList();
    }

    @Override
    public Observable<Boolean> sendLocation(SendLocation.Params params) {
        throw new UnsupportedOperationException("Operation is not available!!!");
    }

    @Override
    public Observable<UserEntity> updateAuthenticatedUserAvatar(UpdateAuthenticatedUserAvatar.Params params) {
        throw new UnsupportedOperationException("Operation is not available!!!");
    }

    /**
     * The interface lets this method throw a checked Exception, but here it throws the unchecked
     * UnsupportedOperationException on every call.
     */
    @Override
    public UserEntity getUserSync(String userUuid, String token) {
        throw new UnsupportedOperationException("Should not be cached!!!");
    }

    /**
     * The caller's stream is passed unchanged to the user cache, and no other store data takes
     * part.
     */
    @Override
    public Observable<PaymentCountriesEntity> getPaymentCountries(InputStream inputStream) {
        return userCache.getPaymentCodes(inputStream);
    }

    /**
     * This and the two methods after it use a different message from the others, but they fail the
     * same way: an immediate UnsupportedOperationException.
     */
    @Override
    public Observable<Void> setPaymentInfo(SetPaymentInfo.Params params) {
        throw new UnsupportedOperationException("Should not be cached!!!");
    }

    @Override
    public Observable<PaymentInfoEntity> getPaymentInfo(SecurityParams params) {
        throw new UnsupportedOperationException("Should not be cached!!!");
    }

    @Override
    public Observable<Boolean> sendDeviceToken(SendDeviceToken.Params params) {
        throw new UnsupportedOperationException("Should not be cached!!!");
    }


}
