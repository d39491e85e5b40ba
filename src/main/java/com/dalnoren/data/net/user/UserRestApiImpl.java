/*
 * Sends the signed-in user's REST calls to one base endpoint and turns each HTTP reply into an
 * entity, a flag or a domain exception. Most public methods return an Observable whose subscribe
 * lambda does three things: it checks connectivity, has a private builder create an ApiConnection
 * with method, URL, headers and body, and runs requestSyncCall. It then switches on the status
 * code to emit a result or an error. Successful bodies go through the injected JSON mappers, which
 * are the only state the instance holds besides the inherited context. sendContacts and
 * getUserSync skip the Observable: the first returns the status code, and the second returns a
 * user or throws.
 */
package com.dalnoren.data.net.user;

import android.content.Context;

import com.dalnoren.data.entity.contact.ContactJsonMapper;
import com.dalnoren.data.entity.payment_info.PaymentInfoEntity;
import com.dalnoren.data.entity.payment_info.mapper.PaymentInfoJsonMapper;
import com.dalnoren.data.entity.token.TokenEntity;
import com.dalnoren.data.entity.token.mapper.TokenEntityJsonMapper;
import com.dalnoren.data.entity.user.UserEntity;
import com.dalnoren.data.entity.user.UsersEntity;
import com.dalnoren.data.entity.user.mapper.UserEntityJsonMapper;
import com.dalnoren.data.exception.DisabledUserException;
import com.dalnoren.data.exception.GeneralApiException;
import com.dalnoren.data.exception.InvalidTokenException;
import com.dalnoren.data.exception.NetworkConnectionException;
import com.dalnoren.data.exception.PromocodeCannotBeAppliedException;
import com.dalnoren.data.exception.TokenExpiredException;
import com.dalnoren.data.exception.UserNotFoundException;
import com.dalnoren.data.net.ApiConnection;
import com.dalnoren.data.net.RestApiImpl;
import com.dalnoren.domain.entity.Token;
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

import hugo.weaving.DebugLog;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.util.HashMap;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.HttpUrl;
import okhttp3.Response;

import org.json.JSONException;

import timber.log.Timber;

/**
 * UserEntity API REST implementations related operations.
 */
@Singleton
public class UserRestApiImpl extends RestApiImpl implements UserRestApi {

    private static final String API_ENDPOINT = "https://api.service.example/api/";

    /**
     * Parses bodies into one UserEntity or a UsersEntity collection, and also builds the PATCH
     * JSON for profile updates and the multipart parts for avatar upload and registration.
     */
    private final UserEntityJsonMapper userEntityJsonMapper;
    /**
     * Parses the 200 bodies of login, registration and token refresh into a TokenEntity.
     */
    private final TokenEntityJsonMapper tokenEntityJsonMapper;
    /**
     * Used both ways: it parses the GET payment-info body into a PaymentInfoEntity and builds the
     * request body that setPaymentInfoApi posts.
     */
    private final PaymentInfoJsonMapper paymentInfoJsonMapper;

    /**
     * Rejects a null context, user mapper or token mapper with IllegalArgumentException. The
     * payment mapper is stored without that check. Because Java requires super(context) to run
     * first, the superclass receives the context before the check runs.
     */
    @Inject
    public UserRestApiImpl(Context context, UserEntityJsonMapper userEntityJsonMapper, TokenEntityJsonMapper tokenEntityJsonMapper,
                           PaymentInfoJsonMapper paymentInfoJsonMapper) {
        super(context);
        this.paymentInfoJsonMapper = paymentInfoJsonMapper;
        if ((context == null) || (userEntityJsonMapper == null) || (tokenEntityJsonMapper == null)) {
            throw new IllegalArgumentException("The constructor parameters cannot be null!!!");
        }
        this.userEntityJsonMapper = userEntityJsonMapper;
        this.tokenEntityJsonMapper = tokenEntityJsonMapper;
    }

    /**
     * Logs in with the identity token from the params and emits one TokenEntity on 200. A 404
     * becomes UserNotFoundException and a 403 becomes DisabledUserException. Any other status
     * gives a plain Exception whose message is the error body: a 500 with body "oops" gives new
     * Exception("oops"). Observable.create defers all work, so nothing is sent until subscription,
     * and each new subscriber triggers a separate request.
     */
    @Override
    public Observable<TokenEntity> authWithPhone(Login.Params params) {
        return Observable.create((ObservableOnSubscribe<TokenEntity>) emitter -> {
            // Connectivity is checked on each subscription before any request is built. When
            // offline, the stream fails at once with a NetworkConnectionException that has no
            // cause, and nothing is sent.
            if (isThereInternetConnection()) {
                try {
                    Timber.d("Auth with phone");
                    // The request runs inside the subscribe lambda and no scheduler is applied
                    // here, so the call blocks whichever thread performs the subscription.
                    Response authResponse = postAuthWithPhone(params);
                    if (authResponse != null) {
                        // The status code comes from the network response and alone picks the
                        // branch below. Headers and body do not affect which case runs.
                        final int responseCode = authResponse.networkResponse().code();
                        Timber.d("Auth with phone response code: %d", responseCode);
                        switch (responseCode) {
                            case HttpURLConnection.HTTP_OK:
                                // string() reads the whole body and closes it. Each branch
                                // therefore reads the body at most once, and the mapper gets the
                                // full text.
                                String responseString = authResponse.body().string();
                                Timber.d("Auth with phone response body received");
                                emitter.onNext(tokenEntityJsonMapper.transform(responseString));
                                emitter.onComplete();
                                break;
                            case HttpURLConnection.HTTP_NOT_FOUND:
                                //user doesn't exist
                                Timber.d("Auth with phone response body: %s", authResponse.body().string());
                                emitter.onError(new UserNotFoundException());
                                break;
                            case HttpURLConnection.HTTP_FORBIDDEN:
                                //user was blocked
                                Timber.d("Auth with phone response body: %s", authResponse.body().string());
                                emitter.onError(new DisabledUserException());
                                break;
                            // Unlike most default branches in this class, which emit a bare
                            // Exception, this one keeps the error body as the exception message so
                            // callers can see the server's text.
                            default:
                                String errorBody = authResponse.body().string();
                                Timber.d("Auth with phone response body: %s", errorBody);
                                emitter.onError(new Exception(errorBody));
                                break;
                        }

                    } else {
                        // A null response from the builder is reported as a plain Exception with
                        // message "null response", not as a network error. The other methods here
                        // handle a null response the same way.
                        Timber.e("Auth with phone error response is null");
                        emitter.onError(new Exception("null response"));
                    }

                } catch (Exception e) {
                    // Every failure inside the try is reported as NetworkConnectionException,
                    // including a mapping error on a 200 body. The caught exception itself is
                    // passed on as the cause.
                    emitter.onError(new NetworkConnectionException(e));
                }

            } else {
                emitter.onError(new NetworkConnectionException());
            }
        });
    }

    /**
     * Posts a multipart registration built from the params and the context, and emits one
     * TokenEntity on 200. A 404 and a 403 map to the same exceptions as login. The default emits a
     * bare Exception with no message, so the error body appears only in the log.
     */
    @Override
    public Observable<TokenEntity> register(Register.Params params) {
        return Observable.create((ObservableOnSubscribe<TokenEntity>) emitter -> {
            if (isThereInternetConnection()) {
                try {
                    Timber.d("Register");
                    final Response authResponse = postRegister(params);
                    if (authResponse != null) {
                        final int responseCode = authResponse.networkResponse().code();
                        Timber.d("Register response code: %d", responseCode);
                        switch (responseCode) {
                            case HttpURLConnection.HTTP_OK:
                                final String responseBody = authResponse.body().string();
                                Timber.d("Register response body received");
                                emitter.onNext(tokenEntityJsonMapper.transform(responseBody));
                                emitter.onComplete();
                                break;
                            case HttpURLConnection.HTTP_NOT_FOUND:
                                Timber.d("Register response body: %s", authResponse.body().string());
                                emitter.onError(new UserNotFoundException());
                                break;
                            case HttpURLConnection.HTTP_FORBIDDEN:
                                Timber.d("Register response body: %s", authResponse.body().string());
                                emitter.onError(new DisabledUserException());
                                break;
                            default:
                                Timber.d("Register response body: %s", authResponse.body().string());
                                emitter.onError(new Exception());
                                break;
                        }

                    } else {
                        Timber.e("Register error response is null");
                        emitter.onError(new Exception("null response"));
                    }

                } catch (Exception e) {
                    // Unlike authWithPhone, registration wraps failures in a plain Exception. The
                    // type therefore does not separate network failures from mapping failures, and
                    // the caught exception is kept as the cause.
                    emitter.onError(new Exception(e));
                }

            } else {
                emitter.onError(new NetworkConnectionException());
            }
        });
    }

