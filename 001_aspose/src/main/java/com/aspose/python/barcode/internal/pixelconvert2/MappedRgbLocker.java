/*
 * Writes each pixel as four two-byte channels: blue, green and red, followed by a scaled alpha.
 * Each color channel is looked up in a shared table indexed by that channel together with the
 * pixel's alpha. The alpha pair uses the same times-32 split by 255 as the other encoded lockers.
 */
package com.aspose.python.barcode.internal.pixelconvert2;

import com.aspose.python.barcode.internal.graphics.RasterBitmap;
import com.aspose.python.barcode.internal.locking.DecodeContext;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.Imaging.JavaImageHelper;
import com.aspose.python.barcode.internal.raster.ByteStream;

public class MappedRgbLocker extends Quad16Converter {
    public MappedRgbLocker(RasterBitmap bitmap, DecodeContext context) {
        super(bitmap, context);
    }

    @Override
    protected void writePixel(int argb, ByteStream output) {
        int alpha = argb >> 24 & 255;
        int red = argb >> 16 & 255;
        int green = argb >> 8 & 255;
        // Alpha goes into every channel lookup, so a color's output depends on both its own value
        // and the pixel's alpha.
        this.writeMapped(output, argb & 255, alpha);
        this.writeMapped(output, green, alpha);
        this.writeMapped(output, red, alpha);
        int scaledAlpha = (alpha & 255) << 5;
        output.writeByte((byte) (scaledAlpha % 255));
        output.writeByte((byte) (scaledAlpha / 255 & 255));
    }

    private void writeMapped(ByteStream output, int value, int alpha) {
        // The channel fills the high byte of the index and alpha the low byte. Channel 200 with
        // alpha 128 reads entry 51200 + 128 = 51328.
        int mapped = JavaImageHelper.getMap8to64p()[(value << 8 | alpha) & 0xffff];
        // Low byte first, as Premultiplied64Decoder reads it back.
        output.writeByte((byte) (mapped & 255));
        output.writeByte((byte) (mapped >> 8 & 255));
    }
}
