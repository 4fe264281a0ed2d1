/*
 * Builds a fixed-length byte array from successive chunks, read from a BinaryReader by fillFrom or
 * copied from arrays by append. Both paths share one write position and reject any chunk once the
 * array is full or when it would run past the end. Each returns true exactly when the last byte is
 * filled, the same test isFull applies, and getBuffer returns the backing array itself.
 */
package com.aspose.python.pdf.internal.imaging.internal.buffers;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;

public final class PartialBuffer {
    private final byte[] buffer;
    private int position;

    public PartialBuffer(int i) {
        buffer = new byte[i];
        position = 0;
    }

    public byte[] getBuffer() {
        return buffer;
    }

    public boolean isFull() {
        return position == buffer.length;
    }

    public boolean fillFrom(int i, BinaryReader binaryReader) {
        // A full buffer throws here even when zero bytes are requested.
        if (position >= buffer.length) {
            throw new InvalidOperationException("Buffer is filled yet.");
        } else if (position + i > buffer.length) {
            throw new InvalidOperationException("Too much data.");
        } else {
            // With a 10-byte buffer at position 6, fillFrom(4, r) reads into indices 6 to 9 and
            // returns true, while fillFrom(5, r) throws before anything is read.
            binaryReader.read(buffer, position, i);
            position += i;
            return position == buffer.length;
        }
    }

    public boolean append(byte[] partial) {
        if (partial == null) {
            throw new ArgumentException("The partial can not be null");
        } else {
            int length = partial.length;
            // An empty partial leaves position unchanged and returns false, unless the buffer is
            // already full, in which case this throws.
            if (position >= buffer.length) {
                throw new InvalidOperationException("Buffer is filled yet.");
            } else if (position + length > buffer.length) {
                throw new InvalidOperationException("Too much data.");
            } else {
                System.arraycopy(partial, 0, buffer, position, partial.length);
                position += length;
                return position == buffer.length;
            }
        }
    }
}