    /**
     * Sends the contact list without an Observable and returns the HTTP status, or 0 when offline,
     * when the builder returns null, or when anything throws. For example, a 201 reply returns
     * 201, and a failure serializing the contacts returns 0. Callers cannot tell those 0 cases
     * apart.
     */
    @Override
    public int sendContacts(SendContacts.Params params) {
        // 0 stands for "no status" because it lies outside the HTTP status range. It stays 0
        // unless a response arrives.
        int resultCode = 0;
        if (isThereInternetConnection()) {
            try {
                Response response = sendContactsApi(params);
                if (response != null) {
                    resultCode = response.networkResponse().code();
                    Timber.d("Send contacts response code: %d", resultCode);
                } else {
                    Timber.e("Send contacts error - response is null");
                }
            } catch (Exception e) {
                //request failed - returning resultCode 0
                resultCode = 0;
            }
        }
        return resultCode;
    }

    /**
     * Searches the user's own friends list (me/friends) by term and page, and emits a UsersEntity
     * on 200. Both 401 and 403 become TokenExpiredException carrying the token from the params. A
     * 404 becomes UserNotFoundException. Any thrown failure, including a mapping error, reaches
     * the catch and is wrapped in a plain Exception.
     */
    @Override
    public Observable<UsersEntity> searchContacts(SearchContact.Params params) {
        // No cast is needed here, because the emitted type is inferred from the declared return
        // type.
        return Observable.create(emitter -> {
            if (isThereInternetConnection()) {
                try {
                    Timber.d("Search contacts");
                    Response authResponse = searchContactsApi(params);
                    if (authResponse != null) {
                        final int responseCode = authResponse.networkResponse().code();
                        Timber.d("Search contacts response code: %d", responseCode);
                        switch (responseCode) {
                            case HttpURLConnection.HTTP_OK:
                                String responseString = authResponse.body().string();
                                Timber.d("Search contacts response body: %s", responseString);
                                emitter.onNext(userEntityJsonMapper.transformUserEntityCollection(responseString));
                                emitter.onComplete();
                                break;
                            case HttpURLConnection.HTTP_FORBIDDEN:
                            case HttpURLConnection.HTTP_UNAUTHORIZED:
                                //token has expired
                                Timber.d("Search contacts response body: %s", authResponse.body().string());
                                emitter.onError(new TokenExpiredException(params.getToken()));
                                break;
                            case HttpURLConnection.HTTP_NOT_FOUND:
                                //users doesn't exist
                                Timber.d("Search contacts response body: %s", authResponse.body().string());
                                emitter.onError(new UserNotFoundException());
                                break;
                            default:
                                Timber.d("Search contacts response body: %s", authResponse.body().string());
                                emitter.onError(new Exception());
                                break;
                        }

                    } else {
                        Timber.e("Search contacts error response is null");
                        emitter.onError(new Exception("null response"));
                    }

                } catch (Exception e) {
                    emitter.onError(new Exception(e));
                }

            } else {
                emitter.onError(new NetworkConnectionException());
            }
        });
    }

    /**
     * Same status mapping as searchContacts, but against the global "users" search rather than the
     * friends list. The builder's query encoding lets a term with spaces or symbols be sent
     * unchanged.
     */
    @Override
    public Observable<UsersEntity> searchUsers(SearchUsers.Params params) {
        return Observable.create(emitter -> {
            if (isThereInternetConnection()) {
                try {
                    Timber.d("Searching users");
                    Response authResponse = searchUsersApi(params);
                    if (authResponse != null) {
                        final int responseCode = authResponse.networkResponse().code();
                        Timber.d("Searching users response code: %d", responseCode);
                        switch (responseCode) {
                            case HttpURLConnection.HTTP_OK:
                                String responseString = authResponse.body().string();
                                Timber.d("Searching users response body: %s", responseString);
                                emitter.onNext(userEntityJsonMapper.transformUserEntityCollection(responseString));
                                emitter.onComplete();
                                break;
                            case HttpURLConnection.HTTP_FORBIDDEN:
                            case HttpURLConnection.HTTP_UNAUTHORIZED:
                                //token has expired
                                Timber.d("Searching users response body: %s", authResponse.body().string());
                                emitter.onError(new TokenExpiredException(params.getToken()));
                                break;
                            case HttpURLConnection.HTTP_NOT_FOUND:
                                //users doesn't exist
                                Timber.d("Searching users response body: %s", authResponse.body().string());
                                emitter.onError(new UserNotFoundException());
                                break;
                            default:
                                Timber.d("Searching users response body: %s", authResponse.body().string());
                                emitter.onError(new Exception());
                                break;
                        }

                    } else {
                        Timber.e("Searching users error response is null");
                        emitter.onError(new Exception("null response"));
                    }

                } catch (Exception e) {
                    emitter.onError(new Exception(e));
                }

            } else {
                emitter.onError(new NetworkConnectionException());
            }
        });
    }

    /**
     * Emits the signed-in user's UserEntity on 200. The builder adds the membership include when
     * the params ask for it. Only 401 and 403 are told apart, so a 404 falls into the default and
     * gives a bare Exception.
     */
    @Override
    public Observable<UserEntity> getAuthenticatedUser(GetAuthenticatedUser.Params params) {
        return Observable.create(emitter -> {
            if (isThereInternetConnection()) {
                try {
                    Timber.d("Get authenticated user");
                    Response authResponse = getAuthenticatedUserApi(params);
                    if (authResponse != null) {
                        final int responseCode = authResponse.networkResponse().code();
                        Timber.d("Get authenticated user response code: %d", responseCode);
                        switch (responseCode) {
                            case HttpURLConnection.HTTP_OK:
                                String responseString = authResponse.body().string();
                                Timber.d("Get authenticated user response body: %s", responseString);
                                emitter.onNext(userEntityJsonMapper.transformUserEntity(responseString));
                                emitter.onComplete();
                                break;
                            case HttpURLConnection.HTTP_UNAUTHORIZED:
                            case HttpURLConnection.HTTP_FORBIDDEN:
                                //token has expired
                                Timber.d("Get authenticated user response body: %s", authResponse.body().string());
                                emitter.onError(new TokenExpiredException(params.getToken()));
                                break;
                            default:
                                Timber.d("Get authenticated user response body: %s", authResponse.body().string());
                                emitter.onError(new Exception());
                                break;
                        }

                    } else {
                        Timber.e("Get authenticated user error response is null");
                        emitter.onError(new Exception("null response"));
                    }

                } catch (Exception e) {
                    emitter.onError(new Exception(e));
                }

            } else {
                emitter.onError(new NetworkConnectionException());
            }
        });
    }

    /**
     * Sends a PATCH to "me" and emits the updated UserEntity parsed from the 200 body. A
     * JSONException from building the request body is thrown inside the try, so it arrives as a
     * plain Exception wrapping it, the same as a network failure.
     */
    @Override
    public Observable<UserEntity> updateAuthenticatedUser(UpdateAuthenticatedUser.Params params) {
        return Observable.create(emitter -> {
            if (isThereInternetConnection()) {
                try {
                    Timber.d("Update authenticated user");
                    Response authResponse = updateAuthenticatedUserApi(params);
                    if (authResponse != null) {
                        final int responseCode = authResponse.networkResponse().code();
                        Timber.d("Update authenticated user response code: %d", responseCode);
                        switch (responseCode) {
                            case HttpURLConnection.HTTP_OK:
                                String responseString = authResponse.body().string();
                                Timber.d("Update authenticated user response body: %s", responseString);
                                emitter.onNext(userEntityJsonMapper.transformUserEntity(responseString));
                                emitter.onComplete();
                                break;
                            case HttpURLConnection.HTTP_UNAUTHORIZED:
                            case HttpURLConnection.HTTP_FORBIDDEN:
                                //token has expired
                                Timber.d("Update authenticated user response body: %s", authResponse.body().string());
                                emitter.onError(new TokenExpiredException(params.getToken()));
                                break;
                            default:
                                Timber.d("Update authenticated user response body: %s", authResponse.body().string());
                                emitter.onError(new Exception());
                                break;
                        }

                    } else {
                        Timber.e("Update authenticated user error response is null");
                        emitter.onError(new Exception("null response"));
                    }

                } catch (Exception e) {
                    emitter.onError(new Exception(e));
                }

            } else {
                emitter.onError(new NetworkConnectionException());
            }
        });
    }

