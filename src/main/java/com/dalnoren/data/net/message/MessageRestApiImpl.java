/*
 * Sends, lists and deletes thread messages on the backend and translates text through an external
 * translation service, using the injected mappers for JSON. Each Observable method defers a
 * blocking request into Observable.create. Inside, the inherited connectivity check runs first, a
 * private helper builds the ApiConnection with URL, authorization header and body, and the HTTP
 * status decides which item or exception the subscriber receives. Status codes are turned into
 * domain exceptions such as TokenExpiredException for 401 and 403 and ThreadNotFoundException for
 * 404. The synchronous translation overload follows the same request path but reports every
 * handled failure as a null return instead of an error.
 */
package com.dalnoren.data.net.message;

import android.content.Context;

import com.dalnoren.data.entity.errors.ErrorResponse;
import com.dalnoren.data.entity.errors.mapper.ErrorJsonMapper;
import com.dalnoren.data.entity.message.MessageEntity;
import com.dalnoren.data.entity.message.MessagesEntity;
import com.dalnoren.data.entity.message.mapper.MessageEntityJsonMapper;
import com.dalnoren.data.entity.translation.TranslationJsonMapper;
import com.dalnoren.data.exception.MessageNotFoundException;
import com.dalnoren.data.exception.MessageNotScheduledException;
import com.dalnoren.data.exception.NetworkConnectionException;
import com.dalnoren.data.exception.ScheduledInPastException;
import com.dalnoren.data.exception.ThreadNotFoundException;
import com.dalnoren.data.exception.TokenExpiredException;
import com.dalnoren.data.exception.UnprocessableEntityException;
import com.dalnoren.data.net.ApiConnection;
import com.dalnoren.data.net.RestApiImpl;
import com.dalnoren.domain.entity.TranslatedText;
import com.dalnoren.domain.interactor.DeleteScheduledMessage;
import com.dalnoren.domain.interactor.GetMessageList;
import com.dalnoren.domain.interactor.GetTranslatedText;
import com.dalnoren.domain.interactor.SendMessage;

import io.reactivex.Observable;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.HashMap;

import javax.inject.Inject;

import okhttp3.HttpUrl;
import okhttp3.Response;

import org.json.JSONException;

import timber.log.Timber;

/**
 * {@link MessageRestApi} implementation for retrieving data from the network.
 */
public class MessageRestApiImpl extends RestApiImpl implements MessageRestApi {
    private final TranslationJsonMapper translationJsonMapper;
    private final MessageEntityJsonMapper messageEntityJsonMapper;
    /**
     * Parses error bodies, which this class uses only for a 422 on send and a 404 on delete.
     */
    private final ErrorJsonMapper errorJsonMapper;

    /**
     * Constructor of the class {@link MessageRestApiImpl}.
     *
     * @param messageEntityJsonMapper A {@link MessageEntityJsonMapper} for transforming message
     *                                entities from and to JSON.
     * @param context                 Android app context.
     */
    @Inject
    public MessageRestApiImpl(final MessageEntityJsonMapper messageEntityJsonMapper,
                       final ErrorJsonMapper errorJsonMapper,
                       final Context context,
                       final TranslationJsonMapper translationJsonMapper) {
        // Java requires super(context) to come first, so the null check below runs only after the
        // base class has already received the context; only context is checked, and the mappers
        // are stored as given.
        super(context);
        this.translationJsonMapper = translationJsonMapper;
        if ((context == null)) {
            throw new IllegalArgumentException("The constructor parameters cannot be null!!!");
        }

        this.messageEntityJsonMapper = messageEntityJsonMapper;
        this.errorJsonMapper = errorJsonMapper;
    }

