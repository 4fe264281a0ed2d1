/*
 * Keeps bytes in an in-memory array and serves the ByteStream operations over it. Position, length
 * and capacity are all indexes into that one array and include origin, so every public getter
 * subtracts origin and every setter adds it back. Writes past the length grow the array only when
 * the stream was made without one, through ensureCapacity and setCapacity. Bytes between the old
 * length and a later write or setLength are zeroed, either by filling or by the zero-initialised
 * array that a reallocation creates. After dispose, every member that calls checkOpen throws, but
 * getBuffer and toArray still work.
 */
package com.aspose.python.barcode.internal.io;

import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.exceptions.IOException2;
import com.aspose.python.barcode.internal.exceptions.NotSupportedException;
import com.aspose.python.barcode.internal.exceptions.ObjectDisposedException;

import java.io.IOException;
import java.io.InputStream;

/**
 * A stream over bytes in memory, the .NET System.IO.MemoryStream. Made with no array it grows as
 * it is written; made over an array it reads and writes that array and cannot grow past it.
 */
public class ByteBuffer2 extends ByteStream {
    /**
     * The backing array; it is replaced only when an expandable stream grows.
     */
    private byte[] buffer;
    /**
     * Index in buffer of stream position 0; it is 0 unless the stream was made over part of an
     * array.
     */
    private final int origin;
    /**
     * May lie past length after setPosition or seek; the next write zero-fills the gap.
     */
    private int position;
    private int length;
    private int capacity;
    /**
     * True only for the array-less constructors, so a stream over a caller's array never
     * reallocates it.
     */
    private final boolean expandable;
    private final boolean writable;
    private boolean open = true;

    public ByteBuffer2() {
        this(0);
    }

    public ByteBuffer2(int capacity) {
        if (capacity < 0)
            throw new ArgumentOutOfRangeException("capacity", "Non-negative number required.");
        // A zero capacity is allowed; the first write then grows the array to at least 256 bytes.
        this.buffer = new byte[capacity];
        this.capacity = capacity;
        this.origin = 0;
        this.expandable = true;
        this.writable = true;
    }

    public ByteBuffer2(byte[] buffer) {
        this(buffer, true);
    }

    public ByteBuffer2(byte[] buffer, boolean writable) {
        // A null array passes a count of 0 here, so the four-argument constructor reports it as an
        // ArgumentNullException rather than failing on buffer.length.
        this(buffer, 0, buffer == null ? 0 : buffer.length, writable);
    }

    public ByteBuffer2(byte[] buffer, int index, int count) {
        this(buffer, index, count, true);
    }

    /**
     * Shares the given array: writes change it. Position 0 is buffer[index].
     */
    public ByteBuffer2(byte[] buffer, int index, int count, boolean writable) {
        if (buffer == null)
            throw new ArgumentNullException("buffer");
        if (index < 0)
            throw new ArgumentOutOfRangeException("index", "Non-negative number required.");
        if (count < 0)
            throw new ArgumentOutOfRangeException("count", "Non-negative number required.");
        // Compares by subtraction so that index + count cannot overflow; for an array of 10 with
        // index 4, count 7 fails because 6 < 7.
        if (buffer.length - index < count)
            throw new ArgumentException("Offset and length were out of bounds for the array or count is greater than the number of elements from index to the end of the source collection.");
        this.buffer = buffer;
        this.origin = index;
        this.position = index;
        // Length and capacity both end at index + count, so a write can fill the slice but never
        // go past it.
        this.length = index + count;
        this.capacity = index + count;
        this.expandable = false;
        this.writable = writable;
    }

    /**
     * Reads the whole input into a new stream positioned at its start.
     */
    public static ByteBuffer2 wrap(InputStream input) throws IOException {
        if (input == null)
            throw new ArgumentNullException("input");
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int n;
        // Stops on -1 at the end of the input, and also on a 0-byte read.
        while ((n = input.read(chunk)) > 0)
            out.write(chunk, 0, n);
        // The array is exactly as long as the data, so length and capacity both equal the number
        // of bytes read.
        return new ByteBuffer2(out.toByteArray());
    }

    private void checkOpen() {
        if (!open)
            throw new ObjectDisposedException(null, "Cannot access a closed Stream.");
    }

    public boolean canRead() {
        return open;
    }

    public boolean canSeek() {
        return open;
    }

    public boolean canWrite() {
        return open && writable;
    }

    public void flush() {
    }

    public int getCapacity() {
        checkOpen();
        return capacity - origin;
    }

    public void setCapacity(int value) {
        checkOpen();
        // The limit is the relative length; for an expandable stream origin is 0, so relative and
        // absolute values agree.
        if (value < getLength())
            throw new ArgumentOutOfRangeException("value", "capacity was less than the current size.");
        // Setting the current capacity again returns before the expandable check, so it succeeds
        // even on a fixed stream.
        if (value + origin == capacity)
            return;
        if (!expandable)
            throw new NotSupportedException("Memory stream is not expandable.");
        byte[] newBuffer = new byte[value];
        // Only the bytes up to length are copied; the rest of the new array stays zero, which the
        // zero-fill logic in write and setLength relies on.
        if (length > 0)
            System.arraycopy(buffer, 0, newBuffer, 0, length);
        buffer = newBuffer;
        capacity = value;
    }

