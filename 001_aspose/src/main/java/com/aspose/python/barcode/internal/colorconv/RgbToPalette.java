/*
 * Maps three-byte R,G,B pixels to palette indices and packs them high bits first into output
 * bytes. It uses the palette, shifts and bit widths prepared by IndexedPixelConverter.setup, and
 * holds partly filled bytes in packBuffer.
 */
package com.aspose.python.barcode.internal.colorconv;

public class RgbToPalette extends IndexedPixelConverter {

    private byte packBuffer;

    @Override
    protected void packRow(byte[] source, int sourceOffset, int sourceLineSize, int lineSize, int imageSize, byte[] target, int targetOffset, int clipBounds, int paletteScaleFactor) {
        for (int rowIndex = 0; rowIndex < imageSize; ++rowIndex) {
            int rowOffset = sourceOffset + this.lineSize * rowIndex;
            int shiftAmount = paletteScaleFactor;
            int bitPos = rowIndex * clipBounds + targetOffset;
            for (int pixelPos = 0; pixelPos < lineSize; ++pixelPos) {
                byte red = source[rowOffset++];
                byte green = source[rowOffset++];
                byte blue = source[rowOffset++];
                int color = 0xFF000000 | (red & 0xFF) << 16 | (green & 0xFF) << 8 | blue & 0xFF;
                int idx = this.palette.lookup(color);
                if (idx > this.paletteMask)
                    idx = this.alphaOffset;
                this.packBuffer = (byte) (this.packBuffer | (byte) (idx << shiftAmount));
                shiftAmount -= this.destBitsPerPixel;
                // With 1-bit output the shift runs from 7 down to 0, so eight pixels fill a byte,
                // and a row's last partial byte is flushed with its unused low bits left zero.
                if ((shiftAmount < 0) || (pixelPos + 1 == lineSize)) {
                    shiftAmount = this.bitShift;
                    target[bitPos++] = this.packBuffer;
                    this.packBuffer = 0;
                }
            }
        }
    }

}
