/*
 * Wraps a native BarcodeReadInfo to expose Aztec structured-append data and the
 * reader-initialization flag as read-only values. The data are the total barcode count, this
 * symbol's id and the file id. Every getter reads straight from the native object, so init has
 * nothing to cache.
 */
package com.aspose.mw.barcode.recognition;

import com.aspose.barcode.barcoderecognition.BarcodeReadInfo;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

public class MwAztecExtendedParameters
        extends MwJavaWrapper<BarcodeReadInfo> {

    public MwAztecExtendedParameters(BarcodeReadInfo nativeObject)
            throws MwBarcodeException {
        super(nativeObject);
    }

    public int getStructuredAppendBarcodesCount() {
        return getNativeObject().getBarcodesCount();
    }


    public int getStructuredAppendBarcodeId() {
        return getNativeObject().getBarcodeId();
    }


    public String getStructuredAppendFileId() {
        return getNativeObject().getFileId();
    }


    public boolean isReaderInitialization() {
        return getNativeObject().isReaderInitialization();
    }

    /**
     * Compares the wrapped native objects; a null argument throws NullPointerException. This
     * overloads rather than overrides equals(Object).
     */
    public boolean equals(MwAztecExtendedParameters obj) {
        return getNativeObject().equals(obj.getNativeObject());
    }

    @Override
    protected void init()
            throws MwBarcodeException {
    }
}
