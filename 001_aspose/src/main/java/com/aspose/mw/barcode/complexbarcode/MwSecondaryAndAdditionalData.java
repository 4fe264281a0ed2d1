package com.aspose.mw.barcode.complexbarcode;

import com.aspose.barcode.complexbarcode.af;
import com.aspose.barcode.complexbarcode.k;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;
import com.aspose.mw.barcode.util.DateTimeTransportAdapter;

/**
 * Dates cross this wrapper as ISO 8601 strings, converted both ways by DateTimeTransportAdapter.
 */
public class MwSecondaryAndAdditionalData extends MwJavaWrapper<af> {
    public MwSecondaryAndAdditionalData() throws MwBarcodeException {
        this(new af());
    }


    public MwSecondaryAndAdditionalData(af secondaryAndAdditionalData) throws MwBarcodeException {
        super(secondaryAndAdditionalData);
    }

    public int getExpiryDateFormat() {
        return getNativeObject().a().b();
    }

    public void setExpiryDateFormat(int value) {
        getNativeObject().a(k.a(value));
    }

    public String getExpiryDate() {
        return DateTimeTransportAdapter.toTransport( getNativeObject().b());
    }

    public void setExpiryDate(String dateTimeIso8601) {
        getNativeObject().a( DateTimeTransportAdapter.fromTransport(dateTimeIso8601));
    }

    public String getLotNumber() {
        return getNativeObject().c();
    }

    public void setLotNumber(String value) {
        // Null and the text "null" in any case, e.g. "NULL", are both stored as null.
        getNativeObject().a((value != null && !value.equalsIgnoreCase("null")) ? value : null);
    }

    public String getSerialNumber() {
        return getNativeObject().d();
    }

    public void setSerialNumber(String value) {
        // Same null mapping as setLotNumber.
        getNativeObject().b((value != null && !value.equalsIgnoreCase("null")) ? value : null);
    }

    public String getDateOfManufacture() {
        return DateTimeTransportAdapter.toTransport( getNativeObject().e());
    }

    public void setDateOfManufacture(String dateTimeIso8601) {
        getNativeObject().b( DateTimeTransportAdapter.fromTransport(dateTimeIso8601));
    }

    public int getQuantity() {
        return getNativeObject().f();
    }

    public void setQuantity(int value) {
        getNativeObject().a(value);
    }

    /**
     * Any parse failure is rethrown as MwBarcodeException carrying only the message. The original
     * exception type and stack are lost.
     */
    public void parseFromString(String secondaryDataCodetext) throws MwBarcodeException {
        try {
            getNativeObject().c(secondaryDataCodetext);
        } catch (Exception e) {
            throw new MwBarcodeException(e.getMessage());
        }
    }

    /**
     * Overload, not Object.equals. The argument must not be null.
     */
    public boolean equals(MwSecondaryAndAdditionalData obj) {
        return getNativeObject().equals(obj.getNativeObject());
    }

    @Override
    protected void init() throws MwBarcodeException {

    }
}
