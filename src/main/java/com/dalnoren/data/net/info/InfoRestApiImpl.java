/*
 * Fetches nature support data and paged news articles over HTTP and turns the JSON into entities
 * through the two injected mappers. Each public method wraps a blocking request in
 * Observable.create, so nothing is sent until subscription and every new subscriber triggers its
 * own request. Inside, the inherited connectivity check runs first. A private helper then builds
 * an authorized GET and runs it synchronously, and the status code picks the outcome: 200 emits
 * the mapped entity and completes, 401 or 403 fails with TokenExpiredException, and any other code
 * fails with a plain Exception. Any exception thrown along the way is logged and passed to
 * onError.
 */
package com.dalnoren.data.net.info;

import android.content.Context;

import com.dalnoren.data.entity.feed.ArticleListEntity;
import com.dalnoren.data.entity.feed.NatureSupportEntity;
import com.dalnoren.data.entity.feed.mapper.FeedArticlesJsonMapper;
import com.dalnoren.data.entity.feed.mapper.NatureSupportJsonMapper;
import com.dalnoren.data.exception.NetworkConnectionException;
import com.dalnoren.data.exception.TokenExpiredException;
import com.dalnoren.data.net.ApiConnection;
import com.dalnoren.data.net.RestApiImpl;
import com.dalnoren.domain.interactor.GetNewsFeed;
import com.dalnoren.domain.shared.SecurityParams;

import io.reactivex.Observable;

import java.net.MalformedURLException;
import java.util.HashMap;

import javax.inject.Inject;

import okhttp3.HttpUrl;
import okhttp3.Response;

import timber.log.Timber;

/**
 * Holds only the two mappers as its own state; the connectivity check and Context handling come
 * from RestApiImpl through super(context).
 */
public class InfoRestApiImpl extends RestApiImpl implements InfoRestApi {
    private final NatureSupportJsonMapper mNatureSupportJsonMapper;
    private final FeedArticlesJsonMapper mFeedArticlesJsonMapper;

    @Inject
    public InfoRestApiImpl(final Context context,
                           final NatureSupportJsonMapper natureSupportJsonMapper,
                           final FeedArticlesJsonMapper feedArticlesJsonMapper) {
        super(context);
        this.mNatureSupportJsonMapper = natureSupportJsonMapper;
        this.mFeedArticlesJsonMapper = feedArticlesJsonMapper;
    }

    @Override
    public Observable<NatureSupportEntity> getNatureSupport(final SecurityParams securityParams) {
        // The lambda runs on whichever thread subscribes and blocks it for the whole request,
        // because the helper uses a synchronous call.
        return Observable.create(emitter -> {
            // Without connectivity no request is made and the subscriber receives
            // NetworkConnectionException at once.
            if (isThereInternetConnection()) {
                try {
                    Timber.d("Get nature support");

                    final Response responseNatureSupportEntity = getNatureSupportApi(securityParams);
                    if (responseNatureSupportEntity != null) {
                        // The status code is taken from the network response object of the OkHttp
                        // Response, and it alone selects the branch below.
                        int code = responseNatureSupportEntity.networkResponse().code();
                        Timber.d("Get nature support response code: %d", code);
                        switch (code) {
                            case 200: {
                                // An OkHttp body can be consumed only once, so it is kept in a
                                // local and used for both the log line and the mapper.
                                final String responseNatureSupportEntityString = responseNatureSupportEntity.body().string();
                                Timber.d("Get nature support response body: %s", responseNatureSupportEntityString);
                                // One entity is emitted and the stream completes; any exception
                                // the mapper throws jumps to the catch below and becomes onError
                                // instead.
                                emitter.onNext(mNatureSupportJsonMapper.transformEntity(responseNatureSupportEntityString));
                                emitter.onComplete();
                                break;
                            }
                            case 401:
                            case 403: {
                                // Error codes still read and log the body; the exception carries
                                // the token object that was sent with the request.
                                Timber.d("Get nature support response body: %s", responseNatureSupportEntity.body().string());
                                emitter.onError(new TokenExpiredException(securityParams.getToken()));
                                break;
                            }
                            default: {
                                Timber.d("Get nature support response body: %s", responseNatureSupportEntity.body().string());
                                // Unhandled status codes give an Exception with no message, so the
                                // actual code is visible only in the log line above.
                                emitter.onError(new Exception());
                                break;
                            }
                        }
                    } else {
                        Timber.e("Get nature support error response is null");
                        // Reached when the helper's synchronous call returns no Response; the
                        // stream fails with a message instead of emitting.
                        emitter.onError(new Exception("null response"));
                    }
                } catch (Exception e) {
                    // Timber.e(e) logs the stack trace, and then the same exception, unwrapped,
                    // goes to the subscriber.
                    Timber.e(e);
                    emitter.onError(e);
                }
            } else {
                emitter.onError(new NetworkConnectionException());
            }
        });
    }

