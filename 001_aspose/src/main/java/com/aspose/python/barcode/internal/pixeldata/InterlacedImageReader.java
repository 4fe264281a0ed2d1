/*
 * Splits a full image of unpacked samples into the seven Adam7 interlace passes and sends each
 * pass, as its own small image, through row filtering to the sink. For each pass the helper
 * methods give the first row and column, the spacing between sampled pixels, and the pass size.
 * Pixels are gathered in pass order, bit-packed first when the depth is below eight, and then
 * filtered. Only writeRows is supported.
 */
package com.aspose.python.barcode.internal.pixeldata;

import com.aspose.python.barcode.internal.exceptions.NotImplementedException;
import com.aspose.python.barcode.internal.pngfilter.RowFilterWriter;
import com.aspose.python.barcode.internal.png.PngInfo;
import com.aspose.python.barcode.internal.codecs.ScanlineWriter;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelSettings;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelSink;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.Point2;

class InterlacedImageReader implements ScanlineWriter {
    private final ScanlineWriter sink;
    private final PngInfo info;

    public InterlacedImageReader(ScanlineWriter sink, PngInfo info) {
        this.sink = sink;
        this.info = info;
    }

    @Override
    public void writeRows(PixelContext context, byte[] pixels, PixelSink origin, PixelSink extent) {
        for (int pass = 0; pass < 7; ++pass) {
            // Width and height are read as unsigned 32-bit values. On small images a pass can be
            // empty: width 3 gives a pass 1 width of (3+8-1-4)>>3 = 0.
            int passWidth = getPassWidth((int) (info.getWidth() & 0xFFFFFFFFL), pass);
            int passHeight = getPassHeight((int) (info.getHeight() & 0xFFFFFFFFL), pass);
            int rowStep = getRowStep(pass);
            int columnStep = getColumnStep(pass);
            // Holds one byte per channel per pixel, the same layout as the input pixels.
            byte[] passPixels = new byte[passHeight * info.getChannelCount() * passWidth];
            int pos = 0;

            for (int row = getRowStart(pass); row < (info.getHeight() & 0xFFFFFFFFL); row += rowStep) {
                for (int column = getColumnStart(pass); column < (info.getWidth() & 0xFFFFFFFFL); column += columnStep) {
                    // The source offset is the pixel's row-major index times the channel count;
                    // pos advances by that same count, so pass pixels stay packed in scan order.
                    System.arraycopy(pixels, (row * (int) (info.getWidth() & 0xFFFFFFFFL) + column) * info.getChannelCount(), passPixels, pos, info.getChannelCount());
                    pos += info.getChannelCount();
                }
            }

            // A new filter is built for each pass because each pass has its own row length in
            // bytes and its own row count.
            RowFilterWriter filter = new RowFilterWriter(
                    sink,
                    info.computeScaledSize(passWidth),
                    passHeight,
                    info.getBytesPerPixel(),
                    info.getFilterType());

            // Depths below eight are packed into sub-byte samples before filtering.
            if ((info.getBitDepth() & 0xFF) < 8) {
                new PngBitPacker(info, filter).writeRows(
                        new PixelContext(
                                new PixelSink(),
                                new Point2(passWidth, passHeight)),
                        passPixels,
                        new PixelSink(),
                        new PixelSink(passWidth, passHeight));
            } else {
                filter.writeRows(
                        new PixelContext(
                                new PixelSink(),
                                new Point2(passWidth, passHeight)),
                        passPixels,
                        new PixelSink(),
                        new PixelSink(passWidth, passHeight));
            }
        }
    }

    @Override
    public void writeRowsUnsupported(PixelContext context, byte[] pixels, PixelSink source, PixelSink destination, PixelSettings settings) {
        throw new NotImplementedException();
    }

    /**
     * Column spacing for passes 0 to 6 is 8, 8, 4, 4, 2, 2, 1.
     */
    private static int getColumnStep(int pass) {
        return 1 << ((7 - pass) >> 1);
    }

    private static int getWidthShift(int pass) {
        return (pass > 1) ? ((7 - pass) >> 1) : 3;
    }

    private static int getPassWidth(int width, int pass) {
        // Rounds up the count of columns from the start column onward, divided by the step; width
        // 10 on pass 1 gives (10+8-1-4)>>3 = 1, the single column 4.
        return (width + (1 << getWidthShift(pass)) - 1 - getColumnStart(pass)) >> getWidthShift(pass);
    }

    private static int getRowStep(int pass) {
        // Row spacing for passes 0 to 6 is 8, 8, 8, 4, 4, 2, 2.
        return (pass > 2) ? 8 >> ((pass - 1) >> 1) : 8;
    }

    private static int getHeightShift(int pass) {
        return (pass > 2) ? ((8 - pass) >> 1) : 3;
    }

    private static int getPassHeight(int height, int pass) {
        // Uses the same rounding as the width; height 10 on pass 2 gives (10+8-1-4)>>3 = 1, the
        // single row 4.
        return (height + (1 << getHeightShift(pass)) - 1 - getRowStart(pass)) >> getHeightShift(pass);
    }

    private static int getColumnStart(int pass) {
        // First column for passes 0 to 6 is 0, 4, 0, 2, 0, 1, 0.
        return (1 & pass) << (3 - ((pass + 1) >> 1)) & 7;
    }

    private static int getRowStart(int pass) {
        // First row for passes 0 to 6 is 0, 0, 4, 0, 2, 0, 1; the mask turns pass 0's 1<<3 into 0.
        return (1 & ~pass) << (3 - (pass >> 1)) & 7;
    }
}
