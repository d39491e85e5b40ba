/*
 * Sends the app's thread and location-chat operations to the chat backend over HTTP. Each public
 * method wraps one request in an RxJava Observable, and a private helper builds that request from
 * the use-case Params. On subscribe, a method checks connectivity, runs its helper to get a
 * blocking OkHttp Response, and switches on the status code. It then emits one parsed value or a
 * domain exception such as ThreadNotFoundException or TokenExpiredException. The four injected
 * JSON mappers are the only fields; they parse response bodies into entities and build request
 * bodies. Nothing is cached between calls and no method depends on another having run first.
 */
package com.dalnoren.data.net.thread;

import android.content.Context;

import com.dalnoren.data.entity.errors.ErrorResponse;
import com.dalnoren.data.entity.errors.mapper.ErrorJsonMapper;
import com.dalnoren.data.entity.hide_until.HideUntil;
import com.dalnoren.data.entity.hide_until.mapper.HiddenUntilJsonMapper;
import com.dalnoren.data.entity.locationchats.LocationChatEntity;
import com.dalnoren.data.entity.locationchats.LocationChatsEntity;
import com.dalnoren.data.entity.locationchats.mapper.LocationChatsJsonMapper;
import com.dalnoren.data.entity.thread.ThreadEntity;
import com.dalnoren.data.entity.thread.ThreadsEntity;
import com.dalnoren.data.entity.thread.mapper.ThreadsEntityJsonMapper;
import com.dalnoren.data.exception.LocationChatNotFoundException;
import com.dalnoren.data.exception.MessageNotFoundException;
import com.dalnoren.data.exception.NetworkConnectionException;
import com.dalnoren.data.exception.ThreadNotFoundException;
import com.dalnoren.data.exception.TokenExpiredException;
import com.dalnoren.data.exception.UnprocessableEntityException;
import com.dalnoren.data.net.ApiConnection;
import com.dalnoren.data.net.RestApiImpl;
import com.dalnoren.data.shared.DataUtils;
import com.dalnoren.domain.interactor.AddUsersToThread;
import com.dalnoren.domain.interactor.ConvertToGroupChat;
import com.dalnoren.domain.interactor.CreateLocationChat;
import com.dalnoren.domain.interactor.CreateThread;
import com.dalnoren.domain.interactor.DeleteLocationChat;
import com.dalnoren.domain.interactor.DeleteMultipleThreads;
import com.dalnoren.domain.interactor.DeleteThread;
import com.dalnoren.domain.interactor.GetLocationChatAndAttachUser;
import com.dalnoren.domain.interactor.GetLocationChats;
import com.dalnoren.domain.interactor.GetThreadDetail;
import com.dalnoren.domain.interactor.GetThreadList;
import com.dalnoren.domain.interactor.KickUserFromThread;
import com.dalnoren.domain.interactor.LeaveThread;
import com.dalnoren.domain.interactor.MuteLocationChat;
import com.dalnoren.domain.interactor.MuteThread;
import com.dalnoren.domain.interactor.NotifyReadMessage;
import com.dalnoren.domain.interactor.SearchGroup;
import com.dalnoren.domain.interactor.UpdateThreadAvatar;
import com.dalnoren.domain.interactor.UpdateThreadDetail;

import hugo.weaving.DebugLog;

import io.reactivex.Observable;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import okhttp3.HttpUrl;
import okhttp3.Response;

import timber.log.Timber;

/**
 * Inherits the connectivity check and the Context handling from RestApiImpl and fulfils the
 * ThreadRestApi contract. Its only fields are the four final mappers, set once in the constructor.
 * Every public method returns a cold Observable whose work starts at subscription, so an
 * Observable that is never subscribed sends nothing.
 */
public class ThreadRestApiImpl extends RestApiImpl implements ThreadRestApi {


    /**
     * Used in both directions. It parses thread responses, as a list via transformList and as a
     * single thread via transform. It also builds the bodies for creating, updating, adding users,
     * deleting several threads and uploading an avatar.
     */
    private final ThreadsEntityJsonMapper threadsEntityJsonMapper;

    /**
     * Parses location-chat responses: transformList for the paged search and transform for the
     * single chat returned on creation.
     */
    private final LocationChatsJsonMapper locationChatsJsonMapper;

    /**
     * Serialises the HideUntil object that muteLocationThreadApi sends as its JSON body; no other
     * method uses it.
     */
    private final HiddenUntilJsonMapper hiddenUntilJsonMapper;

    /**
     * Used only by setReadMessage, to read the message text of a 404 error body so it can tell a
     * missing thread from a missing message.
     */
    private final ErrorJsonMapper errorJsonMapper;

    /**
     * Built by dependency injection. Only the Context is checked; the mappers are stored as given.
     * The Context has already been passed to RestApiImpl by the time the check runs, because a
     * Java constructor must call super before any other statement.
     */
    @Inject
    public ThreadRestApiImpl(Context context, ThreadsEntityJsonMapper threadsEntityJsonMapper,
                             LocationChatsJsonMapper locationChatsJsonMapper, HiddenUntilJsonMapper hiddenUntilJsonMapper, ErrorJsonMapper errorJsonMapper) {
        super(context);
        this.hiddenUntilJsonMapper = hiddenUntilJsonMapper;

        // A null Context throws IllegalArgumentException here, so construction fails before an
        // instance exists. At that point hiddenUntilJsonMapper has already been assigned on the
        // half-built object.
        if (context == null) {
            throw new IllegalArgumentException("The constructor parameters cannot be null!!!");
        }
        this.threadsEntityJsonMapper = threadsEntityJsonMapper;
        this.locationChatsJsonMapper = locationChatsJsonMapper;
        this.errorJsonMapper = errorJsonMapper;
    }

