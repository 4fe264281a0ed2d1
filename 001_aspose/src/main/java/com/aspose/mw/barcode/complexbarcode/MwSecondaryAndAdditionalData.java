/*
 * Wraps a GS1 extended data record holding a date format, two dates, lot and serial numbers, and
 * quantity. Dates cross the boundary as strings converted by DateTimeTransportAdapter. The date
 * format crosses as the int value of the native enum. Parse errors from the native parser are
 * rethrown as MwBarcodeException.
 */
package com.aspose.mw.barcode.complexbarcode;

import com.aspose.barcode.complexbarcode.Gs1ExtendedData;
import com.aspose.barcode.complexbarcode.HibcLicDateFormat;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;
import com.aspose.mw.barcode.util.DateTimeTransportAdapter;

public class MwSecondaryAndAdditionalData extends MwJavaWrapper<Gs1ExtendedData> {
    public MwSecondaryAndAdditionalData() throws MwBarcodeException {
        this(new Gs1ExtendedData());
    }


    public MwSecondaryAndAdditionalData(Gs1ExtendedData secondaryAndAdditionalData) throws MwBarcodeException {
        super(secondaryAndAdditionalData);
    }

    public int getExpiryDateFormat() {
        return getNativeObject().getDateFormat().getValue();
    }

    /**
     * The int is converted with HibcLicDateFormat.fromValue, the inverse of the getValue call used
     * by the getter.
     */
    public void setExpiryDateFormat(int value) {
        getNativeObject().setDateFormat(HibcLicDateFormat.fromValue(value));
    }

    public String getExpiryDate() {
        return DateTimeTransportAdapter.toTransport( getNativeObject().getProductionDate());
    }

    public void setExpiryDate(String dateTimeIso8601) throws MwBarcodeException {
        getNativeObject().setProductionDate(DateTimeTransportAdapter.fromTransport(dateTimeIso8601));
    }

    public String getLotNumber() {
        return getNativeObject().getLotNumber();
    }

    public void setLotNumber(String value) {
        // Both null and the literal text null in any letter case, such as NULL, store a real null.
        getNativeObject().setLotNumber((value != null && !value.equalsIgnoreCase("null")) ? value : null);
    }

    public String getSerialNumber() {
        return getNativeObject().getSerialNumber();
    }

    public void setSerialNumber(String value) {
        // Follows the same null rule as the lot number.
        getNativeObject().setSerialNumber((value != null && !value.equalsIgnoreCase("null")) ? value : null);
    }

    public String getDateOfManufacture() {
        return DateTimeTransportAdapter.toTransport( getNativeObject().getExpirationDate());
    }

    public void setDateOfManufacture(String dateTimeIso8601) throws MwBarcodeException {
        getNativeObject().setExpirationDate(DateTimeTransportAdapter.fromTransport(dateTimeIso8601));
    }

    public int getQuantity() {
        return getNativeObject().getQuantity();
    }

    public void setQuantity(int value) {
        getNativeObject().setQuantity(value);
    }

    public void parseFromString(String secondaryDataCodetext) throws MwBarcodeException {
        // Any exception from the native parser is rethrown as MwBarcodeException with only its
        // message, so the original stack trace is dropped.
        try {
            getNativeObject().parse(secondaryDataCodetext);
        } catch (Exception e) {
            throw new MwBarcodeException(e.getMessage());
        }
    }

    /**
     * Overload that compares the wrapped native records; a null argument raises
     * NullPointerException.
     */
    public boolean equals(MwSecondaryAndAdditionalData obj) {
        return getNativeObject().equals(obj.getNativeObject());
    }

    @Override
    protected void init() throws MwBarcodeException {

    }
}
