/*
 * Base class for formats with one 16-bit value per pixel. writeSamples passes each ARGB int to the
 * subclass's mapSample and stores the result, while readSamples copies one source element per
 * pixel. Both store each value low byte first and skip rowPadding output bytes after every row.
 */
package com.aspose.python.barcode.internal.pixelfactory;

import com.aspose.python.barcode.internal.locking.DecodeContext;
import com.aspose.python.barcode.internal.graphics.RasterBitmap;

import java.awt.image.DataBuffer;

@Deprecated
public abstract class ShortSampleConverter extends PixelConverter {
    protected abstract int mapSample(int i);

    protected ShortSampleConverter(RasterBitmap image, DecodeContext context) {
        super(image, context);
    }

    @Override // com.aspose.python.barcode.internal.pixelfactory.PixelConverter
    protected void writeSamples(int[] data, byte[] samples) {
        int index = 0;
        for (int y = 0; y < this.height; y++) {
            for (int x = 0; x < this.width; x++) {
                int sample = mapSample(data[(this.width * y) + x]);
                // Only the low 16 bits survive the cast, so 0x7C1F is written as 1F then 7C. The &
                // 255 discards the sign bits that the arithmetic shift copies in.
                short sample5 = (short) sample;
                int index2 = index + 1;
                samples[index] = (byte) ((sample5 >> 0) & 255);
                index = index2 + 1;
                samples[index2] = (byte) ((sample5 >> 8) & 255);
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
            for (int x = 0; x < this.width; x++) {
                int sample = imageData.getElem(dataoffset);
                int dataoffset2 = dataoffset + 1;
                // Uses the same truncation and byte order as writeSamples, one source element per
                // pixel. rowSkip elements are skipped after each row.
                short sample5 = (short) sample;
                int index2 = index + 1;
                bytes[index] = (byte) ((sample5 >> 0) & 255);
                index = index2 + 1;
                bytes[index2] = (byte) ((sample5 >> 8) & 255);
                dataoffset = dataoffset2;
            }
            dataoffset += rowSkip;
            index += this.rowPadding;
        }
    }
}
