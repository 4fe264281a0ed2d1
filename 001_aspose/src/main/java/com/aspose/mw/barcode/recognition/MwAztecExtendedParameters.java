package com.aspose.mw.barcode.recognition;

import com.aspose.barcode.barcoderecognition.d;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

/**
 * Read-only view; each getter reads the wrapped object at call time, so nothing is cached here.
 */
public class MwAztecExtendedParameters
        extends MwJavaWrapper<d> {

    public MwAztecExtendedParameters(d nativeObject)
            throws MwBarcodeException {
        super(nativeObject);
    }

    public int getStructuredAppendBarcodesCount() {
        return getNativeObject().a();
    }


    public int getStructuredAppendBarcodeId() {
        return getNativeObject().b();
    }


    public String getStructuredAppendFileId() {
        return getNativeObject().c();
    }


    public boolean isReaderInitialization() {
        return getNativeObject().d();
    }

    /**
     * Overloads rather than overrides Object.equals; compares the wrapped objects, and a null
     * argument throws NullPointerException.
     */
    public boolean equals(MwAztecExtendedParameters obj) {
        return getNativeObject().equals(obj.getNativeObject());
    }

    @Override
    protected void init()
            throws MwBarcodeException {
    }
}
