/*
 * Wraps a recognized MaxiCode component so the caller-facing layer gets its mode as an int, its
 * structured-append barcode id and count, and whether it is empty; each getter reads the native
 * object on every call.
 */
package com.aspose.mw.barcode.recognition;

import com.aspose.barcode.barcoderecognition.MaxiCodeComponent;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

/**
 * Represents extended parameters specific for MaxiCode barcodes
 */
public class MwMaxiCodeExtendedParameters extends MwJavaWrapper<MaxiCodeComponent>
{
    public MwMaxiCodeExtendedParameters(MaxiCodeComponent nativeObject) throws MwBarcodeException
    {
        super(nativeObject);
    }

    /**
     * Returns the int value of the MaxiCode mode enum.
     */
    public int getMaxiCodeMode()
    {
        // The library enum is turned into its int value, so callers never handle that enum type.
        return getNativeObject().getMode().getValue();
    }

    public int getMaxiCodeStructuredAppendModeBarcodeId()
    {
        return getNativeObject().getBarcodeId();
    }

    public int getMaxiCodeStructuredAppendModeBarcodesCount()
    {
        return getNativeObject().getBarcodesCount();
    }

    public boolean isEmpty()
    {
        return getNativeObject().isEmpty();
    }

    /**
     * This overloads rather than overrides Object.equals, so it is chosen only when the argument's
     * static type is this class.
     */
    public boolean equals(MwMaxiCodeExtendedParameters obj)
    {
        return getNativeObject().equals(obj.getNativeObject());
    }

    /**
     * Left empty because no field is cached from the native object.
     */
    @Override
    protected void init() throws MwBarcodeException { }
}
