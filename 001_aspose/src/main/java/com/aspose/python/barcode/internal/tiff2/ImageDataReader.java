/*
 * Reads the encoded pixel data of one TIFF image through a strip decoder chosen by compression
 * code, acting as a FilterPipeline that supports pixel reading only. The constructor checks its
 * inputs and builds the decoder at once, so an unsupported code or missing strip tables fail there
 * rather than on the first read. readPixels rewinds the shared byte stream, wraps it in a
 * TiffDataStream with the options' byte order and hands it, with the context and the filter, to
 * that decoder. Both raw-data members throw NotImplementedException.
 */
package com.aspose.python.barcode.internal.tiff2;

import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.util3.NumberUtil;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.exceptions.NotImplementedException;
import com.aspose.python.barcode.internal.io.ByteStream;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelSettings;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.RawDataSettings;
import com.aspose.python.barcode.internal.codecs.FilterPipeline;
import com.aspose.python.barcode.internal.codecs.ScanlineFilter;
import com.aspose.python.barcode.internal.codecs.ScanlineWriter;
import com.aspose.python.barcode.internal.ccitt.CcittDecoder;
import com.aspose.python.barcode.internal.ccitt.FlaggedStripDecoder;
import com.aspose.python.barcode.internal.ccitt.JpegStripPage;
import com.aspose.python.barcode.internal.ccitt.MultiStripDecoder;
import com.aspose.python.barcode.internal.ccitt.PackBitsStripPage;
import com.aspose.python.barcode.internal.ccitt.RawStripDecoder;
import com.aspose.python.barcode.internal.ccitt.StripPage;
import com.aspose.python.barcode.internal.tiffenums.TiffCompressions;
import com.aspose.python.barcode.internal.tiffio.TiffDataStream;
import com.aspose.python.barcode.internal.tiffio.TiffStreamFactory;
import com.aspose.python.barcode.internal.tiff3.TiffOptions;

public class ImageDataReader implements FilterPipeline {
    private final int width;
    private final int height;
    private final TiffOptions options;
    private final ByteStream dataStream;
    /**
     * Byte-order settings handed to the strip decoders for every code except 6 and 7, which are
     * built without it.
     */
    private final PixelSettings byteOrderSource;
    /**
     * Built once in the constructor and reused by every readPixels call.
     */
    private final StripDecoder decoder;

    public ImageDataReader(TiffOptions dataOptions, int width, int height, ByteStream dataStream,
                           PixelSettings byteOrderSource) {
        if (dataOptions == null)
            throw new ArgumentNullException("dataOptions");
        if (dataStream == null)
            throw new ArgumentNullException("dataStream");
        options = dataOptions;
        this.dataStream = dataStream;
        this.width = width;
        this.height = height;
        this.byteOrderSource = byteOrderSource;
        // Runs last because createDecoder reads options, width, height and byteOrderSource. Every
        // decoder built there is a StripDecoder, so this also throws if the strip offset and byte
        // count arrays are missing or differ in length.
        decoder = createDecoder();
    }

    @Override
    public boolean isSupported() {
        // Always false, which matches the two raw-data members that throw.
        return false;
    }

    @Override
    public RawDataSettings getRawDataSettings() {
        throw new NotImplementedException();
    }

    public StripDecoder getDecoder() {
        return decoder;
    }

    @Override
    public void readPixels(PixelContext context, ScanlineFilter filter) {
        // The stream is rewound on every call, so each read starts from position 0 whatever an
        // earlier read left behind.
        dataStream.seek(0L, 0);
        TiffDataStream stream = TiffStreamFactory.create(dataStream, options.getByteOrder());
        getDecoder().decodeStrips(stream, context.copy(), filter);
    }

    @Override
    public void readRawData(PixelContext context, RawDataSettings rawDataSettings, ScanlineWriter scanlineProcessor) {
        throw new NotImplementedException();
    }

    private StripDecoder createDecoder() {
        StripDecoder decoder;
        // Covers the same codes as DecoderFactory plus 6, and maps each to a strip-reading class.
        switch (options.getCompression2()) {
            case 1:
                decoder = new StripPage(options, width, height, byteOrderSource);
                break;
            case 2:
            case 3:
            case 4:
                decoder = new CcittDecoder(options, width, height, byteOrderSource);
                break;
            case 5: {
                RawStripDecoder rawDecoder = new RawStripDecoder(options, width, height, byteOrderSource);
                // The LZW, Deflate and PackBits readers receive the same four option values: the
                // predictor through setHeight, SamplesPerPixel through setBitDepth, the first
                // BitsPerSample entry through setWidth, and width times SamplesPerPixel through
                // setDepth. A 200-pixel row of 4 samples gives 800. Only the LZW reader also gets
                // setStride(8).
                rawDecoder.setHeight(options.getPredictor());
                rawDecoder.setBitDepth(NumberUtil.castToInt32(Integer.valueOf(options.getSamplesPerPixel()), 8));
                rawDecoder.setWidth(NumberUtil.castToInt32(Integer.valueOf(options.getBitsPerSample()[0]), 8));
                rawDecoder.setDepth(width * NumberUtil.castToInt32(Integer.valueOf(options.getSamplesPerPixel()), 8));
                rawDecoder.setStride(8);
                decoder = rawDecoder;
                break;
            }
            case 6:
                decoder = new JpegStripPage(options, width, height);
                break;
            case 7:
                decoder = new MultiStripDecoder(options, width, height);
                break;
            case 8:
            case 32946: {
                FlaggedStripDecoder flaggedDecoder = new FlaggedStripDecoder(options, width, height, byteOrderSource, true);
                flaggedDecoder.setHeight(options.getPredictor());
                flaggedDecoder.setBitDepth(NumberUtil.castToInt32(Integer.valueOf(options.getSamplesPerPixel()), 8));
                flaggedDecoder.setWidth(NumberUtil.castToInt32(Integer.valueOf(options.getBitsPerSample()[0]), 8));
                flaggedDecoder.setDepth(width * NumberUtil.castToInt32(Integer.valueOf(options.getSamplesPerPixel()), 8));
                decoder = flaggedDecoder;
                break;
            }
            case 32773: {
                PackBitsStripPage packBitsDecoder = new PackBitsStripPage(options, width, height, byteOrderSource);
                packBitsDecoder.setHeight(options.getPredictor());
                packBitsDecoder.setBitDepth(NumberUtil.castToInt32(Integer.valueOf(options.getSamplesPerPixel()), 8));
                packBitsDecoder.setWidth(NumberUtil.castToInt32(Integer.valueOf(options.getBitsPerSample()[0]), 8));
                packBitsDecoder.setDepth(width * NumberUtil.castToInt32(Integer.valueOf(options.getSamplesPerPixel()), 8));
                decoder = packBitsDecoder;
                break;
            }
            default:
                // An unknown code throws here, and that makes the constructor fail.
                throw new ArgumentOutOfRangeException(StringHelper.concat(new String[]{"codec not supported - Codec #",
                        EnumBase.getName(TiffCompressions.class, options.getCompression2())}));
        }

        return decoder;
    }

    public TiffOptions getOptions2() {
        return options;
    }
}
