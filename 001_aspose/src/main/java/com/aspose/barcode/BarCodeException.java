/*
 * Unchecked barcode exception whose constructors pass an optional message and cause straight to
 * RuntimeException.
 */
package com.aspose.barcode;

public class BarCodeException extends RuntimeException {
	public BarCodeException() {
		super();
	}
	public BarCodeException(String message) {
		super(message);
	}
	public BarCodeException(String message, Exception innerException) {
		super(message, innerException);
	}
}
