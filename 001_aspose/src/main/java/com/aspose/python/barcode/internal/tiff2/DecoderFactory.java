/*
 * Picks, from the TIFF compression code in the options, the per-scanline PixelDecoder that
 * TiffFrame's row callback feeds while a frame is written, and presets its fields from the same
 * options. Codes 1, 2 to 4, 5, 7, 8 or 32946, and 32773 each map to their own class. Every other
 * code, including 6, reaches the default branch and throws. The JPEG branch also writes strip and
 * YCbCr settings into the options, so the caller's options object changes as a side effect.
 */
package com.aspose.python.barcode.internal.tiff2;

import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.util3.NumberUtil;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.encoding3.CcittFaxEncoder;
import com.aspose.python.barcode.internal.encoding3.ChunkedEncoder;
import com.aspose.python.barcode.internal.encoding3.DeflateEncoder;
import com.aspose.python.barcode.internal.encoding3.LzwEncoder;
import com.aspose.python.barcode.internal.encoding3.PackBitsEncoder;
import com.aspose.python.barcode.internal.encoding3.TiledEncoder;
import com.aspose.python.barcode.internal.tiffenums.TiffCompressions;
import com.aspose.python.barcode.internal.tiff3.TiffOptions;
import com.aspose.python.barcode.internal.tiffvalue.SignedShortArrayValue;
import com.aspose.python.barcode.internal.tiffvalue.UnsignedShortArrayValue;

class DecoderFactory {
    public static PixelDecoder create(TiffOptions options, int width, int height) {
        PixelDecoder decoder;

        // getCompression2 gives the TIFF Compression value: 1 none, 2 to 4 the CCITT variants, 5
        // LZW, 7 JPEG, 8 and 32946 Deflate, and 32773 PackBits.
        switch (options.getCompression2()) {
            case 1:
                decoder = new TiledEncoder(options, width, height);
                break;
            case 2:
            case 3:
            case 4:
                decoder = new CcittFaxEncoder(options, width, height);
                break;
            case 5: {
                LzwEncoder lzwResult = new LzwEncoder(options, width, height);
                // Four option values go into the LZW encoder: the predictor, SamplesPerPixel, the
                // first BitsPerSample entry, and width times SamplesPerPixel, so 100 pixels of 3
                // samples gives 300. Only entry 0 of BitsPerSample is read, so an empty array
                // fails with an index error.
                lzwResult.setNextCode(options.getPredictor());
                lzwResult.setStripOffset(NumberUtil.castToInt32(Integer.valueOf(options.getSamplesPerPixel()), 8));
                lzwResult.setCodeWidth(NumberUtil.castToInt32(Integer.valueOf(options.getBitsPerSample()[0]), 8));
                lzwResult.setMaxCode(width * NumberUtil.castToInt32(Integer.valueOf(options.getSamplesPerPixel()), 8));
                lzwResult.setTableSize(8);
                decoder = lzwResult;
                break;
            }
            case 7: {
                // JPEG output goes into a single strip holding every row. YCbCrSubsampling (530)
                // is then set to 2,2 and YCbCrPositioning (531) to 1, both through setColorSpace.
                options.setRowsPerStrip(NumberUtil.castToUInt32(Integer.valueOf(height), 9));
                /* Set TIFF Tag for JPEG encoded values for YCbCr*/
                UnsignedShortArrayValue ycbcrSubsampling = new UnsignedShortArrayValue(530);
                ycbcrSubsampling.setValue(new int[]{2, 2});
                UnsignedShortArrayValue ycbcrPositioning = new UnsignedShortArrayValue(531);
                ycbcrPositioning.setValue(new int[]{1});
                options.setColorSpace(ycbcrSubsampling);
                options.setColorSpace(ycbcrPositioning);
                decoder = new ChunkedEncoder(options, width, height);
                break;
            }
            case 8:
            case 32946: {
                DeflateEncoder result = new DeflateEncoder(options, width, height, true);
                // Deflate gets the same values as the LZW branch except the predictor:
                // SamplesPerPixel, the first BitsPerSample entry and width times SamplesPerPixel.
                result.setPredictor(options.getSamplesPerPixel());
                result.setBytesRemaining(options.getBitsPerSample()[0]);
                result.setRowBytes(width * options.getSamplesPerPixel());
                decoder = result;
                break;
            }
            case 32773:
                decoder = new PackBitsEncoder(options, width, height);
                break;
            default:
                // The message carries the TiffCompressions name looked up for the rejected code.
                throw new ArgumentOutOfRangeException(StringHelper.concat(new String[]{"codec not supported - Codec #",
                        EnumBase.getName(TiffCompressions.class, options.getCompression2())}));
        }

        return decoder;
    }
}
