/*
 * Forwards clear, plain-text and ECI-tagged appends to the wrapped MessageBuilder, leaving
 * subclasses to turn the accumulated segments into the final codetext.
 */
package com.aspose.mw.barcode;

import com.aspose.barcode.generation.MessageBuilder;

public abstract class MwExtCodetextBuilder<T extends MessageBuilder> extends MwJavaWrapper<T> {

	public MwExtCodetextBuilder(T instance) throws MwBarcodeException {
		super(instance);
	}
	
	public void clear() {
		getNativeObject().reset();
	}
	
	public void addPlainCodetext(String codetext) {
		getNativeObject().appendText(codetext);
	}
	
	/**
	 * The ECI number is passed through unchecked.
	 */
	public void addECICodetext(int ECIEncoding, String codetext) {
		getNativeObject().appendCode(ECIEncoding, codetext);
	}
	
	public abstract String getExtendedCodetext();
}
