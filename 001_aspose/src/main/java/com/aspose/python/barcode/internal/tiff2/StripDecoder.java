/*
 * Base for readers that decode a TIFF image strip by strip from a TiffDataStream and pass the rows
 * to a ScanlineFilter.
 */
package com.aspose.python.barcode.internal.tiff2;

import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;
import com.aspose.python.barcode.internal.codecs.ScanlineFilter;
import com.aspose.python.barcode.internal.exceptions.data.ErrorCodeException;
import com.aspose.python.barcode.internal.tiffio.TiffDataStream;
import com.aspose.python.barcode.internal.tiff3.TiffOptions;

public abstract class StripDecoder extends Differencer {
    protected StripDecoder(TiffOptions options, int width, int height) {
        super(options, width, height);
        // Every subclass is checked here. StripOffsets and StripByteCounts must both be present
        // and of equal length, since entry i of each describes the same strip. Three offsets with
        // two counts throws ErrorCodeException.
        long[] offsets = options.getStripOffsets();
        long[] sizes = options.getStripByteCounts();
        if (offsets != null && sizes != null) {
            if (offsets.length != sizes.length)
                throw new ErrorCodeException(
                        "Cannot read image data. The strip offset counts and strip byte counts array lengths are not equal.");
        } else
            throw new ErrorCodeException(
                    "Cannot read image data. The strip offset counts or strip byte counts were undefined.");
    }

    public abstract void decodeStrips(TiffDataStream stream, PixelContext context, ScanlineFilter filter);
}
