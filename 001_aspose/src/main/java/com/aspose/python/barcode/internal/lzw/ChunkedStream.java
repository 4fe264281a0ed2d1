/*
 * Serves exact-length reads from a StreamBuffer window over a StreamContainer. It copies from
 * bytes already loaded and pulls more with readNext when a request runs past them. offset is a
 * position in the window's data array, and chunkLength counts loaded bytes from the window's
 * offset, so the bytes left are chunkLength minus how far offset has moved past that point.
 * Releasing closes the source stream.
 */
package com.aspose.python.barcode.internal.lzw;

import com.aspose.python.barcode.internal.imaging.DisposableBase;
import com.aspose.python.barcode.internal.imaging.StreamContainer;

class ChunkedStream extends DisposableBase
{
    /**
     * Buffer sizes are capped at 8 MiB, so setBufferSize with 20 MiB allocates 8 MiB.
     */
    private static final int MAX_CHUNK = 8 * 1024 * 1024;
    private final StreamBuffer window;
    private int chunkLength;
    private int offset;
    private StreamContainer source;
    public ChunkedStream(StreamContainer stream)
    {
        source = stream;
        window = new StreamBuffer(stream);
    }

    final boolean isEof()
    {
        return window.isEof();
    }

    @Override
    protected void releaseManagedResources()
    {
        if (source != null)
        {
            source.close();
            // Nulling the field makes a second release skip close.
            source = null;
        }

        super.releaseManagedResources();
    }

    final void setBufferSize(long size)
    {
        long limited = size < MAX_CHUNK ? size : MAX_CHUNK;
        window.allocate(limited);
    }

    final void reset()
    {
        window.allocate(MAX_CHUNK);
    }

    final byte[] readBytes(int count)
    {
        byte[] result = new byte[count];
        readFully(result, 0, count);
        return result;
    }

    final void readFully(byte[] destination, int targetOffset, int count)
    {
        if (count == 0)
        {
            return;
        }

        if (chunkLength - (offset - window.getOffset()) >= count)
        {
            System.arraycopy(window.getData(), offset, destination, targetOffset, count);
            offset += count;
            return;
        }

        int copied = chunkLength - (offset - window.getOffset());
        System.arraycopy(window.getData(), offset, destination, targetOffset, copied);
        offset = chunkLength;
        while (copied < count)
        {
            int end = window.readNext();
            // When the window has nothing more, the method returns with only the copied bytes
            // filled; no error is raised and the rest of destination is untouched.
            if (end == 0)
            {
                return;
            }

            // readNext reports through getOffset where its new bytes start and may have moved
            // older data down, so offset restarts from that point.
            offset = window.getOffset();
            chunkLength = end - window.getOffset();
            if (chunkLength + copied >= count)
            {
                System.arraycopy(window.getData(), offset, destination, targetOffset + copied, count - copied);
                offset += count - copied;
                return;
            }

            System.arraycopy(window.getData(), offset, destination, targetOffset + copied, chunkLength);
            copied += chunkLength;
            offset += chunkLength;
        }
    }

    public final void write(byte[] destination, int targetOffset, int count)
    {
        window.readInto(destination, targetOffset, count);
    }
}
