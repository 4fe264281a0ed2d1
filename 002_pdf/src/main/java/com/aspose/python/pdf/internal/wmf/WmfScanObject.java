package com.aspose.python.pdf.internal.wmf;

import com.aspose.python.pdf.internal.graphics.Point2;

/**
 * One scan of a WMF region: the count of its x coordinates, its top and bottom, the left/right
 * pairs and the trailing count.
 */
public class WmfScanObject extends Element2 {
    private int count;
    private int top;
    private int bottom;
    private Point2[] scanLines;
    private int count2;

    public int getCount() {
        return count;
    }

    public void setCount(int value) {
        this.count = value;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int value) {
        this.top = value;
    }

    public int getBottom() {
        return bottom;
    }

    public void setBottom(int value) {
        this.bottom = value;
    }

    public Point2[] getScanLines() {
        return scanLines;
    }

    public void setScanLines(Point2[] value) {
        this.scanLines = value;
    }

    public int getCount2() {
        return count2;
    }

    public void setCount2(int value) {
        this.count2 = value;
    }
}