    @Override
    public Observable<MessageEntity> sendMessage(final SendMessage.Params sendMessageParams) {
        // Each subscription performs a new blocking POST on the subscribing thread, so a
        // resubscribe sends the message again.
        return Observable.create(emitter -> {
            if (isThereInternetConnection()) {
                try {
                    Timber.d("Send Message");

                    final Response responseMessageEntity = sendMessageApi(sendMessageParams);
                    if (responseMessageEntity != null) {
                        int code = responseMessageEntity.networkResponse().code();
                        Timber.d("Send Message response code: %d", code);
                        switch (code) {
                            case 200: {
                                // The body is read once and reused for the log line and the
                                // mapper, since an OkHttp body cannot be consumed twice.
                                final String responseMessageEntityString = responseMessageEntity.body().string();
                                Timber.d("Send Message response body: %s", responseMessageEntityString);
                                // The single message returned by the server is mapped and emitted,
                                // then the stream completes.
                                emitter.onNext(messageEntityJsonMapper.transform(responseMessageEntityString));
                                emitter.onComplete();
                                break;
                            }
                            case 401:
                            case 403: {
                                Timber.d("Send Message response body: %s", responseMessageEntity.body().string());
                                // The exception carries the token object that was sent, taken from
                                // the send params.
                                emitter.onError(new TokenExpiredException(sendMessageParams.getToken()));
                                break;
                            }
                            case 404: {
                                Timber.d("Send Message response body: %s", responseMessageEntity.body().string());
                                // On send, 404 is reported as a missing thread, since the URL
                                // names only the thread.
                                emitter.onError(new ThreadNotFoundException());
                                break;
                            }
                            // A 422 is split by field: if the parsed error map contains a
                            // scheduled_at key, ScheduledInPastException is raised; any other
                            // validation error gives UnprocessableEntityException.
                            case 422: {
                                final String responseMessageEntityJsonString = responseMessageEntity.body().string();
                                Timber.d("Send Message response body: %s", responseMessageEntityJsonString);
                                final ErrorResponse errorResponse = errorJsonMapper.transform(responseMessageEntityJsonString);
                                if (errorResponse.getErrors().containsKey("scheduled_at")) {
                                    emitter.onError(new ScheduledInPastException());
                                } else {
                                    emitter.onError(new UnprocessableEntityException());
                                }
                                break;
                            }
                            default: {
                                Timber.d("Send Message response body: %s", responseMessageEntity.body().string());
                                emitter.onError(new Exception());
                                break;
                            }
                        }
                    } else {
                        Timber.e("Send Message list error response is null");
                        // onError is skipped here if the subscriber has already disposed.
                        if (!emitter.isDisposed()) {
                            emitter.onError(new Exception("null response"));
                        }
                    }
                } catch (Exception e) {
                    // Unlike the other methods here, the caught exception is wrapped in a new
                    // Exception, so subscribers must look at getCause() to tell JSON, IO or URL
                    // failures apart.
                    emitter.onError(new Exception(e));
                }
            } else {
                emitter.onError(new NetworkConnectionException());
            }
        });
    }

    @Override
    public Observable<MessagesEntity> getMessages(final GetMessageList.Params getMessagesParams) {
        // Differs from sendMessage by reading the body once before the switch, so every branch,
        // error codes included, logs the same string.
        return Observable.create(emitter -> {
            if (isThereInternetConnection()) {
                try {
                    Timber.d("Get messages");

                    final Response responseMessagesEntity = getMessagesApi(getMessagesParams);
                    if (responseMessagesEntity != null) {
                        int code = responseMessagesEntity.networkResponse().code();
                        Timber.d("Get messages response code: %d", code);

                        String responseJsonString = responseMessagesEntity.body().string();
                        switch (code) {
                            case 200:
                                Timber.d("Get messages response body: %s", responseJsonString);
                                MessagesEntity messagesEntity;
                                // A JSONException from transformList is reported here, and the
                                // break leaves the switch, so onNext and onComplete are never
                                // reached for malformed JSON; other mapper exceptions fall through
                                // to the outer catch.
                                try {
                                    messagesEntity = messageEntityJsonMapper.transformList(responseJsonString);
                                } catch (JSONException e) {
                                    Timber.e(e, "Error parsing json");
                                    emitter.onError(e);
                                    break;
                                }
                                emitter.onNext(messagesEntity);
                                emitter.onComplete();
                                break;
                            case 401:
                            case 403: {
                                Timber.d("Get messages response body: %s", responseJsonString);
                                emitter.onError(new TokenExpiredException(getMessagesParams.getToken()));
                                break;
                            }
                            case 404: {
                                Timber.d("Get messages response body: %s", responseJsonString);
                                // As in sendMessage, a 404 for the thread's message list means the
                                // thread is missing.
                                emitter.onError(new ThreadNotFoundException());
                                break;
                            }
                            default: {
                                Timber.d("Get messages response body: %s", responseJsonString);
                                emitter.onError(new Exception());
                                break;
                            }
                        }
                    } else {
                        Timber.e("Get message error response is null");
                        emitter.onError(new Exception("null response"));
                    }
                } catch (Exception e) {
                    // The exception is forwarded unwrapped, unlike in sendMessage.
                    emitter.onError(e);
                }
            } else {
                emitter.onError(new NetworkConnectionException());
            }
        });
    }

