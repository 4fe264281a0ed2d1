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
    private long limit;

    /** The scope that registers the buffer keeps it; the buffer itself only needs the key. */
    protected BufferBase(Guid key, MemoryScope memoryScope)
    {
        this.key = key;
    }

    /** Bytes the buffer needs; a negative size asks for the whole share it is given. */
    public abstract long getRequiredSize();

    public Guid getKey()
    {
        return key;
    }

    public long getLimit()
    {
        return limit;
    }

    public void setLimit(long value)
    {
        limit = value;
    }
}
