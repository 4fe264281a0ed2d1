/*
 * Writes each pixel as three color channels, blue first, each expanded by the inherited
 * encodeByte, and then a two-byte alpha value. Alpha is not encoded like the colors; it is scaled
 * by 32 and split into two bytes.
 */
package com.aspose.python.barcode.internal.pixelconvert2;

import com.aspose.python.barcode.internal.graphics.RasterBitmap;
import com.aspose.python.barcode.internal.locking.DecodeContext;
import com.aspose.python.barcode.internal.raster.ByteStream;

public class EncodedRgbLocker extends Quad16Converter {
    public EncodedRgbLocker(RasterBitmap bitmap, DecodeContext context) {
        super(bitmap, context);
    }

    @Override
    protected void writePixel(int argb, ByteStream output) {
        byte alpha = (byte) (argb >> 24 & 255);
        byte red = (byte) (argb >> 16 & 255);
        byte green = (byte) (argb >> 8 & 255);
        this.writeEncoded(output, (byte) (argb & 255));
        this.writeEncoded(output, green);
        this.writeEncoded(output, red);
        // Alpha times 32 is written as the remainder, then the quotient, of division by 255. For
        // alpha 128, 4096 gives 16 and 16; for alpha 255, 8160 gives 0 and 32.
        int scaledAlpha = (alpha & 255) << 5;
        output.writeByte((byte) (scaledAlpha % 255));
        output.writeByte((byte) (scaledAlpha / 255 & 255));
    }

    /**
     * Every byte that encodeByte returns is written in order, so one channel may take more than
     * one output byte.
     */
    private void writeEncoded(ByteStream output, byte value) {
        byte[] encoded = this.encodeByte(value);

        for (byte part : encoded) {
            output.writeByte(part);
        }
    }
}
