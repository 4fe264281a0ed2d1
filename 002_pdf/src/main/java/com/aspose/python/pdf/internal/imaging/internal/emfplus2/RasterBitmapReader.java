/*
 * Reads raster bitmap pixels by first reading a block of bytes. Only when the row record accepts
 * that block does it parse rows from the row record's own bytes through an in-memory stream. The
 * row parser reads an optional palette and checks that width, height and bits per pixel fit in the
 * available bytes. It then copies each row while skipping the stride padding.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfplus2;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.constants.BitmapFormat;
import com.aspose.python.pdf.internal.imaging.internal.emfplusstructures.BitmapData;
import com.aspose.python.pdf.internal.imaging.internal.emfplusstructures.BitmapInfo;
import com.aspose.python.pdf.internal.imaging.internal.emfplusstructures.RowRecord;
import com.aspose.python.pdf.internal.parse.ParseException2;
import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.fileio.ImageStream;

class RasterBitmapReader {

    private final BitmapInfo _bitmapInfo;
    /**
     * Existing data to reuse; when it is null, read() creates one with a new RowRecord sized by
     * the stride.
     */
    private final BitmapData _palette;
    private final int _rowCount;
    private final int _rowStride;

    public RasterBitmapReader (BitmapInfo bitmapInfo, BitmapData palette, int rowCount, int rowStride) {
        _bitmapInfo = bitmapInfo;
        _palette = palette;
        _rowCount = rowCount;
        _rowStride = rowStride;
    }

    public final BitmapData read (BinaryReader reader) {
        BitmapData palette = _palette;
        if (palette == null) {
            palette = new BitmapData();
            palette.setRow(new RowRecord(_rowStride));
        }

        // The rowCount bytes are consumed from the outer stream before the match is decided, so
        // BitmapReader's position check counts them whether or not they match.
        if (palette.getRow().matches(reader.readBytes(_rowCount))) {
            byte[] rowBytes = palette.getRow().getBytes();
            ImageStream imageStream = new ImageStream(rowBytes);
            try {
                // Row parsing is bounded by the row record's byte length, not by the outer stream.
                return readRows(new BinaryReader(imageStream), rowBytes.length);
            } finally {
                // Disposed both on normal return and when readRows throws.
                imageStream.dispose();
            }
        }
        return palette;
    }

    private BitmapData readRows (BinaryReader reader) {
        return readRows(reader, Integer.MAX_VALUE);
    }

    private BitmapData readRows (BinaryReader reader, int available) {
        BitmapData value = new BitmapData();
        if (BitmapFormat.hasPalette(_bitmapInfo.getFormat())) {
            value.setPalette(EmfPlusSizeReader.read(reader));
        }
        int width = _bitmapInfo.getWidth();
        int rowCount = _bitmapInfo.getHeight();
        // Computed in long so that large widths cannot overflow; for example, 24 bits per pixel
        // and width 10 give 30 bytes per row.
        long rowBytes = (long) BitmapFormat.bitsPerPixel(_bitmapInfo.getFormat()) * width / 8;
        // Rejects negative sizes, and any single row or full image larger than the available
        // bytes, before the pixel array is allocated.
        if (width < 0 || rowCount < 0 || rowBytes < 0 || rowBytes > available
                || (long) rowCount * rowBytes > available)
            throw new ParseException2("Bitmap dimensions are out of object bounds.");
        int stride = (int) rowBytes;
        // Stride minus the packed row size; for example, a stride of 32 with 30-byte rows skips 2
        // bytes after each row.
        int padding = (int) ((long) _bitmapInfo.getStride() - stride);
        // The product fits in an int because the check above bounded it by available, which is
        // itself an int.
        byte[] values = new byte[rowCount * stride];
        int offset = 0;
        ByteStream stream = reader.getBaseStream();
        for (int i = 0; i < rowCount; i++) {
            reader.read(values, offset, stride);
            offset += stride;
            // skip the row padding relative to the current position
            stream.seek(padding, 1);
        }
        value.setData(values);
        return value;
    }
}
