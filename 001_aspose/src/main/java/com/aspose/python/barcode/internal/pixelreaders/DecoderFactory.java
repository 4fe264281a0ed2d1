/*
 * Picks a pixel decoder by switching on the pixel-format code held in the decode context, and
 * hands the same raster, context and bitmap data to whichever decoder it builds. Two branches also
 * inspect the backing image: the 32-bit group chooses by the data buffer's element type, and one
 * format chooses by the color model's color space. Any code without a case is rejected with an
 * exception, so a new format needs a case here before it can be decoded.
 */
package com.aspose.python.barcode.internal.pixelreaders;

import java.awt.image.DataBuffer;

import com.aspose.python.barcode.internal.colorspace.CmykColorSpace;
import com.aspose.python.barcode.internal.locking.DecodeContext;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exif.BitmapData;
import com.aspose.python.barcode.internal.graphics.RasterBitmap;
import com.aspose.python.barcode.internal.pixelconvert2.ArgbSwapDecoder;
import com.aspose.python.barcode.internal.pixelconvert2.BilevelPackedDecoder;
import com.aspose.python.barcode.internal.pixelconvert2.Bgra32Decoder;
import com.aspose.python.barcode.internal.pixelconvert2.CmykDecoder;
import com.aspose.python.barcode.internal.pixelconvert2.Executable;
import com.aspose.python.barcode.internal.pixelconvert2.Gray16Decoder;
import com.aspose.python.barcode.internal.pixelconvert2.Gray8Decoder;
import com.aspose.python.barcode.internal.pixelconvert2.Indexed4BitDecoder;
import com.aspose.python.barcode.internal.pixelconvert2.IndexedDecoder1Bit;
import com.aspose.python.barcode.internal.pixelconvert2.Nibble4PackedDecoder;
import com.aspose.python.barcode.internal.pixelconvert2.Premultiplied64Decoder;
import com.aspose.python.barcode.internal.pixelconvert2.Rgb24Decoder;
import com.aspose.python.barcode.internal.pixelconvert2.Rgb48Decoder;
import com.aspose.python.barcode.internal.pixelconvert2.Rgb565Decoder;
import com.aspose.python.barcode.internal.pixelconvert2.Rgba64Decoder;
import com.aspose.python.barcode.internal.pixelconvert2.YcckDecoder;

public class DecoderFactory {
    /**
     * Builds a new decoder on every call and keeps no state of its own; the returned Executable is
     * not run here, so the caller decides when decoding happens.
     */
    public Executable createDecoder(RasterBitmap raster, DecodeContext context, BitmapData bitmapData) {
        switch (context.getPixelFormat()) {
            case 135174:
                return new IndexedDecoder1Bit(raster, context, bitmapData);

            case 3424269:
                return new Rgba64Decoder(raster, context, bitmapData);

            case 1060876:
                return new Rgb48Decoder(raster, context, bitmapData);

            case 137224:
                return new Rgb24Decoder(raster, context, bitmapData);

            case 135173:
                return new Rgb565Decoder(raster, context, bitmapData);

            case 1052676:
                return new Gray16Decoder(raster, context, bitmapData);

            case 198659:
                return new Gray8Decoder(raster, context, bitmapData);

            case 196865:
                return new BilevelPackedDecoder(raster, context, bitmapData);

            // A TYPE_BYTE buffer returns ArgbSwapDecoder at once; any other buffer type falls into
            // the next group, where the != TYPE_BYTE test yields Bgra32Decoder, so this code ends
            // with the same choices as the two cases below.
            case 139273:
                if (raster.getBufferedImage().getRaster().getDataBuffer().getDataType() == DataBuffer.TYPE_BYTE) {
                    return new ArgbSwapDecoder(raster, context, bitmapData);
                }
                // non-byte buffers fall through to the shared 32-bit handling
            case 925707:
            case 2498570:
                // Shared by the three 32-bit codes: a non-byte buffer such as TYPE_INT gets
                // Bgra32Decoder, and a TYPE_BYTE buffer gets ArgbSwapDecoder.
                if (raster.getBufferedImage().getRaster().getDataBuffer().getDataType() != DataBuffer.TYPE_BYTE) {
                    return new Bgra32Decoder(raster, context, bitmapData);
                }
                return new ArgbSwapDecoder(raster, context, bitmapData);

            case 1851406:
                return new Premultiplied64Decoder(raster, context, bitmapData);

            case 8207:
                // One format code, two decoders: a color model whose color space is a
                // CmykColorSpace selects YcckDecoder, and any other color space selects
                // CmykDecoder.
                if (raster.getBufferedImage().getColorModel().getColorSpace() instanceof CmykColorSpace) {
                    return new YcckDecoder(raster, context, bitmapData);
                }
                return new CmykDecoder(raster, context, bitmapData);

            case 197634:
                return new Nibble4PackedDecoder(raster, context, bitmapData);

            case 397319:
                return new Indexed4BitDecoder(raster, context, bitmapData);

            // Every unlisted code ends here with an exception, so callers never receive a null
            // decoder.
            default:
                throw new ArgumentException("Parameter is not valid");
        }
    }
}
