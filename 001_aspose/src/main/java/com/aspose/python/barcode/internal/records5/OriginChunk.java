/*
 * Base for records whose payload is a single point stored in 8 bytes, read and written through
 * ByteUtils; setPoint lets a caller replace the point before writeTo.
 */
package com.aspose.python.barcode.internal.records5;

import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;

import java.awt.Point;
import java.io.IOException;

public abstract class OriginChunk extends Chunk {
	/**
	 * Null until writeBytes or setPoint assigns it; writeTo needs it set.
	 */
	protected Point point;
	
	@Override
	public void writeBytes(byte[] buffer, int position, int length) 
			throws BarcodeRuntimeException, IOException {
		this.point = com.aspose.python.barcode.internal.util4.ByteUtils.readPoint(buffer, position);
	}

	@Override
	public int getFlags() {
		return 8;
	}

	@Override
	public int writeTo(byte[] buffer, int position) {
		com.aspose.python.barcode.internal.util4.ByteUtils.writePoint(buffer, position, this.point);
		return position + 8;
	}
	
	public void setPoint(Point point) {
		this.point = point;
	}
}
