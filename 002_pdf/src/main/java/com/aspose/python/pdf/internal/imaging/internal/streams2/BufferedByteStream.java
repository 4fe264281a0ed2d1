package com.aspose.python.pdf.internal.imaging.internal.streams2;

import com.aspose.python.pdf.internal.fileio.ByteStream;

/**
 * Reads another stream through a buffer: a read takes a block of the inner stream at once, and
 * later reads and seeks inside that block do not touch the inner stream. Writes go straight
 * through and drop the block. Disposing this stream leaves the inner one open.
 */
public class BufferedByteStream extends ByteStream {
    private static final int BLOCK_SIZE = 4096;

    private final ByteStream inner;
    private final byte[] block = new byte[BLOCK_SIZE];
    /**
     * The inner position of block[0], and how many bytes of block hold data.
     */
    private long blockStart;
    private int blockLength;
    private long position;

    public BufferedByteStream(ByteStream inner) {
        this.inner = inner;
        this.position = inner.getPosition();
    }

    @Override
    public boolean canRead() {
        return inner.canRead();
    }

    @Override
    public boolean canSeek() {
        return inner.canSeek();
    }

    @Override
    public boolean canWrite() {
        return inner.canWrite();
    }

    @Override
    public long getLength() {
        return inner.getLength();
    }

    @Override
    public long getPosition() {
        return position;
    }

    @Override
    public void setPosition(long value) {
        position = value;
    }

    @Override
    public void flush() {
        inner.flush();
    }

    @Override
    public long seek(long offset, int origin) {
        // origin: 1 = from the current position, 2 = from the end, otherwise from the beginning
        if (origin == 1) {
            offset += position;
        } else if (origin == 2) {
            offset += getLength();
        }
        position = offset;
        return position;
    }

    @Override
    public void setLength(long value) {
        blockLength = 0;
        inner.setLength(value);
    }

    @Override
    public int read(byte[] buffer, int offset, int count) {
        int total = 0;
        while (count > 0) {
            if (position < blockStart || position >= blockStart + blockLength) {
                inner.setPosition(position);
                blockStart = position;
                blockLength = Math.max(0, inner.read(block, 0, BLOCK_SIZE));
                if (blockLength == 0) {
                    break;
                }
            }
            int index = (int) (position - blockStart);
            int chunk = Math.min(count, blockLength - index);
            System.arraycopy(block, index, buffer, offset, chunk);
            offset += chunk;
            count -= chunk;
            total += chunk;
            position += chunk;
        }
        return total;
    }

    @Override
    public void write(byte[] buffer, int offset, int count) {
        blockLength = 0;
        inner.setPosition(position);
        inner.write(buffer, offset, count);
        position += count;
    }
}
