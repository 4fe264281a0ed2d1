/*
 * Turns continuous writes into a series of checksummed records in a PngStream, each made of a
 * 4-byte length, a 4-byte tag, the payload, and a CRC-32 of the tag and payload. Written bytes
 * wait in a buffer behind the tag. When a record's payload reaches maxPayload, or flush is called,
 * flushChunk emits the record to the base stream. getPosition and setPosition translate between
 * logical payload offsets and base-stream offsets, measured from the base position captured at
 * construction. saveState and restoreState record the dirty flag, the buffered length and the base
 * position together.
 */
package com.aspose.python.pdf.internal.imaging.internal.codec3;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteConverter;
import com.aspose.python.pdf.internal.imaging.internal.state.StatefulObject;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.pngio.PngStream;
import com.aspose.python.pdf.internal.imaging.internal.checksum.Crc32;
import com.aspose.python.pdf.internal.fileio.ByteStream;

public class ChunkedWriteStream extends ByteStream implements StatefulObject {
    /**
     * Bytes each record adds beyond its payload: the length, the tag and the CRC, 4 bytes each.
     */
    private static final int recordOverhead = 12;
    /**
     * Bytes that come before a payload: the length and the tag.
     */
    private static final int headerLength = 8;
    private static final int maxPayload = 32767;
    /**
     * Size of a record with a full payload, 32767 + 8 + 4 = 32779 bytes; getPosition uses it to
     * count records already flushed.
     */
    private static final int recordSpan = maxPayload + headerLength + 4;
    private final PngStream baseStream;
    private final long startPosition;
    /**
     * Holds the 4-byte tag at index 0 followed by up to maxPayload payload bytes, so bufferLength
     * includes the tag whenever a record is open.
     */
    private final byte[] buffer = new byte[maxPayload + 4];
    /**
     * Highest logical position passed to setPosition.
     */
    private long maxWritten;
    private boolean dirty;
    private int bufferLength = 0;

    public ChunkedWriteStream(PngStream baseStream) {
        this.baseStream = baseStream;
        // Logical position 0 maps to this base offset plus headerLength.
        startPosition = baseStream.getPosition();
        maxWritten = 0;
        dirty = false;
    }

    @Override
    public boolean canRead() {
        return baseStream.canRead();
    }

    @Override
    public boolean canSeek() {
        return baseStream.canSeek();
    }

    @Override
    public boolean canWrite() {
        return baseStream.canWrite();
    }

    @Override
    public long getLength() {
        return Math.max(maxWritten, getPosition());
    }

    @Override
    public long getPosition() {
        // Counts the unflushed record as if it had been written, adding 4 for its CRC. Example: 10
        // bytes written from the start give bufferLength 14, so raw = 14 + 4 = 18.
        long raw = baseStream.getPosition() + bufferLength + (bufferLength > 0 ? 4 : 0) - startPosition;
        // Takes 12 off for each complete record, then headerLength off for a partial one. For raw
        // 18 that leaves 18 - 8 = 10. One flushed full record gives raw 32779, which maps to
        // 32767.
        long result = raw - (raw / recordSpan) * recordOverhead;
        if ((raw % recordSpan) > 0) {
            result -= headerLength;
        }
        return result;
    }

    @Override
    public void setPosition(long position) {
        if (position < 0) {
            throw new ArgumentOutOfRangeException("value");
        }
        long chunks = position / maxPayload;
        // Skips the first record's length and tag plus 12 bytes for each full payload before the
        // target. Position 0 maps to startPosition + 8.
        baseStream.setPosition(startPosition + position + headerLength + chunks * recordOverhead);
        if (maxWritten < position) {
            maxWritten = position;
        }
    }

    @Override
    public void flush() {
        if (!dirty) {
            return;
        }
        flushChunk();
        dirty = false;
        baseStream.flush();
    }

    @Override
    public int read(byte[] data, int offset, int count) {
        throw new NotSupportedException();
    }

    @Override
    public void write(byte[] data, int offset, int count) {
        // Empty writes leave dirty unset, so they never cause a record to be emitted.
        if (count <= 0) {
            return;
        }
        bufferBytes(data, offset, count);
        dirty = true;
    }

    @Override
    public long seek(long offset, int origin) {
        switch (origin) {
            case 0: // from the start
                setPosition(offset);
                break;
            case 1: // from the current position
                setPosition(getPosition() + offset);
                break;
            case 2: // from the end
                setPosition(getLength() + offset);
                break;
            default:
                throw new ArgumentOutOfRangeException("origin");
        }
        return getPosition();
    }

    @Override
    public void setLength(long length) {
    }

    @Override
    public final Object saveState() {
        ChunkedWriteStream.ChunkState state = new ChunkedWriteStream.ChunkState();
        state.setDirty(dirty);
        state.setBufferLength(bufferLength);
        state.setStreamPosition(baseStream.getPosition());
        return state;
    }

    @Override
    public final void restoreState(Object o) {
        ChunkedWriteStream.ChunkState state = TypeChecks.cast(o, ChunkedWriteStream.ChunkState.class);
        if (state == null) {
            return;
        }
        dirty = state.getDirty();
        bufferLength = state.getBufferLength();
        baseStream.setPosition(state.getStreamPosition());
    }

    private void writeHeader() {
        // chunk type written ahead of the payload
        ByteConverter.putIntAt(1229209940L, buffer, 0);
        bufferLength = 4;
    }

    private void flushChunk() {
        // Subtracts the 4 tag bytes from the buffered length to get the payload size written as
        // the record length.
        int payload = Math.min(maxPayload, bufferLength - 4);
        baseStream.writeInt((long) payload);
        baseStream.write(buffer, 0, payload + 4);
        Crc32 checksum = new Crc32();
        // The CRC covers the tag and payload but not the length field.
        checksum.update(buffer, 0, payload + 4);
        int crc = checksum.getValue();
        baseStream.writeInt((long) crc);
        // Resetting to 0 makes the next bufferBytes call start a new record by writing the tag
        // again.
        bufferLength = 0;
    }

    private void bufferBytes(byte[] data, int offset, int count) {
        if (bufferLength == 0) {
            writeHeader();
        }
        // Splits writes that overflow the record. For example, with 32000 payload bytes buffered
        // (bufferLength 32004), a 1000-byte write copies 767 bytes and flushes a full record. The
        // remaining 233 bytes then go into a new record.
        if (count + bufferLength > buffer.length) {
            int available = buffer.length - bufferLength;
            bufferBytes(data, offset, available);
            flushChunk();
            bufferBytes(data, offset + available, count - available);
        } else {
            System.arraycopy(data, offset, buffer, bufferLength, count);
            bufferLength = bufferLength + count;
        }
    }

    private static class ChunkState {
        private int bufferLength;
        private long streamPosition;
        private boolean dirty;

        public final int getBufferLength() {
            return bufferLength;
        }

        public final void setBufferLength(int value) {
            bufferLength = value;
        }

        public final long getStreamPosition() {
            return streamPosition;
        }

        public final void setStreamPosition(long value) {
            streamPosition = value;
        }

        public final boolean getDirty() {
            return dirty;
        }

        public final void setDirty(boolean value) {
            dirty = value;
        }
    }

}
