package com.aspose.python.pdf.internal.imaging.internal.memory;

import com.aspose.python.pdf.internal.ms.System.EventArgs;

/**
 * Tells a memory scope's listeners its effective limit (in MB; 0 or less for none) after it changed.
 */
public class MemoryEvent extends EventArgs {
    private final int memoryLimit;

    public MemoryEvent(int memoryLimit) {
        this.memoryLimit = memoryLimit;
    }

    public final int getMemoryLimit() {
        return memoryLimit;
    }
}
