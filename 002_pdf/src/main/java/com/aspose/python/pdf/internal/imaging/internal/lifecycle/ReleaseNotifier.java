package com.aspose.python.pdf.internal.imaging.internal.lifecycle;

import com.aspose.python.pdf.internal.imaging.internal.memory.MemoryScope;

/**
 * Told when an iterator has released a chunk of an in-memory array: the memory scopes may then
 * trim what they hold if the heap runs low.
 */
public final class ReleaseNotifier {
    private ReleaseNotifier() {
    }

    public static void notifyReleased() {
        MemoryScope.root.trimOnLowMemory();
    }
}
