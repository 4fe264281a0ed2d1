/*
 * Quantizes rows of 3-byte colour pixels to palette indices and packs several indices into each
 * destination byte, highest slot first. PackedPixelConverterBase.convertLine works out the
 * starting bit offset and calls packRow. packRow matches each colour through the palette and
 * writes a byte when its slots are full or the row ends.
 */
package com.aspose.python.barcode.internal.pixelconvert;

class ArgbPaletteBitPacker extends PackedPixelConverterBase
{
	/**
	 * Accumulates indices between writes. It is kept across calls but zeroed after each byte is
	 * stored, and the last pixel of a row always stores it.
	 */
	private byte packedByte;

	public ArgbPaletteBitPacker(int width, int height, int bitsPerPixel, com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat pixelFormat, com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext context, com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat destinationFormat, int destinationStride, com.aspose.python.barcode.internal.codecs.PaletteAccess destinationPalette, int maxPaletteIndex) 
	{
		super(width, height, bitsPerPixel, pixelFormat, context.copy(), destinationFormat, destinationStride, destinationPalette, maxPaletteIndex);
	}

	@Override
	protected void packRow(byte[] source, int sourceStride, int startX, int width, int height, byte[] destination, int xIndex, int destinationStride, int bitShift) {
		for (int y = 0; y < height; y++)
		{
			int sourceIndex = sourceStride + sourceLineSize * y;
			int destinationIndex = y * destinationStride + xIndex;

			int bitsLeft = bitShift;

			int sourceLastIndex = sourceIndex;
			for (int x = 0; x < width; x++)
			{
				// The three source bytes fill bits 16, 8 and 0, and alpha is forced to 255, so the
				// read advances three bytes per pixel.
				int paletteValue = 255 << 24 | ((int)source[sourceLastIndex++] & 0xFF) << 16 | ((int)source[sourceLastIndex++] & 0xFF) << 8 | ((int)source[sourceLastIndex++] & 0xFF);
				int result = this.palette.nearestIndex(paletteValue);
				if (result > maxSample)
				{
					result = paletteFallback;
				}

				packedByte = (byte)((((int)packedByte & 0xFF)) | (((int)(byte)(result << bitsLeft) & 0xFF)));
				bitsLeft -= destBitsPerPixel;

				// Example at 1 bit per pixel: bitsLeft runs from 7 down to 0 and reaches -1 after
				// the eighth index, so the byte is stored. Later bytes restart at the top slot
				// this.bitShift, not at the row's starting shift.
				if (bitsLeft < 0 || x + 1 == width)
				{
					bitsLeft = this.bitShift;
					destination[destinationIndex++] = packedByte;
					packedByte = 0;
				}
			}
		} 
	}

}
