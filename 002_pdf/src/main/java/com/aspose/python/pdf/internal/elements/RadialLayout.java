package com.aspose.python.pdf.internal.elements;

import com.aspose.python.pdf.internal.drawing.EffectParams;

/**
 * A CDR line record: mode, length, start and end point. It can be clipped (PictPictureHandler
 * gives the object it dispatches for opcode 0x2af8 its clip id).
 */
public class RadialLayout extends ObjectBase {
    private int mode;
    private int length;
    private double startX;
    private double startY;
    private EffectParams endPoint;

    public int getMode() {
        return mode;
    }

    public void setMode(int value) {
        mode = value;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int value) {
        length = value;
    }

    public double getStartX() {
        return startX;
    }

    public void setStartX(double value) {
        startX = value;
    }

    public double getStartY() {
        return startY;
    }

    public void setStartY(double value) {
        startY = value;
    }

    public EffectParams getEndPoint() {
        return endPoint;
    }

    public void setEndPoint(EffectParams value) {
        endPoint = value;
    }
}
