/*
 * Base for page readers and writers: each subclass holds its FileStorage in a ValueHolder and
 * moves whole pages of an ArrayChunk to and from it.
 */
package com.aspose.python.pdf.internal.imaging.internal.paging;

import com.aspose.python.pdf.internal.imaging.internal.chunks.ArrayChunk;
import com.aspose.python.pdf.internal.imaging.internal.values.ValueHolder;

import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

public abstract class PageAccessor {
    protected final ValueHolder<FileStorage> cache;

    protected PageAccessor(FileStorage storage) {
        this.cache = new ValueHolder<FileStorage>(storage);
    }

    public abstract void writePage(int pageIndex, ArrayChunk chunk);

    public abstract void readPage(int pageIndex, ArrayChunk chunk);

    public abstract void setLength(long length);

    /**
     * Lets subclasses map storage regions through FileStorage's package-private map2.
     */
    ByteBuffer mapRegion(FileStorage storage, long position, long size, FileChannel.MapMode mode) {
        return storage.map2(mode, position, size);
    }
}
