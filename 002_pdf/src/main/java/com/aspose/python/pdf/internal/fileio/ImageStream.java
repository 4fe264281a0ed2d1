/*
 * Keeps a byte array plus an origin, a position, a length and a capacity, all stored as absolute
 * indexes into that array; every public getter and setter subtracts or adds the origin, so callers
 * see offsets starting at 0. The constructors without an array make an expandable stream. When a
 * write or setLength passes its capacity, grow replaces the array with a larger copy. The array
 * constructors work inside the caller's array, fix the capacity at the end of the given window and
 * throw on any attempt to grow. After dispose, the members that call ensureOpen throw
 * ObjectDisposedException, while toArray and getBuffer still return the bytes.
 */
package com.aspose.python.pdf.internal.fileio;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.IO.IOException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ObjectDisposedException;

/**
 * A stream over a byte array. Created empty it grows as it is written; created over a given array
 * it works in that array and cannot grow past it.
 */
public class ImageStream extends ByteStream {
    /**
     * May be the caller's own array; grow swaps it for a new one, so a reference taken earlier
     * from getBuffer no longer tracks the stream after that.
     */
    private byte[] buffer;
    /**
     * Index of the stream's first byte in buffer; it is 0 for every expandable stream, since only
     * the capacity constructor makes one.
     */
    private final int origin;
    /**
     * Position, length and capacity are absolute indexes into buffer, not offsets from origin;
     * position may lie past length after setPosition or seek, while length never exceeds capacity.
     */
    private int position;
    private int length;
    private int capacity;
    private final boolean expandable;
    private boolean writable;
    private boolean open = true;

    public ImageStream() {
        this(0);
    }

    public ImageStream(int capacity) {
        if (capacity < 0) {
            throw new ArgumentOutOfRangeException("capacity", "Non-negative number required.");
        }
        this.buffer = new byte[capacity];
        this.capacity = capacity;
        this.origin = 0;
        this.expandable = true;
        this.writable = true;
    }

    public ImageStream(byte[] buffer) {
        this(buffer, true);
    }

    public ImageStream(byte[] buffer, boolean writable) {
        // checkBuffer runs inside the argument list so a null array raises ArgumentNullException
        // before its length is read.
        this(buffer, 0, checkBuffer(buffer).length, writable, false);
    }

    public ImageStream(byte[] buffer, int index, int count) {
        this(buffer, index, count, true, false);
    }

    public ImageStream(byte[] buffer, int index, int count, boolean writable) {
        this(buffer, index, count, writable, false);
    }

    /**
     * The stream's bytes are buffer[index .. index + count); position 0 is buffer[index].
     */
    public ImageStream(byte[] buffer, int index, int count, boolean writable, boolean publiclyVisible) {
        checkBuffer(buffer);
        if (index < 0 || count < 0) {
            throw new ArgumentOutOfRangeException(index < 0 ? "index" : "count", "Non-negative number required.");
        }
        // Written as a subtraction so index + count cannot overflow; for example length 20, index
        // 4, count 10 passes and gives origin 4, length 14 and capacity 14, so getLength reports
        // 10.
        if (buffer.length - index < count) {
            throw new ArgumentException("Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");
        }
        this.buffer = buffer;
        this.origin = index;
        this.position = index;
        this.length = index + count;
        this.capacity = index + count;
        this.writable = writable;
        // Not expandable: a write or setLength past index + count throws from grow even when the
        // array itself is larger.
        this.expandable = false;
    }

    private static byte[] checkBuffer(byte[] buffer) {
        if (buffer == null) {
            throw new ArgumentNullException("buffer");
        }
        return buffer;
    }

    private void ensureOpen() {
        if (!open) {
            throw new ObjectDisposedException(null, "Cannot access a closed ByteStream.");
        }
    }

    public boolean canRead() {
        return open;
    }

    public boolean canSeek() {
        return open;
    }

    /**
     * dispose clears writable, so this also turns false once the stream is closed.
     */
    public boolean canWrite() {
        return writable;
    }

    public int getCapacity() {
        ensureOpen();
        return capacity - origin;
    }

    public void setCapacity(int value) {
        ensureOpen();
        if (value < length - origin) {
            throw new ArgumentOutOfRangeException("value", "capacity was less than the current size.");
        }
        // A wrapped stream only accepts its current capacity; an expandable one accepts any value
        // from the current length up and reallocates.
        if (!expandable && value != getCapacity()) {
            throw new NotSupportedException("Memory stream is not expandable.");
        }
        if (expandable && value != capacity) {
            byte[] newBuffer = new byte[value];
            // Only the bytes up to length are copied; the rest of the new array starts as zeros.
            System.arraycopy(buffer, 0, newBuffer, 0, length);
            buffer = newBuffer;
            capacity = value;
        }
    }

    public long getLength() {
        ensureOpen();
        return length - origin;
    }

    public long getPosition() {
        ensureOpen();
        return position - origin;
    }

    public void setPosition(long value) {
        ensureOpen();
        // Only the range is checked; a position past the length is allowed, reads there return 0
        // bytes and a later write zeroes the gap.
        if (value < 0 || value > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException("value", "ByteStream length must be non-negative and less than 2^31 - 1 - origin.");
        }
        position = origin + (int) value;
    }

    public void flush() {
    }

