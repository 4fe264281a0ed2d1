/*
 * Buffered big-endian reader that reads a shared StreamContainer in 4096-byte chunks. streamOffset
 * marks where the current buffer starts in the source, and bufferPos and bufferRemaining track the
 * cursor inside that buffer. Refills go through fillBuffer, which seeks explicitly under the
 * source's lock, so other users of the same container may move its position between refills. The
 * byte readers, skip and readMarker all pull data through hasData, and readMarker also honours a
 * one-byte pushback slot that callers set.
 */
package com.aspose.python.barcode.internal.jpeg3;

import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.barcode.internal.imaging.StreamContainer;
import com.aspose.python.barcode.internal.jpegcommon.JpegMarker;
import com.aspose.python.barcode.internal.pipeline.ValueSupplier;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public class JpegInputStream implements ValueSupplier {
    private static final int BUFFER_SIZE = 4096;
    public final StreamContainer source;
    protected byte[] buffer;
    private boolean eof;
    private int pushback;
    protected int bufferPos;
    protected int bufferRemaining;
    private int streamOffset;
    private int bytesInBuffer;
    private final Object lock = new Object();

    /**
     * Records the source's current position as the start offset, under the source's lock. The
     * buffer starts empty, so the first read triggers a refill.
     */
    public JpegInputStream(StreamContainer stream) {
        synchronized (stream.getValue()) {
            source = stream;
            streamOffset = (int) stream.getPosition();
            bytesInBuffer = 0;
        }

        buffer = new byte[BUFFER_SIZE];
    }

    /**
     * Lock token for callers: the source's own lock object, or a private object when there is no
     * source.
     */
    @Override
    public final Object getValue() {
        return source != null ? source.getValue() : lock;
    }

    /**
     * Absolute source position of the next byte: the buffer start plus the cursor.
     */
    public final int getPosition() {
        return streamOffset + bufferPos;
    }

    public final boolean isEof() {
        return eof;
    }

    public final void setEof(boolean b) {
        eof = b;
    }

    public final int getPushback() {
        return pushback;
    }

    public final void setPushback(int value) {
        pushback = value;
    }

    /**
     * A positive distance larger than the buffered bytes is consumed one buffer at a time; if the
     * source runs out, the method returns with an empty buffer. A negative distance only moves the
     * cursor back within the current buffer.
     */
    public final void skip(int distance) {
        if (distance > 0) {
            while (distance > bufferRemaining) {
                distance -= bufferRemaining;
                if (!fillBuffer()) {
                    return;
                }
            }
        }

        bufferPos += distance;
        bufferRemaining -= distance;
    }

    public final boolean hasData() {
        return bufferRemaining != 0 || fillBuffer();
    }

    /**
     * Advances the start offset by the size of the previous buffer and seeks there before reading,
     * because another user may have moved the shared source. A read of zero or fewer bytes leaves
     * the buffer empty and returns false.
     */
    public boolean fillBuffer() {
        synchronized (source.getValue()) {
            streamOffset += bytesInBuffer;
            source.setPosition(streamOffset);
            bytesInBuffer = source.readInto(buffer, 0, BUFFER_SIZE);
        }

        if (bytesInBuffer <= 0) {
            bufferRemaining = 0;
            bufferPos = 0;
            return false;
        } else {
            bufferRemaining = bytesInBuffer;
            bufferPos = 0;
            return true;
        }
    }

    /**
     * Bytes 0x12 and 0x34 give 0x1234. If only the first byte is available, the method returns
     * false and value[0] holds just the shifted high byte.
     */
    public final boolean readUint16(int[] value) {
        if (!hasData()) {
            value[0] = 0;
            return false;
        }

        bufferRemaining--;
        value[0] = (buffer[(bufferPos++)] & 255) << 8;
        if (!hasData()) return false;

        bufferRemaining--;
        value[0] += buffer[(bufferPos++)] & 255;
        return true;
    }

    public final boolean readUint8(int[] value) {
        if (!hasData()) {
            value[0] = 0;
            return false;
        }

        bufferRemaining--;
        value[0] = buffer[(bufferPos++)] & 255;
        return true;
    }

    /**
     * Copies across refills and returns the number of bytes actually copied. That is less than
     * length when the source ends, and 0 when nothing was buffered or readable.
     */
    public final int read(byte[] array, int offset, int length) {
        if (bufferRemaining == 0 && !fillBuffer()) return 0;

        int bytesToRead = length;
        while (bytesToRead > bufferRemaining) {
            System.arraycopy(buffer, bufferPos, array, offset, bufferRemaining);
            offset += bufferRemaining;
            bytesToRead -= bufferRemaining;
            if (!fillBuffer()) {
                return length - bytesToRead;
            }
        }

        System.arraycopy(buffer, bufferPos, array, offset, bytesToRead);
        bufferPos += bytesToRead;
        bufferRemaining -= bytesToRead;
        return length;
    }

    /**
     * A pending pushback byte is returned first and cleared. Otherwise the method skips to the
     * next 0xFF, then past any repeated 0xFF bytes, and returns the byte that follows only if
     * JpegMarker defines it, so 0x12, 0xFF, 0xFF, X yields X. A read failure or an undefined byte
     * yields 1, and an exhausted stream yields a fixed byte.
     */
    public final byte readMarker() {
        if (pushback != 0) {
            byte result = (byte) pushback;
            pushback = 0;
            return result;
        }

        if (!hasData()) {
            return (byte) -39;
        }

        int[] value = new int[] { 0 };
        boolean failed = !readUint8(value);
        int data = value[0];
        if (failed) {
            return (byte) 1;
        }

        while (data != 255) {
            value[0] = data;
            failed = !readUint8(value);
            data = value[0];
            if (failed) {
                return (byte) 1;
            }
        }

        while (true) {
            value[0] = data;
            failed = !readUint8(value);
            data = value[0];
            if (failed) {
                return (byte) 1;
            }

            if (data != 255) {
                break;
            }
        }

        if (!EnumBase.isDefined(NumberUtil.typeOf(JpegMarker.class), (byte) data)) {
            return (byte) 1;
        }

        return (byte) data;
    }

    /**
     * Rewinds the source and restarts the offsets at zero, so later positions count from the start
     * of the source rather than from the offset captured at construction.
     */
    public final void reset() {
        synchronized (source.getValue()) {
            source.reset();
            streamOffset = 0;
            bytesInBuffer = 0;
        }

        bufferRemaining = 0;
        bufferPos = 0;
    }
}
