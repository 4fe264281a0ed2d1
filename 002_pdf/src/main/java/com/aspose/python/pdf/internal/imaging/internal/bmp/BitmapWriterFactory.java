/*
 * Chooses the PackedBitmapWriter subclass that will encode pixels into a bitmap stream, based on
 * the header's bit count, after checking that the header's compression is one the writers accept.
 * Indexed depths receive the palette, while the 16-, 24- and 32-bit writers do not.
 */
package com.aspose.python.pdf.internal.imaging.internal.bmp;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.graphics.ColorPalette3;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.pixelpackers.OneBitPackedWriter;
import com.aspose.python.pdf.internal.imaging.internal.pixelpackers.FourBitRleWriter;
import com.aspose.python.pdf.internal.imaging.internal.pixelpackers.EightBitRleWriter;
import com.aspose.python.pdf.internal.imaging.internal.pixelpackers.Rgb16Writer;
import com.aspose.python.pdf.internal.imaging.internal.pixelpackers.Rgb24Writer;
import com.aspose.python.pdf.internal.imaging.internal.pixelpackers.Rgba32Writer;

public final class BitmapWriterFactory {
    private BitmapWriterFactory() {
    }

    public static PackedBitmapWriter create(OffsetStream stream, BitmapHeader header, ColorPalette3 palette) {
        final long compression = header.getCompression();
        // Accepted values are compression 0, the RLE pairings from isRleCompressed, compression 3,
        // and any value CompressionUtils.isCompressed accepts; everything else falls through to
        // the exception at the end.
        if (compression == 0 || header.isRleCompressed() || compression == 3 || header.isCompressed()) {
            PackedBitmapWriter writer;
            // The writer depends on bit count alone, and 4 and 8 bits use these writers whatever
            // the compression. 2 bits has no writer here even though getPixelFormat maps it, so it
            // throws.
            switch (header.getBitCount()) {
                case 1: {
                    writer = new OneBitPackedWriter(header, stream, palette);
                    break;
                }
                case 4: {
                    writer = new FourBitRleWriter(header, stream, palette);
                    break;
                }
                case 8: {
                    writer = new EightBitRleWriter(header, stream, palette);
                    break;
                }
                case 16: {
                    writer = new Rgb16Writer(header, stream);
                    break;
                }
                case 24: {
                    writer = new Rgb24Writer(header, stream);
                    break;
                }
                case 32: {
                    writer = new Rgba32Writer(header, stream);
                    break;
                }
                default: {
                    throw new NotSupportedException(StringHelper.format("The requested {0} bits count is not supported.",
                            new Object[]{Integer.valueOf(header.getBitCount())}));
                }
            }

            return writer;
        }

        throw new NotSupportedException("Compression other than RGB, RLE4, Bitfields, RLE8 and DXT1 currently is not supported at the moment.");
    }
}
