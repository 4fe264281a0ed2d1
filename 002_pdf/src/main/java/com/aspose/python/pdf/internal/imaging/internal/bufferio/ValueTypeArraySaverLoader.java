/*
 * Passes each array element to an ObjectConverter, which either writes it into the buffer or fills
 * it from the buffer, in array order.
 */
package com.aspose.python.pdf.internal.imaging.internal.bufferio;

import com.aspose.python.pdf.internal.imaging.internal.valuetypes.ObjectConverter;

import java.nio.ByteBuffer;

class ValueTypeArraySaverLoader<T> extends ArraySaverLoader {
    private final ObjectConverter copier;

    /**
     * A null converter is refused at construction, so write and read can call it without checks.
     */
    ValueTypeArraySaverLoader(ObjectConverter copier) {
        if(copier == null)
            throw new NullPointerException("ValueTypeCopier must not be null!");
        this.copier = copier;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void write(Object value, ByteBuffer buffer) {
        for (T a : (T[])value)
            copier.write(a, buffer);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void read(Object value, ByteBuffer buffer) {
        for (T result : (T[])value) {
            // The array entries are never reassigned. The converter has to update each existing
            // element object itself, so the array must already hold the objects to fill.
            copier.read(result, buffer);
        }
    }
}
