/*
 * Pairs any object with a boolean flag. Both are set only in the constructor and read back through
 * the two getters.
 */
package com.aspose.python.barcode.internal.arrays;

public class FlaggedValue {
    private Object value;
    private boolean flag;

    public FlaggedValue(Object value, boolean flag) {
        this.value = value;
        this.flag = flag;
    }

    public Object getValue() {
        return this.value;
    }

    public boolean getFlag() {
        return this.flag;
    }
}
