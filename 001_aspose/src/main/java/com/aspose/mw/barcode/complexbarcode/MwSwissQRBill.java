/*
 * Wraps Swiss QR bill data, passing amount, currency, account, reference and message fields to the
 * native QrBillData. Creditor, debtor and alternative schemes are also cached as wrappers. init
 * builds these from the native data, and each setter stores the wrapper and pushes its native
 * object back. Their getters therefore return the cached wrappers instead of rereading the native
 * bill.
 */
package com.aspose.mw.barcode.complexbarcode;

import com.aspose.barcode.complexbarcode.QrBillStandardVersion;
import com.aspose.barcode.complexbarcode.CodetextValue;
import com.aspose.barcode.complexbarcode.QrBillData;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

import java.util.ArrayList;
import java.util.List;

public class MwSwissQRBill extends MwJavaWrapper<QrBillData> {

    private MwAddress creditor;
    private MwAddress debtor;
    /**
     * Wrappers for the native additional data, kept in the same order as the native list.
     */
    private List<MwAlternativeScheme> alternativeSchemes;


    public MwSwissQRBill(QrBillData bill) throws MwBarcodeException {
        super(bill);
    }


    public int getVersion() {
        return getNativeObject().getVersion().getValue();
    }

    public void setVersion(int value) {
        // The version travels as the int value of QrBillStandardVersion and is converted with
        // fromValue.
        getNativeObject().setVersion(QrBillStandardVersion.fromValue(value));
    }


    public double getAmount() {
        return getNativeObject().getAmount();
    }

    public void setAmount(double value) {
        getNativeObject().setAmount(value);
    }

    public String getCurrency() {
        return getNativeObject().getCurrency();
    }

    public void setCurrency(String value) {
        getNativeObject().setCurrency(value);
    }

    public String getAccount() {
        return getNativeObject().getAccount();

    }

    public void setAccount(String value) {
        getNativeObject().setAccount(value);
    }

    public MwAddress getCreditor() {
        return creditor;
    }

    public void setCreditor(MwAddress value) {
        // Caches the wrapper before copying its native address in, so a null value fails at
        // getNativeObject after the cached field has already been replaced.
        creditor = value;
        getNativeObject().setCreditor(value.getNativeObject());
    }

    public String getReference() {
        return getNativeObject().getReference();
    }

    public void setReference(String value) {
        getNativeObject().setReference(value);
    }

    /**
     * Hands the raw text to setNormalizedReference on the native bill rather than to setReference.
     */
    public void createAndSetCreditorReference(String rawReference) {
        getNativeObject().setNormalizedReference(rawReference);
    }

    public MwAddress getDebtor() {
        return debtor;
    }

    public void setDebtor(MwAddress value) {
        debtor = value;
        getNativeObject().setDebtor(value.getNativeObject());
    }


    public String getUnstructuredMessage() {
        return getNativeObject().getUnstructuredMessage();
    }

    public void setUnstructuredMessage(String value) {
        getNativeObject().setUnstructuredMessage(value);
    }

    public String getBillInformation() {
        return getNativeObject().getBillInformation();
    }

    public void setBillInformation(String value) {
        getNativeObject().setBillInformation(value);
    }

    public List<MwAlternativeScheme> getAlternativeSchemes() {
        return alternativeSchemes;
    }

    public void setAlternativeSchemes(List<MwAlternativeScheme> value) {
        alternativeSchemes = value;
        // Builds a new native list in the order of value and replaces the native additional data
        // with it. Neither value nor any of its items may be null.
        List<CodetextValue> target = new ArrayList<CodetextValue>();
        for (MwAlternativeScheme item : value) {
            target.add(item.getNativeObject());
        }
        getNativeObject().setAdditionalData(target);
    }


    public boolean equals(MwSwissQRBill obj) {
        return getNativeObject().equals(obj.getNativeObject());
    }

    @Override
    protected void init() throws MwBarcodeException {
        // Each call replaces the cached wrappers with fresh ones built from the current native
        // data, discarding any wrappers set earlier.
        debtor = new MwAddress(getNativeObject().getDebtor());
        creditor = new MwAddress(getNativeObject().getCreditor());
        alternativeSchemes = new ArrayList<MwAlternativeScheme>();
        for (CodetextValue nativeScheme : getNativeObject().getAdditionalData()) {
            alternativeSchemes.add(new MwAlternativeScheme(nativeScheme));
        }
    }
}
