/*
 * Unchecked BarCodeException subtype whose constructors forward an optional message, with no
 * cause.
 */
package com.aspose.barcode;

public class InvalidCodeException extends BarCodeException {
	public InvalidCodeException() {
		super();
	}
	public InvalidCodeException(String message) {
		super(message);
	}
}
