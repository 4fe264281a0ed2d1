/*
 * Serializes an element tree depth-first: each element writes its length tag as an int, then
 * content chosen by that tag, recursing through PairWriter for tags 1 to 5.
 */
package com.aspose.python.barcode.internal.serialization3;

import com.aspose.python.barcode.internal.io.BinaryWriter;
import com.aspose.python.barcode.internal.rendering2.Element2;
import com.aspose.python.barcode.internal.rendering2.PayloadBlock;
import com.aspose.python.barcode.internal.rendering2.ShapeCombination;

/**
 * Convert root elements to binary stream.
 */
public class ElementWriter {
	/**
	 * Write binary elements
	 * 
	 * @param element
	 * @param writer
	 */
	public static void writeElement(Element2 element, BinaryWriter writer) {
		writer.writeInt(element.getLength());
		switch (element.getLength()) {
			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
				PairWriter.writePair((ShapeCombination) element.getContent(), writer);
				break;
			case 268435456:
				RectWriter.writeBounds(element.getContent(), writer);
				break;
			case 268435457:
				ShapeWriter.writeSegment((PayloadBlock) element.getContent(), writer);
				break;
			// Any other tag writes only the int tag, with no content after it.
			default:
				break;
		}
	}
}
