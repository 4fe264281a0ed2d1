package com.aspose.python.pdf.internal.zlib;

import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;

import java.util.zip.Deflater;

/**
 * Compresses what is written to it with deflate and writes the raw deflate data (no zlib header or
 * checksum: the caller adds them) to the target stream. The level is 0 for the best compression,
 * 1 for the fastest and 2 for none; the target is closed on dispose unless leaveOpen.
 */
public class ZlibOutputStream implements Disposable {
    private final Stream target;
    private final boolean leaveOpen;
    private final Deflater deflater;
    private final byte[] buffer = new byte[4096];
    private boolean disposed;

    public ZlibOutputStream(Stream target, int level, boolean leaveOpen) {
        this.target = target;
        this.leaveOpen = leaveOpen;
        int javaLevel = level == 1 ? Deflater.BEST_SPEED : level == 2 ? Deflater.NO_COMPRESSION : Deflater.DEFAULT_COMPRESSION;
        this.deflater = new Deflater(javaLevel, true);
    }

    public void write(byte[] data, int offset, int count) {
        deflater.setInput(data, offset, count);
        while (!deflater.needsInput()) {
            drain();
        }
    }

    /** Ends the deflate data, writes what is left and releases the compressor. */
    @Override
    public void dispose() {
        if (disposed) {
            return;
        }
        disposed = true;
        deflater.finish();
        while (!deflater.finished()) {
            drain();
        }
        deflater.end();
        target.flush();
        if (!leaveOpen) {
            target.close();
        }
    }

    private void drain() {
        int n = deflater.deflate(buffer);
        if (n > 0) {
            target.write(buffer, 0, n);
        }
    }
}
