package com.aspose.python.pdf.internal.imaging.internal.buffer;

import com.aspose.python.pdf.internal.imaging.internal.memory.MemoryScope;
import com.aspose.python.pdf.internal.ms.System.Guid;

/**
 * The memory share of one processor (a decoder or encoder that manages its own memory),
 * registered in a MemoryScope; it holds no data.
 */
public class ProcessorBuffer extends BufferBase
{
    public ProcessorBuffer(Guid key, MemoryScope memoryScope)
    {
        super(key, memoryScope);
    }

    /** A processor sizes its own work, so it takes whatever share the scope gives it. */
    @Override
    public long getRequiredSize()
    {
        return -1;
    }
}
