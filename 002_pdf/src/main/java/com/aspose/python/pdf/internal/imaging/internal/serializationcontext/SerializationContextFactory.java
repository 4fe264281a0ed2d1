package com.aspose.python.pdf.internal.imaging.internal.serializationcontext;

import com.aspose.python.pdf.internal.imaging.internal.memory.MemoryScope;

/**
 * Precreates the SerializationContext based on the enviromnment
 */
public final class SerializationContextFactory {

    /**
     * Creates and returns SerializationContext depending on memory scope given.
     *
     * @param memoryScope Inidcates the corresponding memory scope
     *
     * @return SerializationContext
     */
    public static SerializationContext create(MemoryScope memoryScope) {
        // Only limited memory scopes pay for a temporary-file round trip; otherwise values pass
        // through unchanged.
        return memoryScope.isLimited() ? new TrackingSerializationContext() : new NoopSerializationContext();
    }

    private SerializationContextFactory() {
    }
}
