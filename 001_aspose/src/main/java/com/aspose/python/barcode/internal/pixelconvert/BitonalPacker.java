/*
 * Packs pixels into sub-byte palette indices. A pixel's first three bytes are combined, with the
 * first byte as the low byte, into a 32-bit value whose top byte is 0xFF, and palette.nearestIndex
 * maps that value to an index. The index is ORed into the packedByte field at a shift that falls
 * by destBitsPerPixel per pixel. A byte is written to the destination when its shift goes negative
 * or the row ends, and packedByte is then cleared so the next byte starts empty.
 */
package com.aspose.python.barcode.internal.pixelconvert;

import com.aspose.python.barcode.internal.codecs.PaletteAccess;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

public class BitonalPacker extends PackedPixelConverterBase {
	/**
	 * Holds the bits of the byte being built across loop iterations until a flush writes and
	 * clears it.
	 */
	private byte packedByte;

	public BitonalPacker(int pixelWidth, int lineCount, int bytesPerRow, PixelFormat sourceFormat, PixelContext pixelContext, PixelFormat targetFormat, int maxChannelValue, PaletteAccess sourcePalette, int paletteFallback) {
		super(pixelWidth, lineCount, bytesPerRow, sourceFormat, pixelContext.copy(), targetFormat, maxChannelValue, sourcePalette, paletteFallback);
	}

	@Override
	protected void packRow(byte[] sourceBuffer, int sourceOffset, int sourcePixelStart, int pixelCount, int lineCount, byte[] destinationBuffer, int destinationOffset, int destinationBytesPerRow, int initialShift) {
		int rowIndex;

		for (rowIndex = 0; rowIndex < lineCount; rowIndex++) {
			int sourceComponentIndex;
			int sourceRowStart = sourceOffset + (sourceLineSize * rowIndex);
			int destinationComponentIndex = (rowIndex * destinationBytesPerRow) + destinationOffset;
			int pixelIndex = 0;
			sourceComponentIndex = sourceRowStart;

			// The shift is set again for each row, so a row that ends mid-byte does not carry its
			// position into the next row.
			int pixelShift = initialShift;
			while (pixelIndex < pixelCount) {
				int sourceBlueIndex = sourceComponentIndex;
				byte blueValue = sourceBuffer[sourceBlueIndex++];
				byte greenValue = sourceBuffer[sourceBlueIndex++];
				byte redValue = sourceBuffer[sourceBlueIndex];
				int grayscaleArgb = 0xff000000 | ((redValue & 255) << 16) | ((greenValue & 255) << 8) | (blueValue & 255);
				int packedBitValue = palette.nearestIndex(grayscaleArgb);
				// An index above maxSample is replaced by paletteFallback so that it fits
				// the bit field.
				if (packedBitValue > maxSample) {
					packedBitValue = paletteFallback;
				}

				// The & 255 drops any bits shifted above bit 7. With destBitsPerPixel 1 and
				// initialShift 7, eight pixels land at shifts 7 down to 0, and the eighth step
				// takes the shift to -1, which triggers the flush.
				this.packedByte = (byte) ((this.packedByte & 255) | ((packedBitValue << pixelShift) & 255));
				pixelShift -= destBitsPerPixel;
				// flush once the byte is full or the row ends
				if (pixelShift < 0 || pixelIndex + 1 == pixelCount) {
					// Only the first byte of a row starts at initialShift; later bytes restart at
					// bitShift.
					pixelShift = bitShift;
					destinationBuffer[destinationComponentIndex++] = this.packedByte;
					this.packedByte = 0;
				}

				sourceComponentIndex += bytesPerRow;
				pixelIndex++;
			}
		}
	}
}
