/*
 * Declares operations that yield token, user, user-list and payment-info entities from the data
 * layer. Most methods take one domain interactor's Params and return an RxJava Observable of an
 * entity, a Boolean or a String. getRankingUsers and getPaymentInfo take the shared SecurityParams
 * instead. sendContacts and getUserSync return plain values synchronously.
 */
package com.dalnoren.data.net.user;

import com.dalnoren.data.entity.payment_info.PaymentInfoEntity;
import com.dalnoren.data.entity.token.TokenEntity;
import com.dalnoren.data.entity.user.UserEntity;
import com.dalnoren.data.entity.user.UsersEntity;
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

public interface UserRestApi {
    /**
     * One of three methods, with register and getRefreshToken, that yield a TokenEntity rather
     * than user data.
     */
    Observable<TokenEntity> authWithPhone(Login.Params params);
    Observable<UserEntity> getAuthenticatedUser(GetAuthenticatedUser.Params params);
    Observable<UserEntity> updateAuthenticatedUser(UpdateAuthenticatedUser.Params params);
    Observable<UserEntity> updateAuthenticatedUserAvatar(UpdateAuthenticatedUserAvatar.Params params);
    Observable<Boolean> unblockUser(UnblockUser.Params params);
    Observable<Boolean> blockUser(BlockUser.Params params);
    Observable<Boolean> sendCelebrityRequest(SendCelebrityRequest.Params params);
    Observable<Boolean> sendDeviceToken(SendDeviceToken.Params params);
    Observable<UsersEntity> getAllBlockedContacts(GetAllBlockedContacts.Params params);
    Observable<UserEntity> getUserDetail(GetUserDetail.Params params);
    Observable<TokenEntity> register(Register.Params params);
    Observable<TokenEntity> getRefreshToken(GetRefreshToken.Params params);
    Observable<Boolean> sendLocation(SendLocation.Params params);
    /**
     * Takes the shared SecurityParams instead of an interactor-specific Params type, so its only
     * inputs are what SecurityParams carries.
     */
    Observable<UsersEntity> getRankingUsers(SecurityParams params);
    Observable<Boolean> logout(Logout.Params params);
    Observable<UsersEntity> searchUsers(SearchUsers.Params params);
    /**
     * Unlike its neighbours this returns a plain int rather than an Observable, so the work
     * finishes on the caller's thread before the method returns, not when something subscribes.
     */
    int sendContacts(SendContacts.Params params);
    Observable<UsersEntity> getContacts(GetContacts.Params params);
    Observable<UsersEntity> searchContacts(SearchContact.Params params);
    /**
     * Also synchronous: takes a user uuid and raw token instead of Params, and reports failure by
     * throwing instead of through an error event.
     */
    UserEntity getUserSync(String userUuid, String token) throws Exception;
    Observable<PaymentInfoEntity> getPaymentInfo(SecurityParams params);
    /**
     * In RxJava 2 an Observable may not emit null, so an Observable<Void> can only complete or
     * fail. Subscribers should react in onComplete or onError rather than onNext.
     */
    Observable<Void> setPaymentInfo(SetPaymentInfo.Params params);
    /**
     * Emits a bare String rather than an entity, so no entity type describes the result at this
     * level.
     */
    Observable<String> setupMembershipPayment(SetupMembershipPayment.Params params);
    Observable<Boolean> verifyMembershipPayment(VerifyMembershipPayment.Params params);
    Observable<Boolean> applyPromocode(ApplyPromocode.Params params);
}
