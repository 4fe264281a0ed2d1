package com.aspose.mw.barcode.complexbarcode;

import com.aspose.barcode.complexbarcode.ae;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

/**
 * Has no nested wrappers, so init builds nothing. Every property reads and writes the native
 * object directly.
 */
public class MwPrimaryData extends MwJavaWrapper<ae> {
    public MwPrimaryData() throws MwBarcodeException {
        this(new ae());
    }

    public MwPrimaryData(ae primaryData) throws MwBarcodeException {
        super(primaryData);
    }

    public String getLabelerIdentificationCode() {
        return getNativeObject().a();
    }

    public void setLabelerIdentificationCode(String value) {
        getNativeObject().a(value);
    }

    public String getProductOrCatalogNumber() {
        return getNativeObject().b();
    }

    public void setProductOrCatalogNumber(String value) {
        getNativeObject().b(value);
    }

    public int getUnitOfMeasureID() {
        return getNativeObject().c();
    }

    public void setUnitOfMeasureID(int value) {
        getNativeObject().a(value);
    }


    public void parseFromString(String primaryDataCodetext) {
        getNativeObject().c(primaryDataCodetext);
    }


    /**
     * Overloads rather than overrides Object.equals, so it is used only when the argument's static
     * type is MwPrimaryData. The argument must not be null.
     */
    public boolean equals(MwPrimaryData obj) {
        return getNativeObject().equals(obj.getNativeObject());
    }

    @Override
    protected void init() throws MwBarcodeException {

    }
}
