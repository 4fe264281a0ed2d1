/*
 * Converts luma-chroma pixels to four-byte blue, green, red, alpha output, using the base class's
 * chroma tables and the table from JpegDecoder.getStdLumaTable(). Interleaved rows supply three
 * bytes per pixel; the planar path reads one byte from each of three planes. Both paths set alpha
 * to 0xFF.
 */
package com.aspose.python.barcode.internal.colorconv;

import com.aspose.python.barcode.internal.codec3.JpegDecoder;
import com.aspose.python.barcode.internal.graphics.IntRect;

public class RgbLutToArgb extends YCbCrToRgbConverterBase {
    @Override
    protected void convertRows(byte[] source, int sourceOffset, int sourceSkip, int sourceStride, int numRows, byte[] target, int targetOffset, int targetSkip) {
        int offset = JpegDecoder.getStdLumaTable().getSize();
        for (int y = 0; y < numRows; y++) {
            int dstOff = targetOffset + targetSkip * y;
            // Source rows start lineSize bytes apart at three bytes per pixel; destination rows
            // start targetSkip bytes apart at four bytes per pixel.
            for (int i = sourceOffset + lineSize * y, x = 0; x < sourceStride; i += 3, x++) {
                byte r = source[i], g = source[i + 1], b = source[i + 2];
                byte a = (byte) 0xFF;

                // The first byte is the luma index. The second indexes cbToGreenTable and
                // crToBlueTable, and the third indexes crToRedTable and crToGreenTable.
                int off = offset + (r & 0xFF);
                byte red = JpegDecoder.getStdLumaTable().getTable()[off + crToRedTable[b & 0xFF]];
                // Java's + binds tighter than >>, so the two green terms are summed before the
                // 16-bit shift.
                byte green = JpegDecoder.getStdLumaTable().getTable()[off + (cbToGreenTable[g & 0xFF] + crToGreenTable[b & 0xFF] >> 16)];
                byte blue = JpegDecoder.getStdLumaTable().getTable()[off + crToBlueTable[g & 0xFF]];

                target[dstOff++] = blue;
                target[dstOff++] = green;
                target[dstOff++] = red;
                target[dstOff++] = a;
            }
        }
    }

    @Override
    protected void convertPlanarRows(IntRect rect, byte[][] srcPlanes, int firstRowNum, int lineStride, int allRowsNum, int rowsNum, byte[] dst, int dstOff, int stride, int bpp) {
        // Output rows start stride bytes apart from dstOff, at four bytes per pixel.
        int dstOffset = 0;
        // offCorr moves off from the end of one rectangle row to the start of the next, so each
        // row advances bpp entries: with bpp 100 and width 40, off gains 40 and then 60.
        int offCorr = bpp - rect.getWidth();
        int off = firstRowNum + rect.getLeft();
        int gray8ToArgbOffset = JpegDecoder.getStdLumaTable().getSize();
        byte[] palette = JpegDecoder.getStdLumaTable().getTable();
        byte[] yPl = srcPlanes[0];
        byte[] cbPl = srcPlanes[1];
        byte[] crPl = srcPlanes[2];
        for (int y = 0; y < rowsNum; y++) {
            dstOffset = dstOff + (y * stride);
            for (int x = rect.getLeft(); x < rect.getRight(); x++) {
                byte y1 = yPl[off], cb = cbPl[off], cr = crPl[off];
                int baseOff = gray8ToArgbOffset + (y1 & 0xFF);
                byte rByte = palette[baseOff + crToRedTable[cr & 0xFF]];
                byte gByte = palette[baseOff + (cbToGreenTable[cb & 0xFF] + crToGreenTable[cr & 0xFF] >> 16)];
                byte bByte = palette[baseOff + crToBlueTable[cb & 0xFF]];
                dst[dstOffset++] = bByte;
                dst[dstOffset++] = gByte;
                dst[dstOffset++] = rByte;
                dst[dstOffset++] = (byte) 0xFF;
                off++;
            }
            off += offCorr;
        }
    }
}
