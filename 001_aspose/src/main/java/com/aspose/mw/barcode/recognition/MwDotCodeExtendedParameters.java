package com.aspose.mw.barcode.recognition;

import com.aspose.barcode.barcoderecognition.BarcodeCountComponent;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

/**
 * Represents extended parameters specific for DotCode barcodes
 */
public class MwDotCodeExtendedParameters extends MwJavaWrapper<BarcodeCountComponent>
{
    /**
     * Wraps the native DotCode parameters; the accessors below read through to that object on
     * every call.
     */
    public MwDotCodeExtendedParameters(BarcodeCountComponent dotCodeExtendedParameters) throws MwBarcodeException {
        super(dotCodeExtendedParameters);
    }

    /**
     * Gets DotCode structured append mode - count of barcodes.
     */
    public final int getStructuredAppendModeBarcodesCount() {
        return getNativeObject().getBarcodesCount();
    }

    /**
     * Gets DotCode structured append mode - barcode Id.
     */
    public final int getStructuredAppendModeBarcodeId() {
        return getNativeObject().getBarcodeId();
    }

    /**
     * Gets a value indicating whether the Reader Initialization symbol has been detected.
     */
    public final boolean isReaderInitialization() {
        return getNativeObject().isReaderInitialization();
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
