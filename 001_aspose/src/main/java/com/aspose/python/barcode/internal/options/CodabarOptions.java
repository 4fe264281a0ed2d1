/*
 * Adds Codabar start and stop symbols and a Codabar checksum mode to the shared options. All three
 * are plain fields that start as null and change only through their setters.
 */
package com.aspose.python.barcode.internal.options;

public class CodabarOptions extends BaseBarcodeOptions
{
	private com.aspose.barcode.generation.CodabarSymbol startSymbol;
	private com.aspose.barcode.generation.CodabarSymbol stopSymbol;
	/**
	 * Kept apart from the inherited checksum field, so the two can hold different settings, and
	 * neither setter touches the other.
	 */
	private com.aspose.barcode.generation.CodabarChecksumMode checksumMode;

	public com.aspose.barcode.generation.CodabarSymbol getStartSymbol() {
		return startSymbol;
	}

	public void setStartSymbol(com.aspose.barcode.generation.CodabarSymbol value) {
		startSymbol = value;
	}

	public com.aspose.barcode.generation.CodabarSymbol getStopSymbol() {
		return stopSymbol;
	}

	public void setStopSymbol(com.aspose.barcode.generation.CodabarSymbol value) {
		stopSymbol = value;
	}

	public com.aspose.barcode.generation.CodabarChecksumMode getChecksumMode() {
		return checksumMode;
	}

	public void setChecksumMode(com.aspose.barcode.generation.CodabarChecksumMode value) {
		checksumMode = value;
	}
}
