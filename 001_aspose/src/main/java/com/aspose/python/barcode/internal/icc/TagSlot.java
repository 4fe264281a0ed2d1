/*
 * Pairs a FloatPoint, which the constructor fills through the argument's copyTo into the slot's
 * own instance, with a tag that stays null until setTag.
 */
package com.aspose.python.barcode.internal.icc;

class TagSlot {
    private FloatPoint stream;
    private TagElement tag;

    public TagSlot(FloatPoint stream) {
        this.stream = new FloatPoint();
        stream.copyTo(this.stream);
        this.tag = null;
    }

    public FloatPoint getStream() {
        return stream;
    }

    public TagElement getTag() {
        return tag;
    }

    public void setTag(TagElement value) {
        tag = value;
    }
}
