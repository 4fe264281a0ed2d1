package com.aspose.python.pdf.internal.imaging.internal.buffer;

import com.aspose.python.pdf.internal.graphics.DisposableBase;
import com.aspose.python.pdf.internal.imaging.internal.memory.MemoryScope;
import com.aspose.python.pdf.internal.ms.System.Guid;

/**
 * A buffer registered in a MemoryScope under its key. The scope's rebalance hands each buffer its
 * share of the memory limit; a limit of 0 or less means unlimited.
 */
public abstract class BufferBase extends DisposableBase
{
    private final Guid key;
    private final MemoryScope memoryScope;
    private long limit;

    protected BufferBase(Guid key, MemoryScope memoryScope)
    {
        this.key = key;
        this.memoryScope = memoryScope;
    }

    /** Bytes the buffer needs; a negative size asks for the whole share it is given. */
    public abstract long getRequiredSize();

    public Guid getKey()
    {
        return key;
    }

    /** The scope the buffer is registered in, which its iterators allocate their work buffers in. */
    public MemoryScope getStrategy()
    {
        return memoryScope;
    }

    public long getLimit()
    {
        return limit;
    }

    /** Takes the new share and lets the buffer fit its storage to it (see ensureBuffer). */
    public void setLimit(long value)
    {
        long current = limit;
        limit = value;
        ensureBuffer(current, value);
    }

    /**
     * Fits the storage to a new share: currentLength is the share before, requiredLength the new
     * one (0 or less for no limit). A buffer that holds no data has nothing to fit.
     */
    protected void ensureBuffer(long currentLength, long requiredLength)
    {
    }
}
