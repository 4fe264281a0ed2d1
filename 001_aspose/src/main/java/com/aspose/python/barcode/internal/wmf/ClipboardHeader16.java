/*
 * Reads a clipboard header of four 16-bit words into the shared base fields. It rejects a version
 * outside 1..8 and a size or object count below 1, and returns 8, the bytes consumed, for the
 * caller to advance by.
 */
package com.aspose.python.barcode.internal.wmf;

import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.util4.ByteUtils;

public final class ClipboardHeader16 extends ClipboardHeaderBase {
	@Override
	public int read(byte[] bytes, int offset) throws BarcodeRuntimeException {
		version   = ByteUtils.readShort(bytes, offset); offset+=2;
		if (version < 1 || version > 8) throw new BarcodeRuntimeException("Error reading WMFClipboard16Metaheader.");
		
		// Words are sign-extended, so a stored size of 0x8000 reads as -32768 and is rejected.
		size      = ByteUtils.readShort(bytes, offset); offset+=2;
		if (size < 1) throw new BarcodeRuntimeException("Error reading WMFClipboard16Metaheader.");
		
		objectCount = ByteUtils.readShort(bytes, offset); offset+=2;
		if (objectCount < 1) throw new BarcodeRuntimeException("Error reading WMFClipboard16Metaheader.");
		
		maxRecord = ByteUtils.readShort(bytes, offset); offset+=2;
		return 8;
	}
}
