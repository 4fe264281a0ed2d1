/*
 * Holds Micro QR settings on top of the shared options. It reuses the QR error-level and
 * encode-mode enums but has its own Micro QR version type.
 */
package com.aspose.python.barcode.internal.options;

public class MicroQROptions extends BaseBarcodeOptions
{
	/**
	 * All three fields lack initializers and start as null. Unlike QROptions and
	 * RectMicroQROptions, this class has no mask-pattern field.
	 */
	private com.aspose.barcode.generation.QRErrorLevel errorLevel;
	private com.aspose.barcode.generation.QREncodeMode encodeMode;
	private com.aspose.barcode.generation.MicroQRVersion version;

	public com.aspose.barcode.generation.QRErrorLevel getErrorLevel() {
		return errorLevel;
	}

	public void setErrorLevel(com.aspose.barcode.generation.QRErrorLevel value) {
		errorLevel = value;
	}

	public com.aspose.barcode.generation.QREncodeMode getEncodeMode() {
		return encodeMode;
	}

	public void setEncodeMode(com.aspose.barcode.generation.QREncodeMode value) {
		encodeMode = value;
	}

	public com.aspose.barcode.generation.MicroQRVersion getVersion() {
		return version;
	}

	public void setVersion(com.aspose.barcode.generation.MicroQRVersion value) {
		version = value;
	}
}
