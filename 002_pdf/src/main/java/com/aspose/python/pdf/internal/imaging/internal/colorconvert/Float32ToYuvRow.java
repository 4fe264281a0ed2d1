/*
 * Walks the whole source array from index 0 in 4-byte float steps and writes three bytes per float
 * from destination index 0: the float converted by TypeChecks.toByte, then two bytes of -128
 * (0x80).
 */
package com.aspose.python.pdf.internal.imaging.internal.colorconvert;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.ByteConverter;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

public class Float32ToYuvRow extends ColorConverter {
	@Override
	protected void convertLine(byte[] sourceBytes, int sourceByteOffset, int sourceBitOffset,
			int pixelCount, int rowCount, byte[] destBytes, int destByteOffset,
			int destLineSize) {
		int index = 0;
		for (int i = 0; i < sourceBytes.length; i += 4) {
			destBytes[index] = TypeChecks
					.toByte(ByteConverter.toSingle(sourceBytes, i));
			destBytes[(index + 1)] = -128;
			destBytes[(index + 2)] = -128;

			index += 3;
		}
	}
}
