/*
 * Keeps a record's payload as a plain byte copy with a type chosen by the caller, so data that is
 * not parsed can be read in and written back unchanged.
 */
package com.aspose.python.barcode.internal.raw;

import com.aspose.python.barcode.internal.records5.Chunk;
import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;

import java.io.IOException;

public class ByteBlock extends Chunk {
	/**
	 * Null until writeBytes runs, so getFlags and writeTo need it set first.
	 */
	private byte[] data;
	private int type;

	public ByteBlock(int type) {
		this.type = type;
		data = null;
	}

	@Override
	public void writeBytes(byte[] buffer, int position, int length) 
			throws BarcodeRuntimeException, IOException {
		// Copies the bytes so later changes to buffer do not affect the stored payload; position +
		// length must lie within buffer.
		data = new byte[length];
		for(int i = 0; i < length; i += 1)
			data[i] = buffer[position + i];
	}

	@Override
	public int getType() {
		return type;
	}
	
	@Override
	public int getFlags() {
		// The payload length serves as this value, so the inherited getSize returns 8 +
		// data.length.
		return data.length;
	}

	@Override
	public int writeTo(byte[] buffer, int position) {
		// The caller's buffer must have room for data.length bytes starting at position.
		for(int i = 0; i < data.length; i += 1)
			buffer[position + i] = data[i];
		return position + data.length;
	}
}
