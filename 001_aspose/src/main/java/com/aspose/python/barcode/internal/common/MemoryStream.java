/*
 * Keeps bytes in an array and offers stream-style reads, writes, seeks and length changes over it,
 * plus most-significant-first bit reads. length marks the end of valid data and capacity the array
 * size. Writes or setLength past capacity grow the array through ensureCapacity and setCapacity,
 * while a stream built over a caller's array cannot grow and writes into that same array. position
 * is shared by byte and bit reads, and bitIndex counts the bits already taken from
 * buffer[position].
 */
package com.aspose.python.barcode.internal.common;

import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.exceptions.IOException2;
import com.aspose.python.barcode.internal.exceptions.NotSupportedException;
import com.aspose.python.barcode.internal.exceptions.ObjectDisposedException;

import java.util.Arrays;

/**
 * In-memory stream over a byte array that can also read single bits.
 */
public class MemoryStream extends com.aspose.python.barcode.internal.io.ByteStream {

    /**
     * Only indices below length hold stream data; setCapacity with 0 leaves this null.
     */
    private byte[] buffer;

    /**
     * Bits already consumed from buffer[position], from 0 to 7. Only readBits and getBitLength use
     * it, so read and readByte start at position even when a byte is partly read.
     */
    private int bitIndex;
    private final int origin; // смещение
    private int position;
    private int length;
    private int capacity;
    /**
     * Set only by the capacity constructor; the array constructors leave it false, so those
     * streams cannot grow past buffer.length.
     */
    private boolean expandable;
    private boolean writable;
    private final boolean visible;
    private boolean open;

    private static final int MAX_LENGTH = Integer.MAX_VALUE;

    public MemoryStream() {
        this(0);
    }

    /**
     * A negative capacity is rejected; the stream starts empty, expandable and writable.
     */
    public MemoryStream(int initialCapacity) {
        if (initialCapacity < 0) {
            throw new ArgumentOutOfRangeException("capacity");
        }
        buffer = new byte[initialCapacity];
        this.capacity = initialCapacity;
        expandable = true;
        writable = true;
        visible = true;
        origin = 0;
        open = true;
    }

    /**
     * Wraps the given array without copying it, so writes change the caller's array. length and
     * capacity both start at buffer.length, and position starts at 0.
     */
    public MemoryStream(byte[] buffer, boolean writable) {
        if (buffer == null) {
            throw new ArgumentNullException("buffer");
        }
        this.buffer = buffer;
        length = capacity = buffer.length;
        this.writable = writable;
        visible = false;
        origin = 0;
        open = true;
    }

    public MemoryStream(byte[] bytes) {
        this(bytes, true);
    }

    @Override
    public boolean canRead() {
        return open;
    }

    @Override
    public boolean canSeek() {
        return open;
    }

    @Override
    public boolean canWrite() {
        // Unlike canRead and canSeek, this does not depend on open.
        return writable;
    }

    // Returns true when a new buffer was allocated
    private boolean ensureCapacity(int value) {
        if (value < 0) {
            throw new IOException2("IO.IO_StreamTooLong");
        }

        if (value > capacity) {
            int newCapacity = value;
            if (newCapacity < 256) {
                newCapacity = 256;
            }
            if (newCapacity < capacity * 2) {
                newCapacity = capacity * 2;
            }
            setCapacity(newCapacity);
            return true;
        }

        return false;
    }

    @Override
    public void flush() {
    }

    /**
     * Copies only the first length bytes into the new array, so anything past length is lost, and
     * capacity cannot drop below length. A value of 0 drops the array entirely.
     */
    public void setCapacity(int value) {
        if (!open) {
            throw new ObjectDisposedException(null, "ObjectDisposed_StreamClosed");
        }

        if (value != capacity)

        {
            if (!expandable) {
                throw new NotSupportedException("NotSupported_MemStreamNotExpandable");
            }

            if (value < length) {
                throw new ArgumentOutOfRangeException("value");
            }

            if (value > 0) {
                byte[] newBuffer = new byte[value];
                if (length > 0) {
                    System.arraycopy(buffer, 0, newBuffer, 0, length);

                }
                buffer = newBuffer;
            } else {
                buffer = null;
            }
            capacity = value;
        }
    }

    @Override
    public long length() {
        if (!open) {
            throw new ObjectDisposedException(null, "ObjectDisposed_StreamClosed");
        }
        return length - origin;
    }

