/*
 * Reads 64-bit pixels as four 16-bit channels, each low byte first, in red, green, blue, alpha
 * order. Color channels are reduced to 8 bits by JavaImageHelper.as8BitColorComponent, while alpha
 * comes from combine. The four values are packed with blue in bits 16-23 and red in bits 0-7.
 * Region walking comes from Packed16Converter.
 */
package com.aspose.python.barcode.internal.pixelconvert2;

import com.aspose.python.barcode.internal.exif.BitmapData;
import com.aspose.python.barcode.internal.graphics.RasterBitmap;
import com.aspose.python.barcode.internal.locking.DecodeContext;
import com.aspose.python.barcode.internal.raster.ByteStream;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.Imaging.JavaImageHelper;

public class Rgba64Decoder extends Packed16Converter {
    public Rgba64Decoder(RasterBitmap raster, DecodeContext context, BitmapData bitmapData) {
        super(raster, context, bitmapData);
    }

    @Override
    protected int readIndex(ByteStream stream) {
        int rLow = stream.readByte() & 0xFF;
        int rHigh = stream.readByte() & 0xFF;
        int gLow = stream.readByte() & 0xFF;
        int gHigh = stream.readByte() & 0xFF;
        int bLow = stream.readByte() & 0xFF;
        int bHigh = stream.readByte() & 0xFF;
        int aLow = stream.readByte() & 0xFF;
        int aHigh = stream.readByte() & 0xFF;

        // Masking keeps each reduced component within 0-255 before it is shifted.
        int r = JavaImageHelper.as8BitColorComponent((rHigh << 8) | rLow) & 0xFF;
        int g = JavaImageHelper.as8BitColorComponent((gHigh << 8) | gLow) & 0xFF;
        int b = JavaImageHelper.as8BitColorComponent((bHigh << 8) | bLow) & 0xFF;
        return (combine(aLow, aHigh) << 24) | (b << 16) | (g << 8) | r;
    }

}
