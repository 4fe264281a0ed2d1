/*
 * Converts pixels to four CMYK-ordered bytes in two steps: first to RGB, then to CMYK weights,
 * with each channel stored as 255 times the remaining amount. convertLine reads interleaved
 * three-byte YCbCr pixels and uses the JPEG (JFIF) equations. convertPlanes reads three planes
 * inside a rectangle and gets RGB-like bytes from the crToRed, cbToGreen, crToGreen, cbToBlue and
 * rangeLimit tables. Both paths then share the same CMYK arithmetic and clamp the result to
 * 0..255.
 */
package com.aspose.python.pdf.internal.imaging.internal.colorconvert;

import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

public class YCbCrToCmyk extends PaletteRowConverter {
	@Override
	protected void convertLine(byte[] source, int sourceOffset, int offsetX, int width, int height, byte[] destinationData, int destinationOffset, int destinationStride) {

		// Rows are sourceLineSize bytes apart in the source and destinationStride bytes apart in
		// the destination. Each pixel reads three bytes and writes four.
		for (int row = 0; row < height; row++) {
			int index = destinationOffset + destinationStride * row;
			for (int i = sourceOffset + sourceLineSize * row, x = 0; x < width; i = i + 3, x++) {
				short y = (short) (source[i] & 255);
				short cb = (short) (source[i + 1] & 255);
				short cr = (short) (source[i + 2] & 255);

				// Chroma is centred at 128; the results can fall below 0 or above 255 and are not
				// clamped until the bytes are written.
				float red = (float) (y + 1.402d * (cr - 128));
				float green = (float) (y - 0.34414d * (cb - 128) - 0.71414d * (cr - 128));
				float blue = (float) (y + 1.772d * (cb - 128));

				// Each weight is one minus the channel's share of 255, so out-of-range RGB values
				// push it below 0 or above 1.
				float redWeight = 1.0F - (red / 255.0F);
				float greenWeight = 1.0F - (green / 255.0F);
				float blueWeight = 1.0F - (blue / 255.0F);

				// The key weight is the smallest of the three weights, capped at 1.
				float keyWeight = MathUtils.min(MathUtils.min(MathUtils.min(1.0F, redWeight), greenWeight), blueWeight);

				float cyanWeight, magentaWeight, yellowWeight;

				// When the key weight is within 0.001 of 1, the chroma weights are set to zero,
				// which avoids dividing by a near-zero 1 - keyWeight.
				if (MathUtils.abs((keyWeight - 1.0F)) < 0.001) {
					yellowWeight = 0;
					magentaWeight = 0;
					cyanWeight = 0;
				} else {
					cyanWeight = (redWeight - keyWeight) / (1.0F - keyWeight);
					magentaWeight = (greenWeight - keyWeight) / (1.0F - keyWeight);
					yellowWeight = (blueWeight - keyWeight) / (1.0F - keyWeight);
				}

				// Larger output bytes mean less ink: white (Y 255, Cb and Cr 128) gives 255 in all
				// four bytes, and a key weight of 1 gives 0. Example: Y, Cb and Cr all 128 give
				// RGB 128 each, then every weight is about 0.498, the chroma weights are 0, and
				// each output is about 128.
				float cyan = 255 * (1.0f - cyanWeight) * (1.0f - keyWeight);
				float magenta = 255 * (1.0f - magentaWeight) * (1.0f - keyWeight);
				float yellow = 255 * (1.0f - yellowWeight) * (1.0f - keyWeight);
				float black = 255 * (1.0f - keyWeight);

				// Clamping to 0..255 happens before TypeChecks.toByte because the float results
				// can lie outside that range.
				destinationData[index++] = TypeChecks.toByte(MathUtils.max(0.0F, MathUtils.min(255.0F, cyan)));
				destinationData[index++] = TypeChecks.toByte(MathUtils.max(0.0F, MathUtils.min(255.0F, magenta)));
				destinationData[index++] = TypeChecks.toByte(MathUtils.max(0.0F, MathUtils.min(255.0F, yellow)));
				destinationData[index++] = TypeChecks.toByte(MathUtils.max(0.0F, MathUtils.min(255.0F, black)));
			}
		}
	}

