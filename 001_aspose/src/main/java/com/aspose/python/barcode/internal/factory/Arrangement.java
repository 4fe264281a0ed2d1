/*
 * Mutable holder that ties a barcode's parameters and auto-size mode to the metrics, segment and
 * origin offset computed for them. The constructor sets only the parameters and the mode. Metrics
 * and segment stay null and both offsets stay 0 until their setters are called. The parameters
 * reference cannot be replaced after construction because its setter is private.
 */
package com.aspose.python.barcode.internal.factory;

import com.aspose.barcode.generation.AutoSizeMode;
import com.aspose.python.barcode.internal.params2.BarcodeParams;

/**
 * Layout state bound to barcode parameters and an auto-size mode.
 */
public class Arrangement {
    private Metrics metrics;
    private Segment segment;
    private BarcodeParams barcode;
    private AutoSizeMode autoSizeMode;

    /**
     * Origin offset of the arrangement. Like top, it defaults to 0 and is changed only through its
     * setter.
     */
    private int left;
    private int top;

    /**
     * Creates an arrangement bound to barcode parameters.
     */
    public Arrangement(BarcodeParams barcodeParam, AutoSizeMode autoSizeModeParam) {
        this.setBarcode(barcodeParam);
        this.setAutoSizeMode(autoSizeModeParam);
    }

    public Metrics getMetrics() {
        return this.metrics;
    }

    public void setMetrics(Metrics value) {
        this.metrics = value;
    }

    public Segment getSegment() {
        return this.segment;
    }

    public void setSegment(Segment value) {
        this.segment = value;
    }

    /**
     * Private, so only the constructor can bind the parameters.
     */
    private void setBarcode(BarcodeParams value) {
        this.barcode = value;
    }

    public BarcodeParams getBarcode() {
        return this.barcode;
    }

    public AutoSizeMode autoSizeMode() {
        return this.autoSizeMode;
    }

    public void setAutoSizeMode(AutoSizeMode value) {
        this.autoSizeMode = value;
    }

    public int getLeft() {
        return this.left;
    }

    public void setLeft(int value) {
        this.left = value;
    }

    public int getTop() {
        return this.top;
    }

    public void setTop(int value) {
        this.top = value;
    }
}