    /**
     * Exchanges the current token for a new TokenEntity. A 401 gives TokenExpiredException, while
     * a 400 or 403 gives InvalidTokenException, and both carry the token from the params. The
     * catch wraps failures in NetworkConnectionException, so a mapping error on a 200 body also
     * shows up as a network error.
     */
    @Override
    public Observable<TokenEntity> getRefreshToken(GetRefreshToken.Params params) {
        return Observable.create((ObservableOnSubscribe<TokenEntity>) emitter -> {
            if (isThereInternetConnection()) {
                try {
                    Timber.d("Get refresh token");
                    Response refreshResponse = getRefreshTokenApi(params);
                    if (refreshResponse != null) {
                        final int responseCode = refreshResponse.networkResponse().code();
                        Timber.d("Get refresh token response code: %d", responseCode);
                        switch (responseCode) {
                            case HttpURLConnection.HTTP_OK:
                                String responseString = refreshResponse.body().string();
                                Timber.d("Get refresh token response body received");
                                emitter.onNext(tokenEntityJsonMapper.transform(responseString));
                                emitter.onComplete();
                                break;
                            case HttpURLConnection.HTTP_UNAUTHORIZED:
                                //refresh token has expired too
                                Timber.d("Get refresh token response body: %s", refreshResponse.body().string());
                                emitter.onError(new TokenExpiredException(params.getToken()));
                                break;
                            case HttpURLConnection.HTTP_BAD_REQUEST:
                            case HttpURLConnection.HTTP_FORBIDDEN:
                                //refresh token is invalid
                                Timber.d("Get refresh token response body: %s", refreshResponse.body().string());
                                emitter.onError(new InvalidTokenException(params.getToken()));
                                break;
                            default:
                                Timber.d("Get refresh token response body: %s", refreshResponse.body().string());
                                emitter.onError(new Exception());
                                break;
                        }

                    } else {
                        Timber.e("Get refresh token error response is null");
                        emitter.onError(new Exception("null response"));
                    }

                } catch (Exception e) {
                    emitter.onError(new NetworkConnectionException(e));
                }

            } else {
                emitter.onError(new NetworkConnectionException());
            }
        });
    }

    /**
     * Emits true on 200. Only a 401 is mapped to TokenExpiredException; a 403, unlike in most
     * methods here, falls into the default bare Exception.
     */
    @Override
    public Observable<Boolean> logout(Logout.Params params) {
        return Observable.create(emitter -> {
            if (isThereInternetConnection()) {
                try {
                    Timber.d("Logout");
                    final Response logoutResponse = logoutApi(params);
                    if (logoutResponse != null) {
                        final int responseCode = logoutResponse.networkResponse().code();
                        Timber.d("Logout response code: %d", responseCode);
                        switch (responseCode) {
                            case HttpURLConnection.HTTP_OK:
                                // The success branch does not read the body, so it closes the
                                // response itself to release it. The other branches close it
                                // through string().
                                logoutResponse.close();
                                emitter.onNext(true);
                                emitter.onComplete();
                                break;
                            case HttpURLConnection.HTTP_UNAUTHORIZED:
                                //token has expired
                                Timber.d("Logout response body: %s", logoutResponse.body().string());
                                emitter.onError(new TokenExpiredException(params.getToken()));
                                break;
                            default:
                                Timber.d("Logout response body: %s", logoutResponse.body().string());
                                emitter.onError(new Exception());
                                break;
                        }

                    } else {
                        Timber.e("Logout error response is null");
                        emitter.onError(new Exception("null response"));
                    }

                } catch (Exception e) {
                    emitter.onError(new NetworkConnectionException(e));
                }

            } else {
                emitter.onError(new NetworkConnectionException());
            }
        });
    }

