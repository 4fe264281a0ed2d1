/*
 * Base for records whose payload is a 16-byte rectangle, a 4-byte size field and RectRegion data
 * whose length the region itself reports.
 */
package com.aspose.python.barcode.internal.records5;

import com.aspose.python.barcode.internal.drawing2.RectRegion;
import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;

import java.awt.Rectangle;
import java.io.IOException;

public abstract class RectInfoChunk  extends Chunk {
	Rectangle bounds;
	/**
	 * Null until writeBytes runs, so getFlags and writeTo must come after it.
	 */
	public RectRegion info;
	
	@Override
	public void writeBytes(byte[] buffer, int position, int length) 
			throws BarcodeRuntimeException, IOException {
		this.bounds = com.aspose.python.barcode.internal.util4.ByteUtils.readRect(buffer, position);
		position += 16;
		// skip the stored size of the region data
		position += 4;
		this.info= new RectRegion();
		// The region parses its data starting just past the size field, so the stored size is not
		// used when reading.
		this.info.readEmf(buffer, position);
	}

	@Override
	public int getFlags() {
		// For example, a region that reports 32 bytes gives a payload of 16 + 4 + 32 = 52 and a
		// getSize of 60.
		return 20 + this.info.getEmfSize();
	}
	
	@Override
	public int writeTo(byte[] buffer, int position) {
		com.aspose.python.barcode.internal.util4.ByteUtils.writeRect(buffer, position, this.bounds);
		position += 16;
		// The size field is recomputed from the region, so it matches what writeEmf emits next.
		com.aspose.python.barcode.internal.util4.ByteUtils.writeInt(buffer, position, this.info.getEmfSize());
		position += 4;
		position = this.info.writeEmf(buffer, position);
		return position;
	}
}
