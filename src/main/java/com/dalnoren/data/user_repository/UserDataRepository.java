/*
 * Implements the domain user repository by asking the injected factory for a user data store on
 * every call and forwarding the request to it, turning data-layer entities into domain objects
 * with the injected mappers on the way back. Which store is used decides where each operation
 * goes: most calls use the cloud store, while onboarding flags, the saved token, local contacts
 * and payment countries use the disk store, and the authenticated user lets the factory choose.
 * Logout and ranking users combine both stores. getMissingUsers fills in missing thread members
 * from users already held by the threads, then fetches the rest one by one from the cloud store.
 */
package com.dalnoren.data.user_repository;

import com.dalnoren.data.entity.payment_country.mapper.PaymentCountryDataMapper;
import com.dalnoren.data.entity.payment_info.mapper.PaymentInfoDataMapper;
import com.dalnoren.data.entity.user.UsersEntity;
import com.dalnoren.data.entity.user.mapper.UserEntityDataMapper;
import com.dalnoren.data.user_repository.datasource.UserDataStore;
import com.dalnoren.data.user_repository.datasource.UserDataStoreFactory;
import com.dalnoren.domain.entity.Contact;
import com.dalnoren.domain.entity.PaymentCountry;
import com.dalnoren.domain.entity.PaymentInfo;
import com.dalnoren.domain.entity.Thread;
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
import com.dalnoren.domain.repository.UserRepository;
import com.dalnoren.domain.shared.Pair;
import com.dalnoren.domain.shared.SecurityParams;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * One shared instance per injector. It holds only its three final collaborators, so calls share no
 * mutable state.
 */
@Singleton
public class UserDataRepository implements UserRepository {

    /**
     * Every method gets its store from this factory, and its choice of disk or cloud is what
     * routes a call to local storage or to the network.
     */
    private final UserDataStoreFactory userDataStoreFactory;
    /**
     * Converts user entities into User, UserList or List<User> for the domain layer.
     */
    private final UserEntityDataMapper userEntityDataMapper;
    private final PaymentCountryDataMapper paymentCountryDataMapper;

    /**
     * Constructor injection; all three collaborators are fixed for the life of the instance.
     */
    @Inject
    UserDataRepository(UserDataStoreFactory userDataStoreFactory,
                       UserEntityDataMapper userEntityDataMapper,
                       PaymentCountryDataMapper paymentCountryDataMapper){
        this.userDataStoreFactory = userDataStoreFactory;
        this.userEntityDataMapper = userEntityDataMapper;
        this.paymentCountryDataMapper = paymentCountryDataMapper;
    }

    /**
     * Persists the onboarding flag locally, so it needs no network and no token.
     */
    @Override
    public Observable<Boolean> setOnboardingFinished(boolean onboardSet) {
        final UserDataStore userDataStore = userDataStoreFactory.createDiskDataStore();
        return userDataStore.setOnboardingFinished(onboardSet);
    }

    @Override
    public Observable<Boolean> isOnboardingFinished() {
        final UserDataStore userDataStore = userDataStoreFactory.createDiskDataStore();
        return userDataStore.isOnboardingFinished();
    }

    /**
     * Logs in through the cloud store and reduces the emitted token entity to a Boolean, so
     * callers only learn that a token arrived, not what it was.
     */
    @Override
    public Observable<Boolean> authWithPhone(Login.Params params) {
        final UserDataStore userDataStore = this.userDataStoreFactory.createCloudDataStore();
        return userDataStore.authWithPhone(params).map((tokenEntity -> tokenEntity != null));
    }

    @Override
    public Observable<Boolean> register(Register.Params params) {
        final UserDataStore userDataStore = this.userDataStoreFactory.createCloudDataStore();
        return userDataStore.register(params).map((tokenEntity -> tokenEntity != null));
    }

    /**
     * Reads the stored token from the disk store and wraps its string in a domain Token.
     */
    @Override
    public Observable<Token> getToken() {
        final UserDataStore userDataStore = this.userDataStoreFactory.createDiskDataStore();
        return userDataStore.getToken().map(tokensEntity -> tokensEntity != null ? new Token(tokensEntity.getToken()) : null);
    }

    /**
     * Synchronous, unlike most methods here: contacts are returned straight from the disk store as
     * a List, with no Observable.
     */
    @Override
    public List<Contact> getContacts() {
        final UserDataStore userDataStore = this.userDataStoreFactory.createDiskDataStore();
        return userDataStore.getContacts();
    }

