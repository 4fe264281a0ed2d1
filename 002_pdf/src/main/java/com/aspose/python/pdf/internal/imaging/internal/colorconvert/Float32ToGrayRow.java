/*
 * Reads the whole source array from index 0 as consecutive 4-byte floats, turns each into one byte
 * with TypeChecks.toByte and stores the results from destination index 0 on; index starts at -1
 * because it is incremented before each write.
 */
package com.aspose.python.pdf.internal.imaging.internal.colorconvert;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.ByteConverter;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

public class Float32ToGrayRow extends ColorConverter {
	@Override
	protected void convertLine(byte[] sourceBytes, int sourceByteOffset, int sourceBitOffset,
			int pixelCount, int rowCount, byte[] destBytes, int destByteOffset,
			int destLineSize) {
		int index = -1;
		for (int i = 0; i < sourceBytes.length; i += 4) {
			index++;

			destBytes[index] = TypeChecks
					.toByte(ByteConverter.toSingle(sourceBytes, i));
		}
	}
}
