/*
 * Expands each 4-byte float sample into four destination bytes: the float is turned into one byte
 * by TypeChecks.toByte and written three times, followed by a fourth byte of 0xFF, the value -1 as
 * a byte. Rows are placed by sourceLineSize and destLineSize.
 */
package com.aspose.python.pdf.internal.imaging.internal.colorconvert;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.ByteConverter;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

public class Float32ToRgbaRow extends ColorConverter {
	@Override
	protected void convertLine(byte[] sourceBytes, int sourceByteOffset, int sourceBitOffset,
			int pixelCount, int rowCount, byte[] destBytes, int destByteOffset,
			int destLineSize) {
		for (int row = 0; row < rowCount; row++) {
			int sourceOffset = sourceByteOffset + this.sourceLineSize * row;
			int destOffset = row * destLineSize + destByteOffset;
			int sourceIdx = sourceOffset;
			for (int i = 0; i < pixelCount; i++) {
				byte gray = TypeChecks.toByte(ByteConverter.toSingle(sourceBytes, sourceIdx));

				destBytes[(destOffset++)] = gray;
				destBytes[(destOffset++)] = gray;
				destBytes[(destOffset++)] = gray;
				destBytes[(destOffset++)] = -1;

				sourceIdx += 4;
			}
		}
	}
}
