package com.aspose.python.pdf.internal.elements;

import com.aspose.python.pdf.internal.drawing.EffectParams;

/**
 * A CDR offset record: the document palette and an x/y offset.
 */
public class CoordElement extends Element2 {
    private EffectParams offset;

    public EffectParams getOffset() {
        return offset;
    }

    public void setOffset(EffectParams value) {
        offset = value;
    }
}
