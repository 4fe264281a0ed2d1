package com.aspose.python.pdf.internal.metafileobjects;

/**
 * The design vector of a multiple master font (DESIGNVECTOR): the value of each axis.
 */
public class DesignVector {
    private int signature;
    private int numAxes;
    private int[] values;

    public DesignVector() {
    }

    public int getSignature() {
        return signature;
    }

    public void setSignature(int value) {
        this.signature = value;
    }

    public int getNumAxes() {
        return numAxes;
    }

    public void setNumAxes(int value) {
        this.numAxes = value;
    }

    public int[] getValues() {
        return values;
    }

    public void setValues(int[] value) {
        this.values = value;
    }
}
