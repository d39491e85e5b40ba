/*
 * Holds the server base URL, resolved once by ApiConnection.serverUrl when the class loads.
 */
package com.dalnoren.data.shared;

public class ServerConstants {

    public static final String SERVER_URL = com.dalnoren.data.net.ApiConnection.serverUrl("https://chat-api.example");

}
