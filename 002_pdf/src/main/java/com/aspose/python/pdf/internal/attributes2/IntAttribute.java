/*
 * Attribute holding one int, with a data type the caller chooses and that is never checked against
 * the value.
 */
package com.aspose.python.pdf.internal.attributes2;

public class IntAttribute extends Attribute2 {
    int value;

    /**
     * Until setValue is called, the value is 0 and the tag is null.
     */
    public IntAttribute(DataType dataType) {
        super(dataType);
    }

    public IntAttribute(DataType dataType,

                        AttributeTag attrTag, int anInt) {
        super(dataType);
        tag = attrTag;
        value = anInt;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

}
