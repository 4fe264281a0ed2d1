/*
 * Plain holder for a stroke's fill brush, dash style (an int matching the DashStyle constants) and
 * join style, with no validation; unset fields stay zero or null.
 */
package com.aspose.python.pdf.internal.strokestyle;

import com.aspose.python.pdf.internal.fills.FillSpec;

public class Pen {
    public final int getDashStyle() {
        return dashStyle;
    }

    public final void setDashStyle(int value) {
        dashStyle = value;
    }

    public final FillSpec getBrush() {
        return brush;
    }

    public final void setBrush(FillSpec value) {
        brush = value;
    }

    public final int getJoinStyle() {
        return joinStyle;
    }

    public final void setJoinStyle(int value) {
        joinStyle = value;
    }

    private int dashStyle;
    private FillSpec brush;
    private int joinStyle;
}
