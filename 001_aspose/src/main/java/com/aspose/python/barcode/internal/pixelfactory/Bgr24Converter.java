/*
 * Converts a bitmap rectangle into a byte buffer with three bytes per pixel. writeSamples turns
 * each ARGB int into B, G, R bytes and drops alpha. readSamples copies three source elements per
 * pixel in their own order, each truncated to a byte.
 */
package com.aspose.python.barcode.internal.pixelfactory;

import com.aspose.python.barcode.internal.locking.DecodeContext;
import com.aspose.python.barcode.internal.graphics.RasterBitmap;

import java.awt.image.DataBuffer;

@Deprecated
public class Bgr24Converter extends PixelConverter {

    public Bgr24Converter(RasterBitmap image, DecodeContext context) {
        super(image, context);
    }

    @Override
    protected void writeSamples(int[] data, byte[] samples) {
        int index = 0;
        for (int y = 0; y < this.height; y++) {
            for (int x = 0; x < this.width; x++) {
                // For 0x00112233, the bytes written are 33, 22, 11.
                int sample = data[(this.width * y) + x];
                byte r = (byte) ((sample >> 16) & 255);
                byte g2 = (byte) ((sample >> 8) & 255);
                byte b = (byte) (sample & 255);
                int index2 = index + 1;
                samples[index] = b;
                int index3 = index2 + 1;
                samples[index2] = g2;
                samples[index3] = r;
                index = index3 + 1;
            }
            // The output index advances three bytes per pixel, and padding is added only once per
            // row.
            index += this.rowPadding;
        }
    }

    @Override
    protected void readSamples(byte[] bytes) {
        DataBuffer imageData = getDataBuffer();
        int dataOffset = getDataOffset();
        int rowSkip = getRowSkip();
        int dataoffset = dataOffset;
        int index = 0;
        for (int y = 0; y < this.height; y++) {
            int x = 0;
            while (x < this.width) {
                // Source elements keep their order, so the output matches the raster layout byte
                // for byte, apart from padding.
                byte r = (byte) imageData.getElem(dataoffset);
                int dataoffset2 = dataoffset + 1;
                byte g2 = (byte) imageData.getElem(dataoffset2);
                dataoffset = dataoffset2 + 1;
                byte b = (byte) imageData.getElem(dataoffset);
                int index2 = index + 1;
                bytes[index] = r;
                int index3 = index2 + 1;
                bytes[index2] = g2;
                index = index3 + 1;
                bytes[index3] = b;
                x++;
                dataoffset++;
            }
            // After every row, rowSkip source elements and rowPadding output bytes are stepped
            // over.
            dataoffset += rowSkip;
            index += this.rowPadding;
        }
    }
}
