package com.aspose.mw.barcode;

import com.aspose.barcode.generation.bf;
import com.aspose.barcode.generation.bh;

public class MwQrExtCodetextBuilder extends MwExtCodetextBuilder<bf> {

	public MwQrExtCodetextBuilder(bf instance) throws MwBarcodeException {
		super(instance);
	}
	
	/**
	 * Builds its own new bf instance rather than wrapping one from the caller.
	 */
	public MwQrExtCodetextBuilder() throws MwBarcodeException {
		this(new bf());
	}

	@Override
	protected void init() throws MwBarcodeException {}
	
	/**
	 * (GS1 specification only!) The data start with GS1 symbol FNC1 in the first position.
	 */
	public void addFNC1FirstPosition() {
		getNativeObject().b();
	}
	
	/**
	 * (GS1 specification only!) The data start with FNC1 in the second position.
	 */
	public void addFNC1SecondPosition(String applicationId) {
		getNativeObject().c(applicationId);
	}

	/**
	 * Inserts FNC1 group separator (GS character) in data field.
	 */
	public void addFNC1GroupSeparator() {
		getNativeObject().c();
	}
	
	/**
	 * @param compactionMode Index of the compaction mode for the text segment.
	 * @param text Text segment.
	 */
	public void addCodetextWithCompactionMode(int compactionMode, String text) {
		// compactionMode is used as an index into the array returned by bh.a(), so a negative or
		// too-large value throws ArrayIndexOutOfBoundsException.
		getNativeObject().a(bh.a()[compactionMode], text);
	}

	@Override
	public String getExtendedCodetext() {
		return getNativeObject().a();
	}

}
