/*
 * SDK exception for invalid parameters; both constructors pass straight to CdsSdkException, which
 * logs the message.
 */
package kl.cds.android.sdk.exception;

public class ParamsInValidException extends CdsSdkException {
	public ParamsInValidException(final String message) {
		super(message);
	}

	public ParamsInValidException(final String message, final Throwable cause) {
		super(message, cause);
	}
}
