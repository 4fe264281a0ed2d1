/*
 * Shared state for both clipboard header widths: read fills the four fields and returns the bytes
 * it used, and the getters report 0 until read has run.
 */
package com.aspose.python.barcode.internal.wmf;

import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;

public abstract class ClipboardHeaderBase {
	int version;
	int size;
	int objectCount;
	int maxRecord;
	
	public abstract int read(byte[] bytes, int offset) throws BarcodeRuntimeException;
	
	public int getVersion() {return version;}
	public int getSize() {return size;}
	public int getObjectCount() {return objectCount;}
	public int getMaxRecord() {return maxRecord;}
}