    /**
     * Also synchronous; the int comes straight from the cloud store unchanged.
     */
    @Override
    public int sendContacts(SendContacts.Params params) {
        final UserDataStore userDataStore = this.userDataStoreFactory.createCloudDataStore();
        return userDataStore.sendContacts(params);
    }

    @Override
    public Observable<UserList> searchContacts(SearchContact.Params params) {
        final UserDataStore userDataStore = this.userDataStoreFactory.createCloudDataStore();
        return userDataStore.searchContacts(params).map(userEntityDataMapper::transform);
    }

    @Override
    public Observable<UserList> searchUsers(SearchUsers.Params params) {
        final UserDataStore userDataStore = this.userDataStoreFactory.createCloudDataStore();
        return userDataStore.searchUsers(params).map(userEntityDataMapper::transform);
    }

    /**
     * The factory picks the store from the two flags, so one call path can serve the authenticated
     * user from cache or force a network fetch, with or without membership data.
     */
    @Override
    public Observable<User> getAuthenticatedUser(GetAuthenticatedUser.Params params) {
        final UserDataStore userDataStore = this.userDataStoreFactory.createAuthenticatedUser(params.isForceFromNet(), params.isWithMembership());
        return userDataStore.getAuthenticatedUser(params).map(userEntityDataMapper::transform);
    }

    @Override
    public Observable<User> updateAuthenticatedUser(UpdateAuthenticatedUser.Params params) {
        final UserDataStore userDataStore = userDataStoreFactory.createCloudDataStore();
        return userDataStore.updateAuthenticatedUser(params).map(userEntityDataMapper::transform);
    }

    /**
     * Exchanges the refresh params for a new token over the network and wraps the token string in
     * a domain Token.
     */
    @Override
    public Observable<Token> getRefreshToken(GetRefreshToken.Params params) {
        final UserDataStore userDataStore = this.userDataStoreFactory.createCloudDataStore();
        return userDataStore.getRefreshToken(params).map(tokenEntity -> new Token(tokenEntity.getToken()));
    }

    @Override
    public Observable<Boolean> logout(Logout.Params params) {
        // Starts as an already-completed Completable so that, when there is no token, the chain
        // below goes straight to the local logout.
        Completable cloudLogout = Completable.complete();
        if(params.getToken() != null){
            final UserDataStore userDataStore = this.userDataStoreFactory.createCloudDataStore();
            // Values from the server logout are dropped and its errors are turned into completion,
            // so a failed network logout still lets the local logout run.
            cloudLogout = userDataStore.logout(params).ignoreElements().onErrorComplete();
        }
        final UserDataStore userDataStore = this.userDataStoreFactory.createDiskDataStore();
        // The local logout is subscribed only after the cloud step ends, and each item it emits is
        // mapped to true.
        return cloudLogout.andThen(userDataStore.logout(params)).map(aBoolean -> true);
    }

    @Override
    public Observable<Boolean> applyPromocode(ApplyPromocode.Params params) {
        final UserDataStore userDataStore = this.userDataStoreFactory.createCloudDataStore();
        return userDataStore.applyPromocode(params);
    }

    @Override
    public Observable<Boolean> sendCelebrityRequest(SendCelebrityRequest.Params params) {
        final UserDataStore userDataStore = this.userDataStoreFactory.createCloudDataStore();
        return userDataStore.sendCelebrityRequest(params);
    }

    @Override
    public Observable<User> getUserDetail(GetUserDetail.Params params) {
        final UserDataStore userDataStore = this.userDataStoreFactory.createCloudDataStore();
        return userDataStore.getUserDetail(params).map(userEntityDataMapper::transform);
    }

    @Override
    public Observable<UserList> getAllBlockedContacts(GetAllBlockedContacts.Params params) {
        final UserDataStore userDataStore = this.userDataStoreFactory.createCloudDataStore();
        return userDataStore.getAllBlockedContacts(params).map(userEntityDataMapper::transform);
    }

    @Override
    public Observable<Boolean> blockUser(BlockUser.Params params) {
        final UserDataStore userDataStore = this.userDataStoreFactory.createCloudDataStore();
        return userDataStore.blockUser(params);
    }

    @Override
    public Observable<Boolean> unblockUser(UnblockUser.Params params) {
        final UserDataStore userDataStore = this.userDataStoreFactory.createCloudDataStore();
        return userDataStore.unblockUser(params);
    }

    @Override
    public Observable<UserList> getContacts(GetContacts.Params params) {
        final UserDataStore userDataStore = this.userDataStoreFactory.createCloudDataStore();
        return userDataStore.getContacts(params).map(userEntityDataMapper::transform);
    }

