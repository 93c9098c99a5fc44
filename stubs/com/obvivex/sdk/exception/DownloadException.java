// Stand-in for the EMM vendor SDK's download error (outside code, absent): unchecked, with a cause.
package com.obvivex.sdk.exception;

public class DownloadException extends RuntimeException {
    public DownloadException(String message) {
        super(message);
    }

    public DownloadException(String message, Throwable cause) {
        super(message, cause);
    }
}
