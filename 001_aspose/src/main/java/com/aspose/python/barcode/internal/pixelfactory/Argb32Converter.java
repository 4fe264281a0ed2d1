/*
 * Converts a rectangle of a bitmap into a byte buffer with four bytes per pixel. writeSamples
 * unpacks the ARGB ints that getSettings in PixelConverter passes in and writes them in B, G, R, A
 * order. readSamples copies the raster's own data, which holds either one byte per component or
 * one packed int per pixel. After each row, both methods skip rowPadding output bytes, and
 * readSamples also skips rowSkip source elements.
 */
package com.aspose.python.barcode.internal.pixelfactory;

import com.aspose.python.barcode.internal.locking.DecodeContext;
import com.aspose.python.barcode.internal.graphics.RasterBitmap;

import java.awt.image.DataBuffer;

@Deprecated
public class Argb32Converter extends PixelConverter {

    public Argb32Converter(RasterBitmap image, DecodeContext context) {
        super(image, context);
    }

    @Override
    protected void writeSamples(int[] data, byte[] samples) {
        // data holds width ints per row, so pixel (x, y) is at width * y + x. The output index
        // runs on continuously and only jumps at the end of a row.
        int index = 0;
        for (int y = 0; y < this.height; y++) {
            for (int x = 0; x < this.width; x++) {
                int sample = data[(this.width * y) + x];
                byte a = (byte) ((sample >> 24) & 255);
                byte r = (byte) ((sample >> 16) & 255);
                byte g2 = (byte) ((sample >> 8) & 255);
                byte b = (byte) (sample & 255);
                int index2 = index + 1;
                samples[index] = b;
                int index3 = index2 + 1;
                samples[index2] = g2;
                int index4 = index3 + 1;
                samples[index3] = r;
                index = index4 + 1;
                samples[index4] = a;
            }
            index += this.rowPadding;
        }
    }

    @Override
    protected void readSamples(byte[] bytes) {
        DataBuffer imageData = getDataBuffer();
        // Byte buffers hold one component per element, others one packed pixel per element.
        boolean is8bit = imageData.getDataType() == 0;
        int dataOffset = getDataOffset();
        int rowSkip = getRowSkip();
        int dataoffset = dataOffset;
        int index = 0;
        for (int y = 0; y < this.height; y++) {
            int x = 0;
            while (x < this.width) {
                byte a = 0;
                byte r = 0;
                byte g2 = 0;
                byte b = 0;
                // Four consecutive byte elements are read as A, R, G, B and written out as R, G,
                // B, A.
                if (is8bit) {
                    byte a2 = (byte) imageData.getElem(dataoffset);
                    dataoffset++;
                    byte r2 = (byte) imageData.getElem(dataoffset);
                    dataoffset++;
                    byte g3 = (byte) imageData.getElem(dataoffset);
                    dataoffset++;
                    int i2 = dataoffset;
                    dataoffset++;
                    a = a2;
                    b = (byte) imageData.getElem(i2);
                    g2 = g3;
                    r = r2;
                } else {
                    // One element is one pixel, and its bytes are written low byte first, so
                    // 0x80102030 gives 30, 20, 10, 80.
                    int sample = imageData.getElem(dataoffset);
                    dataoffset++;
                    a = (byte) ((sample >> 24) & 255);
                    b = (byte) ((sample >> 16) & 255);
                    g2 = (byte) ((sample >> 8) & 255);
                    r = (byte) (sample & 255);
                }
                int index2 = index + 1;
                bytes[index] = r;
                int index3 = index2 + 1;
                bytes[index2] = g2;
                int index4 = index3 + 1;
                bytes[index3] = b;
                index = index4 + 1;
                bytes[index4] = a;
                x++;
            }
            // After each row, the source offset skips rowSkip elements and the output index skips
            // rowPadding bytes, so neither side assumes rows are packed.
            dataoffset += rowSkip;
            index += this.rowPadding;
        }
    }
}
