/*
 * Float pixel buffer whose raw float accessors check, on each call, whether the current inner
 * buffer itself offers float access and go straight to it if so; otherwise they use PixelBuffer2's
 * boxed getItem and setItem. The int-index forms widen to long and share that path.
 */
package com.aspose.python.pdf.internal.imaging.internal.buffer;

import com.aspose.python.pdf.internal.imaging.internal.memory.MemoryScope;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.ms.System.Guid;

/**
 * Float-typed pixel buffer that adds float access on top of PixelBuffer2, as
 * MemoryScope.allocateFloatCollection hands it out.
 */
public class FloatBuffer extends PixelBuffer2<Float> implements FloatArrayAccess {

    /**
     * Sizes the buffer by element count; fillValue is the buffer's default content.
     */
    public FloatBuffer(Guid guid, MemoryScope memoryScope, long length, boolean allowFallback, Float fillValue) {
        super(float.class, guid, memoryScope, length, allowFallback, fillValue);
    }

    /**
     * Sizes the buffer from drawing bounds instead of a length.
     */
    public FloatBuffer(Guid guid, MemoryScope memoryScope, Rectangle2 bounds, boolean allowFallback, Float fillValue) {
        super(float.class, guid, memoryScope, bounds, allowFallback, fillValue);
    }

    @Override
    public float getRawFloat(int index) {
        // The int index widens to long, so both forms reach the same storage.
        return getRawFloatAt(index);
    }

    @Override
    public void setRawFloat(int index, float value) {
        setRawFloatAt(index, value);
    }

    @Override
    public float getRawFloatAt(long index) {
        Object inner = getInnerBuffer();
        // The inner buffer is read on every call, so access follows whichever storage the buffer
        // currently holds.
        return inner instanceof FloatArrayAccess ? ((FloatArrayAccess) inner).getRawFloatAt(index) : getItem(index);
    }

    @Override
    public void setRawFloatAt(long index, float value) {
        Object inner = getInnerBuffer();
        if (inner instanceof FloatArrayAccess) {
            ((FloatArrayAccess) inner).setRawFloatAt(index, value);
        } else {
            setItem(index, value);
        }
    }
}
