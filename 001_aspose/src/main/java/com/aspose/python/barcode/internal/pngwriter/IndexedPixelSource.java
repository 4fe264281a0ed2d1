/*
 * Feeds a palette image's index bytes to a scanline writer for PNG output without reordering or
 * copying them. The constructor picks an indexed pixel format from the bit depth in the supplied
 * options. Loading pixels is unsupported.
 */
package com.aspose.python.barcode.internal.pngwriter;

import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.exceptions.NotImplementedException;
import com.aspose.python.barcode.internal.tiff3.PngFormatOptions;
import com.aspose.python.barcode.internal.codecs.FilterPipeline;
import com.aspose.python.barcode.internal.codecs.ScanlineFilter;
import com.aspose.python.barcode.internal.codecs.ScanlineWriter;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelSink;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.RawDataSettings;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

class IndexedPixelSource implements FilterPipeline {

    private final BufferedImage image;

    private final RawDataSettings header;

    IndexedPixelSource(BufferedImage image, PngFormatOptions header) {
        this.image = image;
        this.header = new RawDataSettings();
        // The colour space comes from the options; for palette images, PngImageWriter puts the
        // image's palette there.
        this.header.setColorSpace(header.getColorSpace());
        this.header.setFormat(selectBitDepthFormat(header));
    }

    private PixelFormat selectBitDepthFormat(PngFormatOptions options) {
        // The bit depth is stored as a byte, so masking with 0xFF reads it unsigned; only 1, 2, 4
        // and 8 map to a format.
        switch (options.getBitDepthValue() & 0xFF) {
            case 1:
                return PixelFormat.getRgbIndexed1Bpp();
            case 2:
                return PixelFormat.getRgbIndexed2Bpp();
            case 4:
                return PixelFormat.getRgbIndexed4Bpp();
            case 8:
                return PixelFormat.getRgbIndexed8Bpp();
        }

        // Any other depth, such as 16 or 0, fails construction with this exception instead of
        // producing a source.
        throw new ArgumentOutOfRangeException("bitDepth", "Must be one of (1, 2, 4, 8)");
    }

    public void readPixels(PixelContext pc, ScanlineFilter handler) {
        throw new NotImplementedException("Aspose PNG load pixels is not supported");
    }

    public boolean isSupported() {
        return true;
    }

    public RawDataSettings getOptions() {
        return header;
    }

    public void readRawData(PixelContext pc, RawDataSettings options, ScanlineWriter handler) {
        // The raster's byte array is handed over as is; the palette travels separately through the
        // colour space set in the constructor.
        handler.writeRows(pc, ((DataBufferByte) image.getRaster().getDataBuffer()).getData(), new PixelSink(), new PixelSink());
    }
}
