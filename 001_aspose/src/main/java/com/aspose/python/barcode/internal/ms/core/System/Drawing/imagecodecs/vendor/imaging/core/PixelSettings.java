/*
 * Holds an integer mode, zero by default, and a background color stored as a packed ARGB int that
 * starts out white; each has a plain getter and setter.
 */
package com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core;

import java.awt.Color;

public class PixelSettings {
    private int mode;
    private int background;

    public PixelSettings() {
        background = ImageHelper.colorToArgb(Color.WHITE);
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getBackground() {
        return background;
    }

    public void setBackground(int background) {
        this.background = background;
    }
}
