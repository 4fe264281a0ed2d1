package com.aspose.python.pdf.internal.metafileobjects;

import com.aspose.python.pdf.internal.gdiobjects.PenObject;
import com.aspose.python.pdf.internal.graphics.Point2;

/**
 * A logical pen (LOGPEN): its style, its width (the x of a point) and its colour (ARGB).
 */
public class LogPen extends PenObject {
    private Point2 width;

    public LogPen() {
    }

    public Point2 getWidth() {
        return width;
    }

    public void setWidth(Point2 value) {
        this.width = value;
    }
}
