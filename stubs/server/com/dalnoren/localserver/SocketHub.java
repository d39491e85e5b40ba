// Part of the local replacement of the app's backend (not the real server): the socket.io side
// (socket.io protocol v2 / engine.io v3 through netty-socketio 1.7.x) with private user and thread
// channels, the server events and the relay of client events such as typing.
package com.dalnoren.localserver;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOClient;
import com.corundumstudio.socketio.SocketIOServer;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;

final class SocketHub {

    private final SocketIOServer server;
    private final Store store;
    private final ObjectMapper mapper = new ObjectMapper();

    @SuppressWarnings({"rawtypes", "unchecked"})
    SocketHub(Store store, int port) {
        this.store = store;
        Configuration config = new Configuration();
        config.setHostname("127.0.0.1");
        config.setPort(port);
        config.getSocketConfig().setReuseAddress(true);
        server = new SocketIOServer(config);
        server.addConnectListener(client -> {
            if (store.userForToken(client.getHandshakeData().getSingleUrlParam("token")) == null) {
                // An "error" event, not an ERROR packet: client 1.0.2 accepts only a text payload
                // in ERROR packets, while the app reads a JSON object {"code":"invalid_token"}.
                client.sendEvent("error", Collections.singletonMap("code", "invalid_token"));
            }
        });
        server.addEventListener("subscribe", Map.class, (client, data, ack) -> subscribe(client, data));
        server.addEventListener("unsubscribe", Map.class,
                (client, data, ack) -> client.leaveRoom(String.valueOf(data.get("channel"))));
        server.addEventListener("client event", Map.class, (client, data, ack) -> relay(client, data));
        server.start();
    }

    void stop() {
        server.stop();
    }

    /** Sends an event with the app's handler arguments (channel name, payload object). */
    void emit(String channel, String event, JsonObject payload) {
        try {
            // A Jackson tree keeps the null values (a Map would lose them in netty-socketio's writer).
            server.getRoomOperations(channel).sendEvent(event, channel, mapper.readTree(payload.toString()));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    int clients(String channel) {
        return server.getRoomOperations(channel).getClients().size();
    }

    @SuppressWarnings("rawtypes")
    private void subscribe(SocketIOClient client, Map data) {
        String channel = data.get("channel") == null ? null : data.get("channel").toString();
        String token = client.getHandshakeData().getSingleUrlParam("token");
        Object auth = data.get("auth");
        Object headers = auth instanceof Map ? ((Map) auth).get("headers") : null;
        if (headers instanceof Map && ((Map) headers).get("Authorization") != null) {
            token = ((Map) headers).get("Authorization").toString();
        }
        if (store.maySee(token, channel)) {
            client.joinRoom(channel);
        } else {
            client.sendEvent("subscription_error", channel, Collections.singletonMap("status", 403));
        }
    }

    /** Relays a "client-*" event to the other listeners of a channel the sender is subscribed to. */
    @SuppressWarnings("rawtypes")
    private void relay(SocketIOClient sender, Map data) {
        Object channel = data.get("channel"), event = data.get("event");
        if (channel == null || event == null || !event.toString().startsWith("client-")
                || !sender.getAllRooms().contains(channel.toString())) {
            return;
        }
        for (SocketIOClient other : server.getRoomOperations(channel.toString()).getClients()) {
            if (!other.getSessionId().equals(sender.getSessionId())) {
                other.sendEvent(event.toString(), channel.toString(), data.get("data"));
            }
        }
    }
}
