package com.aspose.mw.barcode.recognition;

import com.aspose.barcode.barcoderecognition.v;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

/**
 * Read-only view; each getter reads the wrapped object at call time.
 */
public class MwDataMatrixExtendedParameters
        extends MwJavaWrapper<v> {
    public MwDataMatrixExtendedParameters(v nativeObject)
            throws MwBarcodeException {
        super(nativeObject);
    }

    @Override
    protected void init()
            throws MwBarcodeException {
    }

    public int getStructuredAppendBarcodesCount() {
        return getNativeObject().a();
    }

    public int getStructuredAppendBarcodeId() {
        return getNativeObject().b();
    }

    /**
     * The file id is an int here, while the Aztec wrapper returns it as a String.
     */
    public int getStructuredAppendFileId() {
        return getNativeObject().c();
    }

    public boolean isEmpty() {
        return getNativeObject().e();
    }

    public boolean isReaderProgramming() {
        return getNativeObject().d();
    }

    @Override
    public boolean equals(Object obj) {
        return getNativeObject().equals(obj);
    }
}
