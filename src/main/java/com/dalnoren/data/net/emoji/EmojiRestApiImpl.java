/*
 * Wraps each emoji, emoji-set, shop and payment call to the backend in a cold RxJava Observable
 * that makes one blocking HTTP request when subscribed. Each public method first checks
 * connectivity through the inherited isThereInternetConnection. It then calls a private builder
 * that assembles an ApiConnection with method, URL, authorization header and optional body, and
 * switches on the returned status code. On success the body is parsed by one of the four injected
 * JSON mappers, or reduced to true or a raw string, and emitted once before completion. Auth
 * statuses, other statuses, a null response and thrown exceptions each end in onError instead.
 */
package com.dalnoren.data.net.emoji;

import android.content.Context;

import com.dalnoren.data.entity.emoji.EmojiEntity;
import com.dalnoren.data.entity.emoji.EmojiSetEntity;
import com.dalnoren.data.entity.emoji.EmojiSetsEntity;
import com.dalnoren.data.entity.emoji.EmojisEntity;
import com.dalnoren.data.entity.emoji.mapper.EmojiEntityJsonMapper;
import com.dalnoren.data.entity.emojisetcategory.EmojiSetCategoriesEntity;
import com.dalnoren.data.entity.emojisetcategory.mapper.EmojiSetCategoriesJsonMapper;
import com.dalnoren.data.entity.price.PricesEntity;
import com.dalnoren.data.entity.price.mapper.PriceJsonMapper;
import com.dalnoren.data.entity.shop.ShopItemsEntity;
import com.dalnoren.data.entity.shop.mapper.ShopItemsEntityJsonMapper;
import com.dalnoren.data.exception.EmojiNotFoundException;
import com.dalnoren.data.exception.NetworkConnectionException;
import com.dalnoren.data.exception.TokenExpiredException;
import com.dalnoren.data.net.ApiConnection;
import com.dalnoren.data.net.ApiConnection.HeaderType;
import com.dalnoren.data.net.RestApiImpl;
import com.dalnoren.domain.interactor.CreateEmoji;
import com.dalnoren.domain.interactor.CreateEmojiSet;
import com.dalnoren.domain.interactor.DeleteEmoji;
import com.dalnoren.domain.interactor.DeleteEmojiSet;
import com.dalnoren.domain.interactor.GetEmoji;
import com.dalnoren.domain.interactor.GetEmojiSetCategories;
import com.dalnoren.domain.interactor.GetEmojiSetDetail;
import com.dalnoren.domain.interactor.GetEmojiSets;
import com.dalnoren.domain.interactor.GetEmojisInSet;
import com.dalnoren.domain.interactor.GetMyEmojiSets;
import com.dalnoren.domain.interactor.GetPurchasedEmojiSets;
import com.dalnoren.domain.interactor.GetShopItems;
import com.dalnoren.domain.interactor.LikeEmojiSet;
import com.dalnoren.domain.interactor.PurchaseFree;
import com.dalnoren.domain.interactor.SearchEmojis;
import com.dalnoren.domain.interactor.SetupPayment;
import com.dalnoren.domain.interactor.UnlikeEmojiSet;
import com.dalnoren.domain.interactor.UpdateEmoji;
import com.dalnoren.domain.interactor.UpdateEmojiSet;
import com.dalnoren.domain.interactor.VerifyPayment;
import com.dalnoren.domain.shared.SecurityParams;

import io.reactivex.Observable;

import java.net.MalformedURLException;
import java.util.HashMap;

import javax.inject.Inject;

import okhttp3.HttpUrl;
import okhttp3.Response;

import timber.log.Timber;

/**
 * {@link EmojiRestApi} implementation for retrieving data from the network.
 */
public class EmojiRestApiImpl extends RestApiImpl implements EmojiRestApi {

    /**
     * Does most of the parsing: transformSets, transformSet, transformEmojis and transformEmoji
     * turn response bodies into entities. createEmojiApi and updateEmojiApi also use it to build
     * their request bodies from the use-case params.
     */
    private final EmojiEntityJsonMapper emojiEntityJsonMapper;
    /**
     * Used only by getEmojiSetCategories to parse the categories list.
     */
    private final EmojiSetCategoriesJsonMapper emojiSetCategoriesJsonMapper;
    /**
     * Used only by getShopItems to turn the shop response into a ShopItemsEntity.
     */
    private final ShopItemsEntityJsonMapper mShopItemsEntityJsonMapper;
    /**
     * Used only by getPrices to parse the price list.
     */
    private final PriceJsonMapper mPriceJsonMapper;

    /**
     * Keys of the JSON map bodies built by createEmojiSetApi and updateEmojiSetApi. PRICE is
     * written only by the update; CATEGORY is written only when the set is public.
     */
    private static final String CATEGORY = "category";
    private static final String PUBLIC = "public";
    private static final String PRICE = "price";
    private static final String NAME = "name";


    /**
     * Receives the context and the four mappers from the dependency graph. The mapper fields are
     * final and set only here, so every request made by this instance shares the same mapper
     * objects.
     */
    @Inject
    public EmojiRestApiImpl(Context context, EmojiEntityJsonMapper emojiEntityJsonMapper,
                            EmojiSetCategoriesJsonMapper emojiSetCategoriesJsonMapper,
                            ShopItemsEntityJsonMapper shopItemsEntityJsonMapper,
                            PriceJsonMapper priceJsonMapper) {
        // The superclass gets the context; its isThereInternetConnection gates every public method
        // below before any request is built.
        super(context);
        this.emojiEntityJsonMapper = emojiEntityJsonMapper;
        this.emojiSetCategoriesJsonMapper = emojiSetCategoriesJsonMapper;
        this.mShopItemsEntityJsonMapper = shopItemsEntityJsonMapper;
        this.mPriceJsonMapper = priceJsonMapper;
    }

