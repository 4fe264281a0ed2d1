/*
 * Reads a fixed byte window of a BinaryReader, from a start position up to start plus bytesCount,
 * in successive chunks. The reader keeps its own absolute position and passes it to every stream
 * read, advancing it by the bytes actually read. Each call reports its outcome in a DecodeResult2:
 * status 0 with a length when data arrived, 1 when nothing is left to read, and 2 when a read
 * returned nothing. On status 2, error is 1 only when the window reaches past the stream's length.
 */
package com.aspose.python.pdf.internal.imaging.internal.rasterio;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.memory.ArrayAllocator;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.IntFormatter;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.palette3.DecodeResult2;
import com.aspose.python.pdf.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.arrayutils.ByteArrayUtil;

public class StreamChunkReader  {

    private final BinaryReader stream;
    /**
     * Exclusive absolute end of the window, fixed at construction as start position plus
     * bytesCount.
     */
    private final long endOffset;
    /**
     * Sized to the whole window, so a single readNext can request every remaining byte.
     */
    private final byte[] buffer;

    /**
     * Absolute stream offset of the next unread byte; it only moves forward, and only by counts
     * the stream reports.
     */
    private long position;

    //------------------------------------------------------------------------
    //  .ctor
    //------------------------------------------------------------------------

    public StreamChunkReader(BinaryReader stream, long position, long bytesCount) {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }

        // Zero is accepted and gives an empty window; the start position itself is not checked.
        if (bytesCount < 0) {
            throw new ArgumentOutOfRangeException("bytesCount", "Must be positive number.");
        }

        this.stream = stream;
        this.position = position;

        // An empty window uses the shared empty array instead of allocating, so the first readNext
        // gets a read size of 0 and returns status 1.
        if (bytesCount == 0) {
            this.buffer = ByteArrayUtil.EMPTY;
        } else {
            this.buffer = (byte[]) ArrayAllocator.getInstance(0).allocate(byte.class, bytesCount);
        }

        this.endOffset = this.position + bytesCount;
    }

    //------------------------------------------------------------------------
    //  StreamChunkReader class methods
    //------------------------------------------------------------------------

    public DecodeResult2 readNext() {
        // Every result from readNext carries the same internal array, so a later call overwrites
        // bytes that a caller may still hold from an earlier result.
        return readInto(this.buffer, 0);
    }

    public final DecodeResult2 readInto(byte[] buffer, int offset) {
        int resultCode = 0;
        int error = 0;
        String message = null;
        long readCount = 0;

        // The read size is the smaller of the room left in the destination and the bytes left in
        // the window. With a 100-byte buffer and offset 20, it is 50 when 50 bytes remain and 80
        // when 200 remain. A negative value matches neither branch below and yields status 0 with
        // length 0.
        int canReadCount = (int) MathUtils.min((long) buffer.length - offset, endOffset - position);

        if (canReadCount > 0) {
            // Passes the reader's own position rather than relying on the stream's current
            // position.
            long bytesRead = stream.readBytesInto(buffer, offset, position, canReadCount);

            // A short read still counts as success; the position advances by the smaller amount,
            // so the next call resumes exactly there.
            if (bytesRead > 0) {
                position += bytesRead;
                readCount = bytesRead;
            } else if (endOffset > stream.getLength())  {
                // The expected data reaches past the end of the stream.
                resultCode = 2;
                // Marks the case where the window was declared longer than the stream, which sets
                // it apart from the failure in the next branch.
                error = 1;
                message = StringHelper.concat(new String[]{"Cannot read ", IntFormatter.format(canReadCount), " bytes from stream."});
            } else  {
                // Same status and message as above but error stays 0, because the window lies
                // within the stream's length.
                resultCode = 2;
                message = StringHelper.concat(new String[]{"Cannot read ", IntFormatter.format(canReadCount), " bytes from stream."});
            }
        }
        else if (canReadCount == 0) {
            // Also reached when the window still has bytes but the destination has no room, for
            // example offset equal to buffer.length.
            resultCode = 1;
            message = "There is no more data to read.";
        }

        DecodeResult2 res = new DecodeResult2();
        res.message = message;
        res.status = resultCode;
        // The result points at the caller's destination array itself; only the first length bytes
        // after offset are new.
        res.data = buffer;
        res.length = (int) readCount;
        res.error = error;

        return res;
    }
}
