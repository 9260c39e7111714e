package com.belmelio.leque.common.core.net;

import javax.net.SocketFactory;

/**
 * Socket settings for the http client: plain sockets, the server is reached over http.
 */
public class NetworkConfig {

    public static SocketFactory create() {
        return SocketFactory.getDefault();
    }
}
