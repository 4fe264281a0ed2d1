package com.aspose.python.pdf.internal.elements;

/**
 * A CDR state record: the index of the state that becomes current.
 */
public class StateElement extends Element2 {
    private int index;

    public int getIndex() {
        return index;
    }

    public void setIndex(int value) {
        index = value;
    }
}
