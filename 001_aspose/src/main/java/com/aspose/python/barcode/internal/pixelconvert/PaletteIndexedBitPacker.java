/*
 * Maps each 4-byte source pixel to a palette index and packs the indices into destination bytes,
 * highest slot first. The base's convertLine supplies the starting shift. Any index beyond the
 * destination depth is replaced by the configured fallback before packing.
 */
package com.aspose.python.barcode.internal.pixelconvert;

public class PaletteIndexedBitPacker extends PackedPixelConverterBase
{
	/**
	 * Holds the partly filled byte. It is cleared after every write, and the final pixel of a row
	 * always writes it, so nothing carries into the next row.
	 */
	private byte packedByte;

	public PaletteIndexedBitPacker(int width, int height, int bitsPerPixel, com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat pixelFormat, com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext context, com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat destinationFormat, int destinationStride, com.aspose.python.barcode.internal.codecs.PaletteAccess destinationPalette, int maxPaletteIndex) 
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

			for (int x = 0; x < width; x++)
			{
				// Each pixel starts bytesPerRow bytes after the previous one, so a 32-bit source
				// steps four bytes.
				int sourceLastIndex = x * bytesPerRow + sourceIndex;

				byte blue = source[sourceLastIndex++];
				byte green = source[sourceLastIndex++];
				byte red = source[sourceLastIndex++];
				// The fourth byte becomes alpha in bits 24..31, with red, green and blue below it,
				// giving an ARGB value for the palette match.
				int paletteValue = (((int)source[sourceLastIndex] & 0xFF)) << 24 | (((int)red & 0xFF)) << 16 | (((int)green & 0xFF)) << 8 | (((int)blue & 0xFF));

				int result = this.palette.nearestIndex(paletteValue);
				if (result > maxSample)
				{
					result = paletteFallback;
				}

				// Example at 4 bits: index 9 with bitsLeft 4 ORs in 0x90, and the next index fills
				// the low nibble. bitsLeft then drops to -4 and the byte is written.
				packedByte = (byte)((((int)packedByte & 0xFF)) | (((int)(byte)(result << bitsLeft) & 0xFF)));

				bitsLeft -= destBitsPerPixel;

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
