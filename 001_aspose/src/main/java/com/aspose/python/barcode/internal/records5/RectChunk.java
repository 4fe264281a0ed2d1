/*
 * Base for records whose payload is one rectangle stored in 16 bytes, so getSize is 24; writeBytes
 * reads it with ByteUtils.readRect, and writeTo writes it back with writeRect and returns position
 * + 16.
 */
package com.aspose.python.barcode.internal.records5;

import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;

import java.awt.Rectangle;
import java.io.IOException;

public abstract class RectChunk extends Chunk {
	protected Rectangle bounds;
	
	@Override
	public void writeBytes(byte[] buffer, int position, int length) 
			throws BarcodeRuntimeException, IOException {
		this.bounds = com.aspose.python.barcode.internal.util4.ByteUtils.readRect(buffer, position);
		position += 16;
	}

	@Override
	public int getFlags() {
		return 16;
	}
	
	@Override
	public int writeTo(byte[] buffer, int position) {
		com.aspose.python.barcode.internal.util4.ByteUtils.writeRect(buffer, position, this.bounds);
		return position + 16;
	}
}