    /**
     * Returns the String produced by the cloud store for the payment setup, unchanged.
     */
    @Override
    public Observable<String> setupMembershipPayment(SetupMembershipPayment.Params params) {
        final UserDataStore userDataStore = this.userDataStoreFactory.createCloudDataStore();
        return userDataStore.setupMembershipPayment(params);
    }

    @Override
    public Observable<Boolean> verifyMembershipPayment(VerifyMembershipPayment.Params params) {
        final UserDataStore userDataStore = this.userDataStoreFactory.createCloudDataStore();
        return userDataStore.verifyMembershipPayment(params);
    }

    @Override
    public Observable<List<User>> getRankingUsers(SecurityParams securityParams) {
        final UserDataStore diskUsers = this.userDataStoreFactory.createDiskDataStore();
        // Ranking users are read from both stores at once.
        Observable<UsersEntity> diskRankingUsers = diskUsers.getRankingUsers(securityParams);
        final UserDataStore cloudUsers = this.userDataStoreFactory.createCloudDataStore();
        Observable<UsersEntity> cloudRankingUsers = cloudUsers.getRankingUsers(securityParams);
        // mergeDelayError subscribes to both sources together and passes each UsersEntity on as it
        // arrives, so a subscriber may get the cached list and then the network list, each mapped
        // to List<User>. An error from one source is held back until the other source finishes.
        return Observable.mergeDelayError(diskRankingUsers, cloudRankingUsers).map(userEntityDataMapper::transformList);
    }

    @Override
    public Observable<Boolean> sendLocation(SendLocation.Params params) {
        final UserDataStore userDataStore = this.userDataStoreFactory.createCloudDataStore();
        return userDataStore.sendLocation(params);
    }

    @Override
    public Observable<User> updateAuthenticatedUserAvatar(UpdateAuthenticatedUserAvatar.Params params) {
        final UserDataStore userDataStore = userDataStoreFactory.createCloudDataStore();
        return userDataStore.updateAuthenticatedUserAvatar(params).map(userEntityDataMapper::transform);
    }

    /**
     * Parses payment countries from the caller's stream through the disk store; nothing here
     * closes the stream.
     */
    @Override
    public Observable<List<PaymentCountry>> getPaymentCountries(InputStream inputStream) {
        final UserDataStore userDataStore = this.userDataStoreFactory.createDiskDataStore();
        return userDataStore.getPaymentCountries(inputStream).map(paymentCountryDataMapper::transform);
    }

