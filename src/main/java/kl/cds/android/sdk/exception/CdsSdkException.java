/*
 * Checked exception base for the SDK that logs its message and cause when built with either one,
 * through LogSdk and, for message-only construction, also through LogLite.
 */
package kl.cds.android.sdk.exception;

import com.norroro.sdk.helper.log.LogLite;

import kl.cds.android.sdk.helper.LogSdk;

public class CdsSdkException extends Exception {
	private static final long serialVersionUID = 1L;

	/**
	 * The no-argument form logs nothing.
	 */
	public CdsSdkException() {

	}

	public CdsSdkException(final String message) {
		this(message, null);
		LogLite.e("cdsSDK exception:" + message);
	}

	public CdsSdkException(final Throwable cause) {
		this(null, cause);
	}

	public CdsSdkException(final String message, final Throwable cause) {
		super(message, cause);
		LogSdk.e(message, cause);
	}
}
