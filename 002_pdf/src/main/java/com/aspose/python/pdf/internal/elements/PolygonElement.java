/*
 * Holds vertices, int flags and a compressed marker on top of the clip id, width and height from
 * ObjectBase; the setters keep the given arrays without copying them.
 */
package com.aspose.python.pdf.internal.elements;

import com.aspose.python.pdf.internal.drawing.EffectParams;

/**
 * A CDR polyline record: vertices, their flags, and whether they were stored compressed.
 */
public class PolygonElement extends ObjectBase {
    private EffectParams[] vertices;
    private int[] flags;
    private boolean compressed;

    public EffectParams[] getVertices() {
        return vertices;
    }

    public void setVertices(EffectParams[] value) {
        vertices = value;
    }

    public int[] getFlags() {
        return flags;
    }

    public void setFlags(int[] value) {
        flags = value;
    }

    public boolean isCompressed() {
        return compressed;
    }

    /**
     * Only records how the vertices were stored; nothing here decompresses or checks them.
     */
    public void setCompressed(boolean value) {
        compressed = value;
    }
}
