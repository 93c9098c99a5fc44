/*
 * Checked exception that the SDK throws for failed initialization, certificate lookup, status
 * queries and policy downloads, carrying a message, a cause, or both.
 */
package com.selladex.sdk.exception;

public class SslSdkException extends Exception {

    public SslSdkException() {
        super();
    }

    public SslSdkException(String message) {
        super(message);
    }

    public SslSdkException(Throwable cause) {
        super(cause);
    }

    public SslSdkException(String message, Throwable cause) {
        super(message, cause);
    }
}