    @Override
    public long position() {
        if (!open) {
            throw new ObjectDisposedException(null, "ObjectDisposed_StreamClosed");
        }
        return position - origin;
    }

    @Override
    public void setPosition(long value) {

        if (!open) {
            throw new ObjectDisposedException(null, "ObjectDisposed_StreamClosed");
        }

        if (value < 0) {
            throw new ArgumentOutOfRangeException("value");
        }

        if (value > MAX_LENGTH) {
            throw new ArgumentOutOfRangeException("value");
        }

        // Positions past length are accepted; a later write or writeByte zero-fills the gap.
        position = origin + (int) value;
    }

    @Override
    public int read(byte[] out, int offset, int count) {
        if (!open) {
            throw new ObjectDisposedException(null, "ObjectDisposed_StreamClosed");
        }

        if (out == null) {
            throw new ArgumentNullException("buffer");
        }

        if (offset < 0) {
            throw new ArgumentOutOfRangeException("offset");
        }

        if (count < 0) {
            throw new ArgumentOutOfRangeException("count");
        }

        if (out.length - offset < count) {
            throw new ArgumentException("Argument_InvalidOffLen");
        }

        // Copies at most the bytes left before length; at or past the end it returns 0, not -1.
        int n = length - position;

        if (n > count) {
            n = count;
        }
        if (n <= 0) {
            return 0;
        }

        // Up to eight bytes are copied in a loop from the last one down; longer spans go through
        // System.arraycopy.
        if (n <= 8) {
            int byteCount = n;
            while (--byteCount >= 0) {
                out[offset + byteCount] = buffer[position + byteCount];
            }
        } else {
            System.arraycopy(buffer, position, out, offset, n);
        }
        position += n;

        return n;
    }

    @Override
    public int readByte() {
        if (!open) {
            throw new ObjectDisposedException(null, "ObjectDisposed_StreamClosed");
        }

        if (position >= length) {
            return -1;
        }

        // Masking maps the signed byte to 0..255, leaving -1 free to mean end of stream.
        return buffer[position++] & 0xff;
    }

    @Override
    public long seek(long offset, int loc) {

        if (!open) {
            throw new ObjectDisposedException(null, "ObjectDisposed_StreamClosed");
        }

        if (offset > MAX_LENGTH) {
            throw new ArgumentOutOfRangeException("offset");
        }

        // Seeking past length is allowed. The returned value is the absolute index, which equals
        // position() because origin is 0 in every constructor here.
        switch (loc) {
            case 0: // SeekOrigin.Begin
                if (offset < 0) {
                    throw new IOException2("IO.IO_SeekBeforeBegin");
                }
                position = origin + (int) offset;
                break;
            case 1: // SeekOrigin.Current
                if (offset + position < origin) {
                    throw new IOException2("IO.IO_SeekBeforeBegin");
                }
                position += (int) offset;
                break;
            case 2: // SeekOrigin.End
                if (length + offset < origin) {
                    throw new IOException2("IO.IO_SeekBeforeBegin");
                }
                position = length + (int) offset;
                break;
            default:
                throw new ArgumentException("Argument_InvalidSeekOrigin");
        }
        return position;
    }

    @Override
    public void setLength(long value) {
        if (!writable) {
            throw new NotSupportedException();
        }

        if (value > MAX_LENGTH) {
            throw new ArgumentOutOfRangeException("value");
        }

        if (value < 0 || value > Integer.MAX_VALUE - origin) {
            throw new ArgumentOutOfRangeException("value");
        }

        // origin is added so that value counts from the start of the stream.
        int newLength = origin + (int) value;
        boolean allocatedNewArray = ensureCapacity(newLength);
        // A freshly allocated array is already zero. Otherwise, bytes between the old and new
        // length may still hold data from an earlier shrink, so they are cleared.
        if (!allocatedNewArray && newLength > length) {
            Arrays.fill(buffer, length, newLength, (byte) 0);
        }
        length = newLength;
        // Shrinking pulls position back to the new end.
        if (position > newLength) {
            position = newLength;
        }
    }

