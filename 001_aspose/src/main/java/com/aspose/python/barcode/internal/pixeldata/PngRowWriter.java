/*
 * Writes a PNG's pixel rows through an ImageDataWriter built over the given stream with the
 * header's compression level. writeRows chooses a path by the header's interlace flag.
 * Non-interlaced rows go through a RowFilterWriter, packed first by PngBitPacker when the bit
 * depth is below 8. Adam7 rows go to InterlacedImageReader over the same data writer. finish
 * flushes the data writer once all rows have been written.
 */
package com.aspose.python.barcode.internal.pixeldata;

import com.aspose.python.barcode.internal.exceptions.NotImplementedException;
import com.aspose.python.barcode.internal.exceptions.NotSupportedException;
import com.aspose.python.barcode.internal.exceptions2.ConversionException;
import com.aspose.python.barcode.internal.codecs.ScanlineWriter;
import com.aspose.python.barcode.internal.pngio.ImageDataWriter;
import com.aspose.python.barcode.internal.pngfilter.RowFilterWriter;
import com.aspose.python.barcode.internal.png.PngDataStream;
import com.aspose.python.barcode.internal.png.PngInfo;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelSink;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelSettings;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.RawDataSettings;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public class PngRowWriter implements ScanlineWriter {
    private final PngInfo header;
    private final ImageDataWriter dataWriter;

    public PngRowWriter(PngDataStream pngDataStream, PngInfo pngInfo) {
        this.header = pngInfo;
        this.dataWriter = new ImageDataWriter(pngDataStream, pngInfo.getCompressionLevel());
    }

    public PngInfo getHeader() {
        return this.header;
    }

    public boolean hasTransparency() {
        throw new NotImplementedException();
    }

    public RawDataSettings createImageInfo() {
        throw new NotImplementedException();
    }

    @Override
    public void writeRows(PixelContext intRect, byte[] data, PixelSink start, PixelSink end) {
        switch (this.header.getPixelFlags()) {
            case 0:
                // A new filter writer is built on each call, sized for the full image: scaled
                // bytes of the full width, full height, bytes per pixel and filter type, never the
                // rectangle.
                RowFilterWriter rowFilterWriter = new RowFilterWriter(this.dataWriter, this.header.computeScaledSize(NumberUtil.castToInt32(Long.valueOf(this.header.getWidth()), 10)), NumberUtil.castToInt32(this.header.getHeight(), 10), this.header.getBytesPerPixel(), this.header.getFilterType());
                // Sub-byte depths are packed before filtering
                if (NumberUtil.castToInt32(this.header.getBitDepth(), 6) < 8) {
                    // The packer changes the rectangle width to the packed byte width before the
                    // filter writer sees it.
                    new PngBitPacker(this.header, rowFilterWriter).writeRows(intRect.copy(), data, start.copy(), end.copy());
                    return;
                } else {
                    rowFilterWriter.writeRows(intRect.copy(), data, start.copy(), end.copy());
                    return;
                }
            case 1:
                // The same data writer is shared, so interlaced output goes into the same
                // compressed stream.
                new InterlacedImageReader(this.dataWriter, this.header).writeRows(intRect.copy(), data, start.copy(), end.copy());
                return;
            default:
                // Interlace values other than 0 and 1 throw.
                throw new ConversionException("Unsupported png interlace mode.", new NotSupportedException());
        }
    }

    @Override
    public void writeRowsUnsupported(PixelContext intRect, byte[] data, PixelSink start, PixelSink end, PixelSettings pixelSettings) {
        throw new NotImplementedException();
    }

    public void finish() {
        this.dataWriter.flush();
    }
}