    @Override
    public Observable<Pair<String, Map<User, Boolean>>> getMissingUsers(GetMissingMembers.Params params) {
        // Missing users already known from the given threads are resolved first; the rest are loaded from the cloud
        return Observable.create(emitter -> {
            // Each thread's missing map is copied so that the removals below change only these
            // copies and never the map held by the Thread.
            List<Thread> threads = params.getThreads();
            Map<String, Map<String, Boolean>> threadsToUpdate = new HashMap<>();
            for(Thread thread: threads){
                Map<String, Boolean> missing = thread.getMissingUsers();
                if(missing != null){
                    Map<String, Boolean> missingClone = new HashMap<>(missing.size());
                    missingClone.putAll(missing);
                    threadsToUpdate.put(thread.getUuid(), missingClone);
                }
            }

            // No thread has a missing map, so the Observable completes without emitting.
            if(threadsToUpdate.isEmpty()) {
                emitter.onComplete();
            } else {

                // usersToLoad maps a missing user uuid to the threads waiting for that user, with
                // each thread's flag; finalResponse maps a thread uuid to the users resolved for
                // it so far.
                Map<String, Map<String, Boolean>> usersToLoad = new HashMap<>();
                Map<String, Map<User, Boolean>> finalResponse = new HashMap<>();

                List<User> allUsers = new ArrayList<>();
                // One pool of members from every thread, so a user missing from one thread can be
                // filled from another thread where it is already a member.
                for(Thread thread: threads) allUsers.addAll(thread.getUsersInThread());

                for(Map.Entry<String, Map<String, Boolean>> entry: threadsToUpdate.entrySet()){

                    String threadUuid = entry.getKey();
                    Map<String, Boolean> missing = entry.getValue();
                    List<String> missingToRemove = new ArrayList<>();

                    for(Map.Entry<String, Boolean> missingEntry: missing.entrySet()){
                        String userUuid = missingEntry.getKey();
                        // Linear scan; the first user whose uuid matches is used.
                        for(User user: allUsers){
                            if(user.getUuid().equals(userUuid)){
                                Map<User, Boolean> responseUsers = finalResponse.get(threadUuid);
                                if(responseUsers == null){
                                    responseUsers = new HashMap<>();
                                    finalResponse.put(threadUuid, responseUsers);
                                }
                                responseUsers.put(user, missingEntry.getValue());
                                missingToRemove.add(userUuid);
                                break;
                            }
                        }
                    }

                    // Removed after the loop, because removing from the map while iterating its
                    // entrySet would throw ConcurrentModificationException.
                    for(String userUuid: missingToRemove) missing.remove(userUuid);

                    // Every missing user was found locally, so the thread is emitted at once. A
                    // thread whose missing map was empty from the start emits nothing, because it
                    // never got a finalResponse entry.
                    if(missing.isEmpty()) {
                        if(finalResponse.containsKey(threadUuid)) emitter.onNext(new Pair<>(threadUuid, finalResponse.get(threadUuid)));
                        // From here on finalResponse keeps only threads that still wait for cloud
                        // users.
                        finalResponse.remove(threadUuid);
                    } else {
                        // Each unresolved user is registered against this thread with its flag, so
                        // a user missing from several threads is fetched only once.
                        for(Map.Entry<String, Boolean> missingEntry: missing.entrySet()){
                            String userUuid = missingEntry.getKey();
                            Map<String, Boolean> threadsUuid = usersToLoad.get(userUuid);
                            if(threadsUuid == null){
                                threadsUuid = new HashMap<>();
                                usersToLoad.put(userUuid, threadsUuid);
                            }
                            threadsUuid.put(threadUuid, missingEntry.getValue());
                        }
                        // Makes sure the thread has an entry that the cloud loop can add to, even
                        // if no user was found locally.
                        if(!finalResponse.containsKey(threadUuid))
                            finalResponse.put(threadUuid, new HashMap<>());
                    }

                }

                // Every thread was completed from local data, so no network call is made.
                if(finalResponse.isEmpty()){
                    emitter.onComplete();
                } else {

                    UserDataStore dataStore =  userDataStoreFactory.createCloudDataStore();
                    try {

                        // One synchronous fetch per distinct missing user. For example, thread A
                        // is missing u1 and u2 and u1 is a member of thread B: u1 was resolved
                        // above, u2 is fetched here, A's copy becomes empty, and A is emitted with
                        // both users.
                        for (Map.Entry<String, Map<String, Boolean>> entry : usersToLoad.entrySet()) {
                            // Uses the token string from the params for each fetch. Any exception,
                            // including a failed fetch or a null token, ends the loop and goes to
                            // onError.
                            User user = userEntityDataMapper.transform(
                                    dataStore.getUserSync(entry.getKey(),
                                            params.getToken().getToken()));

                            for (Map.Entry<String, Boolean> threadToUpdate : entry.getValue().entrySet()) {
                                String threadId = threadToUpdate.getKey();
                                finalResponse.get(threadId).put(user, threadToUpdate.getValue());
                                Map<String, Boolean> missing = threadsToUpdate.get(threadId);
                                // Removes by the fetched user's uuid, so the thread finishes when
                                // the uuid that comes back matches the one that was requested.
                                missing.remove(user.getUuid());
                                if (missing.isEmpty()) {
                                    // The thread's entry is removed as it is emitted, so each
                                    // thread is emitted at most once.
                                    if(finalResponse.containsKey(threadId)) emitter.onNext(new Pair<>(threadId, finalResponse.remove(threadId)));
                                    threadsToUpdate.remove(threadId);
                                }
                            }
                        }
                    } catch (Throwable e){
                        // Threads already emitted stay delivered; threads still waiting are
                        // dropped.
                        emitter.onError(e);
                    }
                    // Also reached after onError; the create emitter ignores a second terminal
                    // event.
                    emitter.onComplete();
                }
            }
        });
    }

    @Override
    public Observable<Void> setPaymentInfo(SetPaymentInfo.Params params) {
        final UserDataStore userDataStore = this.userDataStoreFactory.createCloudDataStore();
        return userDataStore.setPaymentInfo(params);
    }

    /**
     * Uses a static mapper method, unlike the instance mappers used elsewhere.
     */
    @Override
    public Observable<PaymentInfo> getPaymentInfo(SecurityParams params) {
        final UserDataStore userDataStore = this.userDataStoreFactory.createCloudDataStore();
        return userDataStore.getPaymentInfo(params).map(PaymentInfoDataMapper::transform);
    }

    /**
     * Registers the device token with the server; the Boolean comes unchanged from the cloud
     * store.
     */
    @Override
    public Observable<Boolean> sendDeviceToken(SendDeviceToken.Params params) {
        final UserDataStore userDataStore = this.userDataStoreFactory.createCloudDataStore();
        return userDataStore.sendDeviceToken(params);
    }
}
