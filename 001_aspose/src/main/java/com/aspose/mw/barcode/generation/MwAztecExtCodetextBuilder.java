package com.aspose.mw.barcode.generation;

import com.aspose.barcode.generation.b;
import com.aspose.mw.barcode.MwBarcodeException;

public class MwAztecExtCodetextBuilder extends MwExtCodetextBuilder<b>{

	public MwAztecExtCodetextBuilder(b nativeJavaObject) throws MwBarcodeException {
		super(nativeJavaObject);
	}
	
	public MwAztecExtCodetextBuilder() throws MwBarcodeException {
		// Starts from a newly created native builder.
		this(new b());
	}

	@Override
	public String getExtendedCodetext() {
		return this.getNativeObject().a();
	}

	@Override
	protected void init() throws MwBarcodeException {
	}

}