    /**
     * Succeeds only on 204 and then emits true; a 200 would fall into the default and fail. A 400
     * means the server refused the code and becomes PromocodeCannotBeAppliedException. Thrown
     * failures are wrapped in NetworkConnectionException.
     */
    @Override
    public Observable<Boolean> applyPromocode(ApplyPromocode.Params params) {
        return Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
            if (isThereInternetConnection()) {
                try {
                    Timber.d("Apply promocode");
                    final Response promocodeResponse = applyPromocodeApi(params);
                    if (promocodeResponse != null) {
                        final int responseCode = promocodeResponse.networkResponse().code();
                        Timber.d("Apply promocode response code: %d", responseCode);
                        switch (responseCode) {
                            case HttpURLConnection.HTTP_NO_CONTENT:
                                emitter.onNext(true);
                                emitter.onComplete();
                                break;
                            case HttpURLConnection.HTTP_BAD_REQUEST:
                                //promocode cannot be applied now
                                Timber.d("Apply promocode response body: %s", promocodeResponse.body().string());
                                emitter.onError(new PromocodeCannotBeAppliedException());
                                break;
                            case HttpURLConnection.HTTP_UNAUTHORIZED:
                            case HttpURLConnection.HTTP_FORBIDDEN:
                                //token has expired
                                Timber.d("Apply promocode response body: %s", promocodeResponse.body().string());
                                emitter.onError(new TokenExpiredException(params.getToken()));
                                break;
                            default:
                                Timber.d("Apply promocode response body: %s", promocodeResponse.body().string());
                                emitter.onError(new Exception());
                                break;
                        }

                    } else {
                        Timber.e("Apply promocode error response is null");
                        emitter.onError(new Exception("null response"));
                    }

                } catch (Exception e) {
                    emitter.onError(new NetworkConnectionException(e));
                }

            } else {
                emitter.onError(new NetworkConnectionException());
            }
        });
    }

    /**
     * Posts the celebrity request and emits true only on 204. A 401 or 403 gives
     * TokenExpiredException, and anything else gives a bare Exception. Thrown failures are wrapped
     * in NetworkConnectionException.
     */
    @Override
    public Observable<Boolean> sendCelebrityRequest(SendCelebrityRequest.Params params) {
        return Observable.create(emitter -> {
            if (isThereInternetConnection()) {
                try {
                    Timber.d("Send celebrity request");
                    final Response response = sendCelebrityRequestApi(params);
                    if (response != null) {
                        final int responseCode = response.networkResponse().code();
                        Timber.d("Send celebrity request response code: %d", responseCode);
                        switch (responseCode) {
                            case HttpURLConnection.HTTP_NO_CONTENT:
                                emitter.onNext(true);
                                emitter.onComplete();
                                break;
                            case HttpURLConnection.HTTP_UNAUTHORIZED:
                            case HttpURLConnection.HTTP_FORBIDDEN:
                                //token has expired
                                Timber.d("Send celebrity request response body: %s", response.body().string());
                                emitter.onError(new TokenExpiredException(params.getToken()));
                                break;
                            default:
                                Timber.d("Send celebrity request response body: %s", response.body().string());
                                emitter.onError(new Exception());
                                break;
                        }

                    } else {
                        Timber.e("Send celebrity request error response is null");
                        emitter.onError(new Exception("null response"));
                    }

                } catch (Exception e) {
                    emitter.onError(new NetworkConnectionException(e));
                }

            } else {
                emitter.onError(new NetworkConnectionException());
            }
        });
    }

    /**
     * Fetches another user by uuid and emits one UserEntity on 200. It uses the same URL as
     * getUserSync but adds the connectivity check and reports through the stream instead of
     * throwing. Thrown failures are wrapped in a plain Exception.
     */
    @Override
    public Observable<UserEntity> getUserDetail(GetUserDetail.Params params) {
        return Observable.create(emitter -> {
            if (isThereInternetConnection()) {
                try {
                    Timber.d("Get user");
                    Response userAuthResponse = getUserDetailApi(params);
                    if (userAuthResponse != null) {
                        final int responseCode = userAuthResponse.networkResponse().code();
                        Timber.d("Get user response code: %d", responseCode);
                        switch (responseCode) {
                            case HttpURLConnection.HTTP_OK:
                                String responseString = userAuthResponse.body().string();
                                Timber.d("Get user response body: %s", responseString);
                                emitter.onNext(userEntityJsonMapper.transformUserEntity(responseString));
                                emitter.onComplete();
                                break;
                            case HttpURLConnection.HTTP_UNAUTHORIZED:
                            case HttpURLConnection.HTTP_FORBIDDEN:
                                //token has expired
                                Timber.d("Get user response body: %s", userAuthResponse.body().string());
                                emitter.onError(new TokenExpiredException(params.getToken()));
                                break;
                            default:
                                Timber.d("Get user response body: %s", userAuthResponse.body().string());
                                emitter.onError(new Exception());
                                break;
                        }

                    } else {
                        Timber.e("Get user error response is null");
                        emitter.onError(new Exception("null response"));
                    }

                } catch (Exception e) {
                    emitter.onError(new Exception(e));
                }

            } else {
                emitter.onError(new NetworkConnectionException());
            }
        });
    }

    /**
     * Emits the blocked users as a UsersEntity on 200. A 401 or 403 becomes TokenExpiredException,
     * and an empty list is whatever the mapper makes of the body.
     */
    @Override
    public Observable<UsersEntity> getAllBlockedContacts(GetAllBlockedContacts.Params params) {
        return Observable.create(emitter -> {
            if (isThereInternetConnection()) {
                try {
                    Timber.d("Get all blocked users");
                    Response usersResponse = getAllBlockedContactsApi(params);
                    if (usersResponse != null) {
                        final int responseCode = usersResponse.networkResponse().code();
                        Timber.d("Get all blocked users response code: %d", responseCode);
                        switch (responseCode) {
                            case HttpURLConnection.HTTP_OK:
                                String responseString = usersResponse.body().string();
                                Timber.d("Get all blocked users response body: %s", responseString);
                                emitter.onNext(userEntityJsonMapper.transformUserEntityCollection(responseString));
                                emitter.onComplete();
                                break;
                            case HttpURLConnection.HTTP_UNAUTHORIZED:
                            case HttpURLConnection.HTTP_FORBIDDEN:
                                //token has expired
                                Timber.d("Get all blocked users response body: %s", usersResponse.body().string());
                                emitter.onError(new TokenExpiredException(params.getToken()));
                                break;
                            default:
                                Timber.d("Get all blocked users response body: %s", usersResponse.body().string());
                                emitter.onError(new Exception());
                                break;
                        }

                    } else {
                        Timber.e("Get all blocked users error response is null");
                        emitter.onError(new Exception("null response"));
                    }

                } catch (Exception e) {
                    emitter.onError(new Exception(e));
                }

            } else {
                emitter.onError(new NetworkConnectionException());
            }
        });
    }

    /**
     * Emits true when the server answers 204. The success branch still reads and logs the body,
     * which closes the response. A 401 or 403 gives TokenExpiredException, and thrown failures are
     * wrapped in a plain Exception.
     */
    @Override
    public Observable<Boolean> blockUser(BlockUser.Params params) {
        return Observable.create(emitter -> {
            if (isThereInternetConnection()) {
                try {
                    Timber.d("Block user");
                    final Response blockResponse = blockUserApi(params);
                    if (blockResponse != null) {
                        final int responseCode = blockResponse.networkResponse().code();
                        Timber.d("Block user response code: %d", responseCode);
                        switch (responseCode) {
                            case HttpURLConnection.HTTP_NO_CONTENT:
                                String responseString = blockResponse.body().string();
                                Timber.d("Block user response body: %s", responseString);
                                emitter.onNext(true);
                                emitter.onComplete();
                                break;
                            case HttpURLConnection.HTTP_UNAUTHORIZED:
                            case HttpURLConnection.HTTP_FORBIDDEN:
                                //token has expired
                                Timber.d("Block user response body: %s", blockResponse.body().string());
                                emitter.onError(new TokenExpiredException(params.getToken()));
                                break;
                            default:
                                Timber.d("Block user response body: %s", blockResponse.body().string());
                                emitter.onError(new Exception());
                                break;
                        }

                    } else {
                        Timber.e("Block user error response is null");
                        emitter.onError(new Exception("null response"));
                    }

                } catch (Exception e) {
                    emitter.onError(new Exception(e));
                }

            } else {
                emitter.onError(new NetworkConnectionException());
            }
        });
    }

    /**
     * Mirror of blockUser against the unblock path. It uses the same 204 success rule, the same
     * token-expiry mapping and the same wrapping of thrown failures.
     */
    @Override
    public Observable<Boolean> unblockUser(UnblockUser.Params params) {
        return Observable.create(emitter -> {
            if (isThereInternetConnection()) {
                try {
                    Timber.d("Unblock user");
                    final Response unblockResponse = unblockUserApi(params);
                    if (unblockResponse != null) {
                        final int responseCode = unblockResponse.networkResponse().code();
                        Timber.d("Unblock user response code: %d", responseCode);
                        switch (responseCode) {
                            case HttpURLConnection.HTTP_NO_CONTENT:
                                String responseString = unblockResponse.body().string();
                                Timber.d("Unblock user response body: %s", responseString);
                                emitter.onNext(true);
                                emitter.onComplete();
                                break;
                            case HttpURLConnection.HTTP_UNAUTHORIZED:
                            case HttpURLConnection.HTTP_FORBIDDEN:
                                //token has expired
                                Timber.d("Unblock user response body: %s", unblockResponse.body().string());
                                emitter.onError(new TokenExpiredException(params.getToken()));
                                break;
                            default:
                                Timber.d("Block user response body: %s", unblockResponse.body().string());
                                emitter.onError(new Exception());
                                break;
                        }

                    } else {
                        Timber.e("Unblock user error response is null");
                        emitter.onError(new Exception("null response"));
                    }

                } catch (Exception e) {
                    emitter.onError(new Exception(e));
                }

            } else {
                emitter.onError(new NetworkConnectionException());
            }
        });
    }

    /**
     * Emits one page of the user's contacts as a UsersEntity on 200. Which page and its size come
     * from the params and go into the query string built in getContactsApi.
     */
    @Override
    public Observable<UsersEntity> getContacts(GetContacts.Params params) {
        return Observable.create(emitter -> {
            if (isThereInternetConnection()) {
                try {
                    Timber.d("Get all contacts");
                    Response allContactsResponse = getContactsApi(params);
                    if (allContactsResponse != null) {
                        final int responseCode = allContactsResponse.networkResponse().code();
                        Timber.d("Get all contacts response code: %d", responseCode);
                        switch (responseCode) {
                            case HttpURLConnection.HTTP_OK:
                                String responseString = allContactsResponse.body().string();
                                Timber.d("Get all contacts response body: %s", responseString);
                                emitter.onNext(userEntityJsonMapper.transformUserEntityCollection(responseString));
                                emitter.onComplete();
                                break;
                            case HttpURLConnection.HTTP_UNAUTHORIZED:
                            case HttpURLConnection.HTTP_FORBIDDEN:
                                //token has expired
                                Timber.d("Get all contacts response body: %s", allContactsResponse.body().string());
                                emitter.onError(new TokenExpiredException(params.getToken()));
                                break;
                            default:
                                Timber.d("Get all contacts response body: %s", allContactsResponse.body().string());
                                emitter.onError(new Exception());
                                break;
                        }

                    } else {
                        Timber.e("Get all contacts error response is null");
                        emitter.onError(new Exception("null response"));
                    }

                } catch (Exception e) {
                    emitter.onError(new Exception(e));
                }

            } else {
                emitter.onError(new NetworkConnectionException());
            }
        });
    }

    /**
     * Emits the leaderboard users on 200. It needs only the token from SecurityParams, with no
     * paging or filters.
     */
    @Override
    public Observable<UsersEntity> getRankingUsers(SecurityParams params) {
        return Observable.create(emitter -> {
            if (isThereInternetConnection()) {
                try {
                    Timber.d("Get leaderboard");
                    Response leaderboardResponse = getRankingUsersApi(params);
                    if (leaderboardResponse != null) {
                        final int responseCode = leaderboardResponse.networkResponse().code();
                        Timber.d("Get leaderboard response code: %d", responseCode);
                        switch (responseCode) {
                            case HttpURLConnection.HTTP_OK:
                                String responseString = leaderboardResponse.body().string();
                                Timber.d("Get leaderboard response body: %s", responseString);
                                emitter.onNext(userEntityJsonMapper.transformUserEntityCollection(responseString));
                                emitter.onComplete();
                                break;
                            case HttpURLConnection.HTTP_UNAUTHORIZED:
                            case HttpURLConnection.HTTP_FORBIDDEN:
                                //token has expired
                                Timber.d("Get leaderboard response body: %s", leaderboardResponse.body().string());
                                emitter.onError(new TokenExpiredException(params.getToken()));
                                break;
                            default:
                                Timber.d("Get leaderboard response body: %s", leaderboardResponse.body().string());
                                emitter.onError(new Exception());
                                break;
                        }

                    } else {
                        Timber.e("Get leaderboard error response is null");
                        emitter.onError(new Exception("null response"));
                    }

                } catch (Exception e) {
                    emitter.onError(new Exception(e));
                }

            } else {
                emitter.onError(new NetworkConnectionException());
            }
        });
    }

    /**
     * Posts the current coordinates and emits true on 204. A 401 or 403 gives
     * TokenExpiredException. Any other status gives GeneralApiException carrying the response
     * body, so callers get the server's text.
     */
    @Override
    public Observable<Boolean> sendLocation(SendLocation.Params params) {
        return Observable.create(emitter -> {
            if (isThereInternetConnection()) {
                try {
                    Timber.d("Send location");
                    Response locationResponse = sendLocationApi(params);
                    if (locationResponse != null) {
                        final int responseCode = locationResponse.networkResponse().code();
                        Timber.d("Send location response code: %d", responseCode);
                        // The body is read once before the switch because string() consumes it.
                        // Every branch logs this same string, and the default reuses it for the
                        // exception.
                        final String body = locationResponse.body().string();
                        switch (responseCode) {
                            case HttpURLConnection.HTTP_NO_CONTENT:
                                Timber.d("Send location response body: %s", body);
                                emitter.onNext(true);
                                emitter.onComplete();
                                break;
                            case HttpURLConnection.HTTP_UNAUTHORIZED:
                            case HttpURLConnection.HTTP_FORBIDDEN:
                                //token has expired
                                Timber.d("Send location response body: %s", body);
                                emitter.onError(new TokenExpiredException(params.getToken()));
                                break;
                            default:
                                Timber.d("Send location response body: %s", body);
                                emitter.onError(new GeneralApiException(body));
                                break;
                        }

                    } else {
                        Timber.e("Send location error response is null");
                        emitter.onError(new Exception("null response"));
                    }

                } catch (Exception e) {
                    Timber.e(e);
                    // Location failures are logged and passed on as thrown. Most other methods
                    // here wrap it in a new exception.
                    emitter.onError(e);
                }

            } else {
                emitter.onError(new NetworkConnectionException());
            }
        });
    }

    /**
     * Uploads the avatar as multipart to me/avatar and emits the updated UserEntity parsed from
     * the 200 body. The status mapping and error wrapping match updateAuthenticatedUser, and so do
     * the log labels.
     */
    @Override
    public Observable<UserEntity> updateAuthenticatedUserAvatar(UpdateAuthenticatedUserAvatar.Params params) {
        return Observable.create(emitter -> {
            if (isThereInternetConnection()) {
                try {
                    Timber.d("Update authenticated user avatar");
                    Response authResponse = updateAuthenticatedUserAvatarApi(params);
                    if (authResponse != null) {
                        final int responseCode = authResponse.networkResponse().code();
                        Timber.d("Update authenticated user response code: %d", responseCode);
                        switch (responseCode) {
                            case HttpURLConnection.HTTP_OK:
                                String responseString = authResponse.body().string();
                                Timber.d("Update authenticated user response body: %s", responseString);
                                emitter.onNext(userEntityJsonMapper.transformUserEntity(responseString));
                                emitter.onComplete();
                                break;
                            case HttpURLConnection.HTTP_UNAUTHORIZED:
                            case HttpURLConnection.HTTP_FORBIDDEN:
                                //token has expired
                                Timber.d("Update authenticated user response body: %s", authResponse.body().string());
                                emitter.onError(new TokenExpiredException(params.getToken()));
                                break;
                            default:
                                Timber.d("Update authenticated user response body: %s", authResponse.body().string());
                                emitter.onError(new Exception());
                                break;
                        }

                    } else {
                        Timber.e("Update authenticated user error response is null");
                        emitter.onError(new Exception("null response"));
                    }

                } catch (Exception e) {
                    emitter.onError(new Exception(e));
                }

            } else {
                emitter.onError(new NetworkConnectionException());
            }
        });
    }

    /**
     * Blocking counterpart of getUserDetail for callers outside a stream. It does no connectivity
     * check and throws instead of emitting. For example, a 403 throws TokenExpiredException, and a
     * 404 closes the response and throws a bare Exception. A network failure propagates as
     * whatever requestSyncCall throws.
     */
    @Override
    public UserEntity getUserSync(String userUuid, String token) throws Exception {
        // The uuid is inserted into the path as given, with no encoding. The result is the same
        // URL that getUserDetailApi builds.
        ApiConnection apiConnection = ApiConnection.createGET(API_ENDPOINT + "users/" + userUuid);
        HashMap<ApiConnection.HeaderType, String> headers = new HashMap<>();
        // The raw token string is the Authorization value here. The other builders pass the same
        // value, taken from params.getToken().getToken().
        headers.put(ApiConnection.HeaderType.AUTHORIZATION, token);
        apiConnection.createHeaders(headers);

        Timber.d("Get user detail\n*************\n%s\n****************", apiConnection.toString());

        Response response = apiConnection.requestSyncCall();
        if (response != null) {
            final int responseCode = response.networkResponse().code();
            Timber.d("Get user response code: %d", responseCode);
            switch (responseCode) {
                case HttpURLConnection.HTTP_OK:
                    String responseString = response.body().string();
                    Timber.d("Get user response body: %s", responseString);
                    return userEntityJsonMapper.transformUserEntity(responseString);
                case HttpURLConnection.HTTP_UNAUTHORIZED:
                case HttpURLConnection.HTTP_FORBIDDEN:
                    //token has expired
                    Timber.d("Get user response body: %s", response.body().string());
                    // The exception needs a Token, so the raw string is wrapped in a new Token.
                    // The Observable methods instead pass the Token they received in their params.
                    throw new TokenExpiredException(new Token(token));

                default:
                    // This branch never reads the body, so the response is closed before throwing
                    // to release the connection.
                    response.close();
                    throw new Exception();
            }
        } else {
            Timber.e("Get user error response is null");
            throw new Exception("null response");
        }
    }

    /**
     * Posts the payment details and completes without any onNext on 204, because RxJava 2 does not
     * allow emitting null for Void. Subscribers must react to completion, not to an item. A 401 or
     * 403 gives TokenExpiredException, and any other status gives a bare Exception.
     */
    @Override
    public Observable<Void> setPaymentInfo(SetPaymentInfo.Params params) {
        return Observable.create(emitter -> {
            if (isThereInternetConnection()) {
                try {
                    Timber.d("Set payment info");
                    Response authResponse = setPaymentInfoApi(params);
                    if (authResponse != null) {
                        final int responseCode = authResponse.networkResponse().code();
                        Timber.d("Set payment info response code: %d", responseCode);
                        switch (responseCode) {
                            case HttpURLConnection.HTTP_NO_CONTENT:
                                emitter.onComplete();
                                break;
                            case HttpURLConnection.HTTP_UNAUTHORIZED:
                            case HttpURLConnection.HTTP_FORBIDDEN:
                                //token has expired
                                Timber.d("Set payment info response body: %s", authResponse.body().string());
                                emitter.onError(new TokenExpiredException(params.getToken()));
                                break;
                            default:
                                Timber.d("Set payment info response body: %s", authResponse.body().string());
                                emitter.onError(new Exception());
                                break;
                        }

                    } else {
                        Timber.e("Set payment info error response is null");
                        emitter.onError(new Exception("null response"));
                    }

                } catch (Exception e) {
                    emitter.onError(new Exception(e));
                }

            } else {
                emitter.onError(new NetworkConnectionException());
            }
        });
    }

    /**
     * Emits a PaymentInfoEntity parsed by the payment mapper from the 200 body. The body is not
     * logged on success. A 401 or 403 gives TokenExpiredException, and thrown failures are wrapped
     * in a plain Exception.
     */
    @Override
    public Observable<PaymentInfoEntity> getPaymentInfo(SecurityParams params) {
        return Observable.create(emitter -> {
            if (isThereInternetConnection()) {
                try {
                    Timber.d("Get payment info");
                    Response response = getPaymentInfoApi(params);
                    if (response != null) {
                        final int responseCode = response.networkResponse().code();
                        Timber.d("Get payment info response code: %d", responseCode);
                        switch (responseCode) {
                            case HttpURLConnection.HTTP_OK:
                                String responseString = response.body().string();
                                emitter.onNext(paymentInfoJsonMapper.transform(responseString));
                                emitter.onComplete();
                                break;
                            case HttpURLConnection.HTTP_UNAUTHORIZED:
                            case HttpURLConnection.HTTP_FORBIDDEN:
                                //token has expired
                                Timber.d("Get payment info response body: %s", response.body().string());
                                emitter.onError(new TokenExpiredException(params.getToken()));
                                break;
                            default:
                                Timber.d("Get payment info response body: %s", response.body().string());
                                emitter.onError(new Exception());
                                break;
                        }

                    } else {
                        Timber.e("Get payment info error response is null");
                        emitter.onError(new Exception("null response"));
                    }

                } catch (Exception e) {
                    emitter.onError(new Exception(e));
                }

            } else {
                emitter.onError(new NetworkConnectionException());
            }
        });
    }

    /**
     * Registers the device token and emits true on either 200 or 204. There is no token-expiry
     * case, so a 401 or 403 gives the default bare Exception. Thrown failures are logged and
     * passed on as they are, unwrapped.
     */
    @Override
    public Observable<Boolean> sendDeviceToken(SendDeviceToken.Params params) {
        return Observable.create(emitter -> {
            if (isThereInternetConnection()) {
                try {
                    Timber.d("Send device token");
                    Response setupResponse = sendDeviceTokenApi(params);
                    if (setupResponse != null) {
                        final int responseCode = setupResponse.networkResponse().code();
                        Timber.d("Send device token: %d", responseCode);
                        switch (responseCode) {
                            case HttpURLConnection.HTTP_OK:
                            case HttpURLConnection.HTTP_NO_CONTENT:
                                final String body = setupResponse.body().string();
                                Timber.d("Send device token: %s", body);
                                emitter.onNext(true);
                                emitter.onComplete();
                                break;
                            default:
                                Timber.d("Send device token response body: %s", setupResponse.body().string());
                                emitter.onError(new Exception());
                                break;
                        }

                    } else {
                        Timber.e("Setup payment error response is null");
                        emitter.onError(new Exception("null response"));
                    }

                } catch (Exception e) {
                    Timber.e(e);
                    emitter.onError(e);
                }

            } else {
                emitter.onError(new NetworkConnectionException());
            }
        });
    }

    /**
     * Builds an authorized POST to me/devices whose body holds the device token, the vendor id and
     * the fixed platform value "android". Unlike login and logout, it puts in both values even
     * when they are null.
     */
    private Response sendDeviceTokenApi(SendDeviceToken.Params params) throws MalformedURLException {
        ApiConnection apiConnection = ApiConnection.createPOST(API_ENDPOINT + "me/devices");
        HashMap<ApiConnection.HeaderType, String> headers = new HashMap<>();
        headers.put(ApiConnection.HeaderType.AUTHORIZATION, params.getToken().getToken());
        apiConnection.createHeaders(headers);
        HashMap<String, Object> body = new HashMap<>();
        body.put("device_token", params.getDeviceToken());
        body.put("vendor_id", params.getVendorId());
        body.put("platform", "android");
        apiConnection.createRequestBody(body);

        Timber.d("Send device token\n*************\n%s\n****************", apiConnection.toString());

        return apiConnection.requestSyncCall();
    }

    /**
     * Starts a membership payment and emits the raw 200 body as a string, without parsing it, so
     * the caller must interpret it. Any other status gives a bare Exception, with no separate
     * token-expiry case. Thrown failures are logged and passed on unwrapped.
     */
    @Override
    public Observable<String> setupMembershipPayment(SetupMembershipPayment.Params params) {

        return Observable.create((ObservableOnSubscribe<String>) emitter -> {
            if (isThereInternetConnection()) {
                try {
                    Timber.d("Setup payment");
                    Response setupResponse = setupMembershipPaymentApi(params);
                    if (setupResponse != null) {
                        final int responseCode = setupResponse.networkResponse().code();
                        Timber.d("Setup payment response code: %d", responseCode);
                        switch (responseCode) {
                            case HttpURLConnection.HTTP_OK:
                                String responseString = setupResponse.body().string();
                                Timber.d("Setup payment response body: %s", responseString);
                                emitter.onNext(responseString);
                                emitter.onComplete();
                                break;
                            default:
                                Timber.d("Setup payment response body: %s", setupResponse.body().string());
                                emitter.onError(new Exception());
                                break;
                        }

                    } else {
                        Timber.e("Setup payment error response is null");
                        emitter.onError(new Exception("null response"));
                    }

                } catch (Exception e) {
                    Timber.e(e);
                    emitter.onError(e);
                }

            } else {
                emitter.onError(new NetworkConnectionException());
            }
        });
    }

    /**
     * Sends the store purchase for server-side validation and emits true on 200. The body is only
     * logged. Every other status gives a bare Exception, and thrown failures are passed on
     * unwrapped.
     */
    @Override
    public Observable<Boolean> verifyMembershipPayment(VerifyMembershipPayment.Params params) {
        return Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
            if (isThereInternetConnection()) {
                try {
                    Timber.d("Verify payment");
                    Response setupResponse = verifyMembershipPaymentApi(params);
                    if (setupResponse != null) {
                        final int responseCode = setupResponse.networkResponse().code();
                        Timber.d("Verify payment response code: %d", responseCode);
                        switch (responseCode) {
                            case HttpURLConnection.HTTP_OK:
                                String responseString = setupResponse.body().string();
                                Timber.d("Verify payment response body: %s", responseString);
                                emitter.onNext(true);
                                emitter.onComplete();
                                break;
                            default:
                                Timber.d("Verify payment response body: %s", setupResponse.body().string());
                                emitter.onError(new Exception());
                                break;
                        }

                    } else {
                        Timber.e("Verify payment error response is null");
                        emitter.onError(new Exception("null response"));
                    }

                } catch (Exception e) {
                    Timber.e(e);
                    emitter.onError(e);
                }

            } else {
                emitter.onError(new NetworkConnectionException());
            }
        });
    }

    /**
     * Builds an authorized POST to me/position with "lat" and "lng" taken from the params.
     */
    private Response sendLocationApi(SendLocation.Params params) throws MalformedURLException {
        // Parsing into HttpUrl and building again adds no parameters and only yields OkHttp's
        // canonical form of the fixed URL. HttpUrl.parse returns null for an invalid string, which
        // this constant is not.
        String getUrlString = HttpUrl.parse(API_ENDPOINT + "me/position").newBuilder()
                .build()
                .toString();
        ApiConnection apiConnection = ApiConnection.createPOST(getUrlString);
        HashMap<ApiConnection.HeaderType, String> headers = new HashMap<>();
        headers.put(ApiConnection.HeaderType.AUTHORIZATION, params.getToken().getToken());
        apiConnection.createHeaders(headers);
        HashMap<String, Object> body = new HashMap<>();
        body.put("lat", params.getLatitude());
        body.put("lng", params.getLongitude());
        apiConnection.createRequestBody(body);

        Timber.d("Send location\n*************\n%s\n****************", apiConnection.toString());
        return apiConnection.requestSyncCall();
    }

    /**
     * Builds an authorized POST to me/payment-info. The payment mapper builds the body from
     * eighteen personal and bank fields, passed in a fixed order that must match the mapper's
     * parameter list.
     */
    private Response setPaymentInfoApi(SetPaymentInfo.Params params) throws MalformedURLException {
        String getUrlString = HttpUrl.parse(API_ENDPOINT + "me/payment-info").newBuilder()
                .build()
                .toString();
        ApiConnection apiConnection = ApiConnection.createPOST(getUrlString);
        // setRequestBody takes a body the mapper has already built. createRequestBody, used
        // elsewhere, builds one from a key-value map.
        apiConnection.setRequestBody(paymentInfoJsonMapper.createMessageBody(params.getFirstName(),
                params.getLastName(), params.getGender(),
                params.getNationality(), params.getDateOfBirth(), params.getStreet(),
                params.getStreetNumber(), params.getCity(), params.getPostalCode(),
                params.getCountry(), params.getOwnerName(), params.getCountryCode(),
                params.getIban(), params.getAccountNumber(), params.getBic(),
                params.getBankName(), params.getBankCity(), params.getBankLocationId()));
        HashMap<ApiConnection.HeaderType, String> headers = new HashMap<>();
        headers.put(ApiConnection.HeaderType.AUTHORIZATION, params.getToken().getToken());
        apiConnection.createHeaders(headers);

        Timber.d("Get leaderboard\n*************\n%s\n****************", apiConnection.toString());
        return apiConnection.requestSyncCall();
    }

    /**
     * Builds an authorized GET on the same me/payment-info path that setPaymentInfoApi posts to,
     * with no query parameters.
     */
    private Response getPaymentInfoApi(SecurityParams params) throws MalformedURLException {
        String getUrlString = HttpUrl.parse(API_ENDPOINT + "me/payment-info").newBuilder()
                .build()
                .toString();
        ApiConnection apiConnection = ApiConnection.createGET(getUrlString);
        HashMap<ApiConnection.HeaderType, String> headers = new HashMap<>();
        headers.put(ApiConnection.HeaderType.AUTHORIZATION, params.getToken().getToken());
        apiConnection.createHeaders(headers);
        Timber.d("Get leaderboard\n*************\n%s\n****************", apiConnection.toString());
        return apiConnection.requestSyncCall();
    }

    /**
     * Builds an authorized GET for users/leaderboard, going through the same HttpUrl round trip as
     * sendLocationApi.
     */
    private Response getRankingUsersApi(SecurityParams params) throws MalformedURLException {
        String getUrlString = HttpUrl.parse(API_ENDPOINT + "users/leaderboard").newBuilder()
                .build()
                .toString();
        ApiConnection apiConnection = ApiConnection.createGET(getUrlString);
        HashMap<ApiConnection.HeaderType, String> headers = new HashMap<>();
        headers.put(ApiConnection.HeaderType.AUTHORIZATION, params.getToken().getToken());
        apiConnection.createHeaders(headers);
        Timber.d("Get leaderboard\n*************\n%s\n****************", apiConnection.toString());
        return apiConnection.requestSyncCall();
    }

    /**
     * Builds an authorized POST that sends the purchase for validation, with the product id and
     * the purchase token from the params.
     */
    private Response verifyMembershipPaymentApi(VerifyMembershipPayment.Params params) throws MalformedURLException {
        ApiConnection apiConnection = ApiConnection.createPOST(API_ENDPOINT + "me/receipt/validate/android");
        HashMap<ApiConnection.HeaderType, String> headers = new HashMap<>();
        headers.put(ApiConnection.HeaderType.AUTHORIZATION, params.getToken().getToken());
        apiConnection.createHeaders(headers);
        HashMap<String, Object> body = new HashMap<>();
        // The membership name is lower-cased for the product id, so "Gold" is sent as "gold".
        body.put("product_id", params.getMembershipName().toLowerCase());
        body.put("purchase_token", params.getPayload());
        apiConnection.createRequestBody(body);
        Timber.d("Verify payment\n*************\n%s\n****************", apiConnection.toString());
        return apiConnection.requestSyncCall();
    }

    /**
     * Builds an authorized POST whose path holds the membership name as given, e.g. "gold" gives
     * "memberships/gold/setup-payment". The body carries the payment token from the params and the
     * channel.
     */
    private Response setupMembershipPaymentApi(SetupMembershipPayment.Params params) throws MalformedURLException {
        ApiConnection apiConnection = ApiConnection.createPOST(API_ENDPOINT + "memberships/"
                + params.getMembershipName() + "/setup-payment");
        HashMap<ApiConnection.HeaderType, String> headers = new HashMap<>();
        headers.put(ApiConnection.HeaderType.AUTHORIZATION, params.getToken().getToken());
        apiConnection.createHeaders(headers);
        HashMap<String, Object> body = new HashMap<>();
        body.put("token", params.getAdyenToken());
        body.put("channel", params.getChannel());
        apiConnection.createRequestBody(body);
        Timber.d("Setup payment\n*************\n%s\n****************", apiConnection.toString());
        return apiConnection.requestSyncCall();
    }

    /**
     * Builds an authorized GET whose paging goes straight into the query string. For example, page
     * 2 with 20 per page gives "me/contacts?page=2&per_page=20".
     */
    private Response getContactsApi(GetContacts.Params params) throws MalformedURLException {
        String url = API_ENDPOINT + "me/contacts?page=" + params.getPage() + "&per_page=" + params.getPerPage();
        ApiConnection apiConnection = ApiConnection.createGET(url);
        HashMap<ApiConnection.HeaderType, String> headers = new HashMap<>();
        headers.put(ApiConnection.HeaderType.AUTHORIZATION, params.getToken().getToken());
        apiConnection.createHeaders(headers);
        Timber.d("Get contacts\n*************\n%s\n****************", apiConnection.toString());
        return apiConnection.requestSyncCall();
    }

    /**
     * Builds an authorized POST with no body to me/blocked-users/{uuid}/unblock, with the uuid
     * inserted unencoded.
     */
    private Response unblockUserApi(UnblockUser.Params params) throws MalformedURLException {
        ApiConnection apiConnection = ApiConnection.createPOST(API_ENDPOINT
                + "me/blocked-users/" + params.getUuid() + "/unblock");
        HashMap<ApiConnection.HeaderType, String> headers = new HashMap<>();
        headers.put(ApiConnection.HeaderType.AUTHORIZATION, params.getToken().getToken());
        apiConnection.createHeaders(headers);

        Timber.d("Block user\n*************\n%s\n****************", apiConnection.toString());
        return apiConnection.requestSyncCall();
    }

    /**
     * Builds an authorized POST with no body to me/blocked-users/{uuid}/block. It differs from
     * unblockUserApi only in the last path segment.
     */
    private Response blockUserApi(BlockUser.Params params) throws MalformedURLException {
        ApiConnection apiConnection = ApiConnection.createPOST(API_ENDPOINT
                + "me/blocked-users/" + params.getUuid() + "/block");
        HashMap<ApiConnection.HeaderType, String> headers = new HashMap<>();
        headers.put(ApiConnection.HeaderType.AUTHORIZATION, params.getToken().getToken());
        apiConnection.createHeaders(headers);

        Timber.d("Block user\n*************\n%s\n****************", apiConnection.toString());
        return apiConnection.requestSyncCall();
    }

    /**
     * Builds an authorized GET for the blocked users. The path keeps its trailing slash,
     * "me/blocked-users/".
     */
    private Response getAllBlockedContactsApi(GetAllBlockedContacts.Params params) throws MalformedURLException {
        ApiConnection apiConnection = ApiConnection.createGET(API_ENDPOINT + "me/blocked-users/");
        HashMap<ApiConnection.HeaderType, String> headers = new HashMap<>();
        headers.put(ApiConnection.HeaderType.AUTHORIZATION, params.getToken().getToken());
        apiConnection.createHeaders(headers);

        Timber.d("Get all blocked users\n*************\n%s\n****************", apiConnection.toString());
        return apiConnection.requestSyncCall();
    }

    /**
     * Builds an authorized GET for users/{uuid} using the uuid and token from the params.
     */
    private Response getUserDetailApi(GetUserDetail.Params params) throws MalformedURLException {
        ApiConnection apiConnection = ApiConnection.createGET(API_ENDPOINT + "users/" + params.getUserUuid());
        HashMap<ApiConnection.HeaderType, String> headers = new HashMap<>();
        headers.put(ApiConnection.HeaderType.AUTHORIZATION, params.getToken().getToken());
        apiConnection.createHeaders(headers);

        Timber.d("Get user detail\n*************\n%s\n****************", apiConnection.toString());

        return apiConnection.requestSyncCall();
    }

    /**
     * Builds an authorized POST to celebrity/request whose body holds the requested name under
     * "name".
     */
    private Response sendCelebrityRequestApi(SendCelebrityRequest.Params params) throws MalformedURLException {
        ApiConnection apiConnection = ApiConnection.createPOST(API_ENDPOINT + "celebrity/request");
        HashMap<ApiConnection.HeaderType, String> headers = new HashMap<>();
        headers.put(ApiConnection.HeaderType.AUTHORIZATION, params.getToken().getToken());
        apiConnection.createHeaders(headers);
        HashMap<String, Object> body = new HashMap<>();
        body.put("name", params.getName());
        apiConnection.createRequestBody(body);

        Timber.d("Send celebrity request:\n%s\n", apiConnection.toString());

        return apiConnection.requestSyncCall();
    }

    /**
     * Builds an authorized POST to me/promocodes with the code under "code".
     */
    private Response applyPromocodeApi(ApplyPromocode.Params params) throws MalformedURLException {
        ApiConnection apiConnection = ApiConnection.createPOST(API_ENDPOINT + "me/promocodes");
        HashMap<ApiConnection.HeaderType, String> headers = new HashMap<>();
        headers.put(ApiConnection.HeaderType.AUTHORIZATION, params.getToken().getToken());
        apiConnection.createHeaders(headers);
        HashMap<String, Object> body = new HashMap<>();
        body.put("code", params.getPromocode());
        apiConnection.createRequestBody(body);

        Timber.d("Apply promocode:\n%s\n", apiConnection.toString());

        return apiConnection.requestSyncCall();
    }

    /**
     * Builds an authorized POST to auth/logout whose body depends on which optional values are
     * present. With a null device token and a blank vendor id, the body map is empty.
     */
    private Response logoutApi(Logout.Params params) throws MalformedURLException {
        ApiConnection apiConnection = ApiConnection.createPOST(API_ENDPOINT + "auth/logout");
        HashMap<ApiConnection.HeaderType, String> headers = new HashMap<>();
        headers.put(ApiConnection.HeaderType.AUTHORIZATION, params.getToken().getToken());
        apiConnection.createHeaders(headers);
        HashMap<String, Object> body = new HashMap<>();
        // platform and device_token are sent only together, and only when a device token exists.
        if (params.getDeviceToken() != null) {
            body.put("platform", "android");
            body.put("device_token", params.getDeviceToken());
        }
        String vendorId = params.getVendorId();
        // Whitespace-only vendor ids count as absent: "  " is left out, "x1" is sent.
        if (vendorId != null && !vendorId.trim().isEmpty()) {
            body.put("vendor_id", vendorId);
        }
        apiConnection.createRequestBody(body);

        Timber.d("%s", apiConnection.toString());

        return apiConnection.requestSyncCall();
    }

    /**
     * Builds a GET to auth/refresh that sends the current token in the Authorization header, with
     * no body.
     */
    private Response getRefreshTokenApi(GetRefreshToken.Params params) throws MalformedURLException {
        ApiConnection apiConnection = ApiConnection.createGET(API_ENDPOINT + "auth/refresh");
        HashMap<ApiConnection.HeaderType, String> headers = new HashMap<>();
        headers.put(ApiConnection.HeaderType.AUTHORIZATION, params.getToken().getToken());
        apiConnection.createHeaders(headers);

        Timber.d("Get refresh token\n*************\n%s\n****************", apiConnection.toString());

        return apiConnection.requestSyncCall();
    }

    /**
     * Builds a PATCH to "me" with a JSON string that the user mapper makes from the params.
     * createJson may throw JSONException, which is why this builder declares it.
     */
    private Response updateAuthenticatedUserApi(UpdateAuthenticatedUser.Params params) throws MalformedURLException, JSONException {
        ApiConnection apiConnection = ApiConnection.createPATCH(API_ENDPOINT + "me");
        HashMap<ApiConnection.HeaderType, String> headers = new HashMap<>();
        headers.put(ApiConnection.HeaderType.AUTHORIZATION, params.getToken().getToken());
        apiConnection.createHeaders(headers);
        apiConnection.setRequestBodyJsonString(userEntityJsonMapper.createJson(params));

        Timber.d("Update authenticated user\n*************\n%s\n****************", apiConnection.toString());

        return apiConnection.requestSyncCall();
    }

    /**
     * Builds an authorized POST to me/avatar whose multipart body the user mapper makes from the
     * avatar location in the params.
     */
    private Response updateAuthenticatedUserAvatarApi(UpdateAuthenticatedUserAvatar.Params params) throws MalformedURLException {
        ApiConnection apiConnection = ApiConnection.createPOST(API_ENDPOINT + "me/avatar");
        HashMap<ApiConnection.HeaderType, String> headers = new HashMap<>();
        headers.put(ApiConnection.HeaderType.AUTHORIZATION, params.getToken().getToken());
        apiConnection.createHeaders(headers);
        apiConnection.setRequestBody(userEntityJsonMapper.createMultiPartAvatar(params.getAvatarUrl()));

        Timber.d("Update authenticated user avatar\n*************\n%s\n****************", apiConnection.toString());

        return apiConnection.requestSyncCall();
    }

    /**
     * Builds an authorized GET for the signed-in user's profile, with or without the membership
     * include.
     */
    private Response getAuthenticatedUserApi(GetAuthenticatedUser.Params params) throws MalformedURLException {
        ApiConnection apiConnection;
        // With the membership flag set, the URL is "me?include=membership"; otherwise it is plain
        // "me".
        if (params.isWithMembership()) {
            apiConnection = ApiConnection.createGET(API_ENDPOINT + "me?include=membership");
        } else {
            apiConnection = ApiConnection.createGET(API_ENDPOINT + "me");
        }
        HashMap<ApiConnection.HeaderType, String> headers = new HashMap<>();
        headers.put(ApiConnection.HeaderType.AUTHORIZATION, params.getToken().getToken());
        apiConnection.createHeaders(headers);

        Timber.d("Get authenticated user\n*************\n%s\n****************", apiConnection.toString());

        return apiConnection.requestSyncCall();
    }

    /**
     * Builds the authorized GET used by searchUsers. HttpUrl encodes both query values, so the
     * search string can hold any characters.
     */
    @DebugLog
    private Response searchUsersApi(SearchUsers.Params params) throws MalformedURLException {
        // The term is URL-encoded and the page appended as given. For example, the term "ann" on
        // page 1 gives "users?term=ann&page=1".
        String url = HttpUrl.parse(API_ENDPOINT + "users").newBuilder()
                .addQueryParameter("term", params.getSearchString())
                .addQueryParameter("page", String.valueOf(params.getPage()))
                .build()
                .toString();

        // The finished URL is handed to a GET connection, and the token goes into the
        // Authorization header as in the other builders.
        ApiConnection apiConnection = ApiConnection.createGET(url);
        HashMap<ApiConnection.HeaderType, String> headers = new HashMap<>();
        headers.put(ApiConnection.HeaderType.AUTHORIZATION, params.getToken().getToken());
        apiConnection.createHeaders(headers);

        Timber.d("Searching users\n*************\n%s\n****************", apiConnection.toString());

        return apiConnection.requestSyncCall();
    }

    /**
     * Builds the same encoded term-and-page query on me/friends. For example, term "jo smith" on
     * page 2 gives "me/friends?term=jo%20smith&page=2".
     */
    @DebugLog
    private Response searchContactsApi(SearchContact.Params params) throws MalformedURLException {
        String url = HttpUrl.parse(API_ENDPOINT + "me/friends").newBuilder()
                .addQueryParameter("term", params.getSearchString())
                .addQueryParameter("page", String.valueOf(params.getPage()))
                .build()
                .toString();

        ApiConnection apiConnection = ApiConnection.createGET(url);
        HashMap<ApiConnection.HeaderType, String> headers = new HashMap<>();
        headers.put(ApiConnection.HeaderType.AUTHORIZATION, params.getToken().getToken());
        apiConnection.createHeaders(headers);

        Timber.d("Searching contacts\n*************\n%s\n****************", apiConnection.toString());

        return apiConnection.requestSyncCall();
    }

    /**
     * Builds an authorized POST to me/contacts whose JSON body comes from the static
     * ContactJsonMapper.
     */
    @DebugLog
    private Response sendContactsApi(SendContacts.Params params) throws MalformedURLException {
        ApiConnection apiConnection = ApiConnection.createPOST(API_ENDPOINT + "me/contacts");
        HashMap<ApiConnection.HeaderType, String> headers = new HashMap<>();
        headers.put(ApiConnection.HeaderType.AUTHORIZATION, params.getToken().getToken());
        apiConnection.createHeaders(headers);
        // The contacts are serialized to a JSON string here, so a serialization failure is thrown
        // before any request is sent.
        apiConnection.setRequestBodyJsonString(ContactJsonMapper.transformToJson(params.getContacts()));

        Timber.d("Sending contacts\n*************\n%s\n****************", apiConnection.toString());

        return apiConnection.requestSyncCall();
    }

    /**
     * Builds the registration POST to auth/register with no Authorization header. The multipart
     * body comes from the params and the inherited context.
     */
    @DebugLog
    private Response postRegister(Register.Params params) throws MalformedURLException {
        ApiConnection apiConnection = ApiConnection.createPOST(API_ENDPOINT + "auth/register");
        apiConnection.setRequestBody(UserEntityJsonMapper.createMultiPart(params, context));

        return apiConnection.requestSyncCall();
    }

    /**
     * Builds the login POST to auth/login with no Authorization header. The identity token goes in
     * the body under "token".
     */
    @DebugLog
    private Response postAuthWithPhone(Login.Params params) throws MalformedURLException {
        ApiConnection apiConnection = ApiConnection.createPOST(API_ENDPOINT + "auth/login");
        HashMap<String, Object> body = new HashMap<>();
        body.put("token", params.getIdToken());
        // platform and device_token are added only together, and only when a device token exists,
        // the same rule logoutApi uses.
        if (params.getDeviceToken() != null) {
            body.put("platform", "android");
            body.put("device_token", params.getDeviceToken());
        }
        String androidId = params.getAndroidId();
        // The android id is sent as vendor_id only when it is not blank, so "  " is left out.
        if (androidId != null && !androidId.trim().isEmpty()) {
            body.put("vendor_id", androidId);
        }
        apiConnection.createRequestBody(body);
        Timber.d("Post auth with phone %s", apiConnection.toString());
        return apiConnection.requestSyncCall();
    }

}
