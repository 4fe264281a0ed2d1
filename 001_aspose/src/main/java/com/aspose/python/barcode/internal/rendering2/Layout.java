/*
 * Anchor subtype gathering placement values: integer margins, rows, columns and depth; float
 * scale, opacity and rotation; two PointF positions; and a Section border. Ints and floats are
 * stored as given, with no range checks. The two PointF fields are created per instance and never
 * replaced; their setters write into the existing objects, so the getters return the live
 * instances and edits through them persist.
 */
package com.aspose.python.barcode.internal.rendering2;


import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PointF;

public class Layout extends Anchor
{
    private int leftMargin;

    public final int getLeftMargin()
    {
        return leftMargin;
    }

    public final void setLeftMargin(int value)
    {
        leftMargin = value;
    }

    private int topMargin;

    public final int getTopMargin()
    {
        return topMargin;
    }

    public final void setTopMargin(int value)
    {
        topMargin = value;
    }

    /**
     * No default is assigned, so scale reads 0 until it is set.
     */
    private float scale;

    public final float getScale()
    {
        return scale;
    }

    public final void setScale(float value)
    {
        scale = value;
    }

    private int rows;

    public final int getRows()
    {
        return rows;
    }

    public final void setRows(int value)
    {
        rows = value;
    }

    private int columns;

    public final int getColumns()
    {
        return columns;
    }

    public final void setColumns(int value)
    {
        columns = value;
    }

    private int depth;

    public final int getDepth()
    {
        return depth;
    }

    public final void setDepth(int value)
    {
        depth = value;
    }

    private float opacity;

    public final float getOpacity()
    {
        return opacity;
    }

    public final void setOpacity(float value)
    {
        opacity = value;
    }

    private float rotation;

    public final float getRotation()
    {
        return rotation;
    }

    public final void setRotation(float value)
    {
        rotation = value;
    }

    private PointF foreground = new PointF();

    public final PointF getForeground()
    {
        return foreground;
    }

    // Copies the given value into the held instance.
    public final void setForeground(PointF value)
    {
        // A null value throws before foreground is touched.
        value.copyTo(foreground);
    }

    private PointF background = new PointF();

    public final PointF getBackground()
    {
        return background;
    }

    // Copies the given value into the held instance.
    public final void setBackground(PointF value)
    {
        // A null value throws before background is touched.
        value.copyTo(background);
    }

    private Section border;

    public final Section getBorder()
    {
        return border;
    }

    public final void setBorder(Section value)
    {
        border = value;
    }
}
