/*
 * Plain mutable holder grouping a widths array, a position and the barcode parameters. No checks
 * are made, and the array is stored and returned as the same reference.
 */
package com.aspose.python.barcode.internal.factory;

import com.aspose.python.barcode.internal.params2.BarcodeParams;

/**
 * Widths, a position and the barcode parameters they belong to.
 */
public class Pattern2 {
    private int[] widths;
    private int position;
    private BarcodeParams barcode;

    public int[] getWidths() {
        return widths;
    }

    public void setWidths(int[] value) {
        widths = value;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int value) {
        position = value;
    }

    public BarcodeParams barcode() {
        return barcode;
    }

    public void setBarcode(BarcodeParams value) {
        this.barcode = value;
    }
}
