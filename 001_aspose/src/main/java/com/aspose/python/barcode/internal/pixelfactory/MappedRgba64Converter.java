/*
 * Converts a bitmap rectangle into eight bytes per pixel: four 16-bit values, each stored low byte
 * first. writeSamples maps B, G and R through the JavaImageHelper 8-to-64 table, keyed on both the
 * component and alpha, then appends a scaled alpha. readSamples copies four source elements per
 * pixel and swaps the first and third. After each row, only rowPadding output bytes are skipped,
 * plus rowSkip source elements on the read path.
 */
package com.aspose.python.barcode.internal.pixelfactory;

import com.aspose.python.barcode.internal.locking.DecodeContext;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.Imaging.JavaImageHelper;
import com.aspose.python.barcode.internal.graphics.RasterBitmap;

import java.awt.image.DataBuffer;

@Deprecated
public class MappedRgba64Converter extends WideSampleConverter {

    protected MappedRgba64Converter(RasterBitmap image, DecodeContext context) {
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
                // Each component is looked up together with alpha and stored low byte first.
                int mappedB = JavaImageHelper.getMap8to64p()[((b << 8) | a) & 65535];
                int index2 = index + 1;
                samples[index] = (byte) (mappedB & 255);
                int index3 = index2 + 1;
                samples[index2] = (byte) ((mappedB >> 8) & 255);
                int mappedG = JavaImageHelper.getMap8to64p()[((g2 << 8) | a) & 65535];
                int index4 = index3 + 1;
                samples[index3] = (byte) (mappedG & 255);
                int index5 = index4 + 1;
                samples[index4] = (byte) ((mappedG >> 8) & 255);
                int mappedR = JavaImageHelper.getMap8to64p()[((r << 8) | a) & 65535];
                int index6 = index5 + 1;
                samples[index5] = (byte) (mappedR & 255);
                int index7 = index6 + 1;
                samples[index6] = (byte) ((mappedR >> 8) & 255);
                // Alpha is written remainder first, then quotient, which scales it to 0..8192. For
                // example, a = 255 gives 8160, written as 0 and 32.
                int aa = (a & 255) << 5;
                int index8 = index7 + 1;
                samples[index7] = (byte) (aa % 255);
                index = index8 + 1;
                samples[index8] = (byte) ((aa / 255) & 255);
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
                // Each element is taken as a 16-bit value, and bits above 16 are dropped when it
                // is split into two bytes.
                int b1 = imageData.getElem(dataoffset);
                dataoffset++;
                int b2 = imageData.getElem(dataoffset);
                dataoffset++;
                int b3 = imageData.getElem(dataoffset);
                dataoffset++;
                int b4 = imageData.getElem(dataoffset);
                dataoffset++;
                // Elements are written third, second, first, fourth, so source elements E1 E2 E3
                // E4 become E3 E2 E1 E4, each as low byte then high byte.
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
            // After each row, the source skips rowSkip elements and the output skips rowPadding
            // bytes.
            dataoffset += rowSkip;
            index += this.rowPadding;
        }
    }
}
