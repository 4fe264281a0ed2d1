/*
 * Holds QR settings on top of the shared options: error level, encode mode, mask pattern, version,
 * a structured-append extension and a boundary flag. Values arrive either one at a time through
 * the setters or all together through the ten-argument constructor.
 */
package com.aspose.python.barcode.internal.options;

import com.aspose.barcode.generation.EncodeTypeInfo;
import com.aspose.barcode.generation.EnableChecksum;
import com.aspose.barcode.generation.QREncodeMode;
import com.aspose.barcode.generation.QRErrorLevel;
import com.aspose.barcode.generation.QRVersion;
import com.aspose.barcode.generation.StructuredAppendInfo;

public class QROptions extends BaseBarcodeOptions
{
	/**
	 * No field has an initializer. The no-argument constructor therefore leaves the enum fields
	 * and extension null, maskPattern at 0 and useBoundary false.
	 */
	private com.aspose.barcode.generation.QRErrorLevel errorLevel;
	private com.aspose.barcode.generation.QREncodeMode encodeMode;
	private int maskPattern;
	private com.aspose.barcode.generation.QRVersion version;
	/**
	 * Stored by reference exactly as passed to the constructor or setter.
	 */
	private com.aspose.barcode.generation.StructuredAppendInfo extension;
	private boolean useBoundary;

	public QROptions() {
	}

	/**
	 * The implicit base no-argument constructor runs first, then the inherited and QR fields are
	 * set through their setters. extension and useBoundary are written straight to their fields;
	 * the shown setters for those two only assign, so the outcome is the same.
	 */
	public QROptions(EncodeTypeInfo barcode, boolean showText, boolean showGuard, EnableChecksum checksum,
					 int maskPattern, QREncodeMode encodeMode, QRErrorLevel errorLevel, QRVersion version,
					 StructuredAppendInfo extension, boolean useBoundary)
	{
		setBarcode(barcode);
		setShowText(showText);
		setShowGuard(showGuard);
		setChecksum(checksum);
		setMaskPattern(maskPattern);
		setEncodeMode(encodeMode);
		setErrorLevel(errorLevel);
		setVersion(version);
		this.extension = extension;
		this.useBoundary = useBoundary;
	}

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

	public void setMaskPattern(int value) {
		maskPattern = value;
	}

	public com.aspose.barcode.generation.QRVersion getVersion() {
		return version;
	}

	public void setVersion(com.aspose.barcode.generation.QRVersion value) {
		version = value;
	}

	public com.aspose.barcode.generation.StructuredAppendInfo getExtension() {
		return extension;
	}

	public void setExtension(com.aspose.barcode.generation.StructuredAppendInfo value) {
		extension = value;
	}

	/**
	 * Declared final, so subclasses cannot override the boundary accessors, unlike every other
	 * accessor in this hierarchy.
	 */
	public final boolean getUseBoundary() {
		return useBoundary;
	}

	public final void setUseBoundary(boolean value) {
		useBoundary = value;
	}
}
