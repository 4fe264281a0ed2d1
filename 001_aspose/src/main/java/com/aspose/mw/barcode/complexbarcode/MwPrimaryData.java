/*
 * Wraps a labeler product code record, exposing its labeler code, product code and unit of measure
 * under the identification-code, catalog-number and unit-of-measure-ID names used here. Values can
 * be set one field at a time or filled at once by parseFromString. That method hands the raw
 * primary-data codetext to the native parser.
 */
package com.aspose.mw.barcode.complexbarcode;

import com.aspose.barcode.complexbarcode.LabelerProductCode;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

public class MwPrimaryData extends MwJavaWrapper<LabelerProductCode> {
    public MwPrimaryData() throws MwBarcodeException {
        this(new LabelerProductCode());
    }

    public MwPrimaryData(LabelerProductCode primaryData) throws MwBarcodeException {
        super(primaryData);
    }

    public String getLabelerIdentificationCode() {
        return getNativeObject().getLabelerCode();
    }

    public void setLabelerIdentificationCode(String value) {
        getNativeObject().setLabelerCode(value);
    }

    public String getProductOrCatalogNumber() {
        return getNativeObject().getProductCode();
    }

    public void setProductOrCatalogNumber(String value) {
        getNativeObject().setProductCode(value);
    }

    public int getUnitOfMeasureID() {
        return getNativeObject().getUnitOfMeasure();
    }

    public void setUnitOfMeasureID(int value) {
        getNativeObject().setUnitOfMeasure(value);
    }


    public void parseFromString(String primaryDataCodetext) {
        getNativeObject().parse(primaryDataCodetext);
    }


    /**
     * Overload taking the wrapper type, which compares the wrapped native objects; a null argument
     * raises NullPointerException.
     */
    public boolean equals(MwPrimaryData obj) {
        return getNativeObject().equals(obj.getNativeObject());
    }

    @Override
    protected void init() throws MwBarcodeException {

    }
}
