/*
 * Builds a 256-entry table that maps each possible packed source byte to the red, green and blue
 * bytes of every palette pixel held in it, so a packed byte can be expanded with one array read.
 */
package com.aspose.python.pdf.internal.imaging.internal.pixelconvert2;

import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.palette.Palette;

class PaletteBuilder extends PaletteLookupConverter 
{
  public PaletteBuilder(int srcByteStride, int width, int height, PixelFormat sourcePixelFormat, Rectangle2 srcRectangle, PixelFormat destPixelFormat, int destPixelStride, Palette destPalette)
  {
    super(srcByteStride, width, height, sourcePixelFormat, srcRectangle.getPixelFormat(), destPixelFormat, destPixelStride, destPalette);
  }
  
  // for every possible source byte, the RGB bytes of all pixels packed into it
  @Override
  protected byte[][] buildLookupTable(int[] palette)
  {
    byte[][] lookupTable = new byte[256][];
    // Each table row holds pixelsPerByte pixels of bytesPerPixel bytes. The loop writes three
    // bytes per pixel, so bytesPerPixel needs to be at least 3.
    int bytesCount = this.bytesPerPixel * this.pixelsPerByte;

    for (int k = 0; k < 256; k++)
    {
      lookupTable[k] = new byte[bytesCount];
      int t = 0;
      for (int i = 0; i < this.pixelsPerByte; i++)
      {
        // Here - and * bind before >>, and >> before &. This is therefore (k >> (8 -
        // (i+1)*targetComponentCount)) & maxSampleValue, which takes indices from the high bits
        // first: with 4 bits per index, k = 0x3A yields 3 and then 10.
        int val = palette[k >> 8 - (i + 1) * this.targetComponentCount & this.maxSampleValue];
        // Palette entries hold red in bits 16 to 23, green in bits 8 to 15 and blue in bits 0 to
        // 7; higher bits are dropped.
        byte r = (byte)(val >> 16 & 0xFF);
        byte g = (byte)(val >> 8 & 0xFF);
        byte b = (byte)(val & 0xFF);
        lookupTable[k][(t++)] = r;
        lookupTable[k][(t++)] = g;
        lookupTable[k][(t++)] = b;
      }
    }

    return lookupTable;
  }
}
