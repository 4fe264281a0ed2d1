/*
 * Output stream that wraps image bytes written to it in a run of fdAT chunks on a PngStream.
 * appendBytes gathers bytes into a buffer behind an fdAT type and sequence field, and flushChunk
 * writes the length, the buffered bytes and a CRC, then starts the next chunk with the following
 * sequence number. The position methods convert between payload offsets and raw offsets by
 * subtracting the per-chunk framing. Reading is not supported, and saveState and restoreState
 * capture the buffer fill, the dirty flag and the underlying position.
 */
package com.aspose.python.pdf.internal.imaging.internal.apng;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteConverter;
import com.aspose.python.pdf.internal.imaging.internal.state.StatefulObject;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.pngio.PngStream;
import com.aspose.python.pdf.internal.fileio.ByteStream;

public class FdatChunkStream extends ByteStream implements StatefulObject {
    /**
     * Snapshot returned by saveState; only the buffer fill count is kept, not the buffer's bytes.
     */
    private static class SavedState {
        private int bufferCount;
        private long position;
        private boolean dirty;

        public final int getBufferCount() {
            return bufferCount;
        }

        public final void setBufferCount(int bufferCount) {
            this.bufferCount = bufferCount;
        }

        public final long getStreamPosition() {
            return position;
        }

        public final void setStreamPosition(long position) {
            this.position = position;
        }

        public final boolean isDirty() {
            return dirty;
        }

        public final void setDirty(boolean dirty) {
            this.dirty = dirty;
        }
    }

    /**
     * Bytes a full chunk adds around its data: the 12-byte header plus the 4-byte CRC.
     */
    private static final int BLOCK_OVERHEAD = 12 + 4;
    /**
     * Length, chunk type and sequence number fields.
     */
    private static final int HEADER_SIZE = 8 + 4;
    /**
     * Largest chunk length written; it includes the 4-byte sequence number, so a full chunk
     * carries 32763 image bytes.
     */
    private static final int MAX_PAYLOAD = 32767;
    /**
     * 32783 bytes, the raw size of one full chunk, used to work out how many chunks precede a
     * position.
     */
    private static final int BLOCK_SIZE = MAX_PAYLOAD + HEADER_SIZE + 4;

    private final PngStream baseStream;
    private final long startPosition;
    /**
     * Holds the 4-byte type, the 4-byte sequence number and then image bytes, 32771 bytes when
     * full.
     */
    private final byte[] buffer = new byte[MAX_PAYLOAD + 4];
    private long length;
    private boolean dirty;
    private int bufferCount = 0;
    /**
     * Sequence number for the next chunk; it is increased once per flushed chunk and read back by
     * the writer afterwards.
     */
    private int frameIndex;

    public FdatChunkStream(PngStream baseStream, int frameIndex) {
        this.baseStream = baseStream;
        this.frameIndex = frameIndex;

        // Offset in the base stream where the first chunk begins; all position math is relative to
        // it.
        startPosition = baseStream.getPosition();
        length = 0;
        dirty = false;
    }

