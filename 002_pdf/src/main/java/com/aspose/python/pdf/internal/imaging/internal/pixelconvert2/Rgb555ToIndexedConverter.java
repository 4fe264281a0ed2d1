/*
 * Converts 16-bit 5-5-5 pixels to packed palette indices. Each pixel is widened to 8-bit channels
 * and matched in destinationPalette. Its index is then ORed into a byte at a falling bit offset. A
 * byte is written when it is full or at a line's last pixel.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixelconvert2;

import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.palette.Palette;

public class Rgb555ToIndexedConverter extends PackedPixelConverter
{
	/**
	 * Byte being assembled. Each write resets it to 0, and the last pixel of every line always
	 * triggers a write, so no bits carry into the next line.
	 */
	private byte tmpValue;

    public Rgb555ToIndexedConverter(int destinationLeft, int destinationTop, int resultWidth, PixelFormat sourcePixelFormat, Rectangle2 sourcePorition, PixelFormat targetPixelFormat, int componentCount, Palette destPalette, int firstPixelOffset)
    {
    	super(destinationLeft, destinationTop, resultWidth, sourcePixelFormat, sourcePorition.copy(), targetPixelFormat, componentCount, destPalette, firstPixelOffset);    	
    }
    
    @Override
    protected void convertRowPacked(byte[] source, int sourceOffset, int x, int width, int height, byte[] destination, int destOffset, int destStride, int firstPixelOffset)
    {
        for (int line = 0; line < height; line++)
        {
            int nSourceOffset = sourceOffset + sourceLineSize * line;
            int nDestOffset = line * destStride + destOffset;
            // The first byte of a line starts at firstPixelOffset; later bytes start at
            // initialBitOffset.
            int nTargetBitOffset = firstPixelOffset;
            for (int row = 0; row < width; row++)
            {
            	int nColor = (source[nSourceOffset + (row * bytesPerPixel)] & 0xFF) | ((source[nSourceOffset + (row * bytesPerPixel) + 1] & 0xFF)) << 8;
            	byte blue = (byte)((nColor & Rgb555Constants.blueMask) >> 0);
                byte green = (byte)((nColor & Rgb555Constants.greenMask) >> 5);
                byte red = (byte)((nColor & Rgb555Constants.redMask) >> 10);

                red = (byte)((red * Rgb555Constants.channelScale) + 0.5);
                green = (byte)((green * Rgb555Constants.channelScale) + 0.5);
                blue = (byte)((blue * Rgb555Constants.channelScale) + 0.5);
            	
            	// Packs blue, green and red into bits 0-7, 8-15 and 16-23 with 255 in bits 24-31,
            	// the form passed to findColorIndex.
            	int nColorIndex = (blue&0xff) | (green&0xff)<<8 | (red&0xff)<<16 | (255&0xff)<<24;
            	nColorIndex = this.destinationPalette.findColorIndex(nColorIndex);
            	if (nColorIndex > this.maxIndex)
            	{
            		nColorIndex = this.overflowIndex;
            	}
                byte ptr = (byte)(nColorIndex << (nTargetBitOffset));
                this.tmpValue = (byte)((this.tmpValue&0xff) | (ptr&0xff));
                // The offset drops by sourceComponentCount per pixel. With 4 and a start of 4,
                // indices 3 then 5 build 0x30 then 0x35; the offset reaches -4 and 0x35 is
                // written.
                nTargetBitOffset -= this.sourceComponentCount;
                if (nTargetBitOffset < 0 || row + 1 == width)
                {
                	nTargetBitOffset = this.initialBitOffset;
                	destination[nDestOffset++] = this.tmpValue;
                    this.tmpValue = 0;
                }
            }            
        }
    }
}
