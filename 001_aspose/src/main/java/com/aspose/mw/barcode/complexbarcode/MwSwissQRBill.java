package com.aspose.mw.barcode.complexbarcode;

import com.aspose.barcode.complexbarcode.QrBillStandardVersion;
import com.aspose.barcode.complexbarcode.ah;
import com.aspose.barcode.complexbarcode.b;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds wrappers for creditor, debtor and alternative schemes. init fills them from the native
 * bill, and each setter updates field and native bill together.
 */
public class MwSwissQRBill extends MwJavaWrapper<ah> {

    private MwAddress creditor;
    private MwAddress debtor;
    private List<MwAlternativeScheme> alternativeSchemes;


    public MwSwissQRBill(ah bill) throws MwBarcodeException {
        super(bill);
    }


    public int getVersion() {
        return getNativeObject().a().getValue();
    }

    public void setVersion(int value) {
        getNativeObject().a(QrBillStandardVersion.fromValue(value));
    }


    public double getAmount() {
        return getNativeObject().b();
    }

    public void setAmount(double value) {
        getNativeObject().a(value);
    }

    public String getCurrency() {
        return getNativeObject().c();
    }

    public void setCurrency(String value) {
        getNativeObject().a(value);
    }

    public String getAccount() {
        return getNativeObject().d();

    }

    public void setAccount(String value) {
        getNativeObject().b(value);
    }

    public MwAddress getCreditor() {
        return creditor;
    }

    /**
     * Value must not be null. Field and native bill change together so getCreditor matches.
     */
    public void setCreditor(MwAddress value) {
        creditor = value;
        getNativeObject().a(value.getNativeObject());
    }

    public String getReference() {
        return getNativeObject().f();
    }

    public void setReference(String value) {
        getNativeObject().c(value);
    }

    public void createAndSetCreditorReference(String rawReference) {
        getNativeObject().d(rawReference);
    }

    public MwAddress getDebtor() {
        return debtor;
    }

    public void setDebtor(MwAddress value) {
        debtor = value;
        getNativeObject().b(value.getNativeObject());
    }


    public String getUnstructuredMessage() {
        return getNativeObject().h();
    }

    public void setUnstructuredMessage(String value) {
        getNativeObject().e(value);
    }

    public String getBillInformation() {
        return getNativeObject().i();
    }

    public void setBillInformation(String value) {
        getNativeObject().f(value);
    }

    public List<MwAlternativeScheme> getAlternativeSchemes() {
        return alternativeSchemes;
    }

    /**
     * The caller's list is stored as is, but the native bill gets a new list of native schemes.
     * Later adds to the returned list do not reach the native bill until it is set again.
     */
    public void setAlternativeSchemes(List<MwAlternativeScheme> value) {
        alternativeSchemes = value;
        List<b> target = new ArrayList<b>();
        for (MwAlternativeScheme item : value) {
            target.add(item.getNativeObject());
        }
        getNativeObject().a(target);
    }


    public boolean equals(MwSwissQRBill obj) {
        return getNativeObject().equals(obj.getNativeObject());
    }

    /**
     * Rebuilds all three wrappers from the native bill and replaces any set earlier. The scheme
     * list starts empty and gets one wrapper per native scheme, in order.
     */
    @Override
    protected void init() throws MwBarcodeException {
        debtor = new MwAddress(getNativeObject().g());
        creditor = new MwAddress(getNativeObject().e());
        alternativeSchemes = new ArrayList<MwAlternativeScheme>();
        for (b nativeScheme : getNativeObject().j()) {
            alternativeSchemes.add(new MwAlternativeScheme(nativeScheme));
        }
    }
}
