package com.aspose.python.pdf.internal.records;

import com.aspose.python.pdf.internal.emf.ShallowCloneable;
import com.aspose.python.pdf.internal.graphics.Point2;

/**
 * A logical brush (LOGBRUSH): its style, its colour (ARGB) and its hatch style.
 */
public class LayerInfo extends ShallowCloneable {
    private int style;
    private int color;
    private int hatch;
    private Point2 origin = new Point2(0, 0);

    public LayerInfo() {
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int value) {
        this.style = value;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int value) {
        this.color = value;
    }

    public int getHatch() {
        return hatch;
    }

    public void setHatch(int value) {
        this.hatch = value;
    }

    /**
     * The brush origin the brush was made with (not part of the LOGBRUSH record); 0, 0 by default.
     */
    public Point2 getOrigin() {
        return origin;
    }

    public void setOrigin(Point2 value) {
        this.origin = value;
    }
}
