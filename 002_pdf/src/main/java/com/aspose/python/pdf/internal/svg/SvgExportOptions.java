package com.aspose.python.pdf.internal.svg;

/**
 * Settings of the SVG export of graphic elements.
 */
public class SvgExportOptions {
    private int decimals = 3;

    /**
     * Digits after the decimal point written for coordinates.
     *
     * @return The number of digits.
     */
    public int getDecimals() {
        return this.decimals;
    }

    public void setDecimals(int value) {
        this.decimals = value;
    }
}