    public long seek(long offset, int loc) {
        ensureOpen();
        long target;
        // Locations 0, 1 and 2 measure from the start, the current position and the end, in long
        // so the overflow check below sees it; with origin 10 and absolute length 30, seek(-5, 2)
        // gives target 25, sets position 25 and returns 15.
        switch (loc) {
            case 0:
                target = origin + offset;
                break;
            case 1:
                target = position + offset;
                break;
            case 2:
                target = length + offset;
                break;
            default:
                throw new ArgumentException("Invalid seek origin.");
        }
        // Moving before the origin throws; moving past the end is allowed.
        if (target < origin) {
            throw new IOException("An attempt was made to move the position before the beginning of the stream.");
        }
        if (target > Integer.MAX_VALUE) {
            throw new ArgumentOutOfRangeException("offset", "ByteStream length must be non-negative and less than 2^31 - 1 - origin.");
        }
        position = (int) target;
        return position - origin;
    }

    /**
     * Bytes beyond the old end read as zeros.
     */
    public void setLength(long value) {
        ensureOpen();
        if (!writable) {
            throw new NotSupportedException("Stream does not support writing.");
        }
        if (value < 0 || value > Integer.MAX_VALUE - origin) {
            throw new ArgumentOutOfRangeException("value", "ByteStream length must be non-negative and less than 2^31 - 1 - origin.");
        }
        int newLength = origin + (int) value;
        // Lengthening within the capacity zeroes the gap, since bytes from before an earlier
        // shrink still sit in the array and would otherwise reappear; a grown array is already
        // zeros.
        if (newLength > capacity) {
            grow(newLength);
        } else if (newLength > length) {
            java.util.Arrays.fill(buffer, length, newLength, (byte) 0);
        }
        length = newLength;
        // Shrinking pulls the position back to the new end.
        if (position > newLength) {
            position = newLength;
        }
    }

    public int read(byte[] destination, int offset, int count) {
        ensureOpen();
        checkRange(destination, offset, count);
        // n is negative when the position lies past the length, so the check below also covers
        // that case, along with count 0 and a position at the end.
        int n = Math.min(length - position, count);
        if (n <= 0) {
            return 0;
        }
        System.arraycopy(buffer, position, destination, offset, n);
        position += n;
        return n;
    }

    public int readByte() {
        ensureOpen();
        // Masking gives 0..255, keeping -1 free to mean the end of the stream.
        return position >= length ? -1 : buffer[position++] & 0xFF;
    }

    public void write(byte[] source, int offset, int count) {
        ensureOpen();
        checkRange(source, offset, count);
        if (!writable) {
            throw new NotSupportedException("Stream does not support writing.");
        }
        int end = position + count;
        // A negative end means int overflow: position 2,000,000,000 plus count 200,000,000 wraps
        // below zero.
        if (end < 0) {
            throw new IOException("ByteStream was too long.");
        }
        // Writing past the length extends it; a gap between the old length and the position is
        // zeroed first, unless grow has just supplied a zeroed array.
        if (end > length) {
            if (end > capacity) {
                grow(end);
            } else if (position > length) {
                java.util.Arrays.fill(buffer, length, position, (byte) 0);
            }
            length = end;
        }
        System.arraycopy(source, offset, buffer, position, count);
        position = end;
    }

    public void writeByte(byte value) {
        write(new byte[] { value }, 0, 1);
    }

    private void grow(int needed) {
        if (!expandable) {
            throw new NotSupportedException("Memory stream is not expandable.");
        }
        // At least 256, otherwise double, but never below what is needed: capacity 100 needing 150
        // gives 256, 300 needing 310 gives 600, 300 needing 1000 gives 1000.
        int newCapacity = Math.max(needed, Math.max(256, capacity * 2));
        byte[] newBuffer = new byte[newCapacity];
        System.arraycopy(buffer, 0, newBuffer, 0, length);
        buffer = newBuffer;
        capacity = newCapacity;
    }

    private static void checkRange(byte[] array, int offset, int count) {
        if (array == null) {
            throw new ArgumentNullException("buffer");
        }
        if (offset < 0 || count < 0) {
            throw new ArgumentOutOfRangeException(offset < 0 ? "offset" : "count", "Non-negative number required.");
        }
        // Subtraction avoids overflow of offset + count.
        if (array.length - offset < count) {
            throw new ArgumentException("Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");
        }
    }

    /**
     * A copy of the stream's bytes, whatever the position.
     */
    public byte[] toArray() {
        // Does not call ensureOpen, so a disposed stream still yields its bytes.
        byte[] copy = new byte[length - origin];
        System.arraycopy(buffer, origin, copy, 0, copy.length);
        return copy;
    }

    public byte[] toByteArray() {
        return toArray();
    }

    public byte[] getBytes() {
        return toArray();
    }

    /**
     * The array the stream works in (its bytes start at the origin given at construction).
     */
    public byte[] getBuffer() {
        // Returns the live array, not a copy; it includes bytes before the origin and past the
        // length.
        return buffer;
    }

    /**
     * Writes all of the stream's bytes to another stream.
     */
    public void writeTo(ByteStream stream) {
        ensureOpen();
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }
        // Hands the internal array straight to the other stream's write, starting at the origin.
        stream.write(buffer, origin, length - origin);
    }

    @Override
    protected void dispose(boolean disposing) {
        // The array is kept, so toArray and getBuffer still work after disposal.
        open = false;
        writable = false;
        super.dispose(disposing);
    }
}
