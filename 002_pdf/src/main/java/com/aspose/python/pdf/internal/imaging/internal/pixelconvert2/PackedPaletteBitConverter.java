/*
 * Converts packed lines where one input byte yields less than a full output byte. Each input byte
 * goes through the inherited lookupTable and is shifted into its slot. nGroupSize consecutive
 * results are ORed into one output byte, which is held in tmpValue until the group completes. A
 * partial group at a line end is written only when the region ends where the bounds row ends.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixelconvert2;

import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.palette.Palette;
import com.aspose.python.pdf.internal.imaging.internal.palette.PaletteTransform;

public class PackedPaletteBitConverter extends PackedPaletteConverter
{
	/**
	 * A partly filled output byte is kept in this field. It is written out when its group
	 * completes, or by the exact-fit flush at the end of a line. Otherwise the last line's byte carries over into
	 * the next call.
	 */
	private byte tmpValue;
	
	public PackedPaletteBitConverter(int nDestWidth, int nDestHeight, int nSourceWidth, Palette sourcePalette, PixelFormat pixelFormatSrc, Rectangle2 rectSrc, int destComponentCount, Palette destPalette, PixelFormat pixelFormatDst, int conversionType, PaletteTransform transform, int colorFound)
	{    	
		super(nDestWidth, nDestHeight, nSourceWidth, sourcePalette, pixelFormatSrc, rectSrc.copy(), destComponentCount, destPalette, pixelFormatDst, conversionType, transform, colorFound);
   	}
	
	@Override
    protected void convertRow(byte[] source, int sourceOffset, int x, int width, int height, byte[] destination, int destOffset, int destStride)
    {
    	// nLastByte and nSrcCount give the input bytes spanned by bits x through x +
    	// width*targetComponentCount - 1. For example, x=8 and width=3 with 8-bit samples give a
    	// last byte of 31/8 = 3 and a count of 3 - 1 + 1 = 3 bytes.
    	int nLastByte = (x + width * this.targetComponentCount - 1) / 8;
    	int nSrcCount = nLastByte - ((x) / 8) + 1;
    	int nGroupSize = this.targetComponentCount / this.sourceComponentCount;
    	// Slot of the first input byte within its output group. For example, x=8 with nGroupSize 2
    	// gives 8 % 16 / 8 = 1, so the first byte fills the second slot.
    	int nOffset = x % (8 * nGroupSize) / 8;
    	boolean bExactFit = false;
    	if (nLastByte == (((bounds.getWidth() * this.targetComponentCount) - 1) / 8))
    	{
    		bExactFit = true;
    	}
    	
    	// Number of bits each input byte contributes. The table value arrives in the high bits, so
    	// with groups of two, slot 0 keeps it there and slot 1 shifts it right by 4: 0xA0 and 0xB0
    	// become 0xAB.
    	int nTargetBitCount = 8 / nGroupSize;
    	
        for (int line = 0; line < height; line++)
        {
            int nSourceOffset = sourceOffset + sourceLineSize * line;
            int nDestOffset = line * destStride + destOffset;
            
            if (line > 0)
            {
            	this.tmpValue = 0;
            }
            int nGroupIndex = nOffset;
            for (int row = 0; row < nSrcCount; ++row)
            {
            	int nSourceValue = source[nSourceOffset] & 0xFF;
            	++nSourceOffset;
            	nSourceValue = this.lookupTable[nSourceValue];
            	nSourceValue = nSourceValue & 0xFF;
            	nSourceValue = nSourceValue >> (nTargetBitCount * nGroupIndex);
            	byte nByteSize = (byte)(nSourceValue);
            	this.tmpValue = (byte)((this.tmpValue&0xff) | (nByteSize&0xff));

            	if (++nGroupIndex == nGroupSize)
                {
            		nGroupIndex = 0;                    
            		destination[nDestOffset++] = this.tmpValue;
                    this.tmpValue = 0;
                }
            } 
            if (bExactFit == true)
            {
            	if (nGroupIndex > 0)
            	{
            		destination[(nDestOffset)] = this.tmpValue;
                    this.tmpValue = 0;                   
            	}
            }
        }
    }
    
}