    @Override
    public Observable<TranslatedText> getTranslatedText(GetTranslatedText.Params getTranslatedParams) {
        // Only 200 is distinguished; any other status, auth codes included, becomes a plain
        // Exception, since this request carries no token.
        return Observable.create(emitter -> {
            if (isThereInternetConnection()) {
                try {
                    Timber.d("Get translated text");

                    final Response getTranslatedResponse = getTranslatedTextApi(getTranslatedParams);
                    if (getTranslatedResponse != null) {
                        int code = getTranslatedResponse.networkResponse().code();
                        Timber.d("Get translated text response code: %d", code);
                        String responseJsonString = getTranslatedResponse.body().string();
                        switch (code) {
                            case 200:
                                Timber.d("Get translated text response body: %s", responseJsonString);
                                emitter.onNext(translationJsonMapper.transform(responseJsonString));
                                emitter.onComplete();
                                break;
                            default: {
                                // Non-200 bodies are logged at error level here, whereas the other
                                // methods log them at debug level.
                                Timber.e("Get translated text response body: %s", responseJsonString);
                                emitter.onError(new Exception());
                                break;
                            }
                        }
                    } else {
                        Timber.e("Get translated text error response is null");
                        emitter.onError(new Exception("null response"));
                    }
                } catch (Exception e) {
                    emitter.onError(e);
                }
            } else {
                emitter.onError(new NetworkConnectionException());
            }
        });
    }

    @Override
    public TranslatedText getTranslatedText(String languageCodeTo, final String cachedText, String languageCodeFrom) {
        if (isThereInternetConnection()) {
            // Params takes the text first, then the target and source codes, while this method
            // lists the target first; the order here keeps them matched.
            final GetTranslatedText.Params getTranslatedParams = new GetTranslatedText.Params(cachedText, languageCodeTo, languageCodeFrom);

            try {
                Timber.d("Get translated text");
                final Response getTranslatedResponse = getTranslatedTextApi(getTranslatedParams);
                if (getTranslatedResponse != null) {
                    int code = getTranslatedResponse.networkResponse().code();
                    Timber.d("Get translated text response code: %d", code);
                    String responseJsonString = getTranslatedResponse.body().string();
                    switch (code) {
                        case 200:
                            Timber.d("Get translated text response body: %s", responseJsonString);
                            return translationJsonMapper.transform(responseJsonString);
                        default: {
                            Timber.e("Get translated text response body: %s", responseJsonString);
                            return null;
                        }
                    }
                } else {
                    return null;
                }
            } catch (JSONException | IOException e) {
                Timber.e(e, "Get translated text error response is null");
                return null;
            }
        }

        return null;
    }

    @Override
    public Observable<Void> deleteScheduledMessage(final DeleteScheduledMessage.Params params) {
        // Success is signalled by onComplete alone, because RxJava 2 forbids emitting null, so a
        // Void stream cannot carry an item.
        return Observable.create(emitter -> {
            if (isThereInternetConnection()) {
                Timber.d("Delete scheduled message");
                try {
                    final Response deleteScheduledMessageResponse = deleteScheduledMessageApi(params);
                    if (deleteScheduledMessageResponse != null) {
                        int code = deleteScheduledMessageResponse.networkResponse().code();
                        Timber.d("Delete scheduled message response code: %d", code);
                        // The body is read and logged before the switch, even for a 204, where the
                        // server sends no content.
                        String responseJsonString = deleteScheduledMessageResponse.body().string();
                        Timber.d("Delete scheduled message response body: %s", responseJsonString);
                        switch (code) {
                            case 204:
                                emitter.onComplete();
                                break;
                            case 400:
                                //Message Not Scheduled
                                emitter.onError(new MessageNotScheduledException());
                                break;
                            case 404:
                                // A 404 is told apart by exact message text: only "Thread not
                                // found" gives ThreadNotFoundException, and any other message
                                // means the message itself is missing.
                                final ErrorResponse errorResponse = errorJsonMapper.transform(responseJsonString);
                                //Thread or message not found
                                emitter.onError(errorResponse.getMessage().equals("Thread not found") ? new ThreadNotFoundException() : new MessageNotFoundException());
                                break;
                            // Any other status fails with a plain Exception and no message.
                            default:
                                emitter.onError(new Exception());
                        }
                    } else {
                        Timber.e("Delete scheduled message error response is null");
                        emitter.onError(new Exception("null response"));
                    }
                } catch (Exception e) {
                    emitter.onError(e);
                }
            } else {
                emitter.onError(new NetworkConnectionException());
            }
        });
    }

    /**
     * Exposes the inherited check publicly through MessageRestApi, so callers can test
     * connectivity without making a request.
     */
    @Override
    public boolean isThereInternetConnection() {
        return super.isThereInternetConnection();
    }

