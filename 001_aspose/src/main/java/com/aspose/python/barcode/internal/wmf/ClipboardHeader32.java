/*
 * Reads the 32-bit form of the clipboard header, with the same four fields and checks as the
 * 16-bit form but each as a 4-byte integer. It returns 16, the bytes consumed, and stores
 * maxRecord without a check.
 */
package com.aspose.python.barcode.internal.wmf;

import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.util4.ByteUtils;

public final class ClipboardHeader32 extends ClipboardHeaderBase {
	@Override
	public int read(byte[] bytes, int offset) throws BarcodeRuntimeException {
		version   = ByteUtils.readInt(bytes, offset); offset+=4;
		if (version < 1 || version > 8) throw new BarcodeRuntimeException("Error reading WMFClipboard32Metaheader.");
		
		size      = ByteUtils.readInt(bytes, offset); offset+=4;
		if (size < 1) throw new BarcodeRuntimeException("Error reading WMFClipboard32Metaheader.");
		
		objectCount = ByteUtils.readInt(bytes, offset); offset+=4;
		if (objectCount < 1) throw new BarcodeRuntimeException("Error reading WMFClipboard32Metaheader.");
		
		maxRecord = ByteUtils.readInt(bytes, offset); offset+=4;
		return 16;
	}
}