    @Override
    public void write(byte[] out, int offset, int count) {
        if (!open) {
            throw new ObjectDisposedException(null, "ObjectDisposed_StreamClosed");
        }

        if (!writable) {
            throw new NotSupportedException();
        }

        if (out == null) {
            throw new ArgumentNullException("buffer");
        }

        if (offset < 0) {
            throw new ArgumentOutOfRangeException("offset");
        }

        if (count < 0) {
            throw new ArgumentOutOfRangeException("count");
        }

        if (out.length - offset < count) {
            throw new ArgumentException("Argument_InvalidOffLen");
        }

        // i is the end index of the write; if position plus count overflows, it turns negative and
        // is rejected.
        int i = position + count;
        if (i < 0) {
            throw new IOException2("IO.IO_StreamTooLong");
        }

        if (i > length) {
            // When position lies past length, the gap is zeroed unless ensureCapacity allocated a
            // new, already zeroed array. Example: length 10, position 15, count 5 zero-fills 10 to
            // 20, then copies into 15 to 20.
            boolean mustZero = position > length;
            if (i > capacity) {
                boolean allocatedNewArray = ensureCapacity(i);
                if (allocatedNewArray) {
                    mustZero = false;
                }
            }
            if (mustZero) {
                Arrays.fill(buffer, length, i, (byte) 0);
            }
            length = i;
        }

        if (count <= 8) {
            int byteCount = count;
            while (--byteCount >= 0) {
                buffer[position + byteCount] = out[offset + byteCount];
            }
        } else {
            System.arraycopy(out, offset, buffer, position, count);
        }
        position = i;
    }

    @Override
    public void writeByte(byte value) {
        if (!open) {
            throw new ObjectDisposedException(null, "ObjectDisposed_StreamClosed");
        }

        if (!writable) {
            throw new NotSupportedException();
        }

        if (position >= length) {
            int newLength = position + 1;
            boolean mustZero = position > length;
            // ensureCapacity only allocates when newLength exceeds capacity, so a byte that
            // exactly fills the array is stored in place.
            if (newLength >= capacity) {
                boolean allocatedNewArray = ensureCapacity(newLength);
                if (allocatedNewArray) {
                    mustZero = false;
                }
            }
            // Only the gap from length to position is zeroed; the byte itself is stored below.
            if (mustZero) {
                Arrays.fill(buffer, length, position, (byte) 0);
            }
            length = newLength;
        }
        buffer[position++] = value;
    }

    /**
     * Reads {@code count} bits, most significant first, continuing from the current bit offset.
     */
    public int readBits(int count) {
        if (count == 0) {
            return 0;
        }
        int bits = 0;

        // First finishes the partly read byte, taking up to 8 - bitIndex bits just below the
        // consumed ones. Example: bitIndex 3 and count 2 give readLength 2, shift 3 and mask 0x18,
        // so bits 4 and 3 are returned and bitIndex becomes 5.
        if (bitIndex > 0) {
            int avail = 8 - bitIndex;
            int readLength = count < avail ? count : avail;
            int shift = avail - readLength;
            bits = (((buffer[position] & 0xFF) & (0xFF >> (8 - readLength)) << shift) >> shift);
            count -= readLength;
            bitIndex += readLength;
            // At 8 the byte is used up, so reading continues at the next byte with bitIndex 0.
            if (bitIndex == 8) {
                bitIndex = 0;
                position++;
            }
        }

        if (count > 0) {
            // bitIndex is 0 here, so whole bytes are appended eight bits at a time.
            while (count >= 8) {
                bits = (bits << 8) | (buffer[position] & 0xFF & 0xFF);
                position++;
                count -= 8;
            }

            // Leftover bits come from the top of the next byte; position stays put and bitIndex
            // records how many were taken. Example: count 3 uses mask 0xE0 and shift 5.
            if (count > 0) {
                int shift = 8 - count;
                bits = bits << count | (buffer[position] & 0xFF & (0xFF >> shift << shift)) >> shift;
                bitIndex += count;
            }
        }
        return bits;
    }

    /**
     * Finds the last byte index that is nonzero or below length(), then counts the bits from the
     * current bit position to the end of that byte. Example: buffer.length 4, length 4, position 1
     * and bitIndex 3 give (3 + 1 - 1) * 8 - 3 = 21.
     */
    public long getBitLength() {
        int i = buffer.length - 1;
        int lastBit = 0;
        for (; i >= 0; i--) {
            if (((buffer[i] & 0xFF) > 0 || i < length())) {
                lastBit = i;
                break;
            }
        }
        return ((lastBit + 1 - position) * 8 - bitIndex);
    }


}
