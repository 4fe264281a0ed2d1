/*
 * Stores a string together with an offset and a length. getValue and toString return that slice,
 * or an empty string when the stored string is null.
 */
package com.aspose.python.barcode.internal.regex;

import com.aspose.python.barcode.internal.arrays.StringHelper;

public class Group {
    private int index;
    private int length;
    private String value;

    public int getIndex() {
        return index;
    }

    public int getLength() {
        return length;
    }

    public String getValue() {
        return value == null ? StringHelper.empty : StringHelper.substringRange(value, index, length);
    }

    @Override
    public String toString() {
        return getValue();
    }

    /**
     * Offset and length are both 0 here, so the base slice is empty. CaptureGroup overrides
     * getValue and getLength to use its own text.
     */
    Group(String value) {
        this(value, 0, 0);
    }

    Group(String value, int index, int length) {
        this.value = value;
        this.index = index;
        this.length = length;
    }

    String getRawValue()
    {
        return value;
    }
}
