/*
 * Float-array attribute whose data type is always REAL32_ARRAY; the caller's array is stored
 * itself, not copied.
 */
package com.aspose.python.pdf.internal.attributes2;

public class RealArrayAttribute extends Attribute2 {
    float[] values;

    /**
     * Leaves the tag and the array null until they are set.
     */
    public RealArrayAttribute() {
        super(DataType.REAL32_ARRAY);
    }

    public RealArrayAttribute(AttributeTag attrTag, float[] args) {
        super(DataType.REAL32_ARRAY);
        tag = attrTag;
        values = args;
    }

    public float[] getValues() {
        return values;
    }

    public void setValues(float[] values) {
        this.values = values;
    }
}
