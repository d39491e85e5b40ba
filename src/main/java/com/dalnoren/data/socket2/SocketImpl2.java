/*
 * Keeps one socket.io connection that subscribes to private per-user and per-thread channels,
 * turns incoming events into entities, updates the thread and message caches and passes the
 * entities to listeners on the Android main thread. Socket, subscription and pending-action state
 * is changed on a single-thread executor, so subscribe, unsubscribe, connect and error handling
 * run one after another. Listeners are grouped per channel: the first listener on a channel starts
 * a subscribe, and removing the last one starts an unsubscribe. While the socket is not connected,
 * these requests wait in a pending map and are replayed on connect or on a later setToken.
 * setTokenExpiredListener must be called before any socket is opened.
 */
package com.dalnoren.data.socket2;

import android.os.Handler;
import android.os.Looper;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.dalnoren.data.cache.MessageCache;
import com.dalnoren.data.cache.ThreadCache;
import com.dalnoren.data.entity.event.XpAddedEntity;
import com.dalnoren.data.entity.event.mapper.EventJsonMapper;
import com.dalnoren.data.entity.message.MessageEntity;
import com.dalnoren.data.entity.message.mapper.MessageEntityJsonMapper;
import com.dalnoren.data.entity.thread.ThreadEntity;
import com.dalnoren.data.entity.thread.mapper.ThreadsEntityJsonMapper;
import com.dalnoren.data.entity.token.TokenEntity;
import com.dalnoren.domain.entity.ReadStatus;
import com.dalnoren.domain.entity.Typing;
import com.dalnoren.domain.shared.Authenticated;

import io.socket.client.IO;
import io.socket.client.Socket;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * addListener and removeListener change mListeners on the caller's thread, and event delivery
 * reads it on the main thread, while the subscription sets are changed only inside executor tasks.
 */
@Authenticated
public class SocketImpl2 implements ISocket2 {

    public static final int STATUS_PENDING = 660;
    public static final int STATUS_CONNECTING = 182;
    public static final int STATUS_CONNECTED = 399;
    private final MessageEntityJsonMapper mMessageEntityJsonMapper;
    private final ThreadsEntityJsonMapper mThreadsEntityJsonMapper;
    private final EventJsonMapper mEventJsonMapper;
    private final ThreadCache mThreadCache;
    private final MessageCache mMessageCache;

    /**
     * Is called when the server rejects the current token; openSocket throws IllegalStateException
     * while this is still null.
     */
    private ISocket2.TokenExpiredListener mTokenExpiredListener;

    private static final String CHANNEL_PRIVATE_USER = "private-user-";
    private static final String CHANNEL_PRIVATE_THREAD = "private-thread-";

    private static final String EVENT_MESSAGE_READ = "Thread.MessageRead";
    private static final String EVENT_THREAD_NEW_MESSAGE = "Thread.NewMessage";
    private static final String EVENT_TYPING = "Thread.Typing";

    private static final String EVENT_USER_NEW_MESSAGE = "User.NewMessage";
    private static final String EVENT_USER_NEW_THREAD = "User.NewThread";
    private static final String EVENT_USER_XP_ADDED = "User.XpAdded";
    /**
     * JSON keys: client events send {channel, event, data}, and subscribe requests send {channel,
     * auth: {headers: {Authorization}}}.
     */
    private static final String CHANNEL = "channel";
    private static final String EVENT = "event";
    private static final String CLIENT_EVENT = "client event";
    /**
     * Incoming typing events arrive under this name because createEmitJson adds the same "client-"
     * prefix to outgoing "Thread.Typing" events.
     */
    private static final String CLIENT_EVENT_TYPING = "client-" + EVENT_TYPING;
    private static final String DATA = "data";
    private static final String AUTH = "auth";
    private static final String HEADER = "headers";
    private static final String AUTHORIZATION = "Authorization";
    private static final String SUBSCRIBE = "subscribe";
    private static final String UNSUBSCRIBE = "unsubscribe";
    private static final String SUBSCRIPTION_ERROR = "subscription_error";

    /**
     * Channels for which a subscribe was emitted on the current socket; disconnectSocket clears it
     * after copying its entries into the pending map.
     */
    private final Set<String> mSubscribedChannels;
    /**
     * Token used for each channel's last subscribe; channelSubscriptionError compares it with the
     * current token to choose between reporting expiry and retrying.
     */
    private final Map<String, String> mChannelTokens;

