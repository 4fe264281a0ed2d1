/*
 * Converts a bitmap rectangle into six bytes per pixel: three 16-bit components, each stored low
 * byte first. writeSamples expands B, G and R of each ARGB int through splitSample and drops
 * alpha. readSamples copies three source elements per pixel in their own order.
 */
package com.aspose.python.barcode.internal.pixelfactory;

import com.aspose.python.barcode.internal.locking.DecodeContext;
import com.aspose.python.barcode.internal.graphics.RasterBitmap;

import java.awt.image.DataBuffer;

@Deprecated
public class Rgb48Converter extends WideSampleConverter {

    public Rgb48Converter(RasterBitmap image, DecodeContext context) {
        super(image, context);
    }

    @Override // com.aspose.python.barcode.internal.pixelfactory.PixelConverter
    protected void writeSamples(int[] data, byte[] samples) {
        // index counts output bytes across the whole buffer and only jumps at the end of a row.
        int index = 0;
        for (int y = 0; y < this.height; y++) {
            for (int x = 0; x < this.width; x++) {
                int sample = data[(this.width * y) + x];
                int r = (sample >> 16) & 255;
                int g2 = (sample >> 8) & 255;
                int b = sample & 255;
                // Each component is cast to byte, so values above 127 reach splitSample as
                // negative bytes. Each call adds exactly two bytes, giving B, G, R in that order.
                byte[] bb = splitSample((byte) b);
                for (byte s : bb) {
                    int index2 = index;
                    index++;
                    samples[index2] = s;
                }
                byte[] gg = splitSample((byte) g2);
                for (byte s2 : gg) {
                    int index3 = index;
                    index++;
                    samples[index3] = s2;
                }
                byte[] rr = splitSample((byte) r);
                for (byte s3 : rr) {
                    int index4 = index;
                    index++;
                    samples[index4] = s3;
                }
            }
            // After a row, the output index skips rowPadding bytes.
            index += this.rowPadding;
        }
    }

    @Override // com.aspose.python.barcode.internal.pixelfactory.PixelConverter
    protected void readSamples(byte[] bytes) {
        DataBuffer imageData = getDataBuffer();
        int dataOffset = getDataOffset();
        int rowSkip = getRowSkip();
        int dataoffset = dataOffset;
        int index = 0;
        for (int y = 0; y < this.height; y++) {
            int x = 0;
            while (x < this.width) {
                // Each element is taken as a 16-bit value, so 0x1234 is written as 34 then 12, and
                // bits above 16 are dropped.
                int b1 = imageData.getElem(dataoffset);
                dataoffset++;
                int b2 = imageData.getElem(dataoffset);
                dataoffset++;
                int b3 = imageData.getElem(dataoffset);
                dataoffset++;
                int index2 = index;
                int index3 = index + 1;
                bytes[index2] = (byte) (b1 & 255);
                int index4 = index3 + 1;
                bytes[index3] = (byte) ((b1 >> 8) & 255);
                int index5 = index4 + 1;
                bytes[index4] = (byte) (b2 & 255);
                int index6 = index5 + 1;
                bytes[index5] = (byte) ((b2 >> 8) & 255);
                int index7 = index6 + 1;
                bytes[index6] = (byte) (b3 & 255);
                index = index7 + 1;
                bytes[index7] = (byte) ((b3 >> 8) & 255);
                x++;
            }
            // rowSkip source elements are skipped after each row, alongside the output padding.
            dataoffset += rowSkip;
            index += this.rowPadding;
        }
    }
}
