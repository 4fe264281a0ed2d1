package com.aspose.mw.barcode;

import com.aspose.barcode.generation.CodetextEncoder;
import com.aspose.barcode.generation.ExtCompactionMode;

public class MwQrExtCodetextBuilder extends MwExtCodetextBuilder<CodetextEncoder> {

	public MwQrExtCodetextBuilder(CodetextEncoder instance) throws MwBarcodeException {
		super(instance);
	}
	
	/**
	 * Builds its own new CodetextEncoder instance rather than wrapping one from the caller.
	 */
	public MwQrExtCodetextBuilder() throws MwBarcodeException {
		this(new CodetextEncoder());
	}

	@Override
	protected void init() throws MwBarcodeException {}
	
	/**
	 * (GS1 specification only!) The data start with GS1 symbol FNC1 in the first position.
	 */
	public void addFNC1FirstPosition() {
		getNativeObject().setFnc1First();
	}
	
	/**
	 * (GS1 specification only!) The data start with FNC1 in the second position.
	 */
	public void addFNC1SecondPosition(String applicationId) {
		getNativeObject().setFnc1Second(applicationId);
	}

	/**
	 * Inserts FNC1 group separator (GS character) in data field.
	 */
	public void addFNC1GroupSeparator() {
		getNativeObject().appendGroupSeparator();
	}
	
	/**
	 * @param compactionMode Index of the compaction mode for the text segment.
	 * @param text Text segment.
	 */
	public void addCodetextWithCompactionMode(int compactionMode, String text) {
		// compactionMode is used as an index into the array returned by ExtCompactionMode.all(), so a negative or
		// too-large value throws ArrayIndexOutOfBoundsException.
		getNativeObject().addText(ExtCompactionMode.all()[compactionMode], text);
	}

	@Override
	public String getExtendedCodetext() {
		return getNativeObject().build();
	}

}