    /**
     * Lists the emoji sets from the me/emoji-sets endpoint, optionally filtered by origin and
     * status from params, and emits them as a single EmojiSetsEntity. It is the template the other
     * public methods follow: connectivity check, builder call, null check, then a switch on the
     * status code with one emission or one error.
     */
    @Override
    public Observable<EmojiSetsEntity> getMyEmojiSets(final GetMyEmojiSets.Params params) {
        // Nothing runs until something subscribes, and every new subscription repeats the whole
        // request. The request inside is synchronous and runs on the subscribing thread, so the
        // caller's scheduler decides where it blocks; Android rejects network work on the main
        // thread.
        return Observable.create(emitter -> {
            // When offline, the request is never built and the subscriber gets a
            // NetworkConnectionException, which lets it tell lack of connectivity apart from
            // server errors.
            if (isThereInternetConnection()) {
                try {
                    EmojiSetsEntity myEmojiSetsEntity;
                    Timber.d("Get my emoji list");
                    // The builder may throw MalformedURLException, or fail while reading params;
                    // either is caught by the catch below and delivered through onError.
                    Response responseMyEmojiSets = getMyEmojiSetsApi(params);
                    // The builder passes through whatever requestSyncCall returns; a null result
                    // is reported as an error with the message "null response" rather than being
                    // dereferenced.
                    if (responseMyEmojiSets != null) {
                        // The status is taken from the network response, not the outer response.
                        // If anything on this line throws, the catch below still routes it to
                        // onError.
                        int code = responseMyEmojiSets.networkResponse().code();
                        Timber.d("Get my emoji list response code: %d", code);
                        // Routing by status, for example: 200 parses and emits; 401 or 403 becomes
                        // a TokenExpiredException; 500 or any other code becomes a plain
                        // Exception. Exactly one terminal event is sent on every path.
                        switch (code) {
                            case 200: {
                                // string() reads the whole body into memory and closes it, so each
                                // branch below calls it exactly once. A second call in the same
                                // branch would fail.
                                String responseBodyMyEmojiSets = responseMyEmojiSets.body().string();
                                Timber.d("Get my emoji list response body: %s", responseBodyMyEmojiSets);
                                // If the mapper throws on malformed JSON, control jumps to the
                                // catch before onNext. The subscriber then sees only an error,
                                // never a partial item.
                                myEmojiSetsEntity = emojiEntityJsonMapper.transformSets(responseBodyMyEmojiSets);
                                // onNext is followed directly by onComplete, so a successful
                                // subscription always yields one item and then ends.
                                emitter.onNext(myEmojiSetsEntity);
                                emitter.onComplete();
                                break;
                            }
                            // 401 and 403 are both treated as an expired token. The exception
                            // carries the token from params, so the subscriber can see which
                            // credential was rejected.
                            case 401:
                            case 403: {
                                // Token expired
                                Timber.d("Get my emoji list response body: %s", responseMyEmojiSets.body().string());
                                emitter.onError(new TokenExpiredException(params.getToken()));
                                break;
                            }
                            default: {
                                // Reading the body here only feeds the log, but it also closes the
                                // response. The thrown Exception has no message, so the actual
                                // status code appears only in the preceding debug log.
                                Timber.d("Get my emoji list response body: %s", responseMyEmojiSets.body().string());
                                emitter.onError(new Exception());
                                break;
                            }
                        }
                    } else {
                        // Logged at error level, unlike the status branches above, which log at
                        // debug.
                        Timber.e("Get my emoji list error response is null");
                        emitter.onError(new Exception("null response"));
                    }
                } catch (Exception e) {
                    // Catches everything thrown in the try, including I/O failures, URL errors and
                    // mapper parsing errors. Each is logged with its stack trace and then passed
                    // on unchanged as the stream's error.
                    Timber.e(e);
                    emitter.onError(e);
                }
            } else {
                emitter.onError(new NetworkConnectionException());
            }
        });
    }

