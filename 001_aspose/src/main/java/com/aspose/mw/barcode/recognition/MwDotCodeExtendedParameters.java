package com.aspose.mw.barcode.recognition;

import com.aspose.barcode.barcoderecognition.w;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

/**
 * Represents extended parameters specific for DotCode barcodes
 */
public class MwDotCodeExtendedParameters extends MwJavaWrapper<w>
{
    /**
     * Wraps the native DotCode parameters; the accessors below read through to that object on
     * every call.
     */
    public MwDotCodeExtendedParameters(w dotCodeExtendedParameters) throws MwBarcodeException {
        super(dotCodeExtendedParameters);
    }

    /**
     * Gets DotCode structured append mode - count of barcodes.
     */
    public final int getStructuredAppendModeBarcodesCount() {
        return getNativeObject().a();
    }

    /**
     * Gets DotCode structured append mode - barcode Id.
     */
    public final int getStructuredAppendModeBarcodeId() {
        return getNativeObject().b();
    }

    /**
     * Gets a value indicating whether the Reader Initialization symbol has been detected.
     */
    public final boolean isReaderInitialization() {
        return getNativeObject().c();
    }

    /**
     * All state lives in the wrapped object, so there is nothing to set up here.
     */
    @Override
    protected void init() throws MwBarcodeException {
    }

    /**
     * This overloads rather than overrides equals(Object), so collections and Objects.equals will
     * not use it. A null argument throws NullPointerException.
     */
    public boolean equals(MwDotCodeExtendedParameters obj)
    {
        return this.getNativeObject().equals(obj.getNativeObject());
    }

}
