package com.aspose.python.pdf.internal.elements;

/**
 * A CDR frame record: width and height.
 */
public class PenElement extends ObjectBase {
    private int frame;

    /** The document's frame current when the record was read. */
    public void setFrame(int value) {
        frame = value;
    }
}
