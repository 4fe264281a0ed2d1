/*
 * Tracks the run lengths of a scan line and which of two colors is current. advance moves to the
 * next run slot and toggles the color between 0 and 1.
 */
package com.aspose.python.pdf.internal.fax;

import com.aspose.python.pdf.internal.imaging5.ColorConverter;

import java.awt.Color;

public class ScanLine {
    protected final int[] colorCodes;
    protected int[] runs;
    protected int position;
    protected int currentColor;

    private final int[] colorWeights;

    public ScanLine(int width, boolean black) {
        // When black is set, white goes at index 0 and black at index 1, with weights 25500 and 0;
        // otherwise both pairs are swapped.
        if (black) {
            this.colorCodes = new int[] {ColorConverter.toArgb(Color.WHITE), ColorConverter.toArgb(Color.BLACK) };
            this.colorWeights = new int[]{0xFF * 100, 0xFF * 0};
        } else {
            this.colorCodes = new int[] {ColorConverter.toArgb(Color.BLACK), ColorConverter.toArgb(Color.WHITE) };
            this.colorWeights = new int[]{0xFF * 0, 0xFF * 100};
        }

        runs = new int[width + 1];
    }

    public int getCurrentWeight() {
        return colorWeights[currentColor];
    }

    public int getNextColor() {
        return (currentColor + 1) > 1 ? 0 : currentColor + 1;
    }

    public int getCurrentColor() {
        return currentColor;
    }

    public int[] getRuns() {
        return runs;
    }

    public void resetColor() {
        currentColor = 0;
    }

    public void advance() {
        position++;
        currentColor++;
        if (currentColor == 2)
            currentColor = 0;
    }
}
