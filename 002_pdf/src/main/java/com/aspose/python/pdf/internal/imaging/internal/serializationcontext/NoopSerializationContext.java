/*
 * Returns every value from roundTrip unchanged and, having no resources to release, gives null
 * from takeDisposable.
 */
package com.aspose.python.pdf.internal.imaging.internal.serializationcontext;

import com.aspose.python.pdf.internal.ms.System.Disposable;

public class NoopSerializationContext implements SerializationContext {
    @SuppressWarnings("unchecked")
    @Override
    public final <T> T roundTrip(T value) {
        return value;
    }

    @Override
    public final Disposable takeDisposable() {
        return null;
    }
}
