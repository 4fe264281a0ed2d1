/*
 * Converts rows of three-byte luma-chroma pixels to four-byte pixels in red, green, blue, alpha
 * order. Each channel is looked up in the table from JpegDecoder.getStdLumaTable() at its size
 * plus luma plus a chroma term.
 */
package com.aspose.python.barcode.internal.colorconv;

import com.aspose.python.barcode.internal.codec3.JpegDecoder;
import com.aspose.python.pdf.internal.imaging.internal.jpeg.IntMath;

public class RgbLutToArgbRounded extends YCbCrToRgbConverterBase {
    @Override
    protected void convertRows(byte[] source, int sourceOffset, int sourceSkip, int sourceStride, int numRows, byte[] target, int targetOffset, int targetSkip) {
        int offset = JpegDecoder.getStdLumaTable().getSize();
        byte[] palette = JpegDecoder.getStdLumaTable().getTable();
        for (int y = 0; y < numRows; y++) {
            int srcOff = sourceOffset + lineSize * y;
            int dstOff = targetOffset + targetSkip * y;
            for (int x = 0; x < sourceStride; x++) {
                byte y1 = source[srcOff++];
                byte cr = source[srcOff++];
                byte cb = source[srcOff++];

                target[dstOff++] = palette[offset + (y1 & 0xFF) + crToRedTable[cb & 0xFF]];
                // The green chroma sum goes through IntMath.arithmeticShift by 16 rather than the
                // >> operator.
                target[dstOff++] = palette[offset + (y1 & 0xFF) + IntMath.arithmeticShift(cbToGreenTable[cr & 0xFF] + crToGreenTable[cb & 0xFF], 16)];
                target[dstOff++] = palette[offset + (y1 & 0xFF) + crToBlueTable[cr & 0xFF]];
                // (byte) -1 is 0xFF, an opaque alpha.
                target[dstOff++] = (byte) -1;
            }
        }
    }
}
