package com.aspose.python.pdf.internal.attributes2;

/**
 * Attribute holding an int array; the caller's array is stored itself, not copied, and the data
 * type is the caller's choice.
 */
public class IntArrayAttribute extends Attribute2 {
    int[] values;

    /**
     * Leaves the tag and the array null until they are set.
     */
    public IntArrayAttribute(DataType dataType) {
        super(dataType);
    }

    public IntArrayAttribute(DataType dataType,
                             AttributeTag attrTag, int[] ints) {
        super(dataType);
        tag = attrTag;
        values = ints;
    }

    public int[] getValues() {
        return values;
    }

    public void setValues(int[] values) {
        this.values = values;
    }
}
