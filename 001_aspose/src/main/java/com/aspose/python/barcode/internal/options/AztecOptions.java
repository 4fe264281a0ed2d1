/*
 * Holds Aztec barcode settings on top of the shared options in BaseBarcodeOptions: encode mode,
 * symbol mode, layers, error correction, width, height, margin, content and a
 * reader-initialization flag. Each accessor reads or writes one field, with no checks and no
 * derived values. Whatever consumes the object has to enforce valid ranges and combinations.
 */
package com.aspose.python.barcode.internal.options;

public class AztecOptions extends BaseBarcodeOptions
{
	/**
	 * The enum fields start as null, the int fields at 0 and the flag at false. No initializers
	 * are declared, and only the implicit no-argument constructor exists.
	 */
	private com.aspose.barcode.generation.AztecEncodeMode encodeMode;
	private int layers;
	private int errorCorrection;
	private com.aspose.barcode.generation.AztecSymbolMode symbolMode;
	private int width;
	private int height;
	private int margin;
	private String content;
	private boolean readerInitialization;

	public com.aspose.barcode.generation.AztecEncodeMode getEncodeMode() {
		return encodeMode;
	}

	public void setEncodeMode(com.aspose.barcode.generation.AztecEncodeMode value) {
		encodeMode = value;
	}

	public int getLayers() {
		return layers;
	}

	public void setLayers(int value) {
		layers = value;
	}

	public int getErrorCorrection() {
		return errorCorrection;
	}

	public void setErrorCorrection(int value) {
		errorCorrection = value;
	}

	public com.aspose.barcode.generation.AztecSymbolMode getSymbolMode() {
		return symbolMode;
	}

	public void setSymbolMode(com.aspose.barcode.generation.AztecSymbolMode value) {
		symbolMode = value;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int value) {
		width = value;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int value) {
		height = value;
	}

	public int getMargin() {
		return margin;
	}

	public void setMargin(int value) {
		margin = value;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String value) {
		content = value;
	}

	public boolean getReaderInitialization() {
		return readerInitialization;
	}

	public void setReaderInitialization(boolean value) {
		readerInitialization = value;
	}
}