	@Override
	protected void convertPlanes(Rectangle2 rectangle, byte[][] buffer, int offset, int offsetX, int rowWidth, int rowHeight,
			byte[] dstData, int dstOffset, int dstStride, int bytesPerFrame) {

		int index = 0;
		// Plane rows are bytesPerFrame bytes apart; adding padding after each row brings
		// bufferOffset back to the rectangle's left edge on the next row, as in PaletteToRgba.
		int padding = bytesPerFrame - rectangle.getWidth();

		int rectLeft = rectangle.getLeft();
		int bufferOffset = offset + rectLeft + rectangle.getTop() * bytesPerFrame;
		int rowStride = this.rangeLimit.getOffset();
		byte[] stencil = this.rangeLimit.getTable();

		byte[] indexesRed = buffer[0];
		byte[] indexesGreen = buffer[1];
		byte[] indexesBlue = buffer[2];

		int rectHeight = rectangle.getHeight();
		int rectRight = rectangle.getRight();

		// The number of rows comes from rectangle.getHeight(), and the number of columns from the
		// rectangle's left and right edges.
		for (int y = 0; y < rectHeight; y++) {
			index = dstOffset + (y * dstStride);
			for (int x = rectLeft; x < rectRight; x++) {
				byte bytred = indexesRed[bufferOffset];
				byte bytgreen = indexesGreen[bufferOffset];
				byte bytblue = indexesBlue[bufferOffset];

				int red = bytred & 255;
				int green = bytgreen & 255;
				int blue = bytblue & 255;

				int indexInStencil = rowStride + red;

				byte colorRed = stencil[indexInStencil + this.crToRed[blue]];
				byte colorGreen = stencil[indexInStencil + ((this.cbToGreen[green] + this.crToGreen[blue]) >> 16)];
				byte colorBlue = stencil[indexInStencil + this.cbToBlue[green]];


				// These weights come from bytes already masked to 0..255, so they stay within
				// 0..1, unlike those computed in convertLine.
				float redWeight = 1.0F - (colorRed & 255) / 255.0F;
				float greenWeight = 1.0F - (colorGreen & 255) / 255.0F;
				float blueWeight = 1.0F - (colorBlue & 255) / 255.0F;

				float keyWeight = MathUtils.min(MathUtils.min(MathUtils.min(1.0F, redWeight), greenWeight), blueWeight);

				float cyanWeight, magentaWeight, yellowWeight;

				if (MathUtils.abs((keyWeight - 1.0F)) < 0.001) {
					cyanWeight = 0;
					magentaWeight = 0;
					yellowWeight = 0;
				} else {
					cyanWeight = (redWeight - keyWeight) / (1.0F - keyWeight);
					magentaWeight = (greenWeight - keyWeight) / (1.0F - keyWeight);
					yellowWeight = (blueWeight - keyWeight) / (1.0F - keyWeight);
				}

				float cyan = 255 * (1.0f - cyanWeight) * (1.0f - keyWeight);
				float magenta = 255 * (1.0f - magentaWeight) * (1.0f - keyWeight);
				float yellow = 255 * (1.0f - yellowWeight) * (1.0f - keyWeight);
				float black = 255 * (1.0f - keyWeight);

				dstData[index++] = TypeChecks.toByte(MathUtils.max(0.0F, MathUtils.min(255.0F, cyan)));
				dstData[index++] = TypeChecks.toByte(MathUtils.max(0.0F, MathUtils.min(255.0F, magenta)));
				dstData[index++] = TypeChecks.toByte(MathUtils.max(0.0F, MathUtils.min(255.0F, yellow)));
				dstData[index++] = TypeChecks.toByte(MathUtils.max(0.0F, MathUtils.min(255.0F, black)));

				bufferOffset++;
			}
			// Skips the plane bytes to the right of the rectangle and to the left of the next
			// row's start.
			bufferOffset += padding;
		}
	}
}
