/*
 * Exposes a ModeSwitchingWriter as an extended-codetext builder; the extended codetext is whatever
 * the writer's build returns at the moment it is asked for.
 */
package com.aspose.mw.barcode.generation;

import com.aspose.barcode.generation.ModeSwitchingWriter;
import com.aspose.mw.barcode.MwBarcodeException;

public class MwAztecExtCodetextBuilder extends MwExtCodetextBuilder<ModeSwitchingWriter>{

	public MwAztecExtCodetextBuilder(ModeSwitchingWriter nativeJavaObject) throws MwBarcodeException {
		super(nativeJavaObject);
	}
	
	/**
	 * Starts from a fresh, empty writer.
	 */
	public MwAztecExtCodetextBuilder() throws MwBarcodeException {
		this(new ModeSwitchingWriter());
	}

	@Override
	public String getExtendedCodetext() {
		return this.getNativeObject().build();
	}

	@Override
	protected void init() throws MwBarcodeException {
	}

}
