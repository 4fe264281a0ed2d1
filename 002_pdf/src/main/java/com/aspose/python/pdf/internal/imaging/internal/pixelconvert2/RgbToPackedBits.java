package com.aspose.python.pdf.internal.imaging.internal.pixelconvert2;

import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.palette.Palette;

/**
 * Maps each three-byte pixel to a palette index and packs several indices into each target byte,
 * starting at startBitIndex and moving toward bit 0.
 */
public class RgbToPackedBits extends PackedPixelConverter {
	/**
	 * Holds the byte being built. It is written and cleared at every full byte and at row end, so
	 * no bits carry over into the next row.
	 */
	private byte bitBuffer;

	public RgbToPackedBits(int sourceComponentCount, int targetComponentCount, int width,
			PixelFormat sourceColorSpace, Rectangle2 rectangle, PixelFormat targetColorSpace, int sourceRowOffset,
			Palette destinationPalette, int currentBitIndex) {
		super(sourceComponentCount, targetComponentCount, width, sourceColorSpace, rectangle.getBitsPerLine(),
				targetColorSpace, sourceRowOffset, destinationPalette, currentBitIndex);
	}

	@Override
	protected void convertRowPacked(byte[] sourceScanline, int sourceStart, int originX, int width, int rowCount,
			byte[] targetScanline, int targetOffset, int targetStride, int initialBitIndex) {
		for (int rowIndex = 0; rowIndex < rowCount; rowIndex++) {
			int currentSourceOffset = sourceStart + (sourceLineSize * rowIndex);
			int currentTargetOffset = (rowIndex * targetStride) + targetOffset;
			int currentBitIndex = initialBitIndex;
			int bufferIndex = currentSourceOffset;
			for (int i = 0; i < width; i++) {
				// get RGB bytes
				int pixel = 0xff000000 | ((sourceScanline[bufferIndex++] & 0xFF) << 16)
						| ((sourceScanline[bufferIndex++] & 0xFF) << 8) | (sourceScanline[bufferIndex++] & 0xFF);
				// convert this pixel into the palette index
				int pixelData = destinationPalette.getColorIndex(pixel);
				if (pixelData > maxIndex) {
					// if current pixel does not belong to the provided palette then set it to the
					// overflow index
					pixelData = overflowIndex;
				}
				// now write this pixel into the buffer...
				// copy current bit index pixel into buffer byte
				bitBuffer |= (byte) ((pixelData << currentBitIndex) & 0xFF);
				// The bit index drops by sourceComponentCount per pixel. For example, with a step
				// of 1 and a start of 7, eight pixels fill bits 7 to 0 before the byte is written.
				// At row end a partly filled byte is also written, so each row starts on a fresh
				// byte.
				currentBitIndex -= sourceComponentCount;
				if (currentBitIndex < 0 || (i + 1) == width) {
					// write data to target scanline
					currentBitIndex = startBitIndex;
					targetScanline[currentTargetOffset++] = bitBuffer;
					bitBuffer = 0;
				}
			}
		}
	}
}
