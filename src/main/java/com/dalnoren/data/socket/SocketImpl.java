/*
 * Holds private string constants for a socket protocol: message keys for auth, data, headers,
 * channel and event, subscribe and unsubscribe actions, an invalid-token code, a client typing
 * event, private user and thread channel prefixes, and user and thread event names. It declares no
 * methods.
 */
package com.dalnoren.data.socket;

public class SocketImpl implements ISocket {

    private static final String CODE_INVALID_TOKEN = "invalid_token";

    private static final String AUTH = "auth";
    private static final String DATA = "data";
    private static final String HEADER = "headers";
    private static final String CHANNEL = "channel";
    private static final String EVENT = "event";
    private static final String AUTHORIZATION = "Authorization";
    private static final String SUBSCRIBE = "subscribe";
    private static final String UNSUBSCRIBE = "unsubscribe";

    // client events
    private static final String CLIENT_EVENT = "client event";
    /**
     * This name differs from EVENT_TYPING only by its client- prefix.
     */
    private static final String CLIENT_EVENT_TYPING = "client-Thread.Typing";

    // channel
    private static final String CHANNEL_PRIVATE_USER = "private-user-";
    private static final String CHANNEL_PRIVATE_THREAD = "private-thread-";

    // events
    private static final String EVENT_USER_NEW_MESSAGE = "User.NewMessage";
    private static final String EVENT_USER_NEW_THREAD = "User.NewThread";
    private static final String EVENT_USER_XP_ADDED = "User.XpAdded";
    private static final String EVENT_THREAD_NEW_MESSAGE = "Thread.NewMessage";
    private static final String EVENT_MESSAGE_READ = "Thread.MessageRead";
    private static final String EVENT_TYPING = "Thread.Typing";

}
