/*
 * Stores vertices and byte flags beside the clip id, width and height inherited from ObjectBase,
 * with no check that the two arrays match in length.
 */
package com.aspose.python.pdf.internal.elements;

import com.aspose.python.pdf.internal.drawing.EffectParams;

/**
 * A CDR region path record: vertices and their node flags.
 */
public class RegionElement extends ObjectBase {
    private EffectParams[] vertices;
    private byte[] flags;

    public EffectParams[] getVertices() {
        return vertices;
    }

    public void setVertices(EffectParams[] value) {
        vertices = value;
    }

    public byte[] getFlags() {
        return flags;
    }

    public void setFlags(byte[] value) {
        flags = value;
    }
}
