package com.aspose.mw.barcode;

import com.aspose.barcode.generation.ag;

/**
 * Subclasses must supply getExtendedCodetext; every other builder call forwards directly to the
 * wrapped instance.
 */
public abstract class MwExtCodetextBuilder<T extends ag> extends MwJavaWrapper<T> {

	public MwExtCodetextBuilder(T instance) throws MwBarcodeException {
		super(instance);
	}
	
	public void clear() {
		getNativeObject().e();
	}
	
	public void addPlainCodetext(String codetext) {
		getNativeObject().b(codetext);
	}
	
	public void addECICodetext(int ECIEncoding, String codetext) {
		getNativeObject().a(ECIEncoding, codetext);
	}
	
	public abstract String getExtendedCodetext();
}
