/*
 * Attribute holding a byte array; the constructor and setter store the caller's array itself, so
 * later edits to it show through getValues.
 */
package com.aspose.python.pdf.internal.attributes2;

public class ByteArrayAttribute extends Attribute2 {
    byte[] values;

    /**
     * Leaves the tag and the array null until they are set.
     */
    public ByteArrayAttribute(DataType dataType) {
        super(dataType);
    }

    public ByteArrayAttribute(DataType dataType,

                              AttributeTag attrTag, byte[] args) {
        super(dataType);
        tag = attrTag;
        values = args;
    }

    public byte[] getValues() {
        return values;
    }

    public void setValues(byte[] values) {
        this.values = values;
    }
}
