/*
 * Wraps a native Code128Settings object and exposes its encode mode as an int through two
 * equivalent getter and setter pairs, both converting with getValue and Code128EncodeMode.valueOf.
 */
package com.aspose.mw.barcode.generation;

import com.aspose.barcode.generation.Code128EncodeMode;
import com.aspose.barcode.generation.Code128Settings;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

public class MwCode128Parameters extends MwJavaWrapper<Code128Settings> {
    public MwCode128Parameters(Code128Settings nativeObject) throws MwBarcodeException {
        super(nativeObject);
    }

    /**
     * Nothing is cached, so init has no work; each accessor reads or writes the native settings
     * directly.
     */
    @Override
    protected void init()
            throws MwBarcodeException {
    }

    public final int getEncodeMode() {
        return getNativeObject().getEncodeMode().getValue();
    }

    public final void setEncodeMode(int value) {
        // No try/catch here, so any exception from Code128EncodeMode.valueOf reaches the caller
        // unchanged rather than as MwBarcodeException.
        getNativeObject().setEncodeMode(Code128EncodeMode.valueOf(value));
    }

    /**
     * <summary>
     * Gets the Barcode Generation Options code Encode Mode value.
     */
    public int getCode128EncodeMode() {
        return getNativeObject().getEncodeMode().getValue();
    }

    /**
     * <summary>
     * Sets the Barcode Generation Options code Encode Mode value.
     */
    public void setCode128EncodeMode(int value) {
        getNativeObject().setEncodeMode(Code128EncodeMode.valueOf(value));
    }
}
