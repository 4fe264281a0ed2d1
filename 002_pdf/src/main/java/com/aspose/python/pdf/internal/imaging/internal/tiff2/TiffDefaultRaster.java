/*
 * Reads a region of a TIFF image for ARGB or raw output by picking one of three readers: a tile
 * reader when isTiled() is true, a chunky strip reader when the planar configuration is 1, and a
 * separate-plane strip reader otherwise. The chosen reader and a copy of the bounds go to
 * FrameEncoder.encode with getRawSource(). The reader is disposed in a finally block, so it is
 * released even if encoding throws. ARGB readers get the options' memory scope; raw readers do
 * not.
 */
package com.aspose.python.pdf.internal.imaging.internal.tiff2;

import com.aspose.python.pdf.internal.imaging.internal.palette3.FrameEncoder;
import com.aspose.python.pdf.internal.imaging.internal.raster2.ConvertingRasterSource;
import com.aspose.python.pdf.internal.imaging.internal.raster2.RasterBase;
import com.aspose.python.pdf.internal.imaging.internal.tiff.TiffPixelDataReader;
import com.aspose.python.pdf.internal.imaging.internal.tiff5.TiffDecodedReader;
import com.aspose.python.pdf.internal.imaging.internal.tiff5.TiffPlanarReader;
import com.aspose.python.pdf.internal.imaging.internal.tiff5.TiffRawDecoder;
import com.aspose.python.pdf.internal.imaging.internal.tiff5.TiffStripDecoder;
import com.aspose.python.pdf.internal.imaging.internal.tiff5.TiffStripDecoder2;
import com.aspose.python.pdf.internal.imaging.internal.tiff5.TiffStripReader;
import com.aspose.python.pdf.internal.graphics.ArgbPixelProcessor;
import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.graphics.RawDataSettings;
import com.aspose.python.pdf.internal.graphics.RawPixelProcessor;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.tiff2.TiffOptions;

public class TiffDefaultRaster extends TiffPixelDataReader {

    public TiffDefaultRaster(TiffOptions ifd, int imageWidth, int imageHeight, ImageLoadOptions options) {
        super(ifd, imageWidth, imageHeight, options);
    }

    @Override
    public void decodeRegion(BinaryReader reader, Rectangle2 bounds, ArgbPixelProcessor processor) {
        // Read once before branching; it only matters for strip layouts, because the tiled check
        // comes first.
        int packing = getOptions().getPlanarConfiguration();
        RasterBase source = null;
        // Example: a tiled image with planar configuration 2 still takes the TiffPlanarReader
        // branch, since tiling is tested first.
        if (isTiled()) {
            source = new TiffPlanarReader(this, reader, processor, getOptionsHolder().getMemoryScope());
        } else if (packing == 1) {
            // planar configuration 1: samples stored contiguously (chunky)
            source = new TiffStripReader(this, reader, processor, bounds.Clone(), getOptionsHolder().getMemoryScope());
        } else
            source = new TiffStripDecoder2(this, reader, processor, bounds.Clone(), getOptionsHolder().getMemoryScope());
        try {
            // Each strip reader and the encoder get their own Clone of bounds rather than sharing
            // the caller's rectangle.
            FrameEncoder.encode(bounds.Clone(), source, getRawSource());
        } finally {
            if (source != null) {
                source.dispose();
            }
        }

    }

    @Override
    public void decodeRawRegion(BinaryReader reader, Rectangle2 bounds, RawDataSettings settings, RawPixelProcessor processor) {
        // Same selection order as decodeRegion: tiled first, then planar configuration 1, then
        // everything else.
        ConvertingRasterSource source = null;
        if (isTiled()) {
            source = new TiffDecodedReader(this, reader, settings, processor);
        } else if (getOptions().getPlanarConfiguration() == 1) {
            source = new TiffStripDecoder(this, reader, settings, processor, bounds.Clone());
        } else
            source = new TiffRawDecoder(this, reader, settings, processor, bounds.Clone());
        try {
            FrameEncoder.encode(bounds.Clone(), source, getRawSource());
        } finally {
            if (source != null) {
                source.dispose();
            }
        }

    }
}
