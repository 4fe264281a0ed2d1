package com.aspose.python.pdf.internal.imaging.internal.psd;

import com.aspose.python.pdf.internal.fileio.ImageStream;
import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging.internal.layers2.ChannelBuffer;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteConverter;
import com.aspose.python.pdf.internal.imaging.internal.psd2.PsdHeader;
import com.aspose.python.pdf.internal.sources.ColorMap;

/**
 * Reads RLE (PackBits) image data: a table with the compressed byte count of every row of every
 * channel (2 bytes each, 4 in version 2 files), then the compressed rows in the same order.
 */
public class Type1Stream extends PsdRasterImage {
    private long[] rowStarts;

    public Type1Stream(OffsetStream stream, long streamOffset, PsdHeader header, CipherEngine engine,
                       ColorMap cmykProfile, ColorMap rgbProfile, ImageLoadOptions options) {
        super(stream, streamOffset, header, engine, cmykProfile, rgbProfile, options);
    }

    /**
     * Reads the row byte counts into the start position of every row, then allocates the buffer.
     */
    @Override
    public void initialize() {
        PsdHeader header = getHeader();
        int rowCount = header.getChannels() * header.getHeight();
        int size = header.getVersion() == 2 ? 4 : 2;
        byte[] table = new byte[rowCount * size];
        OffsetStream stream = getStream();
        synchronized (stream.getSyncRoot()) {
            stream.seek(getStreamOffset(), 0);
            readFully(stream, table, table.length);
        }

        rowStarts = new long[rowCount + 1];
        rowStarts[0] = getStreamOffset() + table.length;
        for (int i = 0; i < rowCount; i++) {
            long count = size == 4 ? ByteConverter.readUInt(table, i * size) : ByteConverter.readUShort(table, i * size);
            rowStarts[i + 1] = rowStarts[i] + count;
        }

        allocateBuffer();
    }

    /**
     * Unpacks the rows of the channel from start's row on, as many as the buffer holds and the
     * region needs; offset[0] is start's byte in the first row, length[0] the end of the rows.
     */
    @Override
    protected void readChannel(Point2 start, Point2 end, int channel, byte[] buffer, int bufferOffset,
                               int[] offset, int[] length) {
        int rowBytes = getRowBytes();
        int height = getHeader().getHeight();
        int capacity = bufferOffset > 0 ? Math.min(bufferOffset, buffer.length) : buffer.length;
        int rows = Math.max(Math.min(Math.min(end.getY(), height) - start.getY(), (capacity + rowBytes - 1) / rowBytes), 1);
        int first = channel * height + start.getY();
        byte[] packed = new byte[(int) (rowStarts[first + rows] - rowStarts[first])];
        OffsetStream stream = getStream();
        stream.seek(rowStarts[first], 0);
        readFully(stream, packed, packed.length);
        int filled = 0;
        for (int r = 0; r < rows; r++) {
            int from = (int) (rowStarts[first + r] - rowStarts[first]);
            int count = Math.min(rowBytes, capacity - filled);
            ImageStream row = new ImageStream(packed, from, (int) (rowStarts[first + r + 1] - rowStarts[first + r]));
            ChannelBuffer.readRow(row, buffer, filled, count);
            filled += count;
        }

        offset[0] = start.getX() * getHeader().getBitsPerChannel() / 8;
        length[0] = filled;
    }

    private static void readFully(OffsetStream stream, byte[] target, int count) {
        int read = 0;
        while (read < count) {
            int n = stream.read(target, read, count - read);
            if (n <= 0) {
                break;
            }

            read += n;
        }
    }
}
