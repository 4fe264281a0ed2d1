/*
 * Copies bit-packed rows byte for byte with no color conversion; whole bytes are copied, so every
 * pixel keeps its bit position inside its byte.
 */
package com.aspose.python.pdf.internal.imaging.internal.colorconvert;

/**
 * Simple copying without color conversion for the bit-packed data.
 */
final class BitPackedCopyRow extends ColorConverter {
	private boolean directCopy;

	@Override
	protected void onInitialized() {
		this.directCopy = (this.destinationLineSize == this.sourceLineSize);
	}

	@Override
	protected void convertLine(byte[] sourceBytes, int sourceByteOffset, int sourceBitOffset,
			int pixelCount, int rowCount, byte[] destBytes, int destByteOffset,
			int destLineSize) {
		int sourceLastByteEntry = (sourceBitOffset + pixelCount * this.sourceBitsPerPixel - 1) / 8;

		int sourceFirstByteEntry = sourceBitOffset / 8;
		// One block copy can serve all rows only if the line sizes match, more than one row is
		// asked for, and the span starts at byte 0 and ends at lastDestByteIndex, that is, it
		// covers whole rows.
		boolean rectSelected = this.directCopy
				&& ((rowCount > 1) && (sourceFirstByteEntry == 0) && (sourceLastByteEntry == this.lastDestByteIndex));

		if (rectSelected) {
			System.arraycopy(sourceBytes, sourceByteOffset, destBytes,
					destByteOffset, (destLineSize * rowCount));
		} else {
			// Example: bit offset 3 and 10 pixels of 1 bit give last byte (3+10-1)/8 = 1 and first
			// byte 0, so 2 bytes are copied per row.
			int byteLength = sourceLastByteEntry - sourceFirstByteEntry + 1;
			int sourceOffset = sourceByteOffset;
			for (int row = 0; row < rowCount; row++) {
				System.arraycopy(sourceBytes, sourceOffset, destBytes,
						row * destLineSize + destByteOffset, byteLength);
				sourceOffset += this.sourceLineSize;
			}
		}
	}
}
