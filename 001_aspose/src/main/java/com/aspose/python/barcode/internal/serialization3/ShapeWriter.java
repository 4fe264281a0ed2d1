package com.aspose.python.barcode.internal.serialization3;

import com.aspose.python.barcode.internal.io.BinaryWriter;
import com.aspose.python.barcode.internal.rendering2.PayloadBlock;

/**
 * Convert shape segment data to binary data stream.
 */
public class ShapeWriter {
	/**
	 * Write shape with parameters into binary stream
	 * 
	 * @param shape
	 * @param writer
	 */
	public static void writeSegment(PayloadBlock shape, BinaryWriter writer) {
		// The index precedes the record, so a reader gets it before the path data.
		writer.writeInt(shape.getIndex());
		PathWriter.writeRecord(shape.getPayload(), writer);
	}
}
