/*
 * Presents a standard MaxiCode second message as plain text by wrapping a TextMessage, with reads,
 * writes, equality and hashing all handed to that wrapped object.
 */
package com.aspose.mw.barcode.complexbarcode;

import com.aspose.barcode.complexbarcode.TextMessage;
import com.aspose.mw.barcode.MwBarcodeException;

/**
 * Provides settings for a standard SecondMessage.
 */
public class MwMaxiCodeStandartSecondMessage extends MwMaxiCodeSecondMessage<TextMessage> {

	@Override
	protected void init() throws MwBarcodeException {
	}

	public MwMaxiCodeStandartSecondMessage() throws MwBarcodeException {
		// The no-argument form wraps a newly created TextMessage.
		this(new TextMessage());
	}

	public MwMaxiCodeStandartSecondMessage(TextMessage nativeObject) throws MwBarcodeException {
		super(nativeObject);
	}

	/**
	 * Sets a String containing SecondMessage.
	 */
	public void setMessage(String value) {
		// Writes straight through to the wrapped object, so all wrappers sharing it see the
		// change.
		getNativeObject().setText(value);
	}

	/**
	 * Gets a String containing SecondMessage.
	 */
	@Override
	public String getMessage() {
		return getNativeObject().getText();
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof MwMaxiCodeStandartSecondMessage)) {
			return false;
		}
		// Two wrappers compare equal when their wrapped TextMessage objects are equal.
		return getNativeObject().equals(((MwMaxiCodeStandartSecondMessage) obj).getNativeObject());
	}

	public int getHashCode() {
		// Uses the wrapped object's hash, matching the comparison in equals.
		return getNativeObject().hashCode();
	}
}
