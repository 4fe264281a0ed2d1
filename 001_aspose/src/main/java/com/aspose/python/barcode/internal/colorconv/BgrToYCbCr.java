/*
 * Converts three-byte B,G,R pixels to three-byte Y,Cb,Cr pixels using the inherited fixed-point
 * lookupTable, which is indexed in 256-entry blocks with one block per channel term.
 */
package com.aspose.python.barcode.internal.colorconv;

public class BgrToYCbCr extends YCbCrConverterBase {

    @Override
    protected void convertRows(byte[] source, int sourceOffset, int sourceBitOffset, int width, int height, byte[] destination, int destinationOffset, int destinationStride) {
        int destIdx = 0;
        for (int rowIdx = 0; rowIdx < height; ++rowIdx) {
            int pixelOffset = sourceOffset + this.lineSize * rowIdx;
            destIdx = destinationOffset + destinationStride * rowIdx;
            for (int colIdx = 0; colIdx < width; ++colIdx) {
                byte blueComponent = source[pixelOffset++];
                byte greenComponent = source[pixelOffset++];
                byte redComponent = source[pixelOffset++];
                // The shift by 16 applies to the whole sum because + binds tighter than >>, and
                // the byte cast keeps only the low eight bits of the result.
                destination[destIdx++] = (byte) (this.lookupTable[(redComponent & 0xFF) + 0] + this.lookupTable[(greenComponent & 0xFF) + 256] + this.lookupTable[(blueComponent & 0xFF) + 512] >> 16);
                destination[destIdx++] = (byte) (this.lookupTable[(redComponent & 0xFF) + 768] + this.lookupTable[(greenComponent & 0xFF) + 1024] + this.lookupTable[(blueComponent & 0xFF) + 1280] >> 16);
                // The red term of Cr reads the block at 1280, the same block the blue term of Cb
                // uses in the line above.
                destination[destIdx++] = (byte) (this.lookupTable[(redComponent & 0xFF) + 1280] + this.lookupTable[(greenComponent & 0xFF) + 1536] + this.lookupTable[(blueComponent & 0xFF) + 1792] >> 16);
            }
        }
    }

}
