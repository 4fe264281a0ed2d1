/*
 * Picks a pixel-access object for a bitmap from the pixel-format code held in the decode context
 * and returns it as a SettingsProvider. Most codes map to one fixed class. Two cases first inspect
 * the bitmap's backing BufferedImage: one checks its color space and the other checks the data
 * type of its raster buffer. Any code not listed raises ArgumentException, so a new format needs a
 * new case here.
 */
package com.aspose.python.barcode.internal.pixelfactory;

import com.aspose.python.barcode.internal.colorspace.CmykColorSpace;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.graphics.RasterBitmap;
import com.aspose.python.barcode.internal.pixelconvert2.ArgbLocker;
import com.aspose.python.barcode.internal.pixelconvert2.Bgra32Reader;
import com.aspose.python.barcode.internal.pixelconvert2.ChannelCConverter;
import com.aspose.python.barcode.internal.pixelconvert2.ChannelEConverter;
import com.aspose.python.barcode.internal.pixelconvert2.CmykConverter;
import com.aspose.python.barcode.internal.pixelconvert2.EncodedRgbLocker;
import com.aspose.python.barcode.internal.pixelconvert2.GrayscaleLookupConverter;
import com.aspose.python.barcode.internal.pixelconvert2.LookupConverter;
import com.aspose.python.barcode.internal.pixelconvert2.MappedRgbLocker;
import com.aspose.python.barcode.internal.pixelconvert2.MonochromeConverter;
import com.aspose.python.barcode.internal.pixelconvert2.Rgb24Converter;
import com.aspose.python.barcode.internal.pixelconvert2.Rgb48Locker;
import com.aspose.python.barcode.internal.pixelconvert2.Rgb555Reader;
import com.aspose.python.barcode.internal.pixelconvert2.SettingsProvider;
import com.aspose.python.barcode.internal.pixelconvert2.SwappedArgbLocker;
import com.aspose.python.barcode.internal.pixelconvert2.YcckLocker;
import com.aspose.python.barcode.internal.locking.DecodeContext;

import java.awt.image.DataBuffer;

public class ReaderFactory {
    /**
     * Each call builds a new instance and passes bitmap and setts unchanged to the chosen
     * constructor. Both must be non-null, because setts.getPixelFormat() is always called and
     * bitmap.getBufferedImage() is called for two of the cases.
     */
    public SettingsProvider createReader(RasterBitmap bitmap, DecodeContext setts) {
        switch (setts.getPixelFormat()) {
            case 8207:
                SettingsProvider result;
                // The choice rests on the runtime class of the color model's color space. A
                // CmykColorSpace instance gives YcckLocker, and any other space gives
                // CmykConverter.
                if (bitmap.getBufferedImage().getColorModel().getColorSpace() instanceof CmykColorSpace) {
                    result = new YcckLocker(bitmap, setts);
                } else {
                    result = new CmykConverter(bitmap, setts);
                }
                return result;
            case 135174:
                return new ChannelEConverter(bitmap, setts);
            case 135173:
                return new ChannelCConverter(bitmap, setts);
            case 137224:
                return new Rgb24Converter(bitmap, setts);
            // These three format codes share one branch and are told apart only by the buffer type
            // below.
            case 139273:
            case 925707:
            case 2498570:
                SettingsProvider result1;
                // A byte-typed DataBuffer gets SwappedArgbLocker, and any other element type (int,
                // short and so on) gets ArgbLocker.
                if (bitmap.getBufferedImage().getRaster().getDataBuffer().getDataType() == DataBuffer.TYPE_BYTE) {
                    result1 = new SwappedArgbLocker(bitmap, setts);
                } else {
                    result1 = new ArgbLocker(bitmap, setts);
                }
                return result1;
            case 197634:
                return new Bgra32Reader(bitmap, setts);
            case 198659:
                return new Rgb555Reader(bitmap, setts);
            case 397319:
                return new LookupConverter(bitmap,setts);
            case 1052676:
                return new GrayscaleLookupConverter(bitmap,setts);
            case 1060876:
                return new Rgb48Locker(bitmap, setts);
            case 1851406:
                return new MappedRgbLocker(bitmap,setts);
            case 3424269:
                return new EncodedRgbLocker(bitmap,setts);
            case 196865:
                return new MonochromeConverter(bitmap,setts);
            // Unknown codes fail here instead of returning null, so callers never get an empty
            // reader.
            default:
                throw new ArgumentException("Parameter is not valid");
        }
    }
}
