package com.aspose.python.pdf.internal.imaging.internal.compression;

import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.util.zip.Deflater;

/**
 * Deflates the bytes written to it into a target stream: with the zlib header and Adler-32
 * checksum when useChecksum is set (as TIFF and PNG store deflated data), otherwise raw deflate.
 * flush writes what is compressed so far; dispose ends the data and, unless leaveOpen, disposes
 * the target.
 */
public class DeflateStream implements Disposable
{
    private final ByteStream target;
    private final boolean leaveOpen;
    private final Deflater deflater;
    private final byte[] chunk = new byte[8192];
    private boolean disposed;

    public DeflateStream(ByteStream target, int level, boolean useChecksum, boolean leaveOpen)
    {
        this.target = target;
        this.leaveOpen = leaveOpen;
        this.deflater = new Deflater(level, !useChecksum);
    }

    public void write(byte[] buffer, int offset, int count)
    {
        this.deflater.setInput(buffer, offset, count);
        while (!this.deflater.needsInput())
        {
            this.drain(Deflater.NO_FLUSH);
        }
    }

    public void flush()
    {
        int n;
        do
        {
            n = this.drain(Deflater.SYNC_FLUSH);
        }
        while (n == this.chunk.length);
        this.target.flush();
    }

    public void dispose()
    {
        if (this.disposed)
        {
            return;
        }
        this.disposed = true;
        this.deflater.finish();
        while (!this.deflater.finished())
        {
            this.drain(Deflater.NO_FLUSH);
        }
        this.deflater.end();
        this.target.flush();
        if (!this.leaveOpen)
        {
            this.target.dispose();
        }
    }

    private int drain(int mode)
    {
        int n = this.deflater.deflate(this.chunk, 0, this.chunk.length, mode);
        if (n > 0)
        {
            this.target.write(this.chunk, 0, n);
        }
        return n;
    }
}
