/*
 * Reads count groups of four consecutive 32-bit ints from a BinaryReader into new IntQuad objects,
 * filling first to fourth in that order.
 */
package com.aspose.python.barcode.internal.structs;

import com.aspose.python.barcode.internal.io.BinaryReader;

public class IntQuad {
	public int first;
	public int second;
	public int third;
	public int fourth;

	public static IntQuad[] readArray(BinaryReader reader, int count) {
		// A count of zero yields an empty array, and a negative count throws
		// NegativeArraySizeException.
		IntQuad[] results = new IntQuad[count];
		for(int i = 0; i < count; i += 1) {
			IntQuad result = new IntQuad();
			result.first = reader.readInt32();
			result.second = reader.readInt32();
			result.third = reader.readInt32();
			result.fourth = reader.readInt32();
			results[i] = result;
		}
		return results;
	}
}
