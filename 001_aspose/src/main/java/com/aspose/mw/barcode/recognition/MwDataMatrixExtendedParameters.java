/*
 * Exposes DataMatrix structured-append values, the empty state and the reader-programming flag of
 * a native BarcodeIdentityComponent. The structured-append values are count, id and an int file
 * id. Each value is read live from the native object, so init has nothing to cache.
 */
package com.aspose.mw.barcode.recognition;

import com.aspose.barcode.barcoderecognition.BarcodeIdentityComponent;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

public class MwDataMatrixExtendedParameters
        extends MwJavaWrapper<BarcodeIdentityComponent> {
    public MwDataMatrixExtendedParameters(BarcodeIdentityComponent nativeObject)
            throws MwBarcodeException {
        super(nativeObject);
    }

    @Override
    protected void init()
            throws MwBarcodeException {
    }

    public int getStructuredAppendBarcodesCount() {
        return getNativeObject().getBarcodesCount();
    }

    public int getStructuredAppendBarcodeId() {
        return getNativeObject().getBarcodeId();
    }

    /**
     * Unlike the Aztec wrapper, the file id here is an int.
     */
    public int getStructuredAppendFileId() {
        return getNativeObject().getFileId();
    }

    public boolean isEmpty() {
        return getNativeObject().isEmpty();
    }

    public boolean isReaderProgramming() {
        return getNativeObject().isReaderProgramming();
    }

    @Override
    public boolean equals(Object obj) {
        // A wrapper argument is compared by its native object. Any other argument, including null
        // or a bare native component, goes unchanged to the native equals.
        if (obj instanceof MwDataMatrixExtendedParameters) {
            return getNativeObject().equals(((MwDataMatrixExtendedParameters) obj).getNativeObject());
        }
        return getNativeObject().equals(obj);
    }
}
