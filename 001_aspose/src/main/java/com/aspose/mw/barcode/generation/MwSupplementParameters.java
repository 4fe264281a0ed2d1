/*
 * Exposes a Supplement's text and space. init caches the space as an MwUnit. The text accessors
 * print any native exception and rethrow it as MwBarcodeException with the message only.
 */
package com.aspose.mw.barcode.generation;

import com.aspose.barcode.generation.Supplement;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

public class MwSupplementParameters extends MwJavaWrapper<Supplement> {
    /**
     * Built in init from the native space Length; no setter replaces it.
     */
    private MwUnit supplementSpace;

    public MwSupplementParameters(Supplement nativeObject) throws MwBarcodeException {
        super(nativeObject);
    }

    @Override
    protected void init() throws MwBarcodeException {
        supplementSpace = MwUnit.ctor(getNativeObject().getSpace());
    }

    public String getSupplementData() throws MwBarcodeException {
        try {
            return getNativeObject().getText();
        } catch (Exception e) {
            e.printStackTrace();
            throw new MwBarcodeException(e.getMessage());
        }
    }

    public void setSupplementData(final String value) throws MwBarcodeException {
        try {
            getNativeObject().setText(value);
        } catch (Exception e) {
            e.printStackTrace();
            throw new MwBarcodeException(e.getMessage());
        }
    }

    /**
     * Returns the MwUnit cached in init. Changes to the space go through that unit's own setters
     * rather than through this class.
     */
    public MwUnit getSupplementSpace() throws MwBarcodeException {
        try {
            return supplementSpace;
        } catch (Exception e) {
            e.printStackTrace();
            throw new MwBarcodeException(e.getMessage());
        }
    }
}
