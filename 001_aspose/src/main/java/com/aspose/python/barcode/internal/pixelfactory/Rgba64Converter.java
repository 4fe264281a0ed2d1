/*
 * Converts a bitmap rectangle into eight bytes per pixel: four 16-bit values, each stored low byte
 * first. writeSamples expands B, G and R through splitSample, then appends alpha scaled by 32 and
 * split by 255. readSamples copies four source elements per pixel, exchanging the first and third.
 */
package com.aspose.python.barcode.internal.pixelfactory;

import com.aspose.python.barcode.internal.locking.DecodeContext;
import com.aspose.python.barcode.internal.graphics.RasterBitmap;

import java.awt.image.DataBuffer;

@Deprecated
public class Rgba64Converter extends WideSampleConverter {

    protected Rgba64Converter(RasterBitmap image, DecodeContext context) {
        super(image, context);
    }

    @Override // com.aspose.python.barcode.internal.pixelfactory.PixelConverter
    protected void writeSamples(int[] data, byte[] samples) {
        int index = 0;
        for (int y = 0; y < this.height; y++) {
            for (int x = 0; x < this.width; x++) {
                int sample = data[(this.width * y) + x];
                int a = (sample >> 24) & 255;
                int r = (sample >> 16) & 255;
                int g2 = (sample >> 8) & 255;
                int b = sample & 255;
                // Components are cast to byte, so values over 127 reach splitSample as negative
                // bytes. Each call adds two bytes.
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
                // Alpha times 32 spans 0..8160. The remainder by 255 is written first, then the
                // quotient; for a = 128, aa = 4096, which gives 16 and 16.
                int aa = (a & 255) << 5;
                int index5 = index;
                int index6 = index + 1;
                samples[index5] = (byte) (aa % 255);
                index = index6 + 1;
                samples[index6] = (byte) ((aa / 255) & 255);
            }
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
                int b1 = imageData.getElem(dataoffset);
                dataoffset++;
                int b2 = imageData.getElem(dataoffset);
                dataoffset++;
                int b3 = imageData.getElem(dataoffset);
                dataoffset++;
                int b4 = imageData.getElem(dataoffset);
                dataoffset++;
                // Elements E1 E2 E3 E4 come out as E3 E2 E1 E4, each as the low then high byte of
                // its 16-bit value. Bits above 16 are dropped.
                int index2 = index;
                int index3 = index + 1;
                bytes[index2] = (byte) (b3 & 255);
                int index4 = index3 + 1;
                bytes[index3] = (byte) ((b3 >> 8) & 255);
                int index5 = index4 + 1;
                bytes[index4] = (byte) (b2 & 255);
                int index6 = index5 + 1;
                bytes[index5] = (byte) ((b2 >> 8) & 255);
                int index7 = index6 + 1;
                bytes[index6] = (byte) (b1 & 255);
                int index8 = index7 + 1;
                bytes[index7] = (byte) ((b1 >> 8) & 255);
                int index9 = index8 + 1;
                bytes[index8] = (byte) (b4 & 255);
                index = index9 + 1;
                bytes[index9] = (byte) ((b4 >> 8) & 255);
                x++;
            }
            // After each row, rowSkip source elements and rowPadding output bytes are skipped.
            dataoffset += rowSkip;
            index += this.rowPadding;
        }
    }
}
