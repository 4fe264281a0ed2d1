/*
 * Builds the block decoder that matches the compression code in a TIFF options object, using the
 * given row and column counts. Codes 2 to 4 share CcittEncoder, codes 6 and 7 share TiledEncoder,
 * and codes 8 and 32946 share GroupEncoder. Codes 1, 5 and 32773 each have their own type. Any
 * other code throws ArgumentOutOfRangeException, which names the code through TiffCompressions.
 */
package com.aspose.python.barcode.internal.encoding4;

import com.aspose.python.barcode.internal.arrays.EnumFormatter;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.codec4.CcittEncoder;
import com.aspose.python.barcode.internal.codec4.DirectStripDecoder;
import com.aspose.python.barcode.internal.codec4.GroupEncoder;
import com.aspose.python.barcode.internal.codec4.LzwTiledEncoder;
import com.aspose.python.barcode.internal.codec4.RunLengthStripDecoder;
import com.aspose.python.barcode.internal.codec4.TiledEncoder;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.imageoptions.TiffOptions;
import com.aspose.python.barcode.internal.tiff4.BlockDecoder;
import com.aspose.python.barcode.internal.tiffenums.TiffCompressions;

/**
 * Creates a block decoder for the compression of the options
 */
public class CodecFactory {
    /**
     * Never returns null, because every listed case assigns encoder and the default case throws.
     */
    public static BlockDecoder createCodec(TiffOptions options, int rowCount, int columnCount) {
        BlockDecoder encoder = null;
        // TIFF compression codes
        switch (options.getCompression()) {
            case 1:
                encoder = new DirectStripDecoder(options, rowCount, columnCount);
                break;
            case 2:
            case 3:
            case 4: {
                encoder = new CcittEncoder(options, rowCount, columnCount);
                break;
            }
            case 5: {
                // For code 5, in setter order, the builder gets the predictor, samples per pixel
                // and the first bits-per-sample value masked to unsigned 16 bits, rowCount times
                // samples (e.g. 32 * 3 = 96), and the constant 8.
                LzwTiledEncoder lzwEncoder = new LzwTiledEncoder(options, rowCount, columnCount);
                lzwEncoder.setLineCount(options.getPredictor());
                lzwEncoder.setCodeBuffer(options.getSamplesPerPixel() & 0xffff);
                lzwEncoder.setRowCount(options.getBitsPerSample()[0] & 0xffff);
                lzwEncoder.setGroupSize(rowCount * (options.getSamplesPerPixel() & 0xffff));
                lzwEncoder.setColumnCount(8);
                encoder = lzwEncoder;
                break;
            }
            case 6:
            case 7: {
                encoder = new TiledEncoder(options, rowCount, columnCount);
                break;
            }
            case 8:
            case 32946: {
                // The multiline flag is always true for these two codes.
                boolean isMultiline = true;
                GroupEncoder d = new GroupEncoder(options, rowCount, columnCount, isMultiline);

                // Samples per pixel and bits per sample are masked to unsigned 16 bits. Line size
                // is rowCount * samples, e.g. 64 * 4 = 256. The setters take, in order, samples per
                // pixel, bits per sample and the line size.
                d.setColumnCount(options.getSamplesPerPixel() & 0xffff);
                d.setRowCount(options.getBitsPerSample()[0] & 0xffff);
                d.setLineCount(rowCount * (options.getSamplesPerPixel() & 0xffff));
                encoder = d;

                break;
            }
            case 32773: {
                // Code 32773 gets a RunLengthStripDecoder with no extra setters called on it.
                encoder = new RunLengthStripDecoder(options, rowCount, columnCount);
                break;
            }
            default:
                throw new ArgumentOutOfRangeException(StringHelper.concat(new String[]{"codec not supported - Codec #",
                        EnumFormatter.formatName(TiffCompressions.class, options.getCompression())}));
        }
        return encoder;
    }
}
