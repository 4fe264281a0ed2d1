/*
 * Holds rectangular Micro QR settings on top of the shared options: QR error level and encode
 * mode, a mask pattern, and a rectangular Micro QR version.
 */
package com.aspose.python.barcode.internal.options;

public class RectMicroQROptions extends BaseBarcodeOptions
{
	/**
	 * The enum fields start as null and maskPattern at 0. Unlike MicroQROptions, this class
	 * carries a mask pattern, and its version uses the separate RectMicroQRVersion type.
	 */
	private com.aspose.barcode.generation.QRErrorLevel errorLevel;
	private com.aspose.barcode.generation.QREncodeMode encodeMode;
	private int maskPattern;
	private com.aspose.barcode.generation.RectMicroQRVersion version;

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

	public int getMaskPattern() {
		return maskPattern;
	}

	/**
	 * Stores any int unchecked; accepted values are left to the consumer.
	 */
	public void setMaskPattern(int value) {
		maskPattern = value;
	}

	public com.aspose.barcode.generation.RectMicroQRVersion getVersion() {
		return version;
	}

	public void setVersion(com.aspose.barcode.generation.RectMicroQRVersion value) {
		version = value;
	}
}
