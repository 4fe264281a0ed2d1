/*
 * Base for records with no payload: reading consumes nothing, the payload length is zero so
 * getSize is 8, and writing leaves position unchanged.
 */
package com.aspose.python.barcode.internal.records5;

import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;

import java.io.IOException;

public abstract class EmptyChunk extends Chunk {

	@Override
	public void writeBytes(byte[] buffer, int position, int length) 
			throws BarcodeRuntimeException, IOException {
	}

	@Override
	public int getFlags() {
		return 0;
	}

	@Override
	public int writeTo(byte[] buffer, int position) {
		return position;
	}
}
