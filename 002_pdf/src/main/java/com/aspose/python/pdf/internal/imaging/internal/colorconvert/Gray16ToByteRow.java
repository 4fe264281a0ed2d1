package com.aspose.python.pdf.internal.imaging.internal.colorconvert;

class Gray16ToByteRow extends ColorConverter {
	@Override
	protected void convertLine(byte[] sourceBytes, int sourceByteOffset, int sourceBitOffset,
			int pixelCount, int rowCount, byte[] destBytes, int destByteOffset,
			int destLineSize) {
		int index = -1;
		// Keeps the first byte of every pair across the whole array, so destBytes needs half its
		// length.
		for (int i = 0; i < sourceBytes.length; i += 2) {
			index++;

			destBytes[index] = sourceBytes[i];
		}
	}
}
