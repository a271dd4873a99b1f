package com.alvedex.sales.net;

/**
 * A failed request: the server's error code and message, or the HTTP code (or -1) on a network failure.
 */
public class BaseError {
	private int errorCode;
	private String error;

	public BaseError(int errorCode, String error) {
		this.errorCode = errorCode;
		this.error = error;
	}

	public int getErrorCode() {
		return errorCode;
	}

	public String getError() {
		return error;
	}
}
