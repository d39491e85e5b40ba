/*
 * Marker interface with no methods; SocketImpl implements it.
 */
package com.dalnoren.data.socket;

public interface ISocket {
}
