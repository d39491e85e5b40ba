/*
 * Gathers account and user operations: registration and phone login, tokens, contacts, device
 * token and location upload, profile reads and edits, payment info and membership payment,
 * ranking, blocking, celebrity requests and onboarding state. Most members take their interactor's
 * Params and return an RxJava Observable, but getContacts() and sendContacts are synchronous and
 * return a List and an int directly. Membership payment follows the same two-step shape as the
 * emoji purchase, with setup yielding a String and verification a Boolean.
 */
package com.dalnoren.domain.repository;

import com.dalnoren.domain.entity.Contact;
import com.dalnoren.domain.entity.PaymentCountry;
import com.dalnoren.domain.entity.PaymentInfo;
import com.dalnoren.domain.entity.Token;
import com.dalnoren.domain.entity.User;
import com.dalnoren.domain.entity.UserList;
import com.dalnoren.domain.interactor.ApplyPromocode;
import com.dalnoren.domain.interactor.BlockUser;
import com.dalnoren.domain.interactor.GetAllBlockedContacts;
import com.dalnoren.domain.interactor.GetAuthenticatedUser;
import com.dalnoren.domain.interactor.GetContacts;
import com.dalnoren.domain.interactor.GetMissingMembers;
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
import com.dalnoren.domain.shared.Pair;
import com.dalnoren.domain.shared.SecurityParams;

import io.reactivex.Observable;

import java.io.InputStream;
import java.util.List;
import java.util.Map;

public interface UserRepository {
    Observable<Boolean> register(Register.Params params);
    Observable<Boolean> authWithPhone(Login.Params params);
    Observable<Boolean> applyPromocode(ApplyPromocode.Params params);

    /**
     * Both token calls yield a Token; only the refresh variant takes parameters.
     */
    Observable<Token> getToken();
    Observable<Token> getRefreshToken(GetRefreshToken.Params params);

    Observable<UserList> getContacts(GetContacts.Params params);
    Observable<UserList> searchContacts(SearchContact.Params params);

    /**
     * Overloads getContacts with no arguments and a plain List<Contact> result, separate from the
     * Observable<UserList> version above; which one runs depends on whether Params are passed.
     */
    List<Contact> getContacts();
    /**
     * Returns an int directly instead of an Observable, so the caller gets the result only once
     * the call itself returns.
     */
    int sendContacts(SendContacts.Params params);

    Observable<Boolean> sendDeviceToken(SendDeviceToken.Params params);
    Observable<Boolean> sendLocation(SendLocation.Params params);

    Observable<Boolean> logout(Logout.Params params);

    Observable<User> getUserDetail(GetUserDetail.Params params);

    /**
     * As with other Void observables, RxJava 2 never emits an item here, so only completion or an
     * error reaches the caller.
     */
    Observable<Void> setPaymentInfo(SetPaymentInfo.Params params);
    Observable<PaymentInfo> getPaymentInfo(SecurityParams params);
    /**
     * The only member fed from an InputStream rather than Params, yielding a list of
     * PaymentCountry from the given stream.
     */
    Observable<List<PaymentCountry>> getPaymentCountries(InputStream inputStream);

    Observable<String> setupMembershipPayment(SetupMembershipPayment.Params params);
    Observable<Boolean> verifyMembershipPayment(VerifyMembershipPayment.Params params);
    Observable<User> getAuthenticatedUser(GetAuthenticatedUser.Params params);
    Observable<User> updateAuthenticatedUser(UpdateAuthenticatedUser.Params params);
    Observable<User> updateAuthenticatedUserAvatar(UpdateAuthenticatedUserAvatar.Params params);
    Observable<List<User>> getRankingUsers(SecurityParams securityParams);

    Observable<UserList> getAllBlockedContacts(GetAllBlockedContacts.Params params);
    Observable<UserList> searchUsers(SearchUsers.Params params);
    Observable<Boolean> unblockUser(UnblockUser.Params params);
    Observable<Boolean> blockUser(BlockUser.Params params);
    Observable<Boolean> sendCelebrityRequest(SendCelebrityRequest.Params params);
    /**
     * Emits a Pair whose first part is a String and whose second maps each User to a Boolean; User
     * serves as a map key, so its equals and hashCode decide which entries count as distinct.
     */
    Observable<Pair<String,Map<User, Boolean>>> getMissingUsers(GetMissingMembers.Params params);
    /**
     * Together with isOnboardingFinished, forms a setter and getter for the onboarding flag, both
     * wrapped in an Observable.
     */
    Observable<Boolean> setOnboardingFinished(boolean isFinished);
    Observable<Boolean> isOnboardingFinished();
}