    /**
     * Single thread, so queued socket tasks never overlap and run in submission order.
     */
    private Executor mExecutor;
    // true = pending subscribe, false = pending unsubscribe
    private final Map<String, Boolean> mPendingChannels;
    /**
     * Synchronized on itself because setToken writes it on the caller's thread and executor tasks
     * read it through getToken.
     */
    private final TokenEntity mToken;
    private final Map<String, List<ISocket2.BaseEventListener>> mListeners;
    /**
     * Parsed events and token expiry after a socket error are posted through this handler so that
     * listener callbacks run on the main thread.
     */
    private final Handler mUiThreadHandler;
    private Socket mSocket;
    private static final String CODE_INVALID_TOKEN = "invalid_token";
    /**
     * Token the current socket was opened with; the error handler compares it with getToken() to
     * tell an expired token from one that was already replaced.
     */
    private String lastSocketToken;

    @Inject
    public SocketImpl2(MessageEntityJsonMapper messageEntityJsonMapper,
                       ThreadsEntityJsonMapper threadsEntityJsonMapper,
                       EventJsonMapper eventJsonMapper,
                       ThreadCache threadCache,
                       MessageCache messageCache) {
        mMessageEntityJsonMapper = messageEntityJsonMapper;
        mThreadsEntityJsonMapper = threadsEntityJsonMapper;
        mEventJsonMapper = eventJsonMapper;
        mThreadCache = threadCache;
        mMessageCache = messageCache;

        mSubscribedChannels = new HashSet<>();
        mChannelTokens = new HashMap<>();

        mExecutor = Executors.newSingleThreadExecutor();

        mPendingChannels = new HashMap<>();

        mToken = new TokenEntity();
        mListeners = new HashMap<>();
        mUiThreadHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void setTokenExpiredListener(TokenExpiredListener tokenExpiredListener) {
        if (tokenExpiredListener == null) {
            throw new IllegalArgumentException("Token expired listener can not be null.");
        }
        mTokenExpiredListener = tokenExpiredListener;
    }

    @Override
    public void notifyTyping(String token, String authorUuid, String threadUuid, boolean isTyping) {
        // Runs on the executor so mSocket is read consistently; if there is no connected socket,
        // the typing notice is dropped rather than queued.
        mExecutor.execute(() -> {
            if (mSocket != null && mSocket.connected()) {
                // If mapping throws, data stays null, and org.json drops a key whose value is
                // null, so the message then has no data field.
                JSONObject data = null;
                try {
                    data = mEventJsonMapper.transformToJson(authorUuid, threadUuid, isTyping);
                } catch (JSONException e) {
                    ThrowableExtension.printStackTrace(e);
                }

                // Sent on the thread channel; createEmitJson turns "Thread.Typing" into
                // "client-Thread.Typing", the name that addEvents listens for.
                String channelName = CHANNEL_PRIVATE_THREAD + threadUuid;
                JSONObject json = createEmitJson(channelName, EVENT_TYPING, data);
                Timber.d("***********\nEmit notify typing\nIs typing: %s\nJson: %s\n\n***********", isTyping, json);
                mSocket.emit("client event", json);
            }
        });
    }

    @Override
    public void addThreadListener(ThreadEventListener threadEventListener, String id, String token) {
        addListener(getThreadChannel(id), threadEventListener, token);
    }

    @Override
    public void addUserListener(UserEventListener listener, String id, String token) {
        addListener(getUserChannel(id), listener, token);
    }

    @Override
    public void removeThreadListener(ThreadEventListener threadEventListener, String id, String token) {
        removeListener(getThreadChannel(id), threadEventListener, token);

    }

    @Override
    public void removeUserListener(UserEventListener listener, String id, String token) {
        removeListener(getUserChannel(id), listener, token);
    }

    @Override
    public void disconnect() {
        // Queued behind any earlier socket work, so subscriptions already requested are handled
        // before the teardown.
        mExecutor.execute(this::disconnectSocket);
    }

    /**
     * off() removes every handler before disconnecting, so the teardown sends no events back into
     * this class. Every subscribed channel becomes a pending subscribe, which a later openSocket
     * replays on EVENT_CONNECT. Setting mSocket to null makes the next setToken or getSocket open
     * a new socket.
     */
    private void disconnectSocket() {
        if (mSocket != null) {
            mSocket.off();
            mSocket.disconnect();

            for (String channel : mSubscribedChannels) {
                mPendingChannels.put(channel, true);
            }
            mSubscribedChannels.clear();
            mSocket = null;
        }
    }

    /**
     * Only the first listener on a channel sends a subscribe; the list accepts the same listener
     * twice. Example: adding two listeners for "private-thread-7" sends one subscribe and leaves a
     * list of size 2.
     */
    private void addListener(String channel, BaseEventListener listener, String token) {
        List<BaseEventListener> listeners = mListeners.get(channel);

        if (listeners == null) {
            listeners = new ArrayList<>();
            mListeners.put(channel, listeners);
            subscribeOnChannel(channel, token);
        }

        listeners.add(listener);
        Timber.i("LISTENER ADDED for channel %s - size of array: %d", channel, listeners.size());
        Timber.i("LISTENER ADDED %s", String.valueOf(listeners));
    }

    /**
     * Removes one occurrence and ignores channels that have no list. When the list becomes empty,
     * the map entry is dropped and an unsubscribe is queued, so a later addListener subscribes
     * again.
     */
    private void removeListener(String channel, BaseEventListener listener, String token) {
        List<BaseEventListener> listeners = mListeners.get(channel);

        if (listeners != null) {
            listeners.remove(listener);

            if (listeners.isEmpty()) {
                mListeners.remove(channel);
                unsubscribeFromChannel(channel, token);
            }
            Timber.i("LISTENER REMOVED %d", listeners.size());

        }
    }

    @Override
    public void setToken(String token) {
        synchronized (mToken) {
            mToken.setToken(token);
        }
        // With no socket, one is opened with this token, and its connect event replays pending
        // actions. An existing socket keeps the token it was opened with; only the subscribes
        // replayed now carry the new token.
        mExecutor.execute(() -> {
            if (mSocket == null) {
                mSocket = openSocket(token);
            } else {
                executePendingSubscriptions();
            }
        });

    }

    public String getToken() {
        synchronized (mToken) {
            return mToken.getToken();
        }
    }

    private String getUserChannel(String userUuid) {
        return CHANNEL_PRIVATE_USER + userUuid;
    }

    /**
     * parseThreadUuidFromChannel reverses this naming.
     */
    private String getThreadChannel(String threadUuid) {
        return CHANNEL_PRIVATE_THREAD + threadUuid;
    }

    /**
     * Channels already subscribed on this socket are ignored. Offline, an absent channel becomes a
     * pending subscribe, an existing pending subscribe stays unchanged, and a pending unsubscribe
     * is cancelled.
     */
    private void subscribeOnChannel(final String channel, final String token) {
        mExecutor.execute(() -> {
            if (!mSubscribedChannels.contains(channel)) {
                // getSocket opens a socket if none exists; a socket that is not yet connected
                // sends the request to the pending branch, and EVENT_CONNECT replays it.
                if (getSocket(token).connected()) {
                    Timber.i("SUBSCRIBE %s", channel);
                    JSONObject json = createSubscribeJson(channel, token);
                    getSocket(token).emit(SUBSCRIBE, json);

                    mSubscribedChannels.add(channel);
                    // The channel is no longer pending, and its token is recorded for
                    // channelSubscriptionError.
                    mPendingChannels.remove(channel);
                    mChannelTokens.put(channel, token);
                } else {
                    if (!mPendingChannels.containsKey(channel)) {
                        mPendingChannels.put(channel, true);
                    } else if (!mPendingChannels.get(channel)) { //if pending action is to unsubscribe, actions are canceled
                        mPendingChannels.remove(channel);
                    }
                }
            }
        });
    }

    /**
     * Only channels subscribed on this socket emit an unsubscribe. Offline, the request becomes a
     * pending unsubscribe, or it cancels a pending subscribe for the same channel.
     */
    private void unsubscribeFromChannel(final String channel, final String token) {
        mExecutor.execute(() -> {
            if (mSubscribedChannels.contains(channel)) {
                if (getSocket(token).connected()) {
                    Timber.i("UNSUBSCRIBE %s", channel);
                    JSONObject json = createUnsubscribeJson(channel);
                    getSocket(token).emit(UNSUBSCRIBE, json);

                    mSubscribedChannels.remove(channel);
                    mPendingChannels.remove(channel);
                } else {
                    if (!mPendingChannels.containsKey(channel)) {
                        mPendingChannels.put(channel, false);
                    } else if (mPendingChannels.get(channel)) { //if pending action is to subscribe, actions are canceled
                        mPendingChannels.remove(channel);
                    }
                }
            } else if (Boolean.TRUE.equals(mPendingChannels.get(channel))) {
                mPendingChannels.remove(channel);
            }
        });
    }

    /**
     * Example: ("private-thread-7", "Thread.Typing", d) gives {channel: "private-thread-7", event:
     * "client-Thread.Typing", data: d}.
     */
    private JSONObject createEmitJson(String channelName, String eventName, JSONObject data) {
        JSONObject object = new JSONObject();
        try {
            object.put(CHANNEL, channelName);
            object.put(EVENT, "client-" + eventName);
            object.put(DATA, data);
        } catch (JSONException ignore) {
            //it shouldn't happen
        }

        return object;
    }

    /**
     * Example: token "abc" gives {channel: c, auth: {headers: {Authorization: "Bearer abc"}}}.
     */
    private JSONObject createSubscribeJson(String channel, String token) {
        try {
            JSONObject header = new JSONObject();
            JSONObject authorization = new JSONObject();
            authorization.put(AUTHORIZATION, "Bearer " + token);
            header.put(HEADER, authorization);

            JSONObject obj = new JSONObject();
            obj.put(CHANNEL, channel);
            obj.put(AUTH, header);
            return obj;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private JSONObject createUnsubscribeJson(String channel) {
        try {
            JSONObject obj = new JSONObject();
            obj.put(CHANNEL, channel);
            return obj;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private void runOnUiThread(Runnable runnable) {
        mUiThreadHandler.post(runnable);
    }

    /**
     * Must run on the executor. setToken stores the token and queues a task that runs after the
     * current one; by then mSocket is already set, so that task only replays pending actions.
     */
    private Socket getSocket(String token) {
        if (mSocket == null) {
            setToken(token);
            mSocket = openSocket(token);
        }
        return mSocket;
    }

    /**
     * The token travels as a query parameter of the connection. Handlers are attached before
     * connect() so that the connect event cannot be missed. A bad URL is rethrown as
     * IllegalArgumentException.
     */
    private Socket openSocket(final String token) {
        if (mTokenExpiredListener == null) {
            throw new IllegalStateException("Token expired listener is missing.");
        }
        Socket socket;
        try {
            IO.Options opts = new IO.Options();
            opts.query = "token=" + token;
            lastSocketToken = token;
            socket = IO.socket(com.dalnoren.data.net.ApiConnection.serverUrl("https://socket.chat.example:6001/"), opts);

            addEvents(socket);
            socket.connect();
        } catch (URISyntaxException e) {
            ThrowableExtension.printStackTrace(e);
            throw new IllegalArgumentException(e);
        }
        return socket;
    }

    /**
     * Data events go straight to handleEvent on socket.io's thread, while connect, error and
     * subscription-error handling move onto the executor.
     */
    private void addEvents(Socket socket) {
        socket.on(EVENT_MESSAGE_READ, args -> handleEvent(EVENT_MESSAGE_READ, args));

        socket.on(EVENT_THREAD_NEW_MESSAGE, args -> handleEvent(EVENT_THREAD_NEW_MESSAGE, args));

        socket.on(CLIENT_EVENT_TYPING, args -> handleEvent(CLIENT_EVENT_TYPING, args));

        socket.on(EVENT_USER_NEW_MESSAGE, args -> handleEvent(EVENT_USER_NEW_MESSAGE, args));

        socket.on(EVENT_USER_NEW_THREAD, args -> handleEvent(EVENT_USER_NEW_THREAD, args));

        socket.on(EVENT_USER_XP_ADDED, args -> handleEvent(EVENT_USER_XP_ADDED, args));

        socket.on(Socket.EVENT_CONNECT, args -> mExecutor.execute(() -> {
            Timber.i("EVENT CONNECT");
            executePendingSubscriptions();
        }));

        // Any error tears down the socket and marks its channels pending. An invalid_token error
        // reports expiry on the main thread if the socket used the current token; if the token has
        // changed since, a new socket is opened with it. After other errors, the next setToken or
        // getSocket reconnects.
        socket.on(Socket.EVENT_ERROR, args -> mExecutor.execute(() -> {
            StringBuilder arg;
            if (args == null) {
                arg = new StringBuilder("null");
            } else if (args.length == 0) {
                arg = new StringBuilder("empty");
            } else {
                arg = new StringBuilder();
                for (int i = 0; i < args.length; i++) {
                    arg.append("\n").append(i).append(" ").append(args[i]);
                }
            }
            Timber.v("EVENT ERROR %s", arg.toString());
            disconnectSocket();
            if (args != null && args.length != 0 && args[0] instanceof JSONObject) {
                if (CODE_INVALID_TOKEN.equals(((JSONObject) args[0]).optString("code"))) {
                    if (lastSocketToken.equals(getToken())) {
                        runOnUiThread(() -> onTokenExpired(lastSocketToken));
                    } else {
                        mSocket = openSocket(getToken());
                    }
                }
            }
        }));

        // The library passes the channel name as the first argument and the error detail, if any,
        // as the second.
        socket.on(SUBSCRIPTION_ERROR, args -> mExecutor.execute(() -> {
            Timber.v("SUBSCRIPTION_ERROR %s", String.valueOf(args.length > 1 ? args[1] : null));
            if (args.length != 0) {
                String channel = (String) args[0];
                channelSubscriptionError(channel);
            }
        }));
    }

    /**
     * If the channel was subscribed with the current token, that token counts as rejected: the
     * channel is parked as a pending subscribe and expiry is reported on the executor thread.
     * Otherwise, including when no token was recorded, the subscribe is retried with the current
     * token.
     */
    private void channelSubscriptionError(String channel) {
        mSubscribedChannels.remove(channel);
        String token = getToken();
        final String subsToken = mChannelTokens.get(channel);
        if (token.equals(subsToken)) {
            mPendingChannels.put(channel, true);
            onTokenExpired(token);
        } else {
            subscribeOnChannel(channel, token);
        }
    }

    /**
     * Always runs on the executor, and the calls below only queue new tasks, so the pending map is
     * not changed while it is being iterated.
     */
    private void executePendingSubscriptions() {
        String token = getToken();
        for (Map.Entry<String, Boolean> entry : mPendingChannels.entrySet()) {
            if (entry.getValue()) {
                subscribeOnChannel(entry.getKey(), token);
            } else {
                unsubscribeFromChannel(entry.getKey(), token);
            }
        }
    }

    /**
     * args[0] is the channel and args[1] the payload; with fewer than two arguments or a null
     * payload, the event is logged and dropped. Parsing happens here and delivery on the main
     * thread. A JSONException from a mapper leaves null to be delivered. All six names registered
     * in addEvents are handled; any other name throws.
     */
    private void handleEvent(final String event, final Object[] args) {

        Timber.i("EVENT %1$s: %2$s", event, String.valueOf(args.length > 1 ? args[1] : null));
        if (args.length < 2 || args[1] == null) {
            Timber.e("Empty socket response");
        } else {
            String json = args[1].toString();
            final String channel = (String) args[0];

            Runnable runnable;
            switch (event) {
                case EVENT_THREAD_NEW_MESSAGE:
                    final MessageEntity entity = mMessageEntityJsonMapper.transform(json);
                    runnable = () -> onMessageAdded(channel, entity);
                    break;
                case EVENT_USER_NEW_MESSAGE:
                    final MessageEntity messageEntity = mMessageEntityJsonMapper.transform(json);
                    runnable = () -> onMessageReceived(channel, messageEntity);
                    break;
                case EVENT_MESSAGE_READ:
                    ReadStatus status = null;
                    try {
                        status = mEventJsonMapper.transformToRead(json);
                    } catch (JSONException e) {
                        //ignore it shouldn't happen
                    }
                    final ReadStatus finalStatus = status;
                    runnable = () -> onMessageRead(channel, finalStatus);
                    break;
                case CLIENT_EVENT_TYPING:
                    Typing typing = null;
                    try {
                        typing = mEventJsonMapper.transformToTyping(json);
                    } catch (JSONException e) {
                        //ignore it shouldn't happen
                    }
                    final Typing finalTyping = typing;

                    runnable = () -> onUserTyping(channel, finalTyping);
                    break;
                case EVENT_USER_XP_ADDED:
                    XpAddedEntity level = null;
                    try {
                        level = mEventJsonMapper.transformNewLevel(json);
                    } catch (JSONException e) {
                        //ignore it shouldn't happen
                    }
                    final XpAddedEntity finalLevel = level;

                    runnable = () -> onXpAdded(channel, finalLevel);
                    break;
                case EVENT_USER_NEW_THREAD:
                    final ThreadEntity threadEntity = mThreadsEntityJsonMapper.transform(json);
                    runnable = () -> onThreadAdded(channel, threadEntity);
                    break;
                default:
                    throw new IllegalArgumentException("Unknown event " + event);
            }

            runOnUiThread(runnable);
        }
    }

    private void onTokenExpired(String token) {
        mTokenExpiredListener.onTokenExpired(token);
    }

    /**
     * Updates the thread cache with the thread UUID taken from the channel before notifying the
     * listeners, which are cast to ThreadEventListener.
     */
    private void onMessageRead(String channel, ReadStatus readStatus) {
        mThreadCache.setRead(parseThreadUuidFromChannel(channel), readStatus.getMessageUuid(), readStatus.getUserUuid());
        List<BaseEventListener> listeners = getListenersToNotify(channel);
        if (listeners != null) {
            for (BaseEventListener listener : listeners) {
                ((ThreadEventListener) listener).onMessageRead(readStatus);
            }
        }
    }

    /**
     * Unlike onMessageReceived, this writes nothing to the caches.
     */
    private void onMessageAdded(String channel, MessageEntity messageEntity) {
        List<BaseEventListener> listeners = getListenersToNotify(channel);
        if (listeners != null) {
            for (BaseEventListener listener : listeners) {
                ((ThreadEventListener) listener).onMessageAdded(messageEntity);
            }
        }
    }

    private void onUserTyping(String channel, Typing typing) {
        List<BaseEventListener> listeners = getListenersToNotify(channel);
        if (listeners != null) {
            for (BaseEventListener listener : listeners) {
                ((ThreadEventListener) listener).onUserTyping(typing);
            }
        }
    }

    private void onXpAdded(String channel, XpAddedEntity xpAddedEntity) {
        List<BaseEventListener> listeners = getListenersToNotify(channel);
        if (listeners != null) {
            for (BaseEventListener listener : listeners) {
                ((UserEventListener) listener).onXpAdded(xpAddedEntity);
            }
        }
    }

    /**
     * Writes to both caches before the user-channel listeners see the message.
     */
    private void onMessageReceived(String channel, MessageEntity messageEntity) {
        mThreadCache.addMessage(messageEntity);
        mMessageCache.putMessage(messageEntity);

        List<BaseEventListener> listeners = getListenersToNotify(channel);
        if (listeners != null) {
            for (BaseEventListener listener : listeners) {
                ((UserEventListener) listener).onMessageReceived(messageEntity);
            }
        }

    }

    private void onThreadAdded(String channel, ThreadEntity threadEntity) {
        mThreadCache.add(threadEntity);

        List<BaseEventListener> listeners = getListenersToNotify(channel);
        if (listeners != null) {
            for (BaseEventListener listener : listeners) {
                ((UserEventListener) listener).onThreadAdded(threadEntity);
            }
        }
    }

    /**
     * An event on a channel with no listeners queues an unsubscribe for it and returns null, so
     * the caller notifies no one.
     */
    private List<BaseEventListener> getListenersToNotify(String channel) {
        List<BaseEventListener> listeners = mListeners.get(channel);
        if (listeners == null || listeners.isEmpty()) {
            unsubscribeFromChannel(channel, getToken());
            listeners = null;
        }

        return listeners;
    }

    /**
     * Example: "private-thread-42" gives "42"; a name without the prefix throws.
     */
    private String parseThreadUuidFromChannel(String channel) {
        if (!channel.startsWith(CHANNEL_PRIVATE_THREAD)) {
            throw new IllegalArgumentException("Invalid channel name: " + channel);
        }

        return channel.replace(CHANNEL_PRIVATE_THREAD, "");
    }
}