    private boolean ensureCapacity(int value) {
        // A negative value arrives when position + count overflowed int.
        if (value < 0)
            throw new IOException2("Stream was too long.");
        if (value > capacity) {
            // Grows to at least 256 bytes and at least double: with capacity 300 a need of 301
            // gives 600, and with capacity 0 a need of 10 gives 256. Returns true only when the
            // array was reallocated, so that callers know the new area is already zero.
            int newCapacity = Math.max(value, 256);
            if (newCapacity < capacity * 2)
                newCapacity = capacity * 2;
            setCapacity(newCapacity);
            return true;
        }
        return false;
    }

    public long getLength() {
        checkOpen();
        return length - origin;
    }

    public long getPosition() {
        checkOpen();
        return position - origin;
    }

    public void setPosition(long value) {
        checkOpen();
        if (value < 0 || value > Integer.MAX_VALUE - origin)
            throw new ArgumentOutOfRangeException("value", "Non-negative number required.");
        // Moving past the length is allowed; it does not change the length.
        position = origin + (int) value;
    }

    public int read(byte[] array, int offset, int count) {
        checkOpen();
        checkRange(array, offset, count);
        // When position is past length, n is negative and the read returns 0, the end-of-stream
        // signal.
        int n = Math.min(length - position, count);
        if (n <= 0)
            return 0;
        System.arraycopy(buffer, position, array, offset, n);
        position += n;
        return n;
    }

    public int readByte() {
        checkOpen();
        if (position >= length)
            return -1;
        return buffer[position++] & 0xFF;
    }

    public long seek(long offset, int loc) {
        checkOpen();
        long target;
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
        // Compares against origin, so a stream over a slice cannot seek into the bytes before its
        // start.
        if (target < origin)
            throw new IOException2("An attempt was made to move the position before the beginning of the stream.");
        if (target > Integer.MAX_VALUE)
            throw new ArgumentOutOfRangeException("offset", "Stream length must be non-negative and less than 2^31 - 1 - origin.");
        position = (int) target;
        return position - origin;
    }

    public void setLength(long value) {
        checkOpen();
        if (!writable)
            throw new NotSupportedException("Stream does not support writing.");
        if (value < 0 || value > Integer.MAX_VALUE - origin)
            throw new ArgumentOutOfRangeException("value", "Stream length must be non-negative and less than 2^31 - 1 - origin.");
        int newLength = origin + (int) value;
        // Zero-fills only when growing in place, clearing bytes left from an earlier shrink: after
        // length 10, setLength(4) and setLength(8), bytes 4 to 7 read as 0.
        if (!ensureCapacity(newLength) && newLength > length)
            java.util.Arrays.fill(buffer, length, newLength, (byte) 0);
        length = newLength;
        // Shrinking pulls the position back so that it never stays past the new end.
        if (position > newLength)
            position = newLength;
    }

    public void write(byte[] array, int offset, int count) {
        checkOpen();
        checkRange(array, offset, count);
        if (!writable)
            throw new NotSupportedException("Stream does not support writing.");
        int end = position + count;
        // A negative end means position + count overflowed int.
        if (end < 0)
            throw new IOException2("Stream was too long.");
        if (end > length) {
            // A gap exists when the position was moved past the length; those bytes must read as
            // 0.
            boolean mustZero = position > length;
            // A reallocated array is already zero past the copied data, so no fill is needed.
            if (end > capacity && ensureCapacity(end))
                mustZero = false;
            if (mustZero)
                java.util.Arrays.fill(buffer, length, end, (byte) 0);
            length = end;
        }
        System.arraycopy(array, offset, buffer, position, count);
        position = end;
    }

    public void writeByte(byte value) {
        checkOpen();
        if (!writable)
            throw new NotSupportedException("Stream does not support writing.");
        if (position >= length) {
            int newLength = position + 1;
            boolean mustZero = position > length;
            // ensureCapacity reallocates only when newLength exceeds the capacity, and the fill
            // below is skipped only when it did.
            if (newLength >= capacity && ensureCapacity(newLength))
                mustZero = false;
            if (mustZero)
                java.util.Arrays.fill(buffer, length, position, (byte) 0);
            length = newLength;
        }
        buffer[position++] = value;
    }

    /**
     * The underlying array itself, which may be longer than the data; the data start at index 0
     * only for a stream that was not made over part of an array.
     */
    public byte[] getBuffer() {
        // Not checked against close, so the array stays reachable after dispose.
        return buffer;
    }

    /**
     * A copy of the data from the start to the length, whatever the position.
     */
    public byte[] toArray() {
        // Not checked against close either, so the data can still be taken out after the stream is
        // closed.
        byte[] copy = new byte[length - origin];
        System.arraycopy(buffer, origin, copy, 0, length - origin);
        return copy;
    }

    public byte[] toByteArray() {
        return toArray();
    }

    public byte[] getBytes() {
        return toArray();
    }

    /**
     * Writes the whole data, from the start to the length, to stream.
     */
    public void writeTo(ByteStream stream) {
        checkOpen();
        if (stream == null)
            throw new ArgumentNullException("stream");
        stream.write(buffer, origin, length - origin);
    }

    protected void dispose(boolean disposing) {
        // Clearing open makes canRead, canSeek and canWrite return false and every checked member
        // throw ObjectDisposedException.
        open = false;
        super.dispose(disposing);
    }
}
