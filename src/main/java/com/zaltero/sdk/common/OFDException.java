package com.zaltero.sdk.common;

/**
 * Each instance carries only an integer code; its message text comes from a fixed table.
 */
public class OFDException extends Exception {
	private static final long serialVersionUID = 1L;
	
	/** Error code: no error.*/
    public static final int e_errSuccess = 0; 

    /** Error code: file error: not found or could not be opened.*/
	public static final int e_errFile = 1; 

	/** Error code: format error: not a PDF or corrupted.*/
	public static final int e_errFormat = 2; 

	/** Error code: invalid password. Please input again.*/
	public static final int e_errPassword = 3; 

	/** Error code: handler error.*/
	public static final int e_errHandler = 4; 
	
	/** Error code: this document is encrypted by digital certificate
	 *  and current user doesn't have correct certificate.
	 */
	public static final int e_errCertificate = 5; 
	
	/** Error code: unknown error.*/
	public static final int e_errUnknown = 6; 
	
	/** Error code: invalid license.*/
	public static final int e_errInvalidLicense = 7; 
	
	/** Error code: invalid input parameters.*/
	public static final int e_errParameter = 8; 
	
	/** Error code: some types are unsupported. */
	public static final int e_errUnSupported = 9; 
	
	/** Error code: out of memory error. */
	public static final int e_errOutOfMemory = 10; 

	/** Error code: security handler error: 
	 *  PDF document is encrypted by some unsupported security handler.
	 */
	public static final int e_errSecurityHandler = 11;

	/** Error code: not parsed error: content has not been parsed yet. 
	 * Usually, this represents PDF page has not been parsed yet. 
	 */
	public static final int e_errNotParsed = 12; 
	
	/** Error code: network error: failed to access license server. */
	public static final int e_errNetwork = 13;
	
	/** Error code: license error: exceeded number of authorized devices. */
	public static final int e_errLicenseExceed = 14; 
	
	/** Error code: license error: license has expired. */
	public static final int e_errLicenseExpired = 15;
	
	/** Error code: license error: device hardware changed after authorization. */
	public static final int e_errDeviceChanged = 16;
	
	/** Error code: license error: lincense version is lower than SDK version.*/
	public static final int e_errLicenseVersion = 17;
	
	private int exception = e_errSuccess;

	/**
	 * Indexed directly by error code, so entries must stay in the same order as the constants,
	 * from 0 to 17. Adding a code requires adding its message at the matching position.
	 */
	private final static String[] errorMessage = {
		"No error.",
		"File error: not found or could not be opened.",
		"Format error: not a PDF or corrupted.",
		"Invalid password. Please input again.",
		"Handler error.",
		"This document is encrypted by digital certificate and current user doesn't have correct certificate.",
		"Unknown error.",
		"Invalid license.",
		"Invalid input parameters.",
		"Some types are unsupported.",
		"Out of memory error.",
		"Security handler error: PDF document is encrypted by some unsupported security handler.",
		"Not parsed error: content has not been parsed yet. Usually, this represents PDF page has not been parsed yet.",
		"Network error: failed to access license server.",
		"License error: exceeded number of authorized devices.",
        "License error: license has expired.",
		"License error: device hardware changed after authorization.",
		"License error: lincense version is lower than SDK version."
	};
	
	/**
	 * No message is passed to the superclass; getMessage() supplies the text from the code
	 * instead.
	 */
	public OFDException(int exp) {
		super();
		exception = exp;
	}

	public int getLastError() {
		return exception;
	}
	
	/**
	 * For example, code 8 (e_errParameter) returns "Invalid input parameters.". Only codes 0
	 * through 17 have an entry.
	 */
	@Override
	public String getMessage() {
		return errorMessage[exception];
	}
	
	/**
	 * Get error message base on the error code.
	 * @param exception: the error code.
	 * @return the error message.
	 */
	public static String getErrorMessage(int exception) {
		// Uses the same lookup as getMessage(), so the same 0 to 17 range applies.
		return errorMessage[exception];
	}
}