    /**
     * The template the other public methods follow. Each subscription makes one GET for the
     * requested page. A 200 emits a single ThreadsEntity and completes. A 401 or 403 emits
     * TokenExpiredException carrying the token from the Params. Every other status, 404 included,
     * emits a bare Exception with no message.
     */
    @Override
    public Observable<ThreadsEntity> getThreadList(final GetThreadList.Params params) {
        // Observable.create defers the lambda until subscribe and runs it on the subscribing
        // thread. Because requestSyncCall blocks until the server answers, callers need
        // subscribeOn with a background scheduler to keep the request off the calling thread.
        return Observable.create(emitter -> {
            // When this check is false no request is built and only NetworkConnectionException is
            // emitted, so the subscriber always gets exactly one terminal event.
            if (isThereInternetConnection()) {
                try {
                    Timber.d("Get thread list");
                    // Declared to throw MalformedURLException; that and any I/O failure inside the
                    // helper land in the catch below rather than escaping subscribe.
                    Response response = getThreadListApi(params);
                    if (response != null) {
                        // The status comes from networkResponse(), the raw response OkHttp
                        // received from the server. If that were null, the NullPointerException
                        // would be caught below and emitted like any other failure.
                        int code = response.networkResponse().code();
                        Timber.d("Get thread list response code: %d", code);
                        switch (code) {
                            case 200:
                                // An OkHttp ResponseBody can be read only once, so each branch
                                // calls string() exactly once, either to parse it or just to log
                                // it.
                                String responseJson = response.body().string();
                                Timber.d("Get thread list response body: %s", responseJson);
                                // Parsing has no inner try here. If transformList throws,
                                // onComplete is never reached and the outer catch logs the
                                // exception and emits it. For example, a 200 with a malformed body
                                // reaches the subscriber as the mapper's exception, not as a null
                                // value.
                                emitter.onNext(threadsEntityJsonMapper.transformList(responseJson));
                                emitter.onComplete();
                                break;
                            // 401 and 403 share one branch, so a missing token and a forbidden
                            // request look the same to the subscriber.
                            case 401:
                            case 403:
                                Timber.d("Get thread list response body: %s", response.body().string());
                                emitter.onError(new TokenExpiredException(params.getToken()));
                                break;
                            // Also covers success codes other than 200. A 204 or 201 here ends in
                            // a plain Exception even though the server accepted the request.
                            default:
                                Timber.d("Get thread list response body: %s", response.body().string());
                                emitter.onError(new Exception());
                                break;
                        }
                    } else {
                        // requestSyncCall is allowed to return null; this branch turns that into
                        // an error so the stream still terminates.
                        Timber.e("Get thread list error response is null");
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
     * Mutes or unmutes one thread, depending on params.isMute(); muteThreadApi picks the path.
     * Only 204 counts as success. A 404 gives ThreadNotFoundException, 401 and 403 give
     * TokenExpiredException, and any other status a bare Exception.
     */
    @Override
    public Observable<Boolean> muteThread(final MuteThread.Params params) {
        return Observable.create(emitter -> {
            if (isThereInternetConnection()) {
                try {
                    Timber.d("Mute thread list");
                    // The same Params decide both the endpoint used here and the Boolean emitted
                    // on success below, so the two always agree.
                    Response response = muteThreadApi(params);
                    if (response != null) {
                        int code = response.networkResponse().code();
                        Timber.d("Mute thread response code: %d", code);
                        switch (code) {
                            case 204:
                                // A 204 carries no content, so this read normally yields an empty
                                // string; it is logged only and never parsed.
                                String responseJson = response.body().string();
                                Timber.d("Mute thread response body: %s", responseJson);
                                // Emits false after muting and true after unmuting
                                emitter.onNext(!params.isMute());
                                emitter.onComplete();
                                break;
                            // A 404 maps to ThreadNotFoundException, so a UUID that no longer
                            // exists on the server is reported distinctly from a generic failure.
                            case 404:
                                Timber.d("Mute thread response body: %s", response.body().string());
                                emitter.onError(new ThreadNotFoundException());
                                break;
                            case 401:
                            case 403:
                                Timber.d("Mute thread list response body: %s", response.body().string());
                                emitter.onError(new TokenExpiredException(params.getToken()));
                                break;
                            default:
                                Timber.d("Mute thread response body: %s", response.body().string());
                                emitter.onError(new Exception());
                                break;
                        }
                    } else {
                        Timber.e("Mute thread list error response is null");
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
     * Deletes a single thread by UUID. It emits true only on 204. A 404 becomes
     * ThreadNotFoundException, 401 and 403 become TokenExpiredException, and everything else a
     * bare Exception.
     */
    @Override
    public Observable<Boolean> deleteThread(final DeleteThread.Params params) {
        return Observable.create(emitter -> {
            if (isThereInternetConnection()) {
                try {
                    Timber.d("Delete thread");
                    Response response = deleteThreadApi(params);
                    if (response != null) {
                        int code = response.networkResponse().code();
                        Timber.d("Delete thread response code: %d", code);
                        switch (code) {
                            // The emitted value is always true, so subscribers learn of failure
                            // only through onError, never through a false value.
                            case 204:
                                String responseJson = response.body().string();
                                Timber.d("Delete thread response body: %s", responseJson);
                                emitter.onNext(true);
                                emitter.onComplete();
                                break;
                            case 404:
                                Timber.d("Delete thread response body: %s", response.body().string());
                                emitter.onError(new ThreadNotFoundException());
                                break;
                            case 401:
                            case 403:
                                Timber.d("Delete thread response body: %s", response.body().string());
                                emitter.onError(new TokenExpiredException(params.getToken()));
                                break;
                            default:
                                Timber.d("Delete thread response body: %s", response.body().string());
                                emitter.onError(new Exception());
                                break;
                        }
                    } else {
                        Timber.e("Delete thread error response is null");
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
     * Deletes several threads with one DELETE request whose JSON body lists them. The outcome
     * applies to the whole batch: one 204 emits true, and a 404 emits a single
     * ThreadNotFoundException without saying which thread was missing.
     */
    @Override
    public Observable<Boolean> deleteMultipleThreads(DeleteMultipleThreads.Params params) {
        return Observable.create(emitter -> {
            if (isThereInternetConnection()) {
                try {
                    Timber.d("Delete multiple threads");
                    // The thread list travels in the request body, not in the URL, so the URL is
                    // the same for every batch.
                    Response response = deleteMultipleThreadsApi(params);
                    if (response != null) {
                        int code = response.networkResponse().code();
                        Timber.d("Delete multiple threads response code: %d", code);
                        switch (code) {
                            case 204:
                                String responseJson = response.body().string();
                                Timber.d("Delete multiple threads response body: %s", responseJson);
                                emitter.onNext(true);
                                emitter.onComplete();
                                break;
                            case 404:
                                Timber.d("Delete multiple threads response body: %s", response.body().string());
                                emitter.onError(new ThreadNotFoundException());
                                break;
                            case 401:
                            case 403:
                                Timber.d("Delete multiple threads response body: %s", response.body().string());
                                emitter.onError(new TokenExpiredException(params.getToken()));
                                break;
                            default:
                                Timber.d("Delete multiple threads response body: %s", response.body().string());
                                emitter.onError(new Exception());
                                break;
                        }
                    } else {
                        Timber.e("Delete multiple threads list error response is null");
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
     * Filters the user's threads by user UUIDs, page and an optional search term. A 200 is parsed
     * with the same transformList used for the plain thread list, so the result is a
     * ThreadsEntity. A 404 becomes ThreadNotFoundException, 401 and 403 TokenExpiredException, and
     * any other status a bare Exception.
     */
    @Override
    public Observable<ThreadsEntity> searchGroups(SearchGroup.Params params) {
        return Observable.create(emitter -> {
            if (isThereInternetConnection()) {
                try {
                    Timber.d("Search groups");
                    // Unlike the other helpers, searchGroupsApi can also throw
                    // UnsupportedEncodingException from URLEncoder, which the catch below handles
                    // the same way.
                    Response response = searchGroupsApi(params);
                    if (response != null) {
                        int code = response.networkResponse().code();
                        Timber.d("Search groups response code: %d", code);
                        switch (code) {
                            case 200:
                                String responseJson = response.body().string();
                                Timber.d("Search groups response body: %s", responseJson);
                                // This inner try logs a parse failure with its own message before
                                // emitting it, so the outer catch does not log the same exception
                                // a second time.
                                try {
                                    emitter.onNext(threadsEntityJsonMapper.transformList(responseJson));
                                    emitter.onComplete();
                                } catch (Exception e) {
                                    Timber.e(e, "Could not parse thread entity json");
                                    emitter.onError(e);
                                }
                                break;
                            case 404:
                                Timber.d("Search groups response body: %s", response.body().string());
                                emitter.onError(new ThreadNotFoundException());
                                break;
                            case 401:
                            case 403:
                                Timber.d("Search groups response body: %s", response.body().string());
                                emitter.onError(new TokenExpiredException(params.getToken()));
                                break;
                            default:
                                Timber.d("Search groups response body: %s", response.body().string());
                                emitter.onError(new Exception());
                                break;
                        }
                    } else {
                        Timber.e("Search groups list error response is null");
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
     * Creates a thread and emits it as a single ThreadEntity parsed with transform. Success is
     * 200, not 201. A 422 becomes UnprocessableEntityException, and 401 and 403 become
     * TokenExpiredException. A 404 has no case here and falls to the bare Exception.
     */
    @Override
    public Observable<ThreadEntity> createThread(CreateThread.Params params) {
        return Observable.create(emitter -> {
            if (isThereInternetConnection()) {
                try {
                    Timber.d("Create thread");
                    // The helper chooses between a JSON body and a prebuilt request body depending
                    // on whether the Params carry an attachment type.
                    Response response = createThreadApi(params);
                    if (response != null) {
                        int code = response.networkResponse().code();
                        Timber.d("Create thread response code: %d", code);
                        switch (code) {
                            case 200:
                                String responseJson = response.body().string();
                                Timber.d("Create thread response body: %s", responseJson);
                                try {
                                    emitter.onNext(threadsEntityJsonMapper.transform(responseJson));
                                    emitter.onComplete();
                                } catch (Exception e) {
                                    Timber.e(e, "Could not parse thread entity json");
                                    emitter.onError(e);
                                }
                                break;
                            case 401:
                            case 403:
                                Timber.d("Create thread response body: %s", response.body().string());
                                emitter.onError(new TokenExpiredException(params.getToken()));
                                break;
                            // 422 is the status for a request the server understood but rejected
                            // as invalid; mapping it separately lets callers tell bad input apart
                            // from auth or network problems.
                            case 422:
                                Timber.d("Create thread response body: %s", response.body().string());
                                emitter.onError(new UnprocessableEntityException());
                                break;
                            default:
                                Timber.d("Create thread response body: %s", response.body().string());
                                emitter.onError(new Exception());
                                break;
                        }
                    } else {
                        Timber.e("Create thread list error response is null");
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
     * Fetches one thread with its users, messages and location chat included, and emits it as a
     * ThreadEntity. It handles 200, 404, 401 or 403, and 422; any other status becomes a bare
     * Exception.
     */
    @Override
    public Observable<ThreadEntity> getThreadDetail(GetThreadDetail.Params params) {
        return Observable.create(emitter -> {
            if (isThereInternetConnection()) {
                try {
                    Timber.d("Get thread detail");
                    Response response = getThreadDetailApi(params);
                    if (response != null) {
                        int code = response.networkResponse().code();
                        Timber.d("Get thread detail response code: %d", code);
                        switch (code) {
                            case 200:
                                String responseJson = response.body().string();
                                Timber.d("Get thread detail response body: %s", responseJson);
                                try {
                                    emitter.onNext(threadsEntityJsonMapper.transform(responseJson));
                                    emitter.onComplete();
                                } catch (Exception e) {
                                    Timber.e(e, "Could not parse thread entity json");
                                    emitter.onError(e);
                                }
                                break;
                            case 404:
                                Timber.d("Get thread detail response body: %s", response.body().string());
                                emitter.onError(new ThreadNotFoundException());
                                break;
                            case 401:
                            case 403:
                                Timber.d("Get thread detail response body: %s", response.body().string());
                                emitter.onError(new TokenExpiredException(params.getToken()));
                                break;
                            case 422:
                                Timber.d("Get thread detail response body: %s", response.body().string());
                                emitter.onError(new UnprocessableEntityException());
                                break;
                            default:
                                Timber.d("Get thread detail response body: %s", response.body().string());
                                emitter.onError(new Exception());
                                break;
                        }
                    } else {
                        Timber.e("Get thread detail list error response is null");
                        // Only this null-response path checks isDisposed. In RxJava 2, onError on
                        // an already disposed emitter is not delivered to the subscriber and goes
                        // to the global error handler instead, which this guard avoids here.
                        if (!emitter.isDisposed()) {
                            emitter.onError(new Exception("null response"));
                        }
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
     * Applies a PATCH to one thread and emits the updated ThreadEntity the server returns. The
     * status handling matches getThreadDetail without the 422 case, so a 422 ends in a bare
     * Exception.
     */
    @Override
    public Observable<ThreadEntity> updateThreadDetail(UpdateThreadDetail.Params params) {
        return Observable.create(emitter -> {
            if (isThereInternetConnection()) {
                try {
                    Timber.d("Update thread detail");
                    // The PATCH body comes from threadsEntityJsonMapper.updateThreadJson, so which
                    // fields change is decided by what that mapper writes from the Params.
                    Response response = updateThreadDetailApi(params);
                    if (response != null) {
                        int code = response.networkResponse().code();
                        Timber.d("Update thread detail response code: %d", code);
                        switch (code) {
                            case 200:
                                String responseJson = response.body().string();
                                Timber.d("Update thread detail response body: %s", responseJson);
                                try {
                                    emitter.onNext(threadsEntityJsonMapper.transform(responseJson));
                                    emitter.onComplete();
                                } catch (Exception e) {
                                    Timber.e(e, "Could not parse thread entity json");
                                    emitter.onError(e);
                                }
                                break;
                            case 404:
                                Timber.d("Update thread detail response body: %s", response.body().string());
                                emitter.onError(new ThreadNotFoundException());
                                break;
                            case 401:
                            case 403:
                                Timber.d("Update thread detail response body: %s", response.body().string());
                                emitter.onError(new TokenExpiredException(params.getToken()));
                                break;
                            default:
                                Timber.d("Update thread detail response body: %s", response.body().string());
                                emitter.onError(new Exception());
                                break;
                        }
                    } else {
                        Timber.e("Update thread detail list error response is null");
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
     * Uploads a new avatar for a thread and emits the updated ThreadEntity on 200. It has only a
     * 404 case besides success, so a 401 or 403 reaches the subscriber as a bare Exception rather
     * than TokenExpiredException.
     */
    @Override
    public Observable<ThreadEntity> updateThreadAvatar(UpdateThreadAvatar.Params params) {
        return Observable.create(emitter -> {
            if (isThereInternetConnection()) {
                try {
                    Timber.d("Update thread avatar");
                    Response response = updateThreadAvatarApi(params);
                    if (response != null) {
                        int code = response.networkResponse().code();
                        Timber.d("Update thread avatar response code: %d", code);
                        switch (code) {
                            case 200:
                                String responseJson = response.body().string();
                                Timber.d("Update thread avatar response body: %s", responseJson);
                                try {
                                    emitter.onNext(threadsEntityJsonMapper.transform(responseJson));
                                    emitter.onComplete();
                                } catch (Exception e) {
                                    Timber.e(e, "Could not parse thread entity json");
                                    emitter.onError(e);
                                }
                                break;
                            case 404:
                                Timber.d("Update thread avatar response body: %s", response.body().string());
                                emitter.onError(new ThreadNotFoundException());
                                break;
                            // With no token branch above, an expired session on this call cannot
                            // be told apart from a server error by exception type.
                            default:
                                Timber.d("Update thread avatar response body: %s", response.body().string());
                                emitter.onError(new Exception());
                                break;
                        }
                    } else {
                        Timber.e("Update thread avatar list error response is null");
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
     * Marks one message in a thread as read and emits true on 204. A 404 becomes
     * ThreadNotFoundException or MessageNotFoundException depending on the error text. A 401 or
     * 403 becomes TokenExpiredException, and anything else a bare Exception.
     */
    @Override
    public Observable<Boolean> setReadMessage(NotifyReadMessage.Params params) {
        return Observable.create(emitter -> {
            if (isThereInternetConnection()) {
                try {
                    Timber.d("Set read message");
                    Response response = setReadMessageApi(params);
                    if (response != null) {
                        int code = response.networkResponse().code();
                        Timber.d("Set read message response code: %d", code);
                        // The body is read once, before the switch, because the 404 branch both
                        // logs it and parses it. Reading it again inside a branch would fail,
                        // since the stream has already been consumed.
                        String responseJson = response.body().string();
                        switch (code) {
                            case 204:
                                Timber.d("Set read message response body: %s", responseJson);
                                emitter.onNext(true);
                                emitter.onComplete();
                                break;
                            case 404:
                                Timber.d("Set read message response body: %s", responseJson);
                                // The error message tells whether the thread or the message is missing
                                ErrorResponse errorResponse = errorJsonMapper.transform(responseJson);
                                // Decided by a case-sensitive substring test. A message of "Thread
                                // not found" gives ThreadNotFoundException. "Message not found",
                                // or a lower-case "thread not found", gives
                                // MessageNotFoundException. A null message throws here, and the
                                // catch below emits that exception.
                                if (errorResponse.getMessage().contains("Thread")) {
                                    emitter.onError(new ThreadNotFoundException());
                                } else {
                                    emitter.onError(new MessageNotFoundException());
                                }
                                break;
                            case 401:
                            case 403:
                                Timber.d("Set read message response body: %s", responseJson);
                                emitter.onError(new TokenExpiredException(params.getToken()));
                                break;
                            default:
                                Timber.d("Set read message response body: %s", responseJson);
                                emitter.onError(new Exception());
                                break;
                        }
                    } else {
                        Timber.e("Set read message error response is null");
                        emitter.onError(new Exception("null response"));
                    }

                } catch (Exception e) {
                    // Unlike the other catch blocks, this one does not log before emitting, so a
                    // failure here shows up only in the subscriber's error handling.
                    emitter.onError(e);
                }
            } else {
                emitter.onError(new NetworkConnectionException());
            }
        });
    }

    /**
     * Pages through location chats near a latitude and longitude and emits one LocationChatsEntity
     * per call. A 404 is reported as ThreadNotFoundException, the same type the thread calls use.
     * A 401 or 403 becomes TokenExpiredException, and any other status a bare Exception.
     */
    @Override
    public Observable<LocationChatsEntity> getLocationChats(GetLocationChats.Params params) {
        return Observable.create(emitter -> {
            if (isThereInternetConnection()) {
                try {
                    Timber.d("Get location chats");
                    Response response = getLocationChatsApi(params);
                    if (response != null) {
                        int code = response.networkResponse().code();
                        Timber.d("Get location chats response code: %d", code);
                        switch (code) {
                            case 200:
                                String responseJson = response.body().string();
                                Timber.d("Get location chats response body: %s", responseJson);

                                try {
                                    // The whole page is parsed in one call; if the mapper throws,
                                    // nothing has been emitted yet, so the subscriber sees only
                                    // the error.
                                    emitter.onNext(locationChatsJsonMapper.transformList(responseJson));
                                    emitter.onComplete();
                                } catch (Exception e) {
                                    Timber.e(e, "Could not parse thread entity json");
                                    emitter.onError(e);
                                }
                                break;
                            case 404:
                                Timber.d("Get location chats response body: %s", response.body().string());
                                emitter.onError(new ThreadNotFoundException());
                                break;
                            case 401:
                            case 403:
                                Timber.d("Get location chats response body: %s", response.body().string());
                                emitter.onError(new TokenExpiredException(params.getToken()));
                                break;
                            default:
                                Timber.d("Get location chats response body: %s", response.body().string());
                                emitter.onError(new Exception());
                                break;
                        }
                    } else {
                        Timber.e("Get location chats list error response is null");
                        emitter.onError(new Exception("null response"));
                    }
                } catch (Exception e) {
                    Timber.e(e);
                    emitter.onError(e);
                }
            } else {
                // This is the only method that checks disposal on the offline path. It emits
                // NetworkConnectionException only while someone is still subscribed.
                if (!emitter.isDisposed()) {
                    emitter.onError(new NetworkConnectionException());
                }
            }
        });
    }

    /**
     * Creates a location chat and emits the single LocationChatEntity parsed from a 200 response.
     * A 404 becomes ThreadNotFoundException, 401 and 403 become TokenExpiredException, and other
     * statuses a bare Exception.
     */
    @Override
    public Observable<LocationChatEntity> createLocationChat(CreateLocationChat.Params params) {
        return Observable.create(emitter -> {
            if (isThereInternetConnection()) {
                try {
                    Timber.d("Create location chat");
                    Response response = createLocationChatApi(params);
                    if (response != null) {
                        int code = response.networkResponse().code();
                        Timber.d("Create location chat response code: %d", code);
                        switch (code) {
                            case 200:
                                String responseJson = response.body().string();
                                Timber.d("Create location chat response body: %s", responseJson);

                                try {
                                    // The response is parsed with the location-chat mapper's
                                    // single-item transform, not transformList, because this
                                    // endpoint answers with one chat.
                                    emitter.onNext(locationChatsJsonMapper.transform(responseJson));
                                    emitter.onComplete();
                                } catch (Exception e) {
                                    Timber.e(e, "Could not parse thread entity json");
                                    emitter.onError(e);
                                }
                                break;
                            case 404:
                                Timber.d("Create location chat response body: %s", response.body().string());
                                emitter.onError(new ThreadNotFoundException());
                                break;
                            case 401:
                            case 403:
                                Timber.d("Create location chat response body: %s", response.body().string());
                                emitter.onError(new TokenExpiredException(params.getToken()));
                                break;
                            default:
                                Timber.d("Create location chat response body: %s", response.body().string());
                                emitter.onError(new Exception());
                                break;
                        }
                    } else {
                        Timber.e("Create location chat list error response is null");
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
     * Fetches the thread behind a location chat, with users and messages, and emits it as a
     * ThreadEntity. Here 404 means the location chat was not found and is reported as
     * LocationChatNotFoundException instead of ThreadNotFoundException.
     */
    @Override
    public Observable<ThreadEntity> getLocationChatAndAttachUser(GetLocationChatAndAttachUser.Params params) {
        return Observable.create(emitter -> {
            if (isThereInternetConnection()) {
                try {
                    Timber.d("Get location chat thread and attach user");
                    Response response = getLocationChatAndAttachUserApi(params);
                    if (response != null) {
                        int code = response.networkResponse().code();
                        Timber.d("Get location chat thread and attach user response code: %d", code);
                        switch (code) {
                            case 200:
                                String responseJson = response.body().string();
                                Timber.d("Get location chat thread and attach user response body: %s", responseJson);
                                // No inner try around parsing, so a malformed 200 body is logged
                                // and emitted by the outer catch instead of the parse-specific
                                // message used elsewhere.
                                emitter.onNext(threadsEntityJsonMapper.transform(responseJson));
                                emitter.onComplete();
                                break;
                            case 404:
                                Timber.d("Get location chat thread and attach user response body: %s", response.body().string());
                                emitter.onError(new LocationChatNotFoundException());
                                break;
                            case 401:
                            case 403:
                                Timber.d("Get location chat thread and attach user response body: %s", response.body().string());
                                emitter.onError(new TokenExpiredException(params.getToken()));
                                break;
                            default:
                                Timber.d("Get location chat thread and attach user response body: %s", response.body().string());
                                emitter.onError(new Exception());
                                break;
                        }
                    } else {
                        Timber.e("Get location chat thread and attach user error response is null");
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
     * Converts a location chat into a group chat and emits true on 200; the response body is
     * logged and discarded. The request is built by convertToLocationChatApi. A 404 becomes
     * ThreadNotFoundException, 401 and 403 TokenExpiredException, and other statuses a bare
     * Exception.
     */
    @Override
    public Observable<Boolean> convertToGroupChat(ConvertToGroupChat.Params params) {
        return Observable.create(emitter -> {
            if (isThereInternetConnection()) {
                try {
                    Timber.d("Convert to group chat");
                    Response response = convertToLocationChatApi(params);
                    if (response != null) {
                        int code = response.networkResponse().code();
                        Timber.d("Convert to group chat response code: %d", code);
                        switch (code) {
                            case 200:
                                String responseJson = response.body().string();
                                Timber.d("Convert to group chat response body: %s", responseJson);
                                emitter.onNext(true);
                                emitter.onComplete();
                                break;
                            case 404:
                                Timber.d("Convert to group chat response body: %s", response.body().string());
                                emitter.onError(new ThreadNotFoundException());
                                break;
                            case 401:
                            case 403:
                                Timber.d("Convert to group chat response body: %s", response.body().string());
                                emitter.onError(new TokenExpiredException(params.getToken()));
                                break;
                            default:
                                Timber.d("Convert to group chat response body: %s", response.body().string());
                                emitter.onError(new Exception());
                                break;
                        }
                    } else {
                        Timber.e("Convert to group chat error response is null");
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
     * Removes one user from a thread and emits true on 204. A 404 becomes ThreadNotFoundException,
     * 401 and 403 TokenExpiredException, and any other status a bare Exception.
     */
    @Override
    public Observable<Boolean> kickUser(KickUserFromThread.Params params) {
        return Observable.create(emitter -> {
            if (isThereInternetConnection()) {
                try {
                    Timber.d("Kick user from thread");
                    Response response = kickUserFromThread(params);
                    if (response != null) {
                        int code = response.networkResponse().code();
                        Timber.d("Kick user from thread response code: %d", code);
                        switch (code) {
                            // This success branch never reads the body, since a 204 has none to
                            // show; the error branches still read it for logging.
                            case 204:
                                Timber.d("Kick user from thread response successful");
                                emitter.onNext(true);
                                emitter.onComplete();
                                break;
                            case 404:
                                Timber.d("Kick user from thread response body: %s", response.body().string());
                                emitter.onError(new ThreadNotFoundException());
                                break;
                            case 401:
                            case 403:
                                Timber.d("Kick user from thread response body: %s", response.body().string());
                                emitter.onError(new TokenExpiredException(params.getToken()));
                                break;
                            default:
                                Timber.d("Kick user from thread response body: %s", response.body().string());
                                emitter.onError(new Exception());
                                break;
                        }
                    } else {
                        Timber.e("Kick user from thread error response is null");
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
     * Builds a POST with no body to the kick endpoint for one thread and one user, sets the token
     * header and sends it. It throws MalformedURLException if ApiConnection rejects the URL, and
     * kickUser's catch handles that.
     */
    private Response kickUserFromThread(KickUserFromThread.Params params) throws MalformedURLException {
        // The positional format places the thread UUID first and the user UUID second, unencoded.
        // For example, thread "t1" and user "u9" give .../api/me/threads/t1/kick/u9.
        final String url = String.format("https://api.chatapp.example/api/me/threads/%1$s/kick/%2$s", params.getThreadUuid(), params.getUserUuid());
        ApiConnection apiConnection = ApiConnection.createPOST(url);
        final HashMap<ApiConnection.HeaderType, String> headers = new HashMap<>();
        // The string from the Params' token object becomes the AUTHORIZATION header, as in every
        // helper here. If params.getToken() were null, the NullPointerException would be raised
        // inside the caller's try and emitted.
        headers.put(ApiConnection.HeaderType.AUTHORIZATION, params.getToken().getToken());
        apiConnection.createHeaders(headers);

        Timber.d("Kick user from thread\n*************\n%s\n****************", apiConnection.toString());
        // Blocks the current thread until the server answers, which is why the public methods run
        // this inside Observable.create rather than at call time.
        return apiConnection.requestSyncCall();
    }

    /**
     * Adds users to a thread and emits true on 204. A 404 becomes ThreadNotFoundException, 401 and
     * 403 TokenExpiredException, and other statuses a bare Exception.
     */
    @Override
    public Observable<Boolean> addUsersToThread(AddUsersToThread.Params params) {
        return Observable.create(emitter -> {
            if (isThereInternetConnection()) {
                try {
                    Timber.d("Add users to chat");
                    // The users to add are sent as a JSON body that threadsEntityJsonMapper builds
                    // from the Params; the URL carries only the thread UUID.
                    Response response = addUsersToThreadApi(params);
                    if (response != null) {
                        int code = response.networkResponse().code();
                        Timber.d("Add users to chat response code: %d", code);
                        switch (code) {
                            case 204:
                                String responseJson = response.body().string();
                                Timber.d("Add users to chat response body: %s", responseJson);
                                emitter.onNext(true);
                                emitter.onComplete();
                                break;
                            case 404:
                                Timber.d("Add users to chat response body: %s", response.body().string());
                                emitter.onError(new ThreadNotFoundException());
                                break;
                            case 401:
                            case 403:
                                Timber.d("Add users to chat response body: %s", response.body().string());
                                emitter.onError(new TokenExpiredException(params.getToken()));
                                break;
                            default:
                                Timber.d("Add users to chat response body: %s", response.body().string());
                                emitter.onError(new Exception());
                                break;
                        }
                    } else {
                        Timber.e("Add users to chat error response is null");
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
     * Deletes one location chat and emits true on 204. A 404 is reported as
     * ThreadNotFoundException, the same type the thread calls use. A 401 or 403 becomes
     * TokenExpiredException, and other statuses a bare Exception.
     */
    @Override
    public Observable<Boolean> deleteLocationChat(DeleteLocationChat.Params params) {
        return Observable.create(emitter -> {
            if (isThereInternetConnection()) {
                try {
                    Timber.d("Delete location chat");
                    Response response = deleteLocationChatApi(params);
                    if (response != null) {
                        int code = response.networkResponse().code();
                        Timber.d("Delete location chat response code: %d", code);
                        switch (code) {
                            case 204:
                                String responseJson = response.body().string();
                                Timber.d("Delete location chat response body: %s", responseJson);
                                emitter.onNext(true);
                                emitter.onComplete();
                                break;
                            case 404:
                                Timber.d("Delete location chat response body: %s", response.body().string());
                                emitter.onError(new ThreadNotFoundException());
                                break;
                            case 401:
                            case 403:
                                Timber.d("Delete location chat response body: %s", response.body().string());
                                emitter.onError(new TokenExpiredException(params.getToken()));
                                break;
                            default:
                                Timber.d("Delete location chat response body: %s", response.body().string());
                                emitter.onError(new Exception());
                                break;
                        }
                    } else {
                        Timber.e("Delete location chat error response is null");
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
     * A DELETE under the user's own location-chats path, with the UUID appended unencoded. For
     * example, "lc7" gives .../api/me/location-chats/lc7. The request has no body.
     */
    private Response deleteLocationChatApi(DeleteLocationChat.Params params) throws MalformedURLException {
        ApiConnection apiConnection = ApiConnection.createDELETE("https://api.chatapp.example/api/me/location-chats/" + params.getLocationChatUuid());
        final HashMap<ApiConnection.HeaderType, String> headers = new HashMap<>();
        headers.put(ApiConnection.HeaderType.AUTHORIZATION, params.getToken().getToken());
        apiConnection.createHeaders(headers);
        Timber.d(apiConnection.toString());
        return apiConnection.requestSyncCall();
    }

    /**
     * Hides a location chat until the time in the Params and emits true on 204. Besides success,
     * only 404 has its own case, so an expired token here arrives as a bare Exception rather than
     * TokenExpiredException.
     */
    @Override
    public Observable<Boolean> muteLocationThread(MuteLocationChat.Params params) {
        return Observable.create(emitter -> {
            if (isThereInternetConnection()) {
                try {
                    Timber.d("Mute location chat");
                    Response response = muteLocationThreadApi(params);
                    if (response != null) {
                        int code = response.networkResponse().code();
                        Timber.d("Mute location chat response code: %d", code);
                        switch (code) {
                            case 204:
                                String responseJson = response.body().string();
                                Timber.d("Mute location chat response body: %s", responseJson);
                                // The Boolean is always true and does not reflect the hide time
                                // that was requested.
                                emitter.onNext(true);
                                emitter.onComplete();
                                break;
                            case 404:
                                Timber.d("Mute location chat response body: %s", response.body().string());
                                emitter.onError(new ThreadNotFoundException());
                                break;
                            default:
                                Timber.d("Mute location chat response body: %s", response.body().string());
                                emitter.onError(new Exception());
                                break;
                        }
                    } else {
                        Timber.e("Mute location chat error response is null");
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
     * Removes the current user from a thread and emits true on 204 without reading the empty body.
     * A 404 becomes ThreadNotFoundException, 401 and 403 TokenExpiredException, and other statuses
     * a bare Exception.
     */
    @Override
    public Observable<Boolean> leaveThread(LeaveThread.Params params) {
        return Observable.create(emitter -> {
            if (isThereInternetConnection()) {
                try {
                    Timber.d("Leave thread");
                    Response response = leaveThreadApi(params);
                    if (response != null) {
                        int code = response.networkResponse().code();
                        Timber.d("Leave thread response code: %d", code);
                        switch (code) {
                            case 204:
                                Timber.d("Leave thread response successful");
                                emitter.onNext(true);
                                emitter.onComplete();
                                break;
                            case 404:
                                Timber.d("Leave thread response body: %s", response.body().string());
                                emitter.onError(new ThreadNotFoundException());
                                break;
                            case 401:
                            case 403:
                                Timber.d("Leave thread response body: %s", response.body().string());
                                emitter.onError(new TokenExpiredException(params.getToken()));
                                break;
                            default:
                                Timber.d("Leave thread response body: %s", response.body().string());
                                emitter.onError(new Exception());
                                break;
                        }
                    } else {
                        Timber.e("Leave thread error response is null");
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
     * A bodyless POST to the leave endpoint. For example, thread "t1" gives
     * .../api/me/threads/t1/leave.
     */
    private Response leaveThreadApi(LeaveThread.Params params) throws MalformedURLException {
        final String url = String.format("https://api.chatapp.example/api/me/threads/%1$s/leave", params.getThreadUuid());
        ApiConnection apiConnection = ApiConnection.createPOST(url);
        final HashMap<ApiConnection.HeaderType, String> headers = new HashMap<>();
        headers.put(ApiConnection.HeaderType.AUTHORIZATION, params.getToken().getToken());
        apiConnection.createHeaders(headers);

        Timber.d("Leave thread\n*************\n%s\n****************", apiConnection.toString());
        return apiConnection.requestSyncCall();
    }

    /**
     * Unlike the other location-chat calls that change data, this path has no /me segment. For
     * example, chat "lc7" gives .../api/location-chats/lc7/hide.
     */
    private Response muteLocationThreadApi(MuteLocationChat.Params params) throws MalformedURLException {
        final String url = String.format("https://api.chatapp.example/api/location-chats/%1$s/hide", params.getChatUuid());
        ApiConnection apiConnection = ApiConnection.createPOST(url);
        final HashMap<ApiConnection.HeaderType, String> headers = new HashMap<>();
        headers.put(ApiConnection.HeaderType.AUTHORIZATION, params.getToken().getToken());
        apiConnection.createHeaders(headers);
        // The hide time is copied into a HideUntil and serialised by hiddenUntilJsonMapper, so the
        // JSON key matches the hidden_until field name.
        HideUntil hiddenUntil = new HideUntil();
        hiddenUntil.hidden_until = params.getUntilTime();
        apiConnection.setRequestBodyJsonString(hiddenUntilJsonMapper.transform(hiddenUntil));

        Timber.d(apiConnection.toString());
        return apiConnection.requestSyncCall();
    }

    /**
     * A POST to .../threads/{uuid}/users, with the UUID concatenated unencoded.
     */
    private Response addUsersToThreadApi(AddUsersToThread.Params params) throws MalformedURLException {
        ApiConnection apiConnection = ApiConnection.createPOST("https://api.chatapp.example/api/me/threads/" + params.getThreadUuid() + "/users");
        final HashMap<ApiConnection.HeaderType, String> headers = new HashMap<>();
        headers.put(ApiConnection.HeaderType.AUTHORIZATION, params.getToken().getToken());
        apiConnection.createHeaders(headers);
        // The body is built by threadsEntityJsonMapper.addUsersJson from the whole Params, so the
        // user list format is set by that mapper.
        apiConnection.setRequestBodyJsonString(threadsEntityJsonMapper.addUsersJson(params));

        Timber.d("Add users to chat detail\n*************\n%s\n****************", apiConnection.toString());
        return apiConnection.requestSyncCall();
    }

    /**
     * Builds the convert URL with OkHttp's HttpUrl builder. HttpUrl.parse returns null for an
     * unparsable string, so the base must stay a valid absolute URL or the chained newBuilder call
     * throws.
     */
    private Response convertToLocationChatApi(ConvertToGroupChat.Params params) throws MalformedURLException {
        // addPathSegments, plural, splits its argument on slashes and encodes each piece, while
        // addPathSegment then appends the literal segment "convert". For example, "lc7" gives
        // .../api/me/location-chats/lc7/convert.
        final String url = HttpUrl.parse("https://api.chatapp.example/api/me/location-chats")
                .newBuilder()
                .addPathSegments(params.getLocationChatUuid())
                .addPathSegment("convert")
                .build()
                .toString();
        ApiConnection apiConnection = ApiConnection.createPOST(url);
        final HashMap<ApiConnection.HeaderType, String> headers = new HashMap<>();
        headers.put(ApiConnection.HeaderType.AUTHORIZATION, params.getToken().getToken());
        apiConnection.createHeaders(headers);

        Timber.d("Convert to group chat\n*************\n%s\n****************", apiConnection.toString());
        return apiConnection.requestSyncCall();
    }

    /**
     * A GET for the thread of a public location chat, outside /me, that also asks the server to
     * include users and messages.
     */
    private Response getLocationChatAndAttachUserApi(GetLocationChatAndAttachUser.Params params) throws MalformedURLException {
        // addPathSegment encodes the chat UUID as one segment, so a slash inside it could not
        // create an extra path level. For example, "lc7" gives .../api/location-chats/lc7/thread
        // plus the include query.
        final String url = HttpUrl.parse("https://api.chatapp.example/api/location-chats")
                .newBuilder()
                .addPathSegment(params.getChatUuid())
                .addPathSegment("thread")
                .addQueryParameter("include", "users,messages")
                .build()
                .toString();
        ApiConnection apiConnection = ApiConnection.createGET(url);
        final HashMap<ApiConnection.HeaderType, String> headers = new HashMap<>();
        headers.put(ApiConnection.HeaderType.AUTHORIZATION, params.getToken().getToken());
        apiConnection.createHeaders(headers);

        Timber.d("Get location chat thread and attach user \n*************\n%s\n****************", apiConnection.toString());
        return apiConnection.requestSyncCall();
    }

    /**
     * POSTs a new location chat and asks for its thread to be included in the response.
     */
    private Response createLocationChatApi(CreateLocationChat.Params params) throws MalformedURLException {
        final String url = HttpUrl.parse("https://api.chatapp.example/api/me/location-chats")
                .newBuilder()
                .addQueryParameter("include", "thread")
                .build()
                .toString();
        ApiConnection apiConnection = ApiConnection.createPOST(url);
        final HashMap<ApiConnection.HeaderType, String> headers = new HashMap<>();
        headers.put(ApiConnection.HeaderType.AUTHORIZATION, params.getToken().getToken());
        apiConnection.createHeaders(headers);
        // Field names are fixed here: lat, lng, type, radius and title. The type is sent as its
        // getText() value, not its enum name. The map is passed to
        // ApiConnection.createRequestBody, which decides how it is encoded.
        final HashMap<String, Object> body = new HashMap<>();
        body.put("lat", params.getLatitude());
        body.put("lng", params.getLongitude());
        body.put("type", params.getType().getText());
        body.put("radius", params.getRadius());
        body.put("title", params.getTitle());
        apiConnection.createRequestBody(body);

        Timber.d("Create location chat\n*************\n%s\n****************", apiConnection.toString());
        return apiConnection.requestSyncCall();
    }

    /**
     * A GET for one page of location chats around a point. The page size is fixed at 15 and cannot
     * be changed through the Params.
     */
    private Response getLocationChatsApi(GetLocationChats.Params params) throws MalformedURLException {
        // Latitude and longitude are objects converted with toString, so a null coordinate throws
        // a NullPointerException here that getLocationChats catches and emits. The page number is
        // sent exactly as the Params hold it.
        final String url = HttpUrl.parse("https://api.chatapp.example/api/location-chats")
                .newBuilder()
                .addQueryParameter("lat", params.getLatitude().toString())
                .addQueryParameter("lng", params.getLongitude().toString())
                .addQueryParameter("page", String.valueOf(params.getPage()))
                .addQueryParameter("per_page", String.valueOf(15))
                .addQueryParameter("include", "thread")
                .build()
                .toString();
        ApiConnection apiConnection = ApiConnection.createGET(url);
        final HashMap<ApiConnection.HeaderType, String> headers = new HashMap<>();
        headers.put(ApiConnection.HeaderType.AUTHORIZATION, params.getToken().getToken());
        apiConnection.createHeaders(headers);

        Timber.d("Get location chats\n*************\n%s\n****************", apiConnection.toString());
        return apiConnection.requestSyncCall();
    }

    /**
     * The only PATCH in this class: a partial update of the thread at .../api/me/threads/{uuid}.
     */
    private Response updateThreadDetailApi(UpdateThreadDetail.Params params) throws MalformedURLException {
        ApiConnection apiConnection = ApiConnection.createPATCH("https://api.chatapp.example/api/me/threads/" + params.getThreadUuid());
        final HashMap<ApiConnection.HeaderType, String> headers = new HashMap<>();
        headers.put(ApiConnection.HeaderType.AUTHORIZATION, params.getToken().getToken());
        apiConnection.createHeaders(headers);
        apiConnection.setRequestBodyJsonString(threadsEntityJsonMapper.updateThreadJson(params));

        Timber.d("Update thread detail\n*************\n%s\n****************", apiConnection.toString());
        return apiConnection.requestSyncCall();
    }

    /**
     * POSTs the avatar for a thread. For example, thread "t1" gives .../api/me/threads/t1/avatar.
     */
    private Response updateThreadAvatarApi(UpdateThreadAvatar.Params params) throws MalformedURLException {
        ApiConnection apiConnection = ApiConnection.createPOST(String.format("https://api.chatapp.example/api/me/threads/%1$s/avatar", params.getThreadUuid()));
        final HashMap<ApiConnection.HeaderType, String> headers = new HashMap<>();
        headers.put(ApiConnection.HeaderType.AUTHORIZATION, params.getToken().getToken());
        apiConnection.createHeaders(headers);
        // Uses setRequestBody instead of a JSON string. The body is built by createMultiPartAvatar
        // from the avatar URI in the Params.
        apiConnection.setRequestBody(threadsEntityJsonMapper.createMultiPartAvatar(params.getAvatarUri()));

        Timber.d("Update thread avatar\n*************\n%s\n****************", apiConnection.toString());
        return apiConnection.requestSyncCall();
    }

    /**
     * The UUID and a fixed include query are joined by plain concatenation. For example, "t1"
     * gives .../api/me/threads/t1?include=users,messages,location_chat.
     */
    private Response getThreadDetailApi(GetThreadDetail.Params params) throws MalformedURLException {
        final String url = "https://api.chatapp.example/api/me/threads/" + params.getThreadUuid() + "?include=users,messages,location_chat";
        ApiConnection apiConnection = ApiConnection.createGET(url);
        final HashMap<ApiConnection.HeaderType, String> headers = new HashMap<>();
        headers.put(ApiConnection.HeaderType.AUTHORIZATION, params.getToken().getToken());
        apiConnection.createHeaders(headers);

        Timber.d("Get thread detail\n*************\n%s\n****************", apiConnection.toString());
        // Logs the bare URL as well as the connection dump, so the exact address sent can be read
        // from the log on its own.
        Timber.d("getThreadDetail URL: %1$s", url);
        return apiConnection.requestSyncCall();
    }

    /**
     * POSTs a new thread and asks for its users in the response. For example, this sends
     * .../api/me/threads?include=users whatever the Params hold.
     */
    private Response createThreadApi(CreateThread.Params params) throws MalformedURLException {
        ApiConnection apiConnection = ApiConnection.createPOST("https://api.chatapp.example/api/me/threads?include=users");
        final HashMap<ApiConnection.HeaderType, String> headers = new HashMap<>();
        headers.put(ApiConnection.HeaderType.AUTHORIZATION, params.getToken().getToken());
        apiConnection.createHeaders(headers);
        // With no attachment type the thread is sent as a JSON string. Otherwise createThreadBody
        // builds a full request body and it is set directly, so the two kinds of request differ in
        // body type.
        if (params.getAttachmentType() == null) {
            apiConnection.setRequestBodyJsonString(threadsEntityJsonMapper.createThreadJson(params));
        } else {
            apiConnection.setRequestBody(threadsEntityJsonMapper.createThreadBody(params));
        }
        Timber.d("Create Thread\n*************\n%s\n****************", apiConnection.toString());
        return apiConnection.requestSyncCall();
    }

    /**
     * Builds the search URL by string concatenation instead of HttpUrl, so only the search term is
     * encoded here. The UUID list goes in as DataUtils formats it, and the page number goes in as
     * is.
     */
    private Response searchGroupsApi(SearchGroup.Params params) throws MalformedURLException, UnsupportedEncodingException {
        List<String> uuids = params.getUuids();
        // DataUtils.createUriParameterFromList turns the list into the single user_uuids value;
        // that string is inserted unchanged.
        String uuidsString = DataUtils.createUriParameterFromList(uuids);
        String url = "https://api.chatapp.example/api/me/threads";
        // For page 2 the URL reads
        // .../api/me/threads?user_uuids=<list>&page=2&include=users,messages; the term, if any, is
        // appended after that.
        url += "?user_uuids=" + uuidsString + "&page=" + params.getPage() + "&include=users,messages";
        // A null term leaves the term parameter out entirely. An empty string still appends term=
        // with no value.
        if (params.getSearchString() != null) {
            // URLEncoder uses form encoding. For example, "team chat & co" becomes
            // team+chat+%26+co, so spaces arrive as plus signs and the ampersand cannot split the
            // query.
            url += "&term=" + URLEncoder.encode(params.getSearchString(), "UTF-8");
        }

        ApiConnection apiConnection = ApiConnection.createGET(url);
        final HashMap<ApiConnection.HeaderType, String> headers = new HashMap<>();
        headers.put(ApiConnection.HeaderType.AUTHORIZATION, params.getToken().getToken());
        apiConnection.createHeaders(headers);

        Timber.d("Searching groups\n*************\n%s\n****************", apiConnection.toString());
        return apiConnection.requestSyncCall();
    }

    /**
     * Sends a DELETE to the collection URL with a JSON body. The threads come from
     * params.getThreads() and are serialised by transformListToJson.
     */
    private Response deleteMultipleThreadsApi(DeleteMultipleThreads.Params params) throws MalformedURLException {
        ApiConnection apiConnection = ApiConnection.createDELETE("https://api.chatapp.example/api/me/threads");
        final HashMap<ApiConnection.HeaderType, String> headers = new HashMap<>();
        headers.put(ApiConnection.HeaderType.AUTHORIZATION, params.getToken().getToken());
        apiConnection.createHeaders(headers);
        apiConnection.setRequestBodyJsonString(threadsEntityJsonMapper.transformListToJson(params.getThreads()));

        Timber.d(apiConnection.toString());
        return apiConnection.requestSyncCall();
    }

    /**
     * Hugo's DebugLog logs the method's arguments, return value and running time in debug builds,
     * on top of the Timber line inside.
     */
    @DebugLog
    private Response deleteThreadApi(DeleteThread.Params params) throws MalformedURLException {
        // The thread UUID is appended unencoded. For example, "t1" gives .../api/me/threads/t1.
        ApiConnection apiConnection = ApiConnection.createDELETE("https://api.chatapp.example/api/me/threads/" + params.getUuid());
        final HashMap<ApiConnection.HeaderType, String> headers = new HashMap<>();
        headers.put(ApiConnection.HeaderType.AUTHORIZATION, params.getToken().getToken());
        apiConnection.createHeaders(headers);

        Timber.d(apiConnection.toString());
        return apiConnection.requestSyncCall();
    }

    @DebugLog
    private Response muteThreadApi(MuteThread.Params params) throws MalformedURLException {
        ApiConnection apiConnection;
        // The boolean picks one of two endpoints. For example, true on thread "t1" POSTs to
        // .../threads/t1/mute and false POSTs to .../threads/t1/unmute, in both cases with no
        // body.
        if (params.isMute()) {
            apiConnection = ApiConnection.createPOST("https://api.chatapp.example/api/me/threads/" + params.getUuid() + "/mute");
        } else {
            apiConnection = ApiConnection.createPOST("https://api.chatapp.example/api/me/threads/" + params.getUuid() + "/unmute");
        }
        final HashMap<ApiConnection.HeaderType, String> headers = new HashMap<>();
        headers.put(ApiConnection.HeaderType.AUTHORIZATION, params.getToken().getToken());
        apiConnection.createHeaders(headers);

        Timber.d(apiConnection.toString());
        return apiConnection.requestSyncCall();
    }

    /**
     * Fetches one page of the user's threads with users and messages included.
     */
    @DebugLog
    private Response getThreadListApi(GetThreadList.Params params) throws MalformedURLException {
        // The page is concatenated as given. For example, page 1 gives
        // .../api/me/threads?include=users,messages&page=1.
        ApiConnection apiConnection = ApiConnection.createGET("https://api.chatapp.example/api/me/threads?include=users,messages&page=" + params.getPage());
        final HashMap<ApiConnection.HeaderType, String> headers = new HashMap<>();
        headers.put(ApiConnection.HeaderType.AUTHORIZATION, params.getToken().getToken());
        apiConnection.createHeaders(headers);

        Timber.d(apiConnection.toString());
        return apiConnection.requestSyncCall();
    }

    /**
     * A bodyless POST that marks one message read. For example, thread "t1" and message "m5" give
     * .../api/me/threads/t1/messages/m5/read.
     */
    private Response setReadMessageApi(NotifyReadMessage.Params params) throws MalformedURLException {
        ApiConnection apiConnection = ApiConnection.createPOST("https://api.chatapp.example/api/me/threads/" + params.getThreadUuid() + "/messages/" + params.getMessageUuid() + "/read");
        final HashMap<ApiConnection.HeaderType, String> headers = new HashMap<>();
        headers.put(ApiConnection.HeaderType.AUTHORIZATION, params.getToken().getToken());
        apiConnection.createHeaders(headers);

        Timber.d("Set read message\n*************\n%s\n****************", apiConnection.toString());
        return apiConnection.requestSyncCall();
    }
}
