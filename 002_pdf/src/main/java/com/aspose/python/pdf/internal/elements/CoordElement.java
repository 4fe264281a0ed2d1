package com.aspose.python.pdf.internal.elements;

import com.aspose.python.pdf.internal.drawing.EffectParams;

/**
 * A CDR text object ('loda' type 4): an x/y offset and the id of its text (the object id the 'spnd'
 * record before it made current; the text frames of 'txsm' carry the same id).
 */
public class CoordElement extends ObjectBase {
    private EffectParams offset;
    private int textId;

    public int getTextId() {
        return textId;
    }

    public void setTextId(int value) {
        textId = value;
    }

    public EffectParams getOffset() {
        return offset;
    }

    public void setOffset(EffectParams value) {
        offset = value;
    }
}
