package com.aspose.python.pdf.internal.records;

import com.aspose.python.pdf.internal.emf.ShallowCloneable;

/**
 * A logical brush (LOGBRUSH): its style, its colour (ARGB) and its hatch style.
 */
public class LayerInfo extends ShallowCloneable {
    private int style;
    private int color;
    private int hatch;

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
}
