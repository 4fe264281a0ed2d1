package com.aspose.python.pdf.internal.imaging.internal.codec3;

import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.graphics.ColorPalette3;
import com.aspose.python.pdf.internal.graphics.ImageOptionsBase;
import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.graphics.Resolution2;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.pngheader.ImageHeader;
import com.aspose.python.pdf.internal.imaging.internal.pngio.PngStream;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.tiff2.PngOptions;

/**
 * The PNG encoder in the pieces an animated PNG is written in: the header the options describe,
 * the chunks before the image data (signature, IHDR, PLTE/tRNS, pHYs, XMP), and the zlib stream of
 * one image's filtered scanlines, which the caller's stream wraps into IDAT or fdAT chunks.
 */
public final class PngImageEncoder {
    private PngImageEncoder() {
    }

    /**
     * The header for the bounds of the image: colour type, bit depth, filter, palette (the
     * image's when an indexed header has none), resolution and XMP from the options when they
     * are PNG options, else the defaults (8-bit RGBA).
     */
    public static ImageHeader createHeader(ImageOptionsBase options, RasterImage image, Rectangle2 bounds) {
        PngOptions pngOptions = options instanceof PngOptions ? (PngOptions) options : new PngOptions();
        ImageHeader header = new ImageHeader(pngOptions);
        header.setWidth(bounds.getWidth() & 0xFFFFFFFFL);
        header.setHeight(bounds.getHeight() & 0xFFFFFFFFL);
        ImageSaver.checkDepth(header.getColorType(), header.getBitDepth() & 0xFF);
        if (header.getColorType() == 3 && header.getPalette() == null) {
            header.setPalette(image.getPalette());
        }
        return header;
    }

    /**
     * Writes the signature, IHDR, the palette (PLTE, and tRNS for translucent entries) of an
     * indexed header, pHYs when the header has a resolution and the XMP packet as iTXt.
     */
    public static void writeHeaderChunk(PngStream stream, ImageHeader header, ColorPalette3 palette) {
        ByteStream out = stream.getBaseStream();
        ImageSaver.write(out, ImageSaver.SIGNATURE);
        ImageSaver.writeHeader(out, (int) header.getWidth(), (int) header.getHeight(), header.getBitDepth() & 0xFF,
                header.getColorType(), header.getInterlaceMethod() == 1);
        if (header.getColorType() == 3) {
            if (palette == null) {
                throw new ArgumentException("An indexed PNG needs a palette.");
            }
            ImageSaver.writePalette(out, palette);
        }
        if (header.hasResolution()) {
            ImageSaver.writePhysicalSize(out, new Resolution2(header.getHorizontalResolution(),
                    header.getVerticalResolution()));
        }
        if (header.getXmpData() != null) {
            ImageSaver.writeXmp(out, header.getXmpData().serialize());
        }
    }

    /**
     * Writes the zlib stream of the bounds of the image, filtered and packed as the header
     * describes (Adam7 passes when interlaced), to the stream and flushes it, so a chunking
     * stream closes its last chunk.
     */
    public static void encodeImage(ByteStream stream, RasterImage image, ImageHeader header, Rectangle2 bounds,
                                   boolean interlaced) {
        int[] argb = image.loadArgb32Pixels(bounds);
        byte[] scanlines = ImageSaver.encodeScanlines(argb, bounds.getWidth(), bounds.getHeight(), header.getColorType(),
                header.getBitDepth() & 0xFF, header.getPalette(), header.getFilterType(), interlaced);
        byte[] zlib = ImageSaver.compress(scanlines);
        stream.write(zlib, 0, zlib.length);
        stream.flush();
    }
}
