/*
 * Abstract base for converters that read eight-byte pixels made of four little-endian 16-bit
 * values. It writes those values to a raster cursor with the first and third swapped. It also
 * offers combine, which merges two values into one 8-bit component.
 */
package com.aspose.python.barcode.internal.pixelconvert2;

import com.aspose.python.barcode.internal.exif.BitmapData;
import com.aspose.python.barcode.internal.graphics.RasterBitmap;
import com.aspose.python.barcode.internal.locking.DecodeContext;
import com.aspose.python.barcode.internal.raster.ByteStream;
import com.aspose.python.barcode.internal.raster.CursorScanner;
import com.aspose.python.barcode.internal.raster.RasterCursor;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.Imaging.JavaImageHelper;

public abstract class Packed16Converter extends ScanlineDecoder {

    /**
     * Creates new Packed16Converter.
     *
     * @param rasterBitmap RasterBitmap
     * @param context      DecodeContext
     * @param settings     Settings
     */
    protected Packed16Converter(RasterBitmap rasterBitmap, DecodeContext context, BitmapData settings) {
        super(rasterBitmap, context, settings);
    }

    @Override
    protected CursorScanner.CellAction needsConversion() {
        return new CursorScanner.CellAction() {
            @Override
            public void apply(RasterCursor source, ByteStream destination) {
                int lowBits1 = destination.readByte() & 0xff;
                int highBits1 = destination.readByte() & 0xff;
                int lowBits2 = destination.readByte() & 0xff;
                int highBits2 = destination.readByte() & 0xff;
                int lowBits3 = destination.readByte() & 0xff;
                int highBits3 = destination.readByte() & 0xff;
                int lowBits4 = destination.readByte() & 0xff;
                int highBits4 = destination.readByte() & 0xff;
                int sample1 = (highBits1 << 8 | lowBits1);
                int b = (highBits2 << 8 | lowBits2);
                int g = (highBits3 << 8 | lowBits3);
                int a = (highBits4 << 8 | lowBits4);
                // Values are written third, second, first, fourth: bytes 01 00 02 00 03 00 04 00
                // give values 1, 2, 3, 4 and write 3, 2, 1, 4.
                source.writeSample(g);
                source.writeSample(b);
                source.writeSample(sample1);
                source.writeSample(a);
            }
        };
    }

    /**
     * Computes b*255 + a, then divides by 32; a result above 255 goes to
     * JavaImageHelper.as8BitColorComponent instead. For example, a=0, b=32 gives 8160 >> 5 = 255,
     * while b=33 gives 262 and takes the helper path.
     */
    protected int combine(int a, int b) {
        int result = (b * 255 + a);
        if (result >> 5 > 255) {
            return JavaImageHelper.as8BitColorComponent(result) & 0xff;
        }
        return ((result >> 5) & 0xff);
    }
}
