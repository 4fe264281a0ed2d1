/*
 * Expands each row of one-byte samples into four-byte pixels, with every source byte written to
 * four consecutive destination bytes.
 */
package com.aspose.python.barcode.internal.colorconv;

public class RowScaler extends ColorConverter {
	@Override
	protected void convertRows(byte[] imageData, int startIndex, int rowStride, int width, int rows, byte[] resultData, int resultStartIndex, int resultRowStride) {
		for (int i = 0; i < rows; i++) {
			// source rows are stepped by the converter's own stride field
			int srcOffset = startIndex + (lineSize * i);
			int dstOffset = resultRowStride * i;
			int sp = 0;
			sp += resultStartIndex + dstOffset;
			// For width 2 and source bytes a,b the destination row gets a,a,a,a,b,b,b,b, so each
			// destination row needs at least 4*width bytes.
			for (int j = 0; j < width; j++) {
				resultData[sp++] = imageData[j + srcOffset];
				resultData[sp++] = imageData[j + srcOffset];
				resultData[sp++] = imageData[j + srcOffset];
				resultData[sp++] = imageData[j + srcOffset];
			}
		}
	}
}
