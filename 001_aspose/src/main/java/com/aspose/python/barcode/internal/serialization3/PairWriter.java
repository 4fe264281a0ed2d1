package com.aspose.python.barcode.internal.serialization3;

import com.aspose.python.barcode.internal.io.BinaryWriter;
import com.aspose.python.barcode.internal.rendering2.ShapeCombination;

/**
 * Convert two root elements to binary stream.
 */
public class PairWriter {
	/**
	 * Write two elements into binary stream.
	 * 
	 * @param pair
	 * @param writer
	 */
	public static void writePair(ShapeCombination pair, BinaryWriter writer) {
		ElementWriter.writeElement(pair.getLeft(), writer);
		ElementWriter.writeElement(pair.getRight(), writer);
	}
}
