/*
 * Holds one outline point with its own control position and on-curve and end-of-contour flags.
 * Only the touched marker can change after construction.
 */
package com.aspose.python.pdf.internal.font4;

/**
 * Holds coordinates and flags of a glyph point.
 */

public class GlyphPoint
{
    private final int controlX;
    private final int controlY;
    private final int pointX;
    private final int pointY;
    private final boolean onCurve;
    private final boolean endOfContour;
    /**
     * Starts false and is changed only through setTouched.
     */
    private boolean touched;

    /**
     * The point coordinates come first and the control coordinates second, even though the control
     * fields are declared first.
     */
    public GlyphPoint(int x, int y, int cx, int cy, boolean onCurve, boolean endOfContour)
    {
        pointX = x;
        pointY = y;
        controlX = cx;
        controlY = cy;
        this.onCurve = onCurve;
        this.endOfContour = endOfContour;
    }

    public int getPointX()
    {
        return pointX;
    }

    public int getPointY()
    {
        return pointY;
    }

    public int getControlX()
    {
        return controlX;
    }

    public int getControlY()
    {
        return controlY;
    }

    public boolean isOnCurve()
    {
        return onCurve;
    }

    public boolean isEndOfContour()
    {
        return endOfContour;
    }

    public boolean isTouched()
    {
        return touched;
    }

    public void setTouched(boolean value)
    {
        touched = value;
    }
}
