/*
 * Holds the bounding rectangle an ellipse record is read into; nothing here checks or reorders its
 * corners.
 */
package com.aspose.python.pdf.internal.wmf;

import com.aspose.python.pdf.internal.imaging5.Rectangle2;

/**
 * The META_ELLIPSE record (function 0x0418).
 */
public class EllipseOperation extends Element2 {
    private Rectangle2 rectangle;

    public Rectangle2 getRectangle() {
        return rectangle;
    }

    public void setRectangle(Rectangle2 value) {
        this.rectangle = value;
    }
}
