/*
 * Base for strip-based TIFF decoders that checks the strip layout once, in its constructor, before
 * any decoding. The options must define both strip offsets and strip byte counts with equal
 * lengths, so 4 offsets with 3 byte counts are refused with ImageOptionsException. Subclasses
 * supply decodeRegion, which takes the stream, a region and a pixel callback.
 */
package com.aspose.python.pdf.internal.tiff3;

import com.aspose.python.pdf.internal.imageloading.PixelCallback;
import com.aspose.python.pdf.internal.imageexceptions.ImageOptionsException;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.tiff5.TiffOptions;
import com.aspose.python.pdf.internal.tiffio.TiffStreamWriter;

public abstract class TiffStripFrame extends TiffDecoderBase
{
    protected TiffStripFrame(TiffOptions options, int width, int height)
    {
        super(options, width, height);

        long[] offsets = options.getStripOffsets();
        long[] byteCounts = options.getStripByteCounts();

        if (offsets == null || byteCounts == null)
        {
            throw new ImageOptionsException("Cannot read image data. The strip offset counts or strip byte counts were undefined.");
        }
        else if (offsets.length != byteCounts.length)
        {
            throw new ImageOptionsException("Cannot read image data. The strip offset counts and strip byte counts array lengths are not equal.");
        }
    }

    public abstract void decodeRegion(TiffStreamWriter stream, Rectangle2 region, PixelCallback callback);
}
