/*
 * Exposes a LengthHolder's length as an MwUnit short bar height. init caches the wrapper, and the
 * setter replaces the cache and pushes the new Length to the native holder.
 */
package com.aspose.mw.barcode.generation;

import com.aspose.barcode.generation.LengthHolder;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

public class MwPostalParameters extends MwJavaWrapper<LengthHolder> {
    private MwUnit shortBarHeight;

    public MwPostalParameters(LengthHolder nativeObject) throws MwBarcodeException {
        super(nativeObject);
    }

    @Override
    protected void init() throws MwBarcodeException {
        shortBarHeight = MwUnit.ctor(getNativeObject().getLength());
    }

    public final MwUnit getShortBarHeight() {
        return shortBarHeight;
    }

    /**
     * The field is assigned before the native write, so a null value is stored and then
     * getNativeObject throws NullPointerException.
     */
    public final void setShortBarHeight(MwUnit value) {
        shortBarHeight  = value;
        getNativeObject().setLength(value.getNativeObject()); // update the native property
    }
}
