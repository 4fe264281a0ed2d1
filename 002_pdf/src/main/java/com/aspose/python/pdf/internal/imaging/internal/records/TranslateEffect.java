/*
 * Holds an x and a y float offset for an EMF+ record built from a header; both start at 0 and are
 * set independently through their setters.
 */
package com.aspose.python.pdf.internal.imaging.internal.records;

/**
 * The EMF+ offset-clip record (0x4035): dx and dy.
 */
public class TranslateEffect extends EmfPlusRecord {
    private float offsetX;
    private float offsetY;

    public TranslateEffect(EmfPlusRecord header) {
        super(header);
    }

    public float getOffsetX() {
        return offsetX;
    }

    public void setOffsetX(float value) {
        this.offsetX = value;
    }

    public float getOffsetY() {
        return offsetY;
    }

    public void setOffsetY(float value) {
        this.offsetY = value;
    }
}