    /**
     * Loads one emoji set by uuid, with its author and emojis embedded by the builder's include
     * parameter, and emits it as an EmojiSetEntity. The status handling matches getMyEmojiSets.
     */
    @Override
    public Observable<EmojiSetEntity> getEmojiSetDetail(final GetEmojiSetDetail.Params params) {
        return Observable.create(emitter -> {
            if (isThereInternetConnection()) {
                try {
                    EmojiSetEntity emojiSetsEntity;
                    Timber.d("Get emoji set detail");
                    // getEmojiSetDetailApi concatenates the uuid directly into the path, so the
                    // uuid must already be URL-safe.
                    Response responseEmojiSetDetail = getEmojiSetDetailApi(params);
                    if (responseEmojiSetDetail != null) {
                        int code = responseEmojiSetDetail.networkResponse().code();
                        Timber.d("Get emoji set detail response code: %d", code);
                        switch (code) {
                            case 200: {
                                String responseBodyEmojiSetDetail = responseEmojiSetDetail.body().string();
                                Timber.d("Get emoji set detail response body: %s", responseBodyEmojiSetDetail);
                                // transformSet is used here because the response describes a
                                // single set, not a list; updateEmojiSet and createEmojiSet parse
                                // with the same method.
                                emojiSetsEntity = emojiEntityJsonMapper.transformSet(responseBodyEmojiSetDetail);
                                emitter.onNext(emojiSetsEntity);
                                emitter.onComplete();
                                break;
                            }
                            case 401:
                            case 403: {
                                // Token expired
                                Timber.d("Get emoji set detail response body: %s", responseEmojiSetDetail.body().string());
                                emitter.onError(new TokenExpiredException(params.getToken()));
                                break;
                            }
                            default: {
                                Timber.d("Get emoji set detail response body: %s", responseEmojiSetDetail.body().string());
                                emitter.onError(new Exception());
                                break;
                            }
                        }
                    } else {
                        Timber.e("Get emoji set detail error response is null");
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
     * Loads the emojis belonging to one set (params.getUuid()) and emits them as an EmojisEntity.
     * Only 200 counts as success; all other codes except 401 and 403 become a plain Exception.
     */
    @Override
    public Observable<EmojisEntity> getEmojisInSet(final GetEmojisInSet.Params params) {
        return Observable.create(emitter -> {
            if (isThereInternetConnection()) {
                try {
                    EmojisEntity emojisEntity;
                    Timber.d("Get emojis");
                    Response response = getEmojisInSetApi(params);
                    if (response != null) {
                        int code = response.networkResponse().code();
                        Timber.d("Get emojis response code: %d", code);
                        switch (code) {
                            case 200: {
                                String responseBodyEmojis = response.body().string();
                                Timber.d("Get emojis response body: %s", responseBodyEmojis);
                                // transformEmojis parses a list of emojis; searchEmojis reuses it,
                                // so both endpoints must return the same list shape.
                                emojisEntity = emojiEntityJsonMapper.transformEmojis(responseBodyEmojis);
                                emitter.onNext(emojisEntity);
                                emitter.onComplete();
                                break;
                            }
                            case 401:
                            case 403: {
                                // Token expired
                                Timber.d("Get emojis response body: %s", response.body().string());
                                emitter.onError(new TokenExpiredException(params.getToken()));
                                break;
                            }
                            default: {
                                Timber.d("Get emojis response body: %s", response.body().string());
                                emitter.onError(new Exception());
                                break;
                            }
                        }
                    } else {
                        Timber.e("Get emojis error response is null");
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
     * Creates a set through a POST and emits the set the server returns. Success is recognised
     * only as status 200: a 201 would fall through to default and be reported as a plain Exception
     * even if the set was created.
     */
    @Override
    public Observable<EmojiSetEntity> createEmojiSet(final CreateEmojiSet.Params params) {
        return Observable.create(emitter -> {
            if (isThereInternetConnection()) {
                try {
                    EmojiSetEntity emojiSetEntity;
                    Timber.d("Create emoji set detail");
                    // The body built in createEmojiSetApi holds the name and public flag, plus the
                    // category only when the set is public.
                    Response response = createEmojiSetApi(params);
                    if (response != null) {
                        int code = response.networkResponse().code();
                        Timber.d("Create emoji set detail response code: %d", code);
                        switch (code) {
                            case 200: {
                                String responseBody = response.body().string();
                                Timber.d("Create emoji set detail response body: %s", responseBody);
                                // The created set is parsed with the same transformSet as the
                                // detail call, so the response is expected in the detail layout.
                                emojiSetEntity = emojiEntityJsonMapper.transformSet(responseBody);
                                emitter.onNext(emojiSetEntity);
                                emitter.onComplete();
                                break;
                            }
                            case 401:
                            case 403: {
                                // Token expired
                                Timber.d("Create emoji set detail response body: %s", response.body().string());
                                emitter.onError(new TokenExpiredException(params.getToken()));
                                break;
                            }
                            default: {
                                Timber.d("Create emoji set detail response body: %s", response.body().string());
                                emitter.onError(new Exception());
                                break;
                            }
                        }
                    } else {
                        Timber.e("Create emoji set detail error response is null");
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
     * Adds one emoji to a set through a POST whose JSON body is produced by the mapper. It emits
     * the parsed EmojiEntity on 200 and follows the shared error routing otherwise.
     */
    @Override
    public Observable<EmojiEntity> createEmoji(final CreateEmoji.Params params) {
        return Observable.create(emitter -> {
            if (isThereInternetConnection()) {
                try {
                    EmojiEntity emojiEntity;
                    Timber.d("Create emoji");
                    Response response = createEmojiApi(params);
                    if (response != null) {
                        int code = response.networkResponse().code();
                        Timber.d("Create emoji response code: %d", code);
                        switch (code) {
                            case 200: {
                                String responseBody = response.body().string();
                                Timber.d("Create emoji response body: %s", responseBody);
                                // Both create and update parse their response with transformEmoji,
                                // the same parser getEmoji uses.
                                emojiEntity = emojiEntityJsonMapper.transformEmoji(responseBody);
                                emitter.onNext(emojiEntity);
                                emitter.onComplete();
                                break;
                            }
                            case 401:
                            case 403: {
                                // Token expired
                                Timber.d("Create emoji response body: %s", response.body().string());
                                emitter.onError(new TokenExpiredException(params.getToken()));
                                break;
                            }
                            default: {
                                Timber.d("Create emoji response body: %s", response.body().string());
                                emitter.onError(new Exception());
                                break;
                            }
                        }
                    } else {
                        // The log text on this path reads as the set-detail message even though
                        // this is the emoji creation path; search for it under that wording when
                        // tracing logs.
                        Timber.e("Create emoji set detail error response is null");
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
     * Sends edited emoji fields for an existing emoji and emits the server's updated EmojiEntity.
     * The request is a POST (see updateEmojiApi), and success is recognised only as 200.
     */
    @Override
    public Observable<EmojiEntity> updateEmoji(final UpdateEmoji.Params params) {
        return Observable.create(emitter -> {
            if (isThereInternetConnection()) {
                try {
                    EmojiEntity emojiEntity;
                    Timber.d("Update emoji");
                    // The set and emoji uuids from params both go into the request path, so both
                    // must be present.
                    Response response = updateEmojiApi(params);
                    if (response != null) {
                        int code = response.networkResponse().code();
                        Timber.d("Update emoji response code: %d", code);
                        switch (code) {
                            case 200: {
                                String responseBody = response.body().string();
                                Timber.d("Update emoji response body: %s", responseBody);
                                emojiEntity = emojiEntityJsonMapper.transformEmoji(responseBody);
                                emitter.onNext(emojiEntity);
                                emitter.onComplete();
                                break;
                            }
                            case 401:
                            case 403: {
                                // Token expired
                                Timber.d("Update emoji response body: %s", response.body().string());
                                emitter.onError(new TokenExpiredException(params.getToken()));
                                break;
                            }
                            default: {
                                Timber.d("Update emoji response body: %s", response.body().string());
                                emitter.onError(new Exception());
                                break;
                            }
                        }
                    } else {
                        Timber.e("Update emoji set detail error response is null");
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
     * Replaces a set's name, visibility, optional price and category through a PUT, then emits the
     * updated set parsed by transformSet.
     */
    @Override
    public Observable<EmojiSetEntity> updateEmojiSet(final UpdateEmojiSet.Params params) {
        return Observable.create(emitter -> {
            if (isThereInternetConnection()) {
                try {
                    EmojiSetEntity emojiSetsEntity;
                    Timber.d("Update emoji set");
                    // The variable keeps the detail-style name, but the response comes from the
                    // PUT built in updateEmojiSetApi.
                    Response responseEmojiSetDetail = updateEmojiSetApi(params);
                    if (responseEmojiSetDetail != null) {
                        int code = responseEmojiSetDetail.networkResponse().code();
                        Timber.d("Update emoji set response code: %d", code);
                        switch (code) {
                            case 200: {
                                String responseBodyEmojiSetDetail = responseEmojiSetDetail.body().string();
                                Timber.d("Update emoji set response body: %s", responseBodyEmojiSetDetail);
                                emojiSetsEntity = emojiEntityJsonMapper.transformSet(responseBodyEmojiSetDetail);
                                emitter.onNext(emojiSetsEntity);
                                emitter.onComplete();
                                break;
                            }
                            case 401:
                            case 403: {
                                // Token expired
                                Timber.d("Update emoji set response body: %s", responseEmojiSetDetail.body().string());
                                emitter.onError(new TokenExpiredException(params.getToken()));
                                break;
                            }
                            default: {
                                Timber.d("Update emoji set response body: %s", responseEmojiSetDetail.body().string());
                                emitter.onError(new Exception());
                                break;
                            }
                        }
                    } else {
                        Timber.e("Update emoji set error response is null");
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
     * Deletes one set and emits true. Unlike the fetch methods, success is recognised only as
     * status 204; a 200 reply would reach default and be reported as a plain Exception.
     */
    @Override
    public Observable<Boolean> deleteEmojiSet(final DeleteEmojiSet.Params params) {
        return Observable.create(emitter -> {
            if (isThereInternetConnection()) {
                try {
                    Timber.d("Delete emoji set");
                    Response responseEmojiSetDetail = deleteEmojiSetApi(params);
                    if (responseEmojiSetDetail != null) {
                        int code = responseEmojiSetDetail.networkResponse().code();
                        Timber.d("Delete emoji set response code: %d", code);
                        switch (code) {
                            case 204: {
                                // A 204 reply normally has an empty body. It is still read so that
                                // the response is closed, and the result is only logged.
                                String responseBodyEmojiSetDetail = responseEmojiSetDetail.body().string();
                                Timber.d("Delete emoji set response body: %s", responseBodyEmojiSetDetail);
                                // The emitted value is always true on success; failures never emit
                                // false but go through onError instead.
                                emitter.onNext(true);
                                emitter.onComplete();
                                break;
                            }
                            case 401:
                            case 403: {
                                // Token expired
                                Timber.d("Delete emoji set response body: %s", responseEmojiSetDetail.body().string());
                                emitter.onError(new TokenExpiredException(params.getToken()));
                                break;
                            }
                            default: {
                                Timber.d("Delete emoji set response body: %s", responseEmojiSetDetail.body().string());
                                emitter.onError(new Exception());
                                break;
                            }
                        }
                    } else {
                        Timber.e("Delete emoji set error response is null");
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
     * Loads a single emoji by uuid. It is the only method here with a dedicated 404 branch, so a
     * missing emoji can be told apart from other failures.
     */
    @Override
    public Observable<EmojiEntity> getEmoji(final GetEmoji.Params params) {
        return Observable.create(emitter -> {
            if (isThereInternetConnection()) {
                try {
                    EmojiEntity emojiEntity;
                    Timber.d("Get emoji");
                    // getEmojiApi builds the URL by concatenation with a trailing question mark,
                    // so the query string is empty.
                    Response response = getEmojiApi(params);
                    if (response != null) {
                        int code = response.networkResponse().code();
                        Timber.d("Get emoji response code: %d", code);
                        switch (code) {
                            case 200: {
                                String responseBody = response.body().string();
                                Timber.d("Get emoji response body: %s", responseBody);
                                emojiEntity = emojiEntityJsonMapper.transformEmoji(responseBody);
                                emitter.onNext(emojiEntity);
                                emitter.onComplete();
                                break;
                            }
                            case 401:
                            case 403: {
                                // Token expired
                                Timber.d("Get emoji response body: %s", response.body().string());
                                emitter.onError(new TokenExpiredException(params.getToken()));
                                break;
                            }
                            // A 404 becomes an EmojiNotFoundException carrying the requested uuid.
                            // The same uuid and the response body go to the log, so the missing id
                            // is visible in both places.
                            case 404: {
                                // Not found
                                Timber.d("Emoji not found: %s\n"
                                                + "Get emoji response body: %s", params.getUuid(),
                                        response.body().string());
                                emitter.onError(new EmojiNotFoundException(params.getUuid()));
                                break;
                            }
                            default: {
                                Timber.d("Get emoji response body: %s", response.body().string());
                                emitter.onError(new Exception());
                                break;
                            }
                        }
                    } else {
                        // The null-response log on this path reuses the set-detail wording; it is
                        // reached only when getEmojiApi returns null.
                        Timber.e("Get emoji set detail error response is null");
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
     * Searches emojis by term under the me/emoji-sets path and emits the matches as one
     * EmojisEntity. An empty result is still a 200 and emits whatever the mapper returns.
     */
    @Override
    public Observable<EmojisEntity> searchEmojis(final SearchEmojis.Params params) {
        return Observable.create(emitter -> {
            if (isThereInternetConnection()) {
                try {
                    EmojisEntity emojisEntity;
                    Timber.d("Search emojis");
                    // searchEmojisApi passes the term through HttpUrl, which percent-encodes it,
                    // so spaces or symbols in the term are sent safely.
                    Response response = searchEmojisApi(params);
                    if (response != null) {
                        int code = response.networkResponse().code();
                        Timber.d("Search emojis response code: %d", code);
                        switch (code) {
                            case 200: {
                                String responseBody = response.body().string();
                                Timber.d("Search emojis response body: %s", responseBody);
                                emojisEntity = emojiEntityJsonMapper.transformEmojis(responseBody);
                                emitter.onNext(emojisEntity);
                                emitter.onComplete();
                                break;
                            }
                            case 401:
                            case 403: {
                                // Token expired
                                Timber.d("Search emojis response body: %s", response.body().string());
                                emitter.onError(new TokenExpiredException(params.getToken()));
                                break;
                            }
                            default: {
                                Timber.d("Search emojis response body: %s", response.body().string());
                                emitter.onError(new Exception());
                                break;
                            }
                        }
                    } else {
                        Timber.e("Search emojis error response is null");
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
     * Fetches the list of set categories. Parsing uses the dedicated categories mapper rather than
     * the emoji mapper; the status handling is otherwise the same as the other fetches.
     */
    @Override
    public Observable<EmojiSetCategoriesEntity> getEmojiSetCategories(final GetEmojiSetCategories.Params params) {
        return Observable.create(emitter -> {
            if (isThereInternetConnection()) {
                try {
                    EmojiSetCategoriesEntity emojiSetCategoriesEntity;
                    Timber.d("Get emoji set categories");
                    Response response = getEmojiSetCategoriesApi(params);
                    if (response != null) {
                        int code = response.networkResponse().code();
                        Timber.d("Get emoji set categories response code: %d", code);
                        switch (code) {
                            case 200: {
                                String responseBody = response.body().string();
                                Timber.d("Get emoji set categories response body: %s", responseBody);
                                // The categories mapper turns the whole body into one
                                // EmojiSetCategoriesEntity, and that entity is the only item
                                // emitted.
                                emojiSetCategoriesEntity = emojiSetCategoriesJsonMapper.transform(responseBody);
                                emitter.onNext(emojiSetCategoriesEntity);
                                emitter.onComplete();
                                break;
                            }
                            case 401:
                            case 403: {
                                // Token expired
                                Timber.d("Get emoji set categories response body: %s", response.body().string());
                                emitter.onError(new TokenExpiredException(params.getToken()));
                                break;
                            }
                            default: {
                                Timber.d("Get emoji set categories response body: %s", response.body().string());
                                emitter.onError(new Exception());
                                break;
                            }
                        }
                    } else {
                        Timber.e("Get emoji set categories error response is null");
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
     * Fetches one page of public sets, filtered by category and search term, and emits them as an
     * EmojiSetsEntity parsed by the same transformSets as getMyEmojiSets.
     */
    @Override
    public Observable<EmojiSetsEntity> getEmojiSets(final GetEmojiSets.Params params) {
        return Observable.create(emitter -> {
            if (isThereInternetConnection()) {
                try {
                    EmojiSetsEntity emojiSetsEntity;
                    Timber.d("Get emoji list");
                    // getEmojiSetsApi always sends page, category and term, so a request with no
                    // filters still carries the filter keys, just with empty values.
                    Response responseEmojiSets = getEmojiSetsApi(params);
                    if (responseEmojiSets != null) {
                        int code = responseEmojiSets.networkResponse().code();
                        Timber.d("Get emoji list response code: %d", code);
                        switch (code) {
                            case 200: {
                                String responseBodyEmojiSets = responseEmojiSets.body().string();
                                Timber.d("Get emoji list response body: %s", responseBodyEmojiSets);
                                emojiSetsEntity = emojiEntityJsonMapper.transformSets(responseBodyEmojiSets);
                                emitter.onNext(emojiSetsEntity);
                                emitter.onComplete();
                                break;
                            }
                            case 401:
                            case 403: {
                                // Token expired
                                Timber.d("Get emoji list response body: %s", responseEmojiSets.body().string());
                                emitter.onError(new TokenExpiredException(params.getToken()));
                                break;
                            }
                            default: {
                                Timber.d("Get emoji list response body: %s", responseEmojiSets.body().string());
                                emitter.onError(new Exception());
                                break;
                            }
                        }
                    } else {
                        Timber.e("Get emoji list error response is null");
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
     * Likes a set by uuid through a body-less POST and emits true on 204. Any other success code
     * is reported as a plain Exception.
     */
    @Override
    public Observable<Boolean> likeEmojiSet(final LikeEmojiSet.Params params) {
        return Observable.create(emitter -> {
            if (isThereInternetConnection()) {
                try {
                    Timber.d("Like emoji set");
                    // The variable name is shared with the detail methods, but this response is
                    // from likeEmojiSetApi.
                    Response responseEmojiSetDetail = likeEmojiSetApi(params);
                    if (responseEmojiSetDetail != null) {
                        int code = responseEmojiSetDetail.networkResponse().code();
                        Timber.d("Like emoji set response code: %d", code);
                        switch (code) {
                            case 204: {
                                String responseBodyEmojiSetDetail = responseEmojiSetDetail.body().string();
                                Timber.d("Like emoji set response body: %s", responseBodyEmojiSetDetail);
                                emitter.onNext(true);
                                emitter.onComplete();
                                break;
                            }
                            case 401:
                            case 403: {
                                // Token expired
                                Timber.d("Like emoji set response body: %s", responseEmojiSetDetail.body().string());
                                emitter.onError(new TokenExpiredException(params.getToken()));
                                break;
                            }
                            default: {
                                Timber.d("Like emoji set response body: %s", responseEmojiSetDetail.body().string());
                                emitter.onError(new Exception());
                                break;
                            }
                        }
                    } else {
                        Timber.e("Like emoji set error response is null");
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
     * Mirror of likeEmojiSet that posts to the unlike path; the 204 rule, the token error and the
     * true emission are the same.
     */
    @Override
    public Observable<Boolean> unlikeEmojiSet(final UnlikeEmojiSet.Params params) {
        return Observable.create(emitter -> {
            if (isThereInternetConnection()) {
                try {
                    Timber.d("Unlike emoji set");
                    Response responseEmojiSetDetail = unlikeEmojiSetApi(params);
                    if (responseEmojiSetDetail != null) {
                        int code = responseEmojiSetDetail.networkResponse().code();
                        Timber.d("Unlike emoji set response code: %d", code);
                        switch (code) {
                            // Only 204 is a success; a 200 from this endpoint would land in
                            // default.
                            case 204: {
                                String responseBodyEmojiSetDetail = responseEmojiSetDetail.body().string();
                                Timber.d("Unlike emoji set response body: %s", responseBodyEmojiSetDetail);
                                emitter.onNext(true);
                                emitter.onComplete();
                                break;
                            }
                            case 401:
                            case 403: {
                                // Token expired
                                Timber.d("Unlike emoji set response body: %s", responseEmojiSetDetail.body().string());
                                emitter.onError(new TokenExpiredException(params.getToken()));
                                break;
                            }
                            default: {
                                Timber.d("Unlike emoji set response body: %s", responseEmojiSetDetail.body().string());
                                emitter.onError(new Exception());
                                break;
                            }
                        }
                    } else {
                        Timber.e("Unlike emoji set error response is null");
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
     * Fetches shop listings, optionally filtered by category, collection and term, and emits them
     * through the shop mapper.
     */
    @Override
    public Observable<ShopItemsEntity> getShopItems(final GetShopItems.Params params) {
        return Observable.create(emitter -> {
            if (isThereInternetConnection()) {
                try {
                    Timber.d("Get shop items");
                    Response responseShopItems = getShopItemsApi(params);
                    if (responseShopItems != null) {
                        int code = responseShopItems.networkResponse().code();
                        Timber.d("Get shop items response code: %d", code);
                        switch (code) {
                            case 200: {
                                String responseBodyShopItems = responseShopItems.body().string();
                                Timber.d("Get shop items response body: %s", responseBodyShopItems);
                                // Parsing happens before onNext, so a mapper failure sends only an
                                // error to the subscriber and no ShopItemsEntity.
                                ShopItemsEntity shopItemsEntity =
                                        mShopItemsEntityJsonMapper.transform(responseBodyShopItems);
                                emitter.onNext(shopItemsEntity);
                                emitter.onComplete();
                                break;
                            }
                            case 401:
                            case 403: {
                                // Token expired
                                Timber.d("Get shop items response body: %s", responseShopItems.body().string());
                                emitter.onError(new TokenExpiredException(params.getToken()));
                                break;
                            }
                            default: {
                                Timber.d("Get shop items response body: %s", responseShopItems.body().string());
                                emitter.onError(new Exception());
                                break;
                            }
                        }
                    } else {
                        Timber.e("Get shop items error response is null");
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
     * Lists the sets the user has purchased. The request is the my-sets request with fixed filter
     * values (see getPurchasedEmojiSetsApi), and the parse path is the same transformSets.
     */
    @Override
    public Observable<EmojiSetsEntity> getPurchasedEmojiSets(final GetPurchasedEmojiSets.Params params) {
        return Observable.create(emitter -> {
            if (isThereInternetConnection()) {
                try {
                    EmojiSetsEntity emojiSetsEntity;
                    Timber.d("Get purchased emoji list");
                    // The token from these params is copied into a new GetMyEmojiSets.Params
                    // inside the builder; the 401/403 branch below still reports the token from
                    // the original params.
                    Response responseEmojiSets = getPurchasedEmojiSetsApi(params);
                    if (responseEmojiSets != null) {
                        int code = responseEmojiSets.networkResponse().code();
                        Timber.d("Get purchased emoji list response code: %d", code);
                        switch (code) {
                            case 200: {
                                String responseBodyEmojiSets = responseEmojiSets.body().string();
                                Timber.d("Get purchased emoji list response body: %s", responseBodyEmojiSets);
                                emojiSetsEntity = emojiEntityJsonMapper.transformSets(responseBodyEmojiSets);
                                emitter.onNext(emojiSetsEntity);
                                emitter.onComplete();
                                break;
                            }
                            case 401:
                            case 403: {
                                // Token expired
                                Timber.d("Get purchased emoji list response body: %s", responseEmojiSets.body().string());
                                emitter.onError(new TokenExpiredException(params.getToken()));
                                break;
                            }
                            default: {
                                Timber.d("Get purchased emoji list response body: %s", responseEmojiSets.body().string());
                                emitter.onError(new Exception());
                                break;
                            }
                        }
                    } else {
                        Timber.e("Get purchased emoji list error response is null");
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
     * Starts a payment for a shop set and emits the raw response body as a String on 200. It has
     * no 401/403 branch, so an auth failure arrives as a plain Exception, not a
     * TokenExpiredException.
     */
    @Override
    public Observable<String> setupPayment(final SetupPayment.Params params) {
        return Observable.create(emitter -> {
            if (isThereInternetConnection()) {
                try {
                    Timber.d("Setup payment");
                    Response response = setupPaymentApi(params);
                    if (response != null) {
                        int code = response.networkResponse().code();
                        Timber.d("Setup payment response code: %d", code);
                        switch (code) {
                            case 200: {
                                String responseBody = response.body().string();
                                Timber.d("Setup payment response body: %s", responseBody);
                                // The body is emitted unparsed; how it is interpreted is left
                                // entirely to the subscriber.
                                emitter.onNext(responseBody);
                                emitter.onComplete();
                                break;
                            }
                            // Every non-200 code, including 401 and 403, ends here with a
                            // message-less Exception.
                            default: {
                                Timber.d("Setup payment response body: %s", response.body().string());
                                emitter.onError(new Exception());
                                break;
                            }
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
     * Sends a purchase receipt for validation and emits true on 200. The response body is only
     * logged; nothing from it reaches the subscriber.
     */
    @Override
    public Observable<Boolean> verifyPayment(final VerifyPayment.Params params) {
        return Observable.create(emitter -> {
            if (isThereInternetConnection()) {
                try {
                    Timber.d("Verify payment");
                    Response response = verifyPaymentApi(params);
                    if (response != null) {
                        int code = response.networkResponse().code();
                        Timber.d("Verify payment response code: %d", code);
                        switch (code) {
                            case 200: {
                                String responseBody = response.body().string();
                                Timber.d("Verify payment response body: %s", responseBody);
                                emitter.onNext(true);
                                emitter.onComplete();
                                break;
                            }
                            // 401 gets its own case, but it does the same as default: it logs the
                            // body and raises a plain Exception. 403 goes straight to default.
                            case 401: {
                                Timber.d("Verify payment response body: %s", response.body().string());
                                emitter.onError(new Exception());
                                break;
                            }
                            default: {
                                Timber.d("Verify payment response body: %s", response.body().string());
                                emitter.onError(new Exception());
                                break;
                            }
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
     * Deletes one emoji from a set and emits true. Like the other delete, like and unlike calls,
     * only status 204 counts as success.
     */
    @Override
    public Observable<Boolean> deleteEmoji(final DeleteEmoji.Params params) {
        return Observable.create(emitter -> {
            if (isThereInternetConnection()) {
                try {
                    Timber.d("Delete emoji ");
                    // deleteEmojiApi needs both the set and the emoji from params to build the
                    // path; a missing one throws inside this try and reaches onError.
                    Response response = deleteEmojiApi(params);
                    if (response != null) {
                        int code = response.networkResponse().code();
                        Timber.d("Delete emoji response code: %d", code);
                        switch (code) {
                            case 204: {
                                String responseBody = response.body().string();
                                Timber.d("Delete emoji response body: %s", responseBody);
                                emitter.onNext(true);
                                emitter.onComplete();
                                break;
                            }
                            case 401:
                            case 403: {
                                // Token expired
                                Timber.d("Delete emoji response body: %s", response.body().string());
                                emitter.onError(new TokenExpiredException(params.getToken()));
                                break;
                            }
                            default: {
                                Timber.d("Delete emoji response body: %s", response.body().string());
                                emitter.onError(new Exception());
                                break;
                            }
                        }
                    } else {
                        Timber.e("Delete emoji error response is null");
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
     * Fetches the price list using only the token from SecurityParams and emits it through the
     * price mapper.
     */
    @Override
    public Observable<PricesEntity> getPrices(final SecurityParams params) {
        return Observable.create(emitter -> {
            if (isThereInternetConnection()) {
                try {
                    Timber.d("Get prices ");
                    Response response = getPricesApi(params);
                    if (response != null) {
                        int code = response.networkResponse().code();
                        Timber.d("Get prices response code: %d", code);
                        switch (code) {
                            case 200: {
                                String responseBody = response.body().string();
                                Timber.d("Get prices response body: %s", responseBody);
                                // The mapper is called inline, so a parse failure throws before
                                // onNext and goes to the catch.
                                emitter.onNext(mPriceJsonMapper.transform(responseBody));
                                emitter.onComplete();
                                break;
                            }
                            case 401:
                            case 403: {
                                // Token expired
                                Timber.d("Get prices response body: %s", response.body().string());
                                // SecurityParams supplies the token here, just as the use-case
                                // params do in the other methods.
                                emitter.onError(new TokenExpiredException(params.getToken()));
                                break;
                            }
                            default: {
                                Timber.d("Get prices response body: %s", response.body().string());
                                emitter.onError(new Exception());
                                break;
                            }
                        }
                    } else {
                        Timber.e("Get prices error response is null");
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
     * Claims a free set from the shop through a body-less POST and emits true on 204; other codes
     * follow the shared routing.
     */
    @Override
    public Observable<Boolean> purchaseFreeEmojiSet(final PurchaseFree.Params params) {
        return Observable.create(emitter -> {
            if (isThereInternetConnection()) {
                try {
                    Timber.d("Purchase free emoji set");
                    Response responseEmojiSetDetail = purchaseFreeEmojiSetApi(params);
                    if (responseEmojiSetDetail != null) {
                        int code = responseEmojiSetDetail.networkResponse().code();
                        Timber.d("Purchase free emoji set response code: %d", code);
                        switch (code) {
                            // A 200 reply is not accepted here; only 204 leads to the true
                            // emission.
                            case 204: {
                                String responseBodyEmojiSetDetail = responseEmojiSetDetail.body().string();
                                Timber.d("Purchase free emoji set response body: %s", responseBodyEmojiSetDetail);
                                emitter.onNext(true);
                                emitter.onComplete();
                                break;
                            }
                            case 401:
                            case 403: {
                                // Token expired
                                Timber.d("Purchase free emoji set response body: %s", responseEmojiSetDetail.body().string());
                                emitter.onError(new TokenExpiredException(params.getToken()));
                                break;
                            }
                            default: {
                                Timber.d("Purchase free emoji set response body: %s", responseEmojiSetDetail.body().string());
                                emitter.onError(new Exception());
                                break;
                            }
                        }
                    } else {
                        // The null-response log on this path uses the prices wording; it fires
                        // only when purchaseFreeEmojiSetApi returns null.
                        Timber.e("Get prices error response is null");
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
     * Builds the body-less POST that claims a free set, with the set uuid placed in the shop path.
     * Like every builder below, it adds headers before issuing the call, because requestSyncCall
     * sends whatever the connection holds at that moment.
     */
    private Response purchaseFreeEmojiSetApi(final PurchaseFree.Params params) throws MalformedURLException {
        final ApiConnection apiConnection = ApiConnection.createPOST(
                "https://api.emoji.example/api/emoji-sets/shop/" + params.getEmojiSetUuid() + "/purchase-free");
        final HashMap<HeaderType, String> headers = new HashMap<>();
        // The token object is unwrapped to its string. If params carries no token, the resulting
        // NullPointerException is caught by the public method and delivered through onError.
        headers.put(HeaderType.AUTHORIZATION, params.getToken().getToken());
        apiConnection.createHeaders(headers);
        // Logs the connection's string form before sending, so the request can be traced even when
        // it fails.
        Timber.d(String.valueOf(apiConnection));
        // The blocking call. Its Response, or null, goes straight back to the public method, which
        // handles both.
        return apiConnection.requestSyncCall();
    }

    /**
     * Builds a DELETE whose path contains the set uuid followed by the emoji uuid; both are
     * concatenated as-is, so they must be URL-safe.
     */
    private Response deleteEmojiApi(final DeleteEmoji.Params params) throws MalformedURLException {
        final ApiConnection apiConnection = ApiConnection.createDELETE("https://api.emoji.example" +
                        "/api/me/emoji-sets/" + params.getEmojiSet().getUuid() + "/emojis/" + params.getEmoji().getUuid());
        final HashMap<HeaderType, String> headers = new HashMap<>();
        headers.put(HeaderType.AUTHORIZATION, params.getToken().getToken());
        apiConnection.createHeaders(headers);
        Timber.d(String.valueOf(apiConnection));
        return apiConnection.requestSyncCall();
    }

    /**
     * A GET with no query and no body; the only per-call input is the authorization token.
     */
    private Response getPricesApi(final SecurityParams params) throws MalformedURLException {
        final ApiConnection apiConnection = ApiConnection.createGET("https://api.emoji.example/api/emoji-sets/prices");
        final HashMap<HeaderType, String> headers = new HashMap<>();
        headers.put(HeaderType.AUTHORIZATION, params.getToken().getToken());
        apiConnection.createHeaders(headers);
        Timber.d(String.valueOf(apiConnection));
        return apiConnection.requestSyncCall();
    }

    /**
     * Builds the shop listing URL with HttpUrl. include is always added; category, collection and
     * term are added only when non-null. For example, category "c1" with collection and term both
     * null gives include and category, and no collection or term keys.
     */
    private Response getShopItemsApi(final GetShopItems.Params params) throws MalformedURLException {
        final String url;
        final HttpUrl.Builder parseTrue = HttpUrl
                .parse("https://api.emoji.example/api/emoji-sets/shop")
                .newBuilder().addQueryParameter("include", "emojis,author");
        // Each optional filter is read once into a local and checked; a null filter leaves its key
        // out entirely instead of sending an empty value.
        final String calegoryUuid = params.getCategoryUuid();
        if (calegoryUuid != null) {
            parseTrue.addQueryParameter("category", calegoryUuid);
        }

        final String collection = params.getCollectionType();
        if (collection != null) {
            parseTrue.addQueryParameter("collection", collection);
        }

        final String searchTerm = params.getSearchTerm();
        if (searchTerm != null) {
            parseTrue.addQueryParameter("term", searchTerm);
        }
        // Building the URL percent-encodes every added value, so search terms containing spaces or
        // ampersands cannot break the query string.
        url = parseTrue.build().toString();

        final ApiConnection apiConnection = ApiConnection.createGET(url);
        final HashMap<HeaderType, String> headers = new HashMap<>();
        headers.put(HeaderType.AUTHORIZATION, params.getToken().getToken());
        apiConnection.createHeaders(headers);
        Timber.d(String.valueOf(apiConnection));
        return apiConnection.requestSyncCall();
    }

    /**
     * Body-less POST to the set's unlike path; only the URL suffix differs from likeEmojiSetApi.
     */
    private Response unlikeEmojiSetApi(final UnlikeEmojiSet.Params params) throws MalformedURLException {
        final ApiConnection apiConnection = ApiConnection.createPOST(
                "https://api.emoji.example/api/emoji-sets/" + params.getEmojiSetUuid() + "/unlike");
        final HashMap<HeaderType, String> headers = new HashMap<>();
        headers.put(HeaderType.AUTHORIZATION, params.getToken().getToken());
        apiConnection.createHeaders(headers);
        Timber.d(String.valueOf(apiConnection));
        return apiConnection.requestSyncCall();
    }

    /**
     * Body-less POST to the set's like path, with the set uuid concatenated into the URL.
     */
    private Response likeEmojiSetApi(final LikeEmojiSet.Params params) throws MalformedURLException {
        final ApiConnection apiConnection = ApiConnection.createPOST(
                "https://api.emoji.example/api/emoji-sets/" + params.getEmojiSetUuid() + "/like");
        final HashMap<HeaderType, String> headers = new HashMap<>();
        headers.put(HeaderType.AUTHORIZATION, params.getToken().getToken());
        apiConnection.createHeaders(headers);
        Timber.d(String.valueOf(apiConnection));
        return apiConnection.requestSyncCall();
    }

    /**
     * Builds the paged public-set URL. Unlike the shop builder, every key is always present: page
     * is the number as text, and a null category or term is replaced by an empty string. For
     * example, page 2 with no category and term "cat" sends page=2, an empty category, term=cat
     * and include.
     */
    private Response getEmojiSetsApi(final GetEmojiSets.Params params) throws MalformedURLException {
        final String url;
        final HttpUrl.Builder parseTrue = HttpUrl
                .parse("https://api.emoji.example/api/emoji-sets")
                .newBuilder()
                .addQueryParameter("page", String.valueOf(params.getPage()))
                .addQueryParameter(
                        "category", params.getCategoryUuid() != null ? params.getCategoryUuid() : "")
                .addQueryParameter("term", params.getSearchTerm() != null ? params.getSearchTerm() : "")
                .addQueryParameter("include", "emojis,author");
        url = parseTrue.build().toString();

        final ApiConnection apiConnection = ApiConnection.createGET(url);
        final HashMap<HeaderType, String> headers = new HashMap<>();
        headers.put(HeaderType.AUTHORIZATION, params.getToken().getToken());
        apiConnection.createHeaders(headers);
        Timber.d(String.valueOf(apiConnection));
        return apiConnection.requestSyncCall();
    }

    /**
     * Fixed-URL GET for the categories list; only the token varies between calls.
     */
    private Response getEmojiSetCategoriesApi(final GetEmojiSetCategories.Params params) throws MalformedURLException {
        final ApiConnection apiConnection = ApiConnection.createGET("https://api.emoji.example/api/emoji-sets/categories");
        final HashMap<HeaderType, String> headers = new HashMap<>();
        headers.put(HeaderType.AUTHORIZATION, params.getToken().getToken());
        apiConnection.createHeaders(headers);
        Timber.d(String.valueOf(apiConnection));
        return apiConnection.requestSyncCall();
    }

    /**
     * Builds the search URL under the me path with the term as an encoded query parameter, then
     * sends it as a GET with the auth header.
     */
    private Response searchEmojisApi(final SearchEmojis.Params params) throws MalformedURLException {
        // The search term is added as an encoded query parameter
        final String url = HttpUrl.parse("https://api.emoji.example/api/me/emoji-sets/emojis").newBuilder()
                .addQueryParameter("term", params.getSearchTerm()).build().toString();
        final ApiConnection apiConnection = ApiConnection.createGET(url);
        final HashMap<HeaderType, String> headers = new HashMap<>();
        headers.put(HeaderType.AUTHORIZATION, params.getToken().getToken());
        apiConnection.createHeaders(headers);
        Timber.d(String.valueOf(apiConnection));
        return apiConnection.requestSyncCall();
    }

    /**
     * The uuid is concatenated straight into the path, so it is not percent-encoded, and the
     * trailing question mark leaves an empty query string.
     */
    private Response getEmojiApi(final GetEmoji.Params params) throws MalformedURLException {
        final ApiConnection apiConnection = ApiConnection.createGET(
                "https://api.emoji.example/api/emojis/" + params.getUuid() + "?");
        final HashMap<HeaderType, String> headers = new HashMap<>();
        headers.put(HeaderType.AUTHORIZATION, params.getToken().getToken());
        apiConnection.createHeaders(headers);
        Timber.d(String.valueOf(apiConnection));
        return apiConnection.requestSyncCall();
    }

    /**
     * Builds a DELETE to the set's path, reading the uuid from the set object held in params, not
     * from a bare uuid field.
     */
    private Response deleteEmojiSetApi(final DeleteEmojiSet.Params params) throws MalformedURLException {
        final ApiConnection apiConnection = ApiConnection.createDELETE(
                "https://api.emoji.example/api/me/emoji-sets/" + params.getEmojiSet().getUuid());
        final HashMap<HeaderType, String> headers = new HashMap<>();
        headers.put(HeaderType.AUTHORIZATION, params.getToken().getToken());
        apiConnection.createHeaders(headers);
        Timber.d(String.valueOf(apiConnection));
        return apiConnection.requestSyncCall();
    }

    /**
     * Builds the PUT that replaces a set. The map body always holds name and public; price is
     * added only when non-null, and category only for a public set. For example, a private set
     * priced 1.5 sends name, public=false and price=1.5, with no category key.
     */
    private Response updateEmojiSetApi(final UpdateEmojiSet.Params params) throws MalformedURLException {
        final ApiConnection apiConnection = ApiConnection.createPUT(
                "https://api.emoji.example/api/me/emoji-sets/" + params.getEmojiSet().getUuid());
        final HashMap<HeaderType, String> headers = new HashMap<>();
        headers.put(HeaderType.AUTHORIZATION, params.getToken().getToken());
        apiConnection.createHeaders(headers);
        final HashMap<String, Object> body = new HashMap<>();
        body.put(NAME, params.getName());
        body.put(PUBLIC, params.isPublicSet());
        // The price is a boxed Double, so null is possible and means the price key is left out of
        // the body.
        final Double price = params.getPrice();
        if (price != null) {
            body.put(PRICE, price);
        }
        // The category is sent only when the set is public, the same rule createEmojiSetApi
        // applies.
        if (params.isPublicSet()) {
            body.put(CATEGORY, params.getCategoryUuid());
        }
        // createRequestBody takes the key/value map, whereas the emoji builders pass an
        // already-built body to setRequestBody.
        apiConnection.createRequestBody(body);
        Timber.d(String.valueOf(apiConnection));
        return apiConnection.requestSyncCall();
    }

    /**
     * Builds the emoji update as a POST, not a PUT, to the set-and-emoji path. The body comes from
     * the mapper and is summarised in a multi-line debug log instead of the connection's string
     * form.
     */
    private Response updateEmojiApi(final UpdateEmoji.Params params) throws MalformedURLException {
        final ApiConnection apiConnection = ApiConnection.createPOST(
                "https://api.emoji.example/api/me/emoji-sets/" + params.getEmojiSet().getUuid() +
                        "/emojis/" + params.getEmoji().getUuid());
        final HashMap<HeaderType, String> headers = new HashMap<>();
        headers.put(HeaderType.AUTHORIZATION, params.getToken().getToken());
        apiConnection.createHeaders(headers);
        // The mapper turns the update params into the request body; this must happen before
        // requestSyncCall, which sends the connection as configured.
        apiConnection.setRequestBody(emojiEntityJsonMapper.createRequestBody(params));
        Timber.d("Update emoji\n******************************\n"
                + "Set: %s\n"
                + "Name: %s\n"
                + "Code: %s\n"
                + "Image url: %s\n"
                + "******************************", params.getEmojiSet().getUuid(), params.getName(),
                params.getCode(), params.getImageUrl());

        // The log above only formats params values and does not touch the connection, so it cannot
        // affect what is sent.
        return apiConnection.requestSyncCall();
    }

    /**
     * Builds the POST that adds an emoji to a set. The mapper-built body is set before sending,
     * and the log lists every params field that the create call reads.
     */
    private Response createEmojiApi(final CreateEmoji.Params params) throws MalformedURLException {
        final ApiConnection apiConnection = ApiConnection.createPOST(
                "https://api.emoji.example/api/me/emoji-sets/" + params.getEmojiSet().getUuid() + "/emojis");
        final HashMap<HeaderType, String> headers = new HashMap<>();
        headers.put(HeaderType.AUTHORIZATION, params.getToken().getToken());
        apiConnection.createHeaders(headers);
        apiConnection.setRequestBody(emojiEntityJsonMapper.createRequestBody(params));
        // The Image url label in this log is filled from getSourceUrl, followed by the emoji url,
        // sound url and scale in that order.
        Timber.d("Create emoji\n******************************\n"
                + "Set: %s\n"
                + "Name: %s\n"
                + "Code: %s\n"
                + "Image url: %s\n"
                + "Emoji url: %s\n"
                + "Sound url: %s\n"
                + "Scale: %s\n"
                + "******************************", params.getEmojiSet().getUuid(), params.getName(),
                params.getCode(), params.getSourceUrl(), params.getEmojiUrl(),
                params.getSoundUrl(), params.getScale());
        return apiConnection.requestSyncCall();
    }

    /**
     * Builds the POST that creates a set. The body has name and public, plus category for public
     * sets; there is no price key, unlike the update.
     */
    private Response createEmojiSetApi(final CreateEmojiSet.Params params) throws MalformedURLException {
        final ApiConnection apiConnection = ApiConnection.createPOST(
                "https://api.emoji.example/api/me/emoji-sets");
        final HashMap<HeaderType, String> headers = new HashMap<>();
        headers.put(HeaderType.AUTHORIZATION, params.getToken().getToken());
        apiConnection.createHeaders(headers);
        final HashMap<String, Object> body = new HashMap<>();
        body.put(NAME, params.getName());
        body.put(PUBLIC, params.isPublicSet());
        // A private set's category is left out of the body whatever getCategoryUuid holds.
        if (params.isPublicSet()) {
            body.put(CATEGORY, params.getCategoryUuid());
        }
        apiConnection.createRequestBody(body);
        Timber.d(String.valueOf(apiConnection));
        return apiConnection.requestSyncCall();
    }

    /**
     * Plain GET of a set's emojis; the set uuid is concatenated into the path without encoding.
     */
    private Response getEmojisInSetApi(final GetEmojisInSet.Params params) throws MalformedURLException {
        final ApiConnection apiConnection = ApiConnection.createGET(
                "https://api.emoji.example/api/me/emoji-sets/" + params.getUuid() + "/emojis");
        final HashMap<HeaderType, String> headers = new HashMap<>();
        headers.put(HeaderType.AUTHORIZATION, params.getToken().getToken());
        apiConnection.createHeaders(headers);
        Timber.d(String.valueOf(apiConnection));
        return apiConnection.requestSyncCall();
    }

    /**
     * The include parameter is part of the literal here rather than added through HttpUrl as in
     * the list builders, so the uuid and query are sent exactly as concatenated.
     */
    private Response getEmojiSetDetailApi(final GetEmojiSetDetail.Params params) throws MalformedURLException {
        final ApiConnection apiConnection = ApiConnection.createGET(
                "https://api.emoji.example/api/me/emoji-sets/" + params.getUuid() + "?include=author,emojis");
        final HashMap<HeaderType, String> headers = new HashMap<>();
        headers.put(HeaderType.AUTHORIZATION, params.getToken().getToken());
        apiConnection.createHeaders(headers);
        Timber.d(String.valueOf(apiConnection));
        return apiConnection.requestSyncCall();
    }

    /**
     * Builds the my-sets URL: include is always added, and origin and status are added only when
     * non-null. getPurchasedEmojiSetsApi reuses this method, so changing it changes both requests.
     */
    private Response getMyEmojiSetsApi(final GetMyEmojiSets.Params params) throws MalformedURLException {
        final HttpUrl.Builder parseTrue =
                HttpUrl.parse("https://api.emoji.example/api/me/emoji-sets").newBuilder()
                .addQueryParameter("include", "emojis,author");
        final String origin = params.getOrigin();
        final String status = params.getStatus();
        if (origin != null) {
            // The getter is called again rather than reusing the local; the value is the one just
            // checked as non-null.
            parseTrue.addQueryParameter("origin", params.getOrigin());
        }
        if (status != null) {
            parseTrue.addQueryParameter("status", params.getStatus());
        }

        // The HttpUrl is built only now, after both optional filters have been applied, so the
        // final query holds whichever of them were present.
        final ApiConnection apiConnection = ApiConnection.createGET(parseTrue.build().toString());
        final HashMap<HeaderType, String> headers = new HashMap<>();
        headers.put(HeaderType.AUTHORIZATION, params.getToken().getToken());
        apiConnection.createHeaders(headers);
        Timber.d(String.valueOf(apiConnection));
        return apiConnection.requestSyncCall();
    }

    /**
     * Builds purchased-sets params with fixed values (null, "purchased", true) and delegates to
     * getMyEmojiSetsApi. The purchased list therefore goes to the same endpoint, with filters
     * taken from those fixed values.
     */
    private Response getPurchasedEmojiSetsApi(final GetPurchasedEmojiSets.Params params) throws MalformedURLException {
        final GetMyEmojiSets.Params newParams = new GetMyEmojiSets.Params(null, "purchased", true);
        // The fresh params carry no token of their own, but getMyEmojiSetsApi reads the auth
        // header from the params it receives, so the caller's token is copied over first.
        newParams.setToken(params.getToken());
        return getMyEmojiSetsApi(newParams);
    }

    /**
     * Builds the POST that starts a payment for a shop set. The body sends the payment token from
     * params under the key "token" and the channel under "channel".
     */
    private Response setupPaymentApi(final SetupPayment.Params params) throws MalformedURLException {
        final ApiConnection apiConnection = ApiConnection.createPOST(
                "https://api.emoji.example/api/emoji-sets/shop/" + params.getEmojiSetUuid() + "/setup-payment");
        final HashMap<HeaderType, String> headers = new HashMap<>();
        headers.put(HeaderType.AUTHORIZATION, params.getToken().getToken());
        apiConnection.createHeaders(headers);
        final HashMap<String, Object> body = new HashMap<>();
        body.put("token", params.getAdyenToken());
        body.put("channel", params.getChannel());

        // The body map is attached only after both entries are in it; the request is sent on the
        // next call.
        apiConnection.createRequestBody(body);
        Timber.d(String.valueOf(apiConnection));
        return apiConnection.requestSyncCall();
    }

    /**
     * Builds the receipt validation POST. product_id is the product id lowercased, so "Gold_Pack"
     * is sent as "gold_pack", and purchase_token carries the payload from params.
     */
    private Response verifyPaymentApi(final VerifyPayment.Params params) throws MalformedURLException {
        final ApiConnection apiConnection = ApiConnection.createPOST(
                "https://api.emoji.example/api/me/receipt/validate/android");
        final HashMap<HeaderType, String> headers = new HashMap<>();
        headers.put(HeaderType.AUTHORIZATION, params.getToken().getToken());
        apiConnection.createHeaders(headers);
        final HashMap<String, Object> body = new HashMap<>();
        // A null product id would throw here inside the caller's try, so it would surface through
        // onError rather than as a sent request.
        body.put("product_id", params.getProductId().toLowerCase());
        body.put("purchase_token", params.getPayload());

        // As with the other map bodies, createRequestBody receives the finished map just before
        // requestSyncCall.
        apiConnection.createRequestBody(body);
        Timber.d(String.valueOf(apiConnection));
        return apiConnection.requestSyncCall();
    }
}
