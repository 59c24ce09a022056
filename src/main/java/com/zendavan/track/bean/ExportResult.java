/*
 * Holds an export outcome as an error code and message, both plain settable fields that default to
 * zero and null.
 */
package com.zendavan.track.bean;

public class ExportResult {
	private int errorCode;

	private String errorMessage;

	public int getErrorCode() {
		return errorCode;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorCode(int errorCode) {
		this.errorCode = errorCode;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	
}
