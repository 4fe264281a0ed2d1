/*
 * Base for typed attributes: keeps the tag and data type, while each subclass adds its own value
 * fields and assigns the protected tag directly.
 */
package com.aspose.python.pdf.internal.attributes2;

public abstract class Attribute2 {
    protected AttributeTag tag;
    protected DataType dataType;

    /**
     * The tag stays null until setTag or a subclass constructor assigns it.
     */
    public Attribute2(DataType dataType) {
        this.dataType = dataType;
    }

    public AttributeTag getTag() {
        return tag;
    }

    public void setTag(AttributeTag tag) {
        this.tag = tag;
    }

    public DataType getDataType() {
        return dataType;
    }

    public void setDataType(DataType dataType) {
        this.dataType = dataType;
    }
}
