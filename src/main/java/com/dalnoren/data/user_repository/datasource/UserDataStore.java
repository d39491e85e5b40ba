/*
 * Declares every user data operation that the repository can send to either the disk or the cloud
 * implementation, so callers can switch stores without changing the calls they make. Most methods
 * take the matching interactor's Params and return an RxJava Observable. getContacts(),
 * sendContacts and getUserSync answer directly on the calling thread. An implementation may
 * support only part of it: DiskUserDataStore throws UnsupportedOperationException for most calls.
 */
package com.dalnoren.data.user_repository.datasource;

import com.dalnoren.data.entity.payment_country.PaymentCountriesEntity;
import com.dalnoren.data.entity.payment_info.PaymentInfoEntity;
import com.dalnoren.data.entity.token.TokenEntity;
import com.dalnoren.data.entity.user.UserEntity;
import com.dalnoren.data.entity.user.UsersEntity;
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

public interface UserDataStore {

    Observable<Boolean> setOnboardingFinished(boolean finished);

    Observable<Boolean> isOnboardingFinished();

    Observable<TokenEntity> authWithPhone(Login.Params params);

    Observable<TokenEntity> register(Register.Params params);

    Observable<TokenEntity> getToken();

    /**
     * An overload of getContacts(GetContacts.Params): this one returns domain Contact objects
     * synchronously, while the other returns an Observable of UsersEntity.
     */
    List<Contact> getContacts();

    /**
     * Returns a plain int rather than an Observable, so an implementation must finish its work
     * before returning.
     */
    int sendContacts(SendContacts.Params params);

    Observable<UsersEntity> searchContacts(SearchContact.Params params);

    Observable<UsersEntity> searchUsers(SearchUsers.Params params);

    Observable<UserEntity> getAuthenticatedUser(GetAuthenticatedUser.Params params);

    Observable<UserEntity> updateAuthenticatedUser(UpdateAuthenticatedUser.Params params);

    Observable<TokenEntity> getRefreshToken(GetRefreshToken.Params params);

    /**
     * In DiskUserDataStore this clears every local cache and then removes the stored token.
     */
    Observable<Boolean> logout(Logout.Params params);

    Observable<Boolean> applyPromocode(ApplyPromocode.Params params);

    Observable<Boolean> sendCelebrityRequest(SendCelebrityRequest.Params params);

    Observable<UserEntity> getUserDetail(GetUserDetail.Params params);

    Observable<UsersEntity> getAllBlockedContacts(GetAllBlockedContacts.Params params);

    Observable<Boolean> blockUser(BlockUser.Params params);

    Observable<Boolean> unblockUser(UnblockUser.Params params);

    Observable<UsersEntity> getContacts(GetContacts.Params params);

    Observable<String> setupMembershipPayment(SetupMembershipPayment.Params params);

    Observable<Boolean> verifyMembershipPayment(VerifyMembershipPayment.Params params);

    Observable<UsersEntity> getRankingUsers(SecurityParams params);

    Observable<Boolean> sendLocation(SendLocation.Params params);

    Observable<UserEntity> updateAuthenticatedUserAvatar(UpdateAuthenticatedUserAvatar.Params params);

    /**
     * The only method declaring a checked exception, so callers must catch or rethrow Exception;
     * it takes the user id and token directly instead of a Params object.
     */
    UserEntity getUserSync(String userUuid, String token) throws Exception;

    /**
     * Country data is read from a stream supplied by the caller rather than looked up by params.
     */
    Observable<PaymentCountriesEntity> getPaymentCountries(InputStream inputStream);

    /**
     * Emits Void, and RxJava 2 cannot emit null, so a subscriber can only see completion or an
     * error.
     */
    Observable<Void> setPaymentInfo(SetPaymentInfo.Params params);

    Observable<PaymentInfoEntity> getPaymentInfo(SecurityParams params);

    Observable<Boolean> sendDeviceToken(SendDeviceToken.Params params);
}
