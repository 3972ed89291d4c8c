/*
 * A request that reached the server and was refused by it (an answer whose code is not 200).
 */
package com.galvivo.net.exception;

public class NetworkServerException extends RuntimeException {
    public NetworkServerException(String message) {
        super(message);
    }
}
