/*
 * Record of text formatting: a string label, integer align, spacing, padding and indent, and a
 * float size. All values are stored as given; align has no checked range, and label defaults to
 * null.
 */
package com.aspose.python.barcode.internal.rendering2;

public class TextStyle extends BaseRecord
{
    private String label;

    public final String getLabel()
    {
        return label;
    }

    public final void setLabel(String value)
    {
        label = value;
    }

    private int align;

    public final int getAlign()
    {
        return align;
    }

    public final void setAlign(int value)
    {
        align = value;
    }

    private int spacing;

    public final int getSpacing()
    {
        return spacing;
    }

    public final void setSpacing(int value)
    {
        spacing = value;
    }

    private int padding;

    public final int getPadding()
    {
        return padding;
    }

    public final void setPadding(int value)
    {
        padding = value;
    }

    private int indent;

    public final int getIndent()
    {
        return indent;
    }

    public final void setIndent(int value)
    {
        indent = value;
    }

    private float size;

    public final float getSize()
    {
        return size;
    }

    public final void setSize(float value)
    {
        size = value;
    }
}
