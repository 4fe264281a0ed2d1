/*
 * Packs remapped source bytes into destination bytes using the inherited lookup table. Several
 * table results are combined, one shifted slot at a time, into each output byte.
 */
package com.aspose.python.pdf.internal.colorconvert;

import com.aspose.python.pdf.internal.colormodel.ColorModel2;
import com.aspose.python.pdf.internal.colormodel.Palette;
import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

public class PackedBitsConverter extends PackedRemapConverter
 {

	/**
	 * Collects the partial output byte across loop steps. It is reset to zero after each full byte
	 * and after each row.
	 */
	private byte packedDatat;

	public PackedBitsConverter(int srcBitsPerPixel, int destBitsPerPixel, int width, Palette palette, PixelFormat colorSpace, Rectangle2 rectangle, int height, Palette palette1, PixelFormat colorSpace1, int height1, ColorModel2 colorModel2, int width1)
	 {
		super(srcBitsPerPixel, destBitsPerPixel, width, palette, colorSpace, rectangle.copy(), height, palette1, colorSpace1, height1, colorModel2, width1);
	 }

	@Override
	protected void convertLine(byte[] srcarr, int srcOffset, int offset1, int w, int h, byte[] destarr, int destOffset, int destStride)
	 {
		// bitEndPos is the index of the byte holding the row's last source bit. For example,
		// offset1 = 0, w = 3 and 8 bits per pixel give 23 / 8 = 2, so three source bytes are read.
		final int bitEndPos = (offset1 + w * srcBitsPerPixel - 1) / 8;
		final int packedDataNeeded = bitEndPos - offset1 / 8 + 1;
		final int defPixelsPerByte = srcBitsPerPixel / destBitsPerPixel;
		// With 8 source bits and 4 destination bits per pixel, two results share a byte. The
		// second is shifted right by shiftStep = 4.
		final int shiftStep = 8 / defPixelsPerByte;

		int destOffsetIndex = 0;
		int srcOffsetIndex;

		// A bit offset that starts inside a packed group begins at a later slot. offset1 = 8 with
		// two pixels per byte gives 8 % 16 / 8 = 1.
		final int initBitShift = offset1 % (defPixelsPerByte * 8) / 8;
		final boolean isRowEndByte = bitEndPos == (tempRectangle.getRight() * srcBitsPerPixel - 1) / 8;
		for (int line = 0; line < h; line++)
		 {
			srcOffsetIndex = srcOffset + line * srcLineSize;
			destOffsetIndex = destOffset + line * destStride;
			int idx = initBitShift;

			for (int j = 0; j < packedDataNeeded; j++)
			 {
				int b = srcarr[srcOffsetIndex++] & 0xFF;
				byte remapData = (byte)((table[b] & 0xFF) >> (shiftStep * idx));
				packedDatat = (byte)((packedDatat & 0xFF) | (remapData & 0xFF));
				idx++;
				if (idx == defPixelsPerByte)
				 {
					idx = 0;
					destarr[destOffsetIndex++] = packedDatat;
					packedDatat = 0;
				}
			}
			// A partly filled final byte is written only when this row segment ends at the
			// rectangle's right edge.
			if (isRowEndByte && idx > 0)
			 {
				destarr[destOffsetIndex] = packedDatat;
			}
			packedDatat = 0;
		}
	}
}