    public final int getFrameIndex() {
        return frameIndex;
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

    /**
     * Positions moved past by setPosition also count toward the length.
     */
    @Override
    public long getLength() {
        return Math.max(length, getPosition());
    }

    @Override
    public long getPosition() {
        // Translates the raw stream offset into a payload offset by removing chunk headers and CRCs
        final long offset = baseStream.getPosition() + bufferCount + (bufferCount > 0 ? 4 : 0) - startPosition;
        // With 100 bytes buffered after the 8 header bytes, offset = 108 + 4 = 112, no full block
        // precedes it, and 112 - 12 = 100.
        long val = offset - ((offset / BLOCK_SIZE) * BLOCK_OVERHEAD);
        if ((offset % BLOCK_SIZE) > 0)
            val -= HEADER_SIZE;

        return val;
    }

    /**
     * Moves the base stream past the framing of any full chunks and the current chunk's 12-byte
     * header.
     */
    @Override
    public void setPosition(long value) {
        if (value < 0)
            throw new ArgumentOutOfRangeException("value");

        long seqBlocks = value / MAX_PAYLOAD;
        baseStream.setPosition(startPosition + value + HEADER_SIZE + seqBlocks * BLOCK_OVERHEAD);
        if (length < value)
            length = value;
    }

    /**
     * Buffered bytes reach the base stream only here or when the buffer fills, so the last partial
     * chunk needs this call.
     */
    @Override
    public void flush() {
        if (!dirty)
            return;

        flushChunk();
        dirty = false;
        baseStream.flush();
    }

    /**
     * Write-only stream; any read throws.
     */
    @Override
    public int read(byte[] buffer, int offset, int count) {
        throw new NotSupportedException();
    }

    @Override
    public void write(byte[] buffer, int offset, int count) {
        if (count <= 0)
            return;

        appendBytes(buffer, offset, count);
        dirty = true;
    }

    @Override
    public long seek(long offset, int origin) {
        switch (origin) {
            case 0: // begin
                setPosition(offset);
                break;

            case 1: // current
                setPosition(getPosition() + offset);
                break;

            case 2: // end
                setPosition(getLength() + offset);
                break;

            default:
                throw new ArgumentOutOfRangeException("origin");
        }

        return getPosition();
    }

    @Override
    public void setLength(long value) {
    }

    @Override
    public final Object saveState() {
        SavedState state = new SavedState();
        state.setDirty(dirty);
        state.setBufferCount(bufferCount);
        state.setStreamPosition(baseStream.getPosition());
        return state;
    }

    @Override
    public final void restoreState(Object value) {
        SavedState state = TypeChecks.asType(value, SavedState.class);
        if (state == null)
            return;

        dirty = state.isDirty();
        bufferCount = state.getBufferCount();
        baseStream.setPosition(state.getStreamPosition());
    }

    /**
     * Resets the buffer to hold just the chunk type and current sequence number, so bufferCount
     * becomes 8.
     */
    private void writeHeader() {
        // "fdAT" chunk type followed by the sequence number
        ByteConverter.putIntAt(0x66644154L, buffer, 0);
        ByteConverter.putIntAt(frameIndex & 0xFFFFFFFFL, buffer, 4);
        bufferCount = 8;
    }

    private void flushChunk() {
        // Length field value: the sequence number plus image bytes, capped at MAX_PAYLOAD.
        int payload = MathUtils.min(MAX_PAYLOAD, bufferCount - 4);
        baseStream.writeUInt32(payload & 0xFFFFFFFFL);
        baseStream.write(buffer, 0, payload + 4);
        // As PNG requires, the CRC covers the chunk type and data but not the length field.
        com.aspose.python.pdf.internal.imaging.internal.checksum.Crc32 checksum = new com.aspose.python.pdf.internal.imaging.internal.checksum.Crc32();
        checksum.update(buffer, 0, payload + 4);
        int crc = checksum.getValue();
        baseStream.writeUInt32(crc & 0xFFFFFFFFL);
        frameIndex++;
        bufferCount = 0;
    }

    /**
     * Splits input across chunks. Writing 40000 bytes into an empty buffer adds the 8-byte header,
     * copies 32763 bytes to fill it, flushes that chunk, then starts a new chunk holding the other
     * 7237 bytes with bufferCount at 7245.
     */
    private void appendBytes(byte[] buffer, int offset, int length) {
        if (bufferCount == 0)
            writeHeader();

        if ((length + bufferCount) > this.buffer.length) {
            final int sliceLength = this.buffer.length - bufferCount;
            appendBytes(buffer, offset, sliceLength);
            flushChunk();
            appendBytes(buffer, offset + sliceLength, length - sliceLength);
        } else {
            System.arraycopy(buffer, offset, FdatChunkStream.this.buffer, bufferCount, length);
            bufferCount += length;
        }
    }
}
