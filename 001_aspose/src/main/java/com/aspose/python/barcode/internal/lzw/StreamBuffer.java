/*
 * Keeps a growing byte array of stream data filled by a WindowBuffer, and after each read reports
 * where the new bytes begin and whether the source is exhausted. Once the data passes 256 KiB,
 * older bytes may be moved out to bound its size.
 */
package com.aspose.python.barcode.internal.lzw;

import com.aspose.python.barcode.internal.imaging.StreamContainer;

class StreamBuffer
{
    private static final int MAX_WINDOW = 256 * 1024;
    private static final int TRIM_THRESHOLD = 128 * 1024;
    private final WindowBuffer window;
    private byte[] data;
    private int length;
    private int offset;
    private boolean eof;
    final byte[] getData()
    {
        return data;
    }

    private void setData(byte[] value)
    {
        data = value;
    }

    final boolean isEof()
    {
        return eof;
    }

    private void setEof(boolean value)
    {
        eof = value;
    }

    final int getOffset()
    {
        return offset;
    }

    private void setOffset(int value)
    {
        offset = value;
    }

    public StreamBuffer(StreamContainer stream)
    {
        window = new WindowBuffer(stream);
    }

    final void allocate(long size)
    {
        window.reset();
        setData(new byte[(int)size]);
    }

    /**
     * Returns the new total length, or 0 once an earlier call reached the end of the stream;
     * getOffset then gives the index where this call's bytes start.
     */
    final int readNext()
    {
        if (isEof())
        {
            return 0;
        }

        int previousLength = length;
        int[] lengthRef = new int[]{length};
        int flags = window.fill(getData(), lengthRef);
        length = lengthRef[0];
        setEof(((flags & 1) == 1) || (!window.hasMore()));
        if (previousLength > 0 && length > MAX_WINDOW)
        {
            // drop the older half of the data once the window grows too large
            int shift = previousLength / 2;
            // Only shifts above 128 KiB are done. With 300000 bytes before and 350000 after,
            // 150000 bytes move down, leaving length 200000 and offset 150000.
            shift = shift > TRIM_THRESHOLD ? shift : 0;
            if (shift > 0)
            {
                System.arraycopy(getData(), shift, getData(), 0, length - shift);
                length -= shift;
            }

            setOffset(previousLength - shift);
        }
        else
        {
            setOffset(previousLength);
        }

        return length;
    }

    final void readInto(byte[] target, int targetOffset, int count)
    {
        window.readInto(target, targetOffset, count);
    }
}
