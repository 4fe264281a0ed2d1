/*
 * Maps B,G,R source pixels to palette indices and packs several indices into each output byte,
 * filling from the high bits down. Partly filled bytes are held in packBuffer between pixels. The
 * palette, bit widths and starting shift come from IndexedPixelConverter, whose setup must run
 * first.
 */
package com.aspose.python.barcode.internal.colorconv;

public class BgrToPalette extends IndexedPixelConverter {

    private byte packBuffer;

    @Override
    protected void packRow(byte[] source, int inputOffset, int sourceBitOffset, int width, int height, byte[] output, int outputOffset, int outputStride, int initialShift) {
        for (int rowIndex = 0; rowIndex < height; ++rowIndex) {
            int baseInput = inputOffset + this.lineSize * rowIndex;
            int outputIndex = rowIndex * outputStride + outputOffset;
            int pixelShift = initialShift;
            int pixelOffset = baseInput;
            for (int pixelIndex = 0; pixelIndex < width; ++pixelIndex) {
                int sourceIndex = pixelOffset;
                byte blueComponent = source[sourceIndex++];
                byte greenComponent = source[sourceIndex++];
                // The third byte becomes red in an opaque ARGB value, with alpha 0xFF, for the
                // palette lookup.
                int pixelColor = 0xFF000000 | (source[sourceIndex] & 0xFF) << 16 | (greenComponent & 0xFF) << 8 | blueComponent & 0xFF;
                int paletteIndex = this.palette.lookup(pixelColor);
                // An index too wide for destBitsPerPixel bits is replaced by the inherited
                // alphaOffset.
                if (paletteIndex > this.paletteMask) {
                    paletteIndex = this.alphaOffset;
                }
                this.packBuffer = (byte) (this.packBuffer | (byte) (paletteIndex << pixelShift));
                pixelShift -= this.destBitsPerPixel;
                // A byte is written once its low bits are used or the row ends, so unused low bits
                // of a row's last byte stay zero.
                if (pixelShift < 0 || pixelIndex + 1 == width) {
                    pixelShift = this.bitShift;
                    output[outputIndex++] = this.packBuffer;
                    this.packBuffer = 0;
                }
                // bytesPerLine holds the source pixel size in bytes, for example 3 for 24-bit
                // input.
                pixelOffset += this.bytesPerLine;
            }
        }
    }

}
