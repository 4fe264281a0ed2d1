/*
 * Reads uncompressed PSD pixel planes: initialize only allocates the buffer, since readChannel
 * computes any row's position directly and copies whole rows from there.
 */
package com.aspose.python.pdf.internal.imaging.internal.psd;

import com.aspose.python.pdf.internal.graphics.ImageLoadOptions;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging.internal.psd2.PsdHeader;
import com.aspose.python.pdf.internal.sources.ColorMap;

/**
 * Reads raw (uncompressed) image data: the planes of the channels follow each other, each plane
 * holding its rows one after another.
 */
public class Type0Stream extends PsdRasterImage {

    public Type0Stream(OffsetStream stream, long streamOffset, PsdHeader header, CipherEngine engine,
                       ColorMap cmykProfile, ColorMap rgbProfile, ImageLoadOptions options) {
        super(stream, streamOffset, header, engine, cmykProfile, rgbProfile, options);
    }

    @Override
    public void initialize() {
        allocateBuffer();
    }

    @Override
    protected void readChannel(Point2 start, Point2 end, int channel, byte[] buffer, int bufferOffset,
                               int[] offset, int[] length) {
        int rowBytes = getRowBytes();
        int height = getHeader().getHeight();
        // A positive bufferOffset limits the bytes read, capped at the buffer's length; otherwise
        // the whole buffer is available.
        int capacity = bufferOffset > 0 ? Math.min(bufferOffset, buffer.length) : buffer.length;
        long rows = Math.min(end.getY(), height) - start.getY();
        // At least one row is requested even for an empty region, and capacity may cut the last
        // row short.
        int count = (int) Math.min(capacity, Math.max(rows, 1) * rowBytes);
        OffsetStream stream = getStream();
        // Channel 2, row 5 of a 100-row image starts (2 * 100 + 5) * rowBytes past the data start;
        // the long cast avoids int overflow.
        stream.seek(getStreamOffset() + ((long) channel * height + start.getY()) * rowBytes, 0);
        int read = 0;
        while (read < count) {
            int n = stream.read(buffer, read, count - read);
            if (n <= 0) {
                break;
            }

            read += n;
        }

        offset[0] = start.getX() * getHeader().getBitsPerChannel() / 8;
        length[0] = read;
    }
}