    @Override
    public Observable<ArticleListEntity> getNewsFeed(final GetNewsFeed.Params newsParams) {
        // Same flow and status handling as getNatureSupport, except that a 200 body goes through
        // transformList and yields one ArticleListEntity for the requested page.
        return Observable.create(emitter -> {
            if (isThereInternetConnection()) {
                try {
                    Timber.d("Get feed articles support");

                    final Response responseFeedArticlesEntity = getNewsFeedtApi(newsParams);
                    if (responseFeedArticlesEntity != null) {
                        int code = responseFeedArticlesEntity.networkResponse().code();
                        Timber.d("Get feed articles response code: %d", code);
                        switch (code) {
                            case 200: {
                                final String responseFeedArticlesJsonString = responseFeedArticlesEntity.body().string();
                                Timber.d("Get feed articles response body: %s", responseFeedArticlesJsonString);
                                emitter.onNext(mFeedArticlesJsonMapper.transformList(responseFeedArticlesJsonString));
                                emitter.onComplete();
                                break;
                            }
                            case 401:
                            case 403: {
                                Timber.d("Get feed articles response body: %s", responseFeedArticlesEntity.body().string());
                                // The expired-token error carries the token taken from the feed
                                // params, not from separate security params.
                                emitter.onError(new TokenExpiredException(newsParams.getToken()));
                                break;
                            }
                            default: {
                                Timber.d("Get feed articles response body: %s", responseFeedArticlesEntity.body().string());
                                emitter.onError(new Exception());
                                break;
                            }
                        }
                    } else {
                        Timber.e("Get feed articles error response is null");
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
     * Builds a GET on a fixed path with no query parameters; only the authorization header varies
     * between calls.
     */
    private Response getNatureSupportApi(SecurityParams securityParams) throws MalformedURLException {
        final ApiConnection connection = ApiConnection.createGET("https://api.backend.example/api/info/nature-support");
        HashMap<ApiConnection.HeaderType, String> headersHashMap = new HashMap<>();
        // The string from the params' token object is placed under the AUTHORIZATION header type;
        // ApiConnection decides how it is written.
        headersHashMap.put(ApiConnection.HeaderType.AUTHORIZATION, securityParams.getToken().getToken());
        connection.createHeaders(headersHashMap);
        Timber.d(connection.toString());
        return connection.requestSyncCall();
    }

    private Response getNewsFeedtApi(GetNewsFeed.Params newsParams) throws MalformedURLException {

        // HttpUrl's builder appends and percent-encodes the query parameters, so page 3 produces
        // articles?page=3&include=author.
        String url = HttpUrl.parse("https://api.backend.example/api/info/articles").newBuilder()
                .addQueryParameter("page", String.valueOf(newsParams.getPage()))
                .addQueryParameter("include", "author")
                .build()
                .toString();
        final ApiConnection connection = ApiConnection.createGET(url);
        HashMap<ApiConnection.HeaderType, String> headersHashMap = new HashMap<>();
        // Same header construction as the nature support request, with the token read from the
        // feed params.
        headersHashMap.put(ApiConnection.HeaderType.AUTHORIZATION, newsParams.getToken().getToken());
        connection.createHeaders(headersHashMap);

        Timber.d(connection.toString());

        return connection.requestSyncCall();
    }
}
