/*
 * Reassembles an Adam7-interlaced PNG image from its inflated, still-filtered bytes. writeRows
 * walks the seven passes in order and cuts each pass's bytes off the front of the input. It
 * unfilters them with PngUnfilter, unpacks non-8-bit samples through PngReaderFactory, and
 * scatters each pixel to its image position when that position lies inside the requested
 * rectangle. The static geometry helpers give each pass's step shifts, first offsets and sample
 * counts, and PngDecoder uses them too when sizing the inflated data. The filled buffer goes to
 * the wrapped writer in a single call.
 */
package com.aspose.python.barcode.internal.pixeldata;

import com.aspose.python.barcode.internal.exceptions.NotImplementedException;
import com.aspose.python.barcode.internal.codecs.ScanlineWriter;
import com.aspose.python.barcode.internal.pngfilter.PngUnfilter;
import com.aspose.python.barcode.internal.png.PngInfo;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelSink;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelSettings;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ByteArrayFactory;
import com.aspose.python.barcode.internal.util3.NumberUtil;

class PngAdam7Deinterlacer implements ScanlineWriter {
    private final PngInfo header;
    private final ScanlineWriter target;

    public PngAdam7Deinterlacer(ScanlineWriter scanlineWriter, PngInfo pngInfo) {
        this.target = scanlineWriter;
        this.header = pngInfo;
    }

    // Adam7 pass geometry: step shifts, first offsets and sample counts of each of the 7 passes

    public static int getRowShift(int pass) {
        // This is the horizontal step shift used by toImageX: passes 0 to 6 give 3,3,2,2,1,1,0, so
        // x steps of 8,8,4,4,2,2,1.
        return pass > 1 ? (7 - pass) >> 1 : 3;
    }

    public static int getPassRowCount(int size, int pass) {
        // Gives the samples in one pass row, counted from the image width as a ceiling of (size -
        // first x) / step; e.g. width 10 in pass 1 (first x 4, step 8) gives (10+7-4)>>3 = 1, only
        // x = 4.
        return (size + ((1 << getRowShift(pass)) - 1 - getColumnStart(pass))) >> getRowShift(pass);
    }

    public static int getColumnShift(int pass) {
        // This is the vertical step shift used by toImageY: passes 0 to 6 give 3,3,3,2,2,1,1, so y
        // steps of 8,8,8,4,4,2,2.
        return pass > 2 ? (8 - pass) >> 1 : 3;
    }

    public static int getPassColumnCount(int size, int pass) {
        // Gives the rows in a pass, counted from the image height with the vertical shift and
        // getRowStart; e.g. height 10 in pass 2 (first y 4, step 8) gives (10+7-4)>>3 = 1, only y
        // = 4.
        return (size + ((1 << getColumnShift(pass)) - 1 - getRowStart(pass))) >> getColumnShift(pass);
    }

    public static int getColumnStart(int pass) {
        // First x of each pass: 0,4,0,2,0,1,0 for passes 0 to 6.
        return ((1 & pass) << (3 - ((pass + 1) >> 1))) & 7;
    }

    public static int getRowStart(int pass) {
        // First y of each pass: 0,0,4,0,2,0,1; for pass 0 the shift yields 8, and the &7 mask
        // turns it into 0.
        return ((1 & ~pass) << (3 - (pass >> 1))) & 7;
    }

    private int toImageX(int index, int pass) {
        return (index << getRowShift(pass)) + getColumnStart(pass);
    }

    private int toImageY(int index, int pass) {
        return (index << getColumnShift(pass)) + getRowStart(pass);
    }

    @Override
    public void writeRows(PixelContext intRect, byte[] data, PixelSink start, PixelSink end) {
        // One byte per channel sample, sized from the full header width and height, while pixels
        // are placed by rectangle-relative coordinates below.
        byte[] pixels = ByteArrayFactory.create(this.header.getChannelCount() * NumberUtil.castToInt64(Long.valueOf(this.header.getWidth()), 10) * NumberUtil.castToInt64(Long.valueOf(this.header.getHeight()), 10));
        int offset = 0;
        for (byte pass = 0; (pass & 255) < 7; pass++) {
            // passColumnCount is the number of rows in this pass (from the height), and
            // passRowCount is the samples per row (from the width).
            int passColumnCount = getPassColumnCount((int) (this.header.getHeight() & 4294967295L), pass & 255);
            int passRowCount = getPassRowCount((int) (this.header.getWidth() & 4294967295L), pass & 255);
            // An empty pass has no bytes at all, not even filter-type bytes, so it is skipped
            // without moving offset.
            if (passColumnCount != 0 && passRowCount != 0) {
                // Each pass row is its scaled byte size plus one leading filter-type byte; e.g. 3
                // rows of 6 bytes take 21 bytes, and offset then points at the next pass.
                byte[] passData = ByteArrayFactory.create((long) (passColumnCount * (this.header.computeScaledSize(passRowCount) + 1)));
                System.arraycopy(data, offset, passData, 0, passData.length);
                offset += passData.length;
                byte[] samples = new PngUnfilter(this.header.computeScaledSize(passRowCount), this.header.getBitDepth() & 255, this.header.getChannelCount()).unfilter(passData);
                // After unpacking there is one byte per channel sample, which is why rowOffset
                // steps by passRowCount * channelCount; palette images (color type 3) keep raw
                // indices.
                if ((this.header.getBitDepth() & 255) != 8) {
                    samples = PngReaderFactory.createReader(this.header.getBitDepth() & 255, passRowCount, passColumnCount, this.header.getColorType() == 3).unpack(samples);
                }
                int rowOffset = 0;
                int channelCount = this.header.getChannelCount();
                for (int row = 0; row < passColumnCount; row++) {
                    int y = toImageY(row, pass & 255);
                    for (int column = 0; column < passRowCount; column++) {
                        int x = toImageX(column, pass & 255);
                        // Samples outside the rectangle are still stepped over through rowOffset
                        // but are not copied.
                        if (intRect.contains(x, y)) {
                            int targetX = x - intRect.getLeft();
                            int targetY = y - intRect.getTop();
                            // e.g. rectangle left 2, top 0, width 5, pixel x 6, y 0, 3 channels:
                            // destination (0*5 + 4) * 3 = 12.
                            System.arraycopy(samples, rowOffset + column * channelCount, pixels, (intRect.getWidth() * targetY + targetX) * channelCount, channelCount);
                        }
                    }
                    rowOffset += passRowCount * channelCount;
                }
            }
        }
        this.target.writeRows(intRect.copy(), pixels, start.copy(), end.copy());
    }

    @Override
    public void writeRowsUnsupported(PixelContext intRect, byte[] data, PixelSink start, PixelSink end, PixelSettings pixelSettings) {
        throw new NotImplementedException();
    }
}
