/*
 * Reads a StreamContainer through a 4096-byte buffer and keeps its own absolute offset, so each
 * refill seeks to the next chunk and then restores the stream's position, all under a lock on the
 * source's value object. Byte reads, 16-bit reads, skip and readBytes consume the current buffer
 * through position and remaining. readMarker first returns any marker held in pushback, and
 * otherwise scans ahead for the next JPEG marker code.
 */
package com.aspose.python.barcode.internal.jpeg3;

import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.barcode.internal.imaging.StreamContainer;
import com.aspose.python.barcode.internal.jpegcommon.JpegMarker;
import com.aspose.python.barcode.internal.pipeline.ValueSupplier;
import com.aspose.python.barcode.internal.util3.NumberUtil;

/// <summary>
/// Seamless buffered reader from a stream with pushback of one byte.
/// Marker reading logic is specific for JPEG files.
/// </summary>

class SegmentReader implements ValueSupplier
{
    public final StreamContainer source;
    private byte[] buffer;
    private byte[] segment;
    private int position;
    /**
     * Unread bytes left in the current buffer after position; zero makes hasMore refill.
     */
    protected int remaining;
    /**
     * A nonzero marker code that readMarker returns next instead of reading; zero means none is
     * pending.
     */
    private int pushback;
    private byte pendingByte;
    private byte pendingFlag;
    private boolean atEnd;
    /**
     * Absolute stream offset of the current buffer's first byte. Each refill advances it by the
     * previous buffer length, so the first refill reads from the starting offset.
     */
    private int bufferBase = 0;
    private int startOffset = 0;
    private int bufferLength = 0;
    private final Object lock = new Object();

    private static final int BUFFER_SIZE = 4096;

    @Override
    public final Object getValue()
    {
        // Hands out the same object this reader synchronizes on, so callers can lock together with
        // it.
        return (source != null ? source.getValue() : lock);
    }

    public SegmentReader(StreamContainer source)
    {
        synchronized (source.getValue())
        {
            this.source = source;
            bufferBase = (int)source.getPosition();
            startOffset = bufferBase;
        }
        pendingByte = 0;
        pendingFlag = 0;
        buffer = new byte[BUFFER_SIZE];
    }

    public final int getPosition()
    {
        return position;
    }

    public final void setPosition(int value)
    {
        position = value;
    }

    public final int getAbsolutePosition()
    {
        return position + bufferBase;
    }

    public final boolean isAtEnd()
    {
        return atEnd;
    }

    public final void setAtEnd(boolean value)
    {
        atEnd = value;
    }

    public final int getPushback()
    {
        return pushback;
    }

    public final void setPushback(int value)
    {
        pushback = value;
    }

    public final void skip(int count)
    {
        // Whole buffers are consumed and refilled until the rest fits. For example, with 10 bytes
        // left and full 4096-byte refills, count 5000 drops to 4990, then to 894, and position
        // ends at 894. At end of data it stops early.
        while (count > 0 && count > remaining)
        {
            count -= remaining;
            if (!fillBuffer())
            {
                return;
            }
        }
        position += count;
        remaining -= count;
    }

    public final boolean hasMore()
    {
        return remaining != 0 ? true : fillBuffer();
    }

    public boolean fillBuffer()
    {
        synchronized (source.getValue())
        {
            bufferBase += bufferLength;
            // The stream is moved to this reader's offset and then restored after the read, so
            // other users of the same stream keep their position.
            source.setPosition(bufferBase);
            long memPos = source.getPosition();
            bufferLength = source.readInto(buffer, 0, BUFFER_SIZE);
            source.setPosition(memPos);
        }

        // At end of data the buffer counts as empty and false is returned.
        if (bufferLength <= 0)
        {
            remaining = 0;
            position = 0;
            return false;
        }

        setSegment(buffer, bufferLength);
        return true;
    }

    protected final void setSegment(byte[] buff, int count)
    {
        segment = buff;
        remaining = count;
        position = 0;
    }

    // Returns false at end of file.
    public final boolean readUnsignedShort(int[] res)
    {
        if (!hasMore())
        {
            res[0] = 0;
            return false;
        }

        remaining--;
        // The high byte comes first, so 0x12 then 0x34 gives 0x1234. If the data ends after the
        // high byte, res keeps 0x1200 and false is returned.
        res[0] = (segment[position] & 255) << 8;
        position++;
        if (!hasMore())
        {
            return false;
        }

        remaining--;
        res[0] += segment[position] & 255;
        position++;
        return true;
    }

    // Returns false at end of file.
    public final boolean readUnsignedByte(int[] res)
    {
        if (!hasMore())
        {
            res[0] = 0;
            return false;
        }
        remaining--;
        res[0] = segment[position] & 255;
        position++;
        return true;
    }

    public final void reset()
    {
        synchronized (source.getValue())
        {
            // The source is reset and the new base is taken from its position; the emptied buffer
            // makes the next read refill.
            source.reset();
            bufferBase = (int)source.getPosition();
            startOffset = bufferBase;
            bufferLength = 0;
        }

        remaining = 0;
        position = 0;
        setSegment(null, 0);
    }

    public final int readBytes(byte[] bytes, int offset, int count)
    {
        // Copies only from the current buffer and never refills, so it may return fewer than count
        // bytes; a caller that needs more must refill through hasMore first.
        int current = count;
        if (current > remaining)
        {
            current = remaining;
        }

        System.arraycopy(segment, position, bytes, offset, current);
        position += current;
        remaining -= current;
        return current;
    }

    public final byte readMarker()
    {
        byte mrk;
        if (pushback != 0)
        {
            mrk = (byte)pushback;
            pushback = 0;
            return mrk;
        }

        if (!hasMore())
        {
            return -39; // EOI.
        }

        int[] b = new int[1];
        boolean atEnd = !readUnsignedByte(b);

        int marker = b[0];

        if (atEnd)
        {
            // 0x01 is returned both when the data ends mid-search and when the code is not a
            // defined JpegMarker.
            return 0x01;
        }

        // Bytes before the next 0xFF are skipped.
        while (marker != 0xff)
        {
            b[0] = marker;
            atEnd = !readUnsignedByte(b);
            marker = b[0];
            if (atEnd)
            {
                return 0x01;
            }
        }

        // Repeated 0xFF fill bytes are skipped and the first other byte is taken as the code, so
        // 12 FF FF D8 yields 0xD8 if JpegMarker defines it.
        do
        {
            b[0] = marker;
            atEnd = !readUnsignedByte(b);
            marker = b[0];
            if (atEnd)
            {
                return 0x01;
            }
        }
        while (marker == 0xff);

        if (EnumBase.isDefined(NumberUtil.typeOf(JpegMarker.class), (byte)marker))
        {
            mrk = (byte)marker;
            return mrk;
        }

        return 0x01;
    }
}
