/*
 * Attribute holding one byte, with a data type the caller chooses and that is never checked
 * against the value.
 */
package com.aspose.python.pdf.internal.attributes2;

public class ByteAttribute extends Attribute2 {
    byte value;

    public ByteAttribute(DataType dataType) {
        super(dataType);
    }

    public ByteAttribute(DataType dataType,

                         AttributeTag attrTag, byte aByte) {
        super(dataType);
        tag = attrTag;
        value = aByte;
    }

    /**
     * Java bytes are signed: a value cast from 200 reads back here as -56.
     */
    public byte getValue() {
        return value;
    }

    public void setValue(byte value) {
        this.value = value;
    }

}