    private Response sendMessageApi(SendMessage.Params sendMessageParams) throws MalformedURLException {
        // The thread UUID is concatenated into the path without encoding, so it must already be a
        // path-safe string.
        final ApiConnection connection = ApiConnection.createPOST("https://api.backend.example/api/me/threads/" + sendMessageParams.getThread().getUuid() + "/messages");

        HashMap<ApiConnection.HeaderType, String> headersHashMap = new HashMap<>();
        headersHashMap.put(ApiConnection.HeaderType.AUTHORIZATION, sendMessageParams.getToken().getToken());
        connection.createHeaders(headersHashMap);

        // The mapper builds the JSON body from text, schedule time, file URL, coordinates and
        // attachment type; this method passes the values through without checking them.
        connection.setRequestBody(messageEntityJsonMapper.createMessageBody(sendMessageParams.getMessage(),
                sendMessageParams.getScheduledAt(),
                sendMessageParams.getFileUrl(),
                sendMessageParams.getLatitude(),
                sendMessageParams.getLongitude(),
                sendMessageParams.getAttachmentType()));

        // The URL is built again here only for the log line; it repeats the expression given to
        // createPOST, so both must change together.
        Timber.d("Sending Message\n*************\nPOST url: %s\nMessage: %s\nFile url: %s\nLat/Lng: %f/%f\n****************",
                "https://api.backend.example/api/me/threads/" + sendMessageParams.getThread().getUuid() + "/messages",
                sendMessageParams.getMessage(),
                sendMessageParams.getFileUrl(),
                sendMessageParams.getLatitude(),
                sendMessageParams.getLongitude());

        return connection.requestSyncCall();
    }

    private Response getMessagesApi(GetMessageList.Params getMessagesParams) throws MalformedURLException {
        // The page is appended as a raw query string, unlike the news feed, which uses HttpUrl;
        // page 2 gives messages?page=2.
        final ApiConnection connection = ApiConnection.createGET("https://api.backend.example/api/me/threads/" + getMessagesParams.getThread().getUuid() + "/messages?page=" + getMessagesParams.getPage());

        HashMap<ApiConnection.HeaderType, String> headersHashMap = new HashMap<>();
        // Same authorization header construction as sendMessageApi, using the token from the list
        // params.
        headersHashMap.put(ApiConnection.HeaderType.AUTHORIZATION, getMessagesParams.getToken().getToken());
        connection.createHeaders(headersHashMap);

        Timber.d("Getting Messages\n*************\n%s\n****************", connection.toString());
        return connection.requestSyncCall();
    }

    private Response getTranslatedTextApi(GetTranslatedText.Params getTranslatedTextParams) throws MalformedURLException {
        // HttpUrl.Builder percent-encodes each query value, so the original text may contain
        // spaces, ampersands or any Unicode; sl falls back to the literal auto when no source code
        // is given, and no authorization header is set.
        HttpUrl.Builder urlBuilder = new HttpUrl.Builder()
                .scheme("https")
                .host("translate.googleapis.com")
                .addPathSegments("translate_a/single")
                .addQueryParameter("client", "gtx")
                .addQueryParameter("sl", getTranslatedTextParams.getLanguageFromCode() != null ? getTranslatedTextParams.getLanguageFromCode() : "auto")
                .addQueryParameter("tl", getTranslatedTextParams.getLanguageToCode())
                .addQueryParameter("dt", "t")
                .addQueryParameter("q", getTranslatedTextParams.getOriginalText())
                .addQueryParameter("ie", "UTF-8")
                .addQueryParameter("oe", "UTF-8");

        final ApiConnection connection = ApiConnection.createGET(urlBuilder.build().toString());

        Timber.d("Get translated text\n*************\n%s\n****************", connection.toString());
        return connection.requestSyncCall();
    }

    private Response deleteScheduledMessageApi(DeleteScheduledMessage.Params deleteScheduledMessageParams) throws MalformedURLException {
        // Thread UUID and message UUID are concatenated into the path in that order without
        // encoding, and the request is sent as a DELETE with only the authorization header.
        final ApiConnection connection = ApiConnection.createDELETE("https://api.backend.example/api/me/threads/"
                + deleteScheduledMessageParams.getThreadUuid()
                + "/messages/"
                + deleteScheduledMessageParams.getMessageUuid());

        HashMap<ApiConnection.HeaderType, String> headersHashMap = new HashMap<>();
        headersHashMap.put(ApiConnection.HeaderType.AUTHORIZATION, deleteScheduledMessageParams.getToken().getToken());
        connection.createHeaders(headersHashMap);

        Timber.d("Delete scheduled message\n*************\n%s\n****************", connection.toString());

        return connection.requestSyncCall();
    }
}
