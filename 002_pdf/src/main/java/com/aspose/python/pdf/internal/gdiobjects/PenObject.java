package com.aspose.python.pdf.internal.gdiobjects;

import com.aspose.python.pdf.internal.emf.ShallowCloneable;

/**
 * What every logical pen of a metafile's object table has: its style bits (dash style, end cap,
 * join) and its colour. The object table tells pens from the other objects by this type.
 */
public abstract class PenObject extends ShallowCloneable {
    private int penStyle;
    private int color;

    public int getPenStyle() {
        return penStyle;
    }

    public void setPenStyle(int value) {
        this.penStyle = value;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int value) {
        this.color = value;
    }
}
