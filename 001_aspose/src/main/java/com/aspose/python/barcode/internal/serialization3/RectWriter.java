package com.aspose.python.barcode.internal.serialization3;

import com.aspose.python.barcode.internal.io.BinaryWriter;
import com.aspose.python.barcode.internal.rendering2.BaseElement;
import com.aspose.python.barcode.internal.rendering2.Wrapper;

/**
 * Convert clip rectangle to binary data stream.
 */
public class RectWriter {
	/**
	 * Write clip rectangle values into binary stream
	 * 
	 * @param clip
	 * @param writer
	 */
	public static void writeBounds(BaseElement clip, BinaryWriter writer) {
		Wrapper wrapper = (Wrapper) clip;
		writer.writeFloat(wrapper.getCanvas().getLeft());
		writer.writeFloat(wrapper.getCanvas().getTop());
		writer.writeFloat(wrapper.getCanvas().getWidth());
		writer.writeFloat(wrapper.getCanvas().getHeight());
	}
}
