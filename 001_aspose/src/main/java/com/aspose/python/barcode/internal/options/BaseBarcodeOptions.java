/*
 * Common base for the per-symbology option holders. It carries the encode type, the text and guard
 * display flags, the checksum setting and the auto-size flag, which every subclass inherits.
 */
package com.aspose.python.barcode.internal.options;

import com.aspose.barcode.generation.EncodeTypeInfo;
import com.aspose.barcode.generation.EnableChecksum;

public class BaseBarcodeOptions
{
	private EncodeTypeInfo barcode;
	private boolean showText;
	private boolean showGuard;
	private EnableChecksum checksum;
	private boolean autoSize;

	/**
	 * Each argument goes through its public setter, so a subclass that overrides a setter has that
	 * override run during construction. autoSize is not a parameter and stays false.
	 */
	public BaseBarcodeOptions(EncodeTypeInfo barcode, boolean showText, boolean showGuard, EnableChecksum checksum)
	{
		setBarcode(barcode);
		setShowText(showText);
		setShowGuard(showGuard);
		setChecksum(checksum);
	}

	/**
	 * Leaves barcode and checksum null and every flag false until the setters are called.
	 */
	public BaseBarcodeOptions() {}

	public EncodeTypeInfo getBarcode() {
		return barcode;
	}

	public void setBarcode(EncodeTypeInfo value) {
		barcode = value;
	}

	public boolean getShowText() {
		return showText;
	}

	public void setShowText(boolean value) {
		showText = value;
	}

	public boolean getShowGuard() {
		return showGuard;
	}

	public void setShowGuard(boolean value) {
		showGuard = value;
	}

	public EnableChecksum getChecksum() {
		return checksum;
	}

	public void setChecksum(EnableChecksum value) {
		checksum = value;
	}

	public boolean getAutoSize() {
		return autoSize;
	}

	public void setAutoSize(boolean value) {
		autoSize = value;
	}
}
