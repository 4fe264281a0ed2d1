package com.aspose.python.pdf.internal.metafileobjects;

import com.aspose.python.pdf.internal.emf.ShallowCloneable;
import com.aspose.python.pdf.internal.graphics.Point2;

/**
 * A logical pen (LOGPEN): its style, its width (the x of a point) and its colour (ARGB).
 */
public class LogPen extends ShallowCloneable {
    private int penStyle;
    private Point2 width;
    private int color;

    public LogPen() {
    }

    public int getPenStyle() {
        return penStyle;
    }

    public void setPenStyle(int value) {
        this.penStyle = value;
    }

    public Point2 getWidth() {
        return width;
    }

    public void setWidth(Point2 value) {
        this.width = value;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int value) {
        this.color = value;
    }
}
