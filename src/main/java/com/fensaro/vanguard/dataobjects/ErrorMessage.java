package com.fensaro.vanguard.dataobjects;

/**
 * Error text carried from a parser or interactor to its listener.
 */
public class ErrorMessage {
	/**
	 * Null until set; readers should allow for no message.
	 */
	private String errorMessage;

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}
}
