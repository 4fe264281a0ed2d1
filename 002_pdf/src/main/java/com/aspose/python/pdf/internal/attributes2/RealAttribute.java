/*
 * Single-float attribute whose data type every constructor fixes to REAL32.
 */
package com.aspose.python.pdf.internal.attributes2;

public class RealAttribute extends Attribute2 {
    float value;

    /**
     * Each constructor that omits an argument leaves its field at the default: the tag null, the
     * value 0.0f.
     */
    public RealAttribute() {
        super(DataType.REAL32);
    }

    public RealAttribute(AttributeTag attrTag) {
        super(DataType.REAL32);
        tag = attrTag;
    }

    /**
     * The tag stays null here, so it must be set later through setTag.
     */
    public RealAttribute(float aReal) {
        super(DataType.REAL32);
        value = aReal;
    }

    public RealAttribute(AttributeTag attrTag, float aReal) {
        super(DataType.REAL32);
        tag = attrTag;
        value = aReal;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
    }
}
