/*
 * Produces four-byte pixels with an alpha of 255 through the crToRed, cbToGreen, crToGreen and
 * cbToBlue tables and rangeLimit's table. convertLine reads interleaved three-byte pixels, and
 * convertPlanes reads the same three values from three separate planes inside a rectangle. Both
 * write the byte from the cbToBlue lookup first and the byte from the crToRed lookup third.
 */
package com.aspose.python.pdf.internal.imaging.internal.colorconvert;

import com.aspose.python.pdf.internal.imaging5.Rectangle2;

public class PaletteToRgba extends PaletteRowConverter {
	@Override
	protected void convertLine(byte[] buffer, int offset, int offsetX, int rowWidth, int rowHeight, byte[] dstData, int dstOffset,
			int dstStride) {

		// Lookups start at rangeLimit's offset, so adjustments below zero, down to minus that
		// offset, still index inside the array.
		int rowStride = rangeLimit.getOffset();
		byte[] stencil = rangeLimit.getTable();

		// Rows are sourceLineSize bytes apart in the buffer and dstStride bytes apart in dstData.
		// Each pixel reads three bytes and writes four.
		for (int y = 0; y < rowHeight; y++) {
			int dstIndex = dstOffset + dstStride * y;
			for (int i = offset + sourceLineSize * y, x = 0; x < rowWidth; i = i + 3, x++) {
				int red = buffer[i] & 255;
				int green = buffer[i + 1] & 255;
				int blue = buffer[i + 2] & 255;

				int indexInStencil = rowStride + red;

				byte colorRed = stencil[indexInStencil + this.crToRed[blue]];
				byte colorGreen = stencil[indexInStencil + ((this.cbToGreen[green] + this.crToGreen[blue]) >> 16)];
				byte colorBlue = stencil[indexInStencil + this.cbToBlue[green]];

				dstData[dstIndex++] = colorBlue;
				dstData[dstIndex++] = colorGreen;
				dstData[dstIndex++] = colorRed;
				dstData[dstIndex++] = (byte) 255;
			}
		}
	}

	@Override
	protected void convertPlanes(Rectangle2 rectangle, byte[][] buffer, int offset, int offsetX, int rowWidth, int rowHeight,
			byte[] dstData, int dstOffset, int dstStride, int bytesPerFrame) {

		int destinationOffset = 0;
		// bytesPerFrame serves as the row stride of each plane, and padding is the part of a plane
		// row that lies outside the rectangle.
		int padding = bytesPerFrame - rectangle.getWidth();

		int rectLeft = rectangle.getLeft();
		// Example: offset 0, bytesPerFrame 100, left 10, top 2, width 30. Reading starts at 210
		// and reaches 240 after one row, then padding 70 moves it to 310, the next row's left
		// edge. This holds when getRight() - getLeft() equals getWidth().
		int bufferOffset = offset + rectLeft + rectangle.getTop() * bytesPerFrame;
		int rowStride = rangeLimit.getOffset();
		byte[] stencil = rangeLimit.getTable();

		// The first plane gives the lookup base and the other two choose the table adjustments, as
		// in convertLine.
		byte[] indexesRed = buffer[0];
		byte[] indexesGreen = buffer[1];
		byte[] indexesBlue = buffer[2];

		int rectRight = rectangle.getRight();

		for (int y = 0; y < rowHeight; y++) {
			destinationOffset = dstOffset + (y * dstStride);
			for (int x = rectLeft; x < rectRight; x++) {
				int red = indexesRed[bufferOffset] & 255;
				int green = indexesGreen[bufferOffset] & 255;
				int blue = indexesBlue[bufferOffset] & 255;

				int indexInStencil = rowStride + red;

				byte colorRed = stencil[indexInStencil + this.crToRed[blue]];
				byte colorGreen = stencil[indexInStencil + ((this.cbToGreen[green] + this.crToGreen[blue]) >> 16)];
				byte colorBlue = stencil[indexInStencil + this.cbToBlue[green]];

				dstData[destinationOffset++] = colorBlue;
				dstData[destinationOffset++] = colorGreen;
				dstData[destinationOffset++] = colorRed;
				dstData[destinationOffset++] = (byte) 255;

				bufferOffset++;
			}
			bufferOffset += padding;
		}
	}
}
