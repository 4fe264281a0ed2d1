/*
 * Maps four-byte B,G,R,A pixels to palette indices, keeping the source alpha in the colour that is
 * looked up. The indices are packed high bits first into output bytes, with partly filled bytes
 * held in packBuffer. The shifts and palette come from IndexedPixelConverter.
 */
package com.aspose.python.barcode.internal.colorconv;

public class RgbaToPalette extends IndexedPixelConverter {

    private byte packBuffer;

    @Override
    protected void packRow(byte[] source, int inputOffset, int sourceBitOffset, int width, int height, byte[] output, int outputOffset, int outputStride, int initialShift) {
        for (int rowIndex = 0; rowIndex < height; ++rowIndex) {
            int baseInput = inputOffset + this.lineSize * rowIndex;
            int outputIndex = rowIndex * outputStride + outputOffset;
            int pixelShift = initialShift;
            for (int pixelIndex = 0; pixelIndex < width; ++pixelIndex) {
                // Pixels are located from the row start using the inherited bytesPerLine, the
                // source pixel size in bytes, which is 4 for 32-bit input.
                int sourceIndex = pixelIndex * this.bytesPerLine + baseInput;
                byte blueComponent = source[sourceIndex++];
                byte greenComponent = source[sourceIndex++];
                byte redComponent = source[sourceIndex++];
                // The fourth byte becomes the top eight bits, the alpha, of the ARGB value passed
                // to the palette.
                int pixelColor = (source[sourceIndex] & 0xFF) << 24 | (redComponent & 0xFF) << 16 | (greenComponent & 0xFF) << 8 | blueComponent & 0xFF;
                int paletteIndex = this.palette.lookup(pixelColor);
                if (paletteIndex > this.paletteMask) {
                    paletteIndex = this.alphaOffset;
                }
                this.packBuffer = (byte) (this.packBuffer | (byte) (paletteIndex << pixelShift));
                pixelShift -= this.destBitsPerPixel;
                // Flushing at the end of the row means a row never shares an output byte with the
                // next row.
                if (pixelShift < 0 || pixelIndex + 1 == width) {
                    pixelShift = this.bitShift;
                    output[outputIndex++] = this.packBuffer;
                    this.packBuffer = 0;
                }
            }
        }
    }
}
