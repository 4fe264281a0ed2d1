package com.aspose.python.pdf.internal.emfobjects;

/**
 * The first extension of an EMF header (from 100 bytes on): the size and offset of its pixel format descriptor and whether it holds OpenGL records, in that order.
 */
public class ColorMasks {
    private int redMask;
    private int greenMask;
    private int blueMask;

    public ColorMasks() {
    }

    public int getRedMask() {
        return redMask;
    }

    public void setRedMask(int value) {
        this.redMask = value;
    }

    public int getGreenMask() {
        return greenMask;
    }

    public void setGreenMask(int value) {
        this.greenMask = value;
    }

    public int getBlueMask() {
        return blueMask;
    }

    public void setBlueMask(int value) {
        this.blueMask = value;
    }
}
