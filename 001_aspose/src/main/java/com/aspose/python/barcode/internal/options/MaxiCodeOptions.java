/*
 * Holds MaxiCode settings on top of the shared options: a mode, an encode mode and three
 * structured-append numbers.
 */
package com.aspose.python.barcode.internal.options;

public class MaxiCodeOptions extends BaseBarcodeOptions
{
	/**
	 * mode has no initializer and begins as null, while encodeMode begins at the library's AUTO
	 * value.
	 */
	private com.aspose.barcode.generation.MaxiCodeMode mode;
	private com.aspose.barcode.generation.MaxiCodeEncodeMode encodeMode = com.aspose.barcode.generation.MaxiCodeEncodeMode.AUTO;
	/**
	 * Index, total and id start at 0 and are stored independently, so nothing keeps the index
	 * within the total.
	 */
	private int structuredIndex;
	private int structuredTotal;
	private int structuredId;

	public com.aspose.barcode.generation.MaxiCodeMode getMode() {
		return mode;
	}

	public void setMode(com.aspose.barcode.generation.MaxiCodeMode value) {
		mode = value;
	}

	public com.aspose.barcode.generation.MaxiCodeEncodeMode getEncodeMode() {
		return encodeMode;
	}

	public void setEncodeMode(com.aspose.barcode.generation.MaxiCodeEncodeMode value) {
		encodeMode = value;
	}

	public int getStructuredIndex() {
		return structuredIndex;
	}

	public void setStructuredIndex(int value) {
		structuredIndex = value;
	}

	public int getStructuredTotal() {
		return structuredTotal;
	}

	public void setStructuredTotal(int value) {
		structuredTotal = value;
	}

	public int getStructuredId() {
		return structuredId;
	}

	public void setStructuredId(int value) {
		structuredId = value;
	}
}
