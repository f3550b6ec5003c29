package com.mirovik.qihang.wenbo.network.exception;

import java.io.IOException;

/**
 * A server call that got no response because the network failed (no connection, timeout, reset).
 */
public class NetworkErrorException extends IOException {

    public NetworkErrorException(Throwable cause) {
        super(cause);
    }
}
