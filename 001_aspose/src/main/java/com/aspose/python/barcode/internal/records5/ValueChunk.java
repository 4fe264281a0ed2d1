/*
 * Base for records whose payload is one 4-byte int, so getSize is 12; writeBytes reads it with
 * ByteUtils.readInt, setValue overwrites it, and writeTo writes the current value back.
 */
package com.aspose.python.barcode.internal.records5;

import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;

import java.io.IOException;

public abstract class ValueChunk extends Chunk {
	
	/**
	 * Zero until writeBytes or setValue assigns it.
	 */
	protected int value;
	
	@Override
	public void writeBytes(byte[] buffer, int position, int length) 
			throws BarcodeRuntimeException, IOException {
		this.value = com.aspose.python.barcode.internal.util4.ByteUtils.readInt(buffer, position);
	}

	@Override
	public int getFlags() {
		return 4;
	}
	
	@Override
	public int writeTo(byte[] buffer, int position) {
		com.aspose.python.barcode.internal.util4.ByteUtils.writeInt(buffer, position, this.value);
		return position + 4;
	}
	
	public void setValue(int value) {
		this.value = value;
	}
}
