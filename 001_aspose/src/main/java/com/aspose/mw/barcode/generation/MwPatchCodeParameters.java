/*
 * Exposes a PatchSettings object through the MwJavaWrapper base as plain strings and ints. Each
 * accessor reads or writes one native property, and enum values cross as PatchFormat ints:
 * getValue on the way out and PatchFormat.fromValue on the way in.
 */
package com.aspose.mw.barcode.generation;

import com.aspose.barcode.generation.PatchFormat;
import com.aspose.barcode.generation.PatchSettings;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

public class MwPatchCodeParameters extends MwJavaWrapper<PatchSettings> {
    public MwPatchCodeParameters(PatchSettings nativeObject) throws MwBarcodeException {
        super(nativeObject);
    }

    public String getExtraBarcodeText() {
        return getNativeObject().getName();
    }

    public void setExtraBarcodeText(String value) {
        getNativeObject().setName(value);
    }

    /**
     * Reads the native getFormat property; getPatchFormat below reads the separate
     * getCurrentFormat property, so the two can hold different values.
     */
    public final int getFormat() {
        return getNativeObject().getFormat().getValue();
    }

    public final void setFormat(int value) {
        getNativeObject().setFormat(PatchFormat.fromValue(value));
    }

    public int getPatchFormat() {
        return getNativeObject().getCurrentFormat().getValue();
    }

    public void setPatchFormat(int value) {
        getNativeObject().setCurrentFormat(PatchFormat.fromValue(value));
    }

    /**
     * No child wrappers are built for patch settings, so there is nothing to prepare here.
     */
    @Override
    protected void init() throws MwBarcodeException {

    }
}
