/*
 * Presents the first headerLength bytes of a source followed by a separate scan stream as one
 * seekable, read-only stream. The container wraps a JoinedStream, which keeps its own position.
 * Positions below headerLength are read from the source, and later ones from the scan at position
 * minus headerLength. `initialize` must set the parts before reading. Disposal releases the
 * container and then whichever parts it owns.
 */
package com.aspose.python.barcode.internal.imaging;

import com.aspose.python.barcode.internal.exceptions.NotSupportedException;
import com.aspose.python.barcode.internal.io.ByteStream;

/**
 * A read-only JPEG stream put back together from an old-style JPEG TIFF: the first jpegLength
 * bytes of the source (the interchange header with its tables) followed by the rebuilt scan
 * bytes (the scan header and the strips' data). Set the parts with
 * {@link #initialize(long, StreamContainer, boolean)} before reading.
 */
public class ReconstructedStream extends StreamContainer
{
    private final JoinedStream joined;

    public ReconstructedStream(StreamContainer source, boolean ownsSource)
    {
        this(new JoinedStream(source, ownsSource));
    }

    private ReconstructedStream(JoinedStream joined)
    {
        super(joined, true);
        this.joined = joined;
    }

    /**
     * @param headerLength - how many bytes of the source come first
     * @param scan - the rebuilt scan bytes, read from its start
     * @param ownsScan - whether disposing this stream disposes scan
     */
    public void initialize(long headerLength, StreamContainer scan, boolean ownsScan)
    {
        // Parts can be set only while the stream is not disposed. The position is reset to 0 so
        // that reading starts at the first header byte.
        checkNotDisposed();
        joined.headerLength = headerLength;
        joined.scan = scan;
        joined.ownsScan = ownsScan;
        setPosition(0L);
    }

    @Override
    protected void releaseManagedResources()
    {
        try
        {
            super.releaseManagedResources();
        }
        finally
        {
            // The finally block still releases the owned parts if the base release throws.
            joined.disposeParts();
        }
    }

    /**
     * The header part of the source and the scan, one after the other.
     */
    private static final class JoinedStream extends ByteStream
    {
        private final StreamContainer source;
        private final boolean ownsSource;
        private long headerLength;
        private StreamContainer scan;
        private boolean ownsScan;
        private long position;

        JoinedStream(StreamContainer source, boolean ownsSource)
        {
            this.source = source;
            this.ownsSource = ownsSource;
        }

        private long scanLength()
        {
            // With no scan the length is just the header, so `read` stops there and never touches
            // `scan`.
            return scan == null ? 0L : scan.getLength();
        }

        @Override
        public long getLength()
        {
            return headerLength + scanLength();
        }

        @Override
        public long getPosition()
        {
            return position;
        }

        @Override
        public void setPosition(long value)
        {
            position = value;
        }

        @Override
        public long seek(long offset, int origin)
        {
            // Origin 1 is relative to the current position, origin 2 to the end, and any other
            // value to the start. No range check is done; `read` simply returns 0 past the end.
            switch (origin)
            {
                case 1:
                    position += offset;
                    break;
                case 2:
                    position = getLength() + offset;
                    break;
                default:
                    position = offset;
                    break;
            }
            return position;
        }

        @Override
        public int read(byte[] buffer, int offset, int count)
        {
            int total = 0;
            while (count > 0 && position < getLength())
            {
                int n;
                // A header read is capped at the header's end. With headerLength 100, position 95
                // and count 20, it reads 5 bytes from the source, and the next loop round reads 15
                // from the scan at offset 0.
                if (position < headerLength)
                {
                    // Each part is repositioned before every read, because only this stream's own
                    // position is tracked.
                    source.setPosition(position);
                    n = source.readInto(buffer, offset, (int) Math.min(count, headerLength - position));
                }
                else
                {
                    scan.setPosition(position - headerLength);
                    n = scan.readInto(buffer, offset, count);
                }
                // A part returning nothing ends the loop instead of spinning, so the total can be
                // less than the count asked for.
                if (n <= 0)
                    break;
                position += n;
                offset += n;
                count -= n;
                total += n;
            }
            return total;
        }

        @Override
        public int readByte()
        {
            byte[] one = new byte[1];
            // Returns the byte as 0 to 255, or -1 at the end.
            return read(one, 0, 1) == 1 ? one[0] & 0xFF : -1;
        }

        @Override
        public boolean canRead()
        {
            return true;
        }

        @Override
        public boolean canSeek()
        {
            return true;
        }

        @Override
        public boolean canWrite()
        {
            return false;
        }

        @Override
        public void flush()
        {
        }

        @Override
        public void write(byte[] buffer, int offset, int count)
        {
            throw new NotSupportedException();
        }

        @Override
        public void setLength(long value)
        {
            throw new NotSupportedException();
        }

        /**
         * Only owned parts are disposed. The finally block still disposes the scan if disposing
         * the source throws.
         */
        void disposeParts()
        {
            try
            {
                if (ownsSource && source != null)
                    source.dispose();
            }
            finally
            {
                if (ownsScan && scan != null)
                    scan.dispose();
            }
        }
    }
}
