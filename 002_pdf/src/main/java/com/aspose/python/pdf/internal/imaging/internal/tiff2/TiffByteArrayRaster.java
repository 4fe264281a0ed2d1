/*
 * Decodes a region of a TIFF image from a byte array given through setData, for either ARGB or raw
 * output. Each decode call builds a pixel source chosen by isTiled(), tile-based or strip-based,
 * and hands it the reader and that array. It then passes the source, a copy of the bounds and
 * getRawSource() to FrameEncoder.encode. setData must come before a decode call, because the field
 * is read when the source is built.
 */
package com.aspose.python.pdf.internal.imaging.internal.tiff2;

import com.aspose.python.pdf.internal.imaging.internal.memory.ImageLoadOptionsHolder;
import com.aspose.python.pdf.internal.imaging.internal.palette3.FrameEncoder;
import com.aspose.python.pdf.internal.imaging.internal.palette3.PixelSource;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.tiff.TiffPixelDataReader;
import com.aspose.python.pdf.internal.imaging.internal.jpegstrips.ArgbIccTileSource;
import com.aspose.python.pdf.internal.imaging.internal.jpegstrips.RasterStripLoader;
import com.aspose.python.pdf.internal.imaging.internal.jpegstrips.RawIccTileSource;
import com.aspose.python.pdf.internal.imaging.internal.jpegstrips.RawStripLoader;
import com.aspose.python.pdf.internal.graphics.ArgbPixelProcessor;
import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.graphics.RawDataSettings;
import com.aspose.python.pdf.internal.graphics.RawPixelProcessor;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.tiff2.TiffOptions;

public class TiffByteArrayRaster extends TiffPixelDataReader {
    /**
     * Holds the byte array handed to every source; it is null until setData is called.
     */
    private byte[] data;

    public TiffByteArrayRaster(TiffOptions ifd, int imageWidth, int imageHeight, ImageLoadOptions options) {
        super(ifd, imageWidth, imageHeight, options);
    }

    public final byte[] getData() {
        return data;
    }

    public final void setData(byte[] value) {
        data = value;
    }

    @Override
    public void decodeRegion(BinaryReader reader, Rectangle2 bounds, ArgbPixelProcessor processor) {
        PixelSource source = isTiled() ? (new ArgbIccTileSource(this, reader, processor, data)) : (new RasterStripLoader(this, reader, processor, data));
        // Only a source that implements ImageLoadOptionsHolder gets the options' memory scope
        // here; the raw path passes the scope through its constructors instead.
        if (TypeChecks.isInstance(source, ImageLoadOptionsHolder.class)) {
            ((ImageLoadOptionsHolder) source).setMemoryScope(getOptionsHolder().getMemoryScope());
        }
        FrameEncoder.encode(bounds.Clone(), source, getRawSource());
    }

    @Override
    public void decodeRawRegion(BinaryReader reader, Rectangle2 bounds, RawDataSettings settings, RawPixelProcessor processor) {
        // The tiled raw source also receives getRawBuffer(), which the strip loader does not take.
        PixelSource source = isTiled() ? (new RawIccTileSource(this, reader, data, getRawBuffer(), settings, processor, getOptionsHolder().getMemoryScope())) : (new RawStripLoader(this, reader, data, settings, processor, getOptionsHolder().getMemoryScope()));
        FrameEncoder.encode(bounds.Clone(), source, getRawSource());
    }
}
