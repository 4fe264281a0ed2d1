/*
 * Mutable holder that pairs an int index with a DeviceIndependentBitmap target through plain
 * getters and setters, as a ShallowCloneable subclass.
 */
package com.aspose.python.pdf.internal.imaging.internal.holders;

public class ValueHolder extends com.aspose.python.pdf.internal.emf.ShallowCloneable {
    private int index;
    /**
     * Null until setTarget is called, and getTarget returns whatever was last set.
     */
    private com.aspose.python.pdf.internal.records.DeviceIndependentBitmap target;

    public int getIndex() {
        return this.index;
    }

    public void setIndex(int value) {
        this.index = value;
    }

    public com.aspose.python.pdf.internal.records.DeviceIndependentBitmap getTarget() {
        return this.target;
    }

    public void setTarget(com.aspose.python.pdf.internal.records.DeviceIndependentBitmap value) {
        this.target = value;
    }
}
