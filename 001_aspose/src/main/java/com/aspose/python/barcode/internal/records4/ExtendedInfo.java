/*
 * Extends BarcodeInfo with a 128-byte UTF-16 copy of the font name and two zeroed 64-byte buffers.
 * After the settings constructor, size() is 28 + 64 + 128 + 64 + 64 = 348. The no-argument
 * constructor leaves all three arrays empty.
 */
package com.aspose.python.barcode.internal.records4;

import com.aspose.python.barcode.internal.layout4.FontSettings;

public class ExtendedInfo extends BarcodeInfo {
	public byte[] data = {};
	public byte[] pad = {};
	public byte[] hash = {};
	@Override
	public int size() { return super.size() + this.data.length + this.pad.length + this.hash.length; }

	public ExtendedInfo() {
		super();
	}

	public ExtendedInfo(FontSettings settings) {
		super(settings);
		this.data = this.encodeText(settings.fontName, 64);
		this.pad = new byte[64];
		this.hash = new byte[64];
	}
}
