/*
 * Shared base for TIFF readers whose compressed strips or tiles are decoded by a decoder the
 * subclass supplies. decodeRegion and decodeRawRegion choose a tile decoder, a chunky strip
 * decoder when the planar configuration is 1, or a planar strip decoder otherwise. They run
 * FrameEncoder.encode with that source and getRawSource(), then dispose the source. Subclasses
 * supply initDecoder, which seekTo calls to start a strip or tile, and decodeStrip, which
 * decodeBytes reaches after wrapping a byte array. The plane index, bit reversal, sample format,
 * photometric and orientation values are plain settable fields with no checks.
 */
package com.aspose.python.pdf.internal.imaging.internal.tiff2;

import com.aspose.python.pdf.internal.imaging.internal.memory.MemoryScope;
import com.aspose.python.pdf.internal.imaging.internal.palette3.DecodeResult;
import com.aspose.python.pdf.internal.imaging.internal.palette3.FrameEncoder;
import com.aspose.python.pdf.internal.imaging.internal.buffer.PixelBuffer;
import com.aspose.python.pdf.internal.imaging.internal.geometry.TileGeometry;
import com.aspose.python.pdf.internal.imaging.internal.buffers.ByteArrayBuffer;
import com.aspose.python.pdf.internal.imaging.internal.tiff4.ByteTileDecoder;
import com.aspose.python.pdf.internal.imaging.internal.tiff4.PlanarStripDecoder;
import com.aspose.python.pdf.internal.imaging.internal.tiff4.StripImageDecoder;
import com.aspose.python.pdf.internal.imaging.internal.tiff4.TileImageDecoder;
import com.aspose.python.pdf.internal.imaging.internal.tiff4.TiffPlanarPixelLoader;
import com.aspose.python.pdf.internal.imaging.internal.tiff4.TiffStripPixelLoader;
import com.aspose.python.pdf.internal.imaging.internal.raster2.RasterBase;
import com.aspose.python.pdf.internal.graphics.ArgbPixelProcessor;
import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.graphics.RawDataSettings;
import com.aspose.python.pdf.internal.graphics.RawPixelProcessor;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.tiff.TiffPixelDataReader;
import com.aspose.python.pdf.internal.tiff2.TiffOptions;

public abstract class TiffRasterBase extends TiffPixelDataReader {
    private int planeIndex;
    private boolean reverseBits;
    private int sampleFormat;
    private int photometric;
    private int orientation;

    protected TiffRasterBase(TiffOptions ifd, int imageWidth, int imageHeight, ImageLoadOptions options) {
        super(ifd, imageWidth, imageHeight, options);
    }

    public final int getPlaneIndex() {
        return planeIndex;
    }

    public final void setPlaneIndex(int value) {
        planeIndex = value;
    }

    public final boolean isReverseBits() {
        return reverseBits;
    }

    public final void setReverseBits(boolean value) {
        reverseBits = value;
    }

    public final int getSampleFormat() {
        return sampleFormat;
    }

    public final void setSampleFormat(int value) {
        sampleFormat = value;
    }

    public final int getPhotometric() {
        return photometric;
    }

    public final void setPhotometric(int value) {
        photometric = value;
    }

    public final int getOrientation() {
        return orientation;
    }

    public final void setOrientation(int value) {
        orientation = value;
    }

    @Override
    public void decodeRegion(BinaryReader reader, Rectangle2 bounds, ArgbPixelProcessor processor) {
        int planarConfig = getOptions().getPlanarConfiguration();
        RasterBase source;
        MemoryScope scope = getOptionsHolder().getMemoryScope();
        // Unlike the sibling readers, this passes bounds as is rather than as a Clone(), so the
        // sources and the encoder all see the caller's rectangle.
        if (isTiled()) {
            source = new TileImageDecoder(this, reader, processor, bounds, scope);
        } else if (planarConfig == 1) {
            // planar configuration 1: samples stored contiguously (chunky)
            source = new StripImageDecoder(this, reader, processor, bounds, scope);
        } else
            source = new TiffPlanarPixelLoader(this, reader, processor, bounds, scope);
        // Every branch assigns source, so dispose in the finally block always has an object and
        // runs even when encoding throws.
        try {
            FrameEncoder.encode(bounds, source, getRawSource());
        } finally {
            source.dispose();
        }
    }

    @Override
    public void decodeRawRegion(BinaryReader reader, Rectangle2 bounds, RawDataSettings settings, RawPixelProcessor processor) {
        RasterBase source;
        if (isTiled()) {
            // The tiled raw decoder takes no bounds, while both strip decoders do.
            source = new ByteTileDecoder(this, reader, settings, processor);
        } else if (getOptions().getPlanarConfiguration() == 1) {
            source = new TiffStripPixelLoader(this, reader, settings, processor, bounds);
        } else
            source = new PlanarStripDecoder(this, reader, settings, processor, bounds);
        try {
            FrameEncoder.encode(bounds, source, getRawSource());
        } finally {
            source.dispose();
        }

    }

    /**
     * Each implementation in this package builds a new decoder on every call, so no run or
     * position state carries over from the previous strip or tile.
     */
    public abstract void initDecoder(TileGeometry tileGeometry);

    /**
     * Starts decoding the strip (or tile) the geometry selected last, from its first byte.
     */
    public final void seekTo(TileGeometry tileGeometry) {
        initDecoder(tileGeometry);
    }

    /**
     * Returns a DecodeResult with a success flag, a count and an error. How byteCount is used is
     * up to the subclass: the PackBits one ignores it, while the others pass it to their decoder.
     */
    public abstract DecodeResult decodeStrip(PixelBuffer data, int byteCount);

    public final DecodeResult decodeBytes(byte[] data, int byteCount) {
        // Wraps the array in a ByteArrayBuffer so that callers holding a plain byte array reach
        // the same decodeStrip path.
        return decodeStrip(new ByteArrayBuffer(data), byteCount);
    }
}
