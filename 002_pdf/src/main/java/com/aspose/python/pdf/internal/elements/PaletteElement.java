/*
 * Holds sample pairs and index bytes beside the clip id, width and height it inherits from
 * ObjectBase.
 */
package com.aspose.python.pdf.internal.elements;

import com.aspose.python.pdf.internal.drawing.EffectParams;

/**
 * A CDR sample list: sample pairs and their index bytes.
 */
public class PaletteElement extends ObjectBase {
    private EffectParams[] colors;
    private byte[] indices;

    public EffectParams[] getColors() {
        return colors;
    }

    /**
     * Keeps the caller's array itself, not a copy, so later changes to that array show here.
     */
    public void setColors(EffectParams[] value) {
        colors = value;
    }

    public byte[] getIndices() {
        return indices;
    }

    public void setIndices(byte[] value) {
        indices = value;
    }
}
