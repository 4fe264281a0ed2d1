/*
 * Holds an integer index, a matrix and a clip path (both EffectParams), an array of EffectParams
 * patterns and a raw byte array. The matrix and clip path pass through copy() on every get and
 * set, while the patterns and data arrays are stored and returned as the same references.
 */
package com.aspose.python.pdf.internal.imaging.internal.graphicsstate;

import com.aspose.python.pdf.internal.elements.ObjectBase;
import com.aspose.python.pdf.internal.drawing.EffectParams;

/**
 * The CDR bitmap object ('loda' type 5): the index of its image, its two corners and its data.
 */
public class GraphicsState extends ObjectBase {
    private int index;
    /**
     * Starts with an instance so that getMatrix can call copy() before setMatrix is ever called;
     * the clip path field below starts the same way.
     */
    private EffectParams matrix = new EffectParams();
    private EffectParams clipPath = new EffectParams();
    private EffectParams[] patterns;
    private byte[] data;

    public final int getIndex() {
        return index;
    }

    public final void setIndex(int value) {
        index = value;
    }

    public final EffectParams getMatrix() {
        return matrix.copy();
    }

    public final void setMatrix(EffectParams value) {
        // A null argument throws NullPointerException here, because copy() is called on it.
        matrix = value.copy();
    }

    public final EffectParams getClipPath() {
        return clipPath.copy();
    }

    public final void setClipPath(EffectParams value) {
        clipPath = value.copy();
    }

    public final EffectParams[] getPatterns() {
        // Returns the stored array itself, so changes the caller makes to its elements show up in
        // this object; getData behaves the same way.
        return patterns;
    }

    public final void setPatterns(EffectParams[] value) {
        patterns = value;
    }

    public final byte[] getData() {
        return data;
    }

    public final void setData(byte[] value) {
        data = value;
    }
}
