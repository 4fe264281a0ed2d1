/*
 * Mutable holder for every QR bill field, with no checks in its setters. QrBillCodec.validate
 * applies the rules when codetext is built. The package-private constructor sets version V2_0,
 * currency "CHF", empty creditor and debtor addresses and an empty additional-data list, while
 * amount stays 0 and the strings stay null. equals and hashCode treat a null account, reference,
 * message or bill information as "" and a null debtor as a new Address, so those forms compare and
 * hash alike.
 */
package com.aspose.barcode.complexbarcode;

import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.util3.NumberUtil;

import java.util.ArrayList;
import java.util.List;

/** Represents all data necessary to encode QRBill barcode correctly.*/
public final class QrBillData {
    private QrBillStandardVersion version;

    /** Gets the QRBill version.*/
    public QrBillStandardVersion getVersion() {
        return version;
    }

    public void setVersion(QrBillStandardVersion value) {
        version = value;
    }

    /**
     * 0, the default, is outside the range QrBillCodec writes, so it produces an empty amount
     * line.
     */
    private double amount;

    /** Gets the transaction amount. Valid range from 0.01 to 999,999,999.99.*/
    public double getAmount() {
        return amount;
    }

    public void setAmount(double value) {
        amount = value;
    }

    private String currency;

    /** Gets the bank account currency. Valid values are "CHF" and "EUR".*/
    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String value) {
        currency = value;
    }

    private String account;

    /** Gets the account IBAN.*/
    public String getAccount() {
        return account;
    }

    public void setAccount(String value) {
        account = value;
    }

    private Address creditor;

    /** Gets the creditor's address.*/
    public Address getCreditor() {
        return creditor;
    }

    public void setCreditor(Address value) {
        creditor = value;
    }

    /**
     * QrBillCodec works out the reference type from this text: "RF" at the start gives "SCOR",
     * other text gives "QRR", and null or empty gives "NON".
     */
    private String reference;

    /** Gets the creditor's reference.*/
    public String getReference() {
        return reference;
    }

    public void setReference(String value) {
        reference = value;
    }

    /** Sets the reference as an RF creditor reference built from the given value.*/
    public void setNormalizedReference(String value) {
        // Stores the result of ReferenceCodec.createRfReference in place of the value passed in.
        setReference(ReferenceCodec.createRfReference(value));
    }

    /**
     * May be null. QrBillCodec then writes seven empty lines and skips the debtor checks.
     */
    private Address debtor;

    /** Gets the debtor's address.*/
    public Address getDebtor() {
        return debtor;
    }

    public void setDebtor(Address value) {
        debtor = value;
    }

    private String unstructuredMessage;

    /** Gets the payment purpose.*/
    public String getUnstructuredMessage() {
        return unstructuredMessage;
    }

    public void setUnstructuredMessage(String value) {
        unstructuredMessage = value;
    }

    private String billInformation;

    /** Gets the structured merchant data.*/
    public String getBillInformation() {
        return billInformation;
    }

    public void setBillInformation(String value) {
        billInformation = value;
    }

    /**
     * The getter returns the stored list itself, and initFromString adds parsed entries to it.
     * QrBillCodec writes only the first two entries.
     */
    private List<CodetextValue> additionalData;

    /** Gets the up to two alternative procedures described by creditor.*/
    public List<CodetextValue> getAdditionalData() {
        return additionalData;
    }

    public void setAdditionalData(List<CodetextValue> value) {
        additionalData = value;
    }

    /**
     * Package-private, so other packages get instances from QrBillCodec.
     */
    QrBillData() {
        setVersion(QrBillStandardVersion.V2_0);
        setCurrency("CHF");
        setCreditor(new Address());
        setDebtor(new Address());
        setAdditionalData(new ArrayList<CodetextValue>());
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof QrBillData))
            return false;
        QrBillData o = (QrBillData) obj;
        // Amounts must be exactly equal as doubles. Addresses are compared with Address.equals,
        // and the additional data is compared in order by listsEqual.
        return getVersion() == o.getVersion() &&
                getAmount() == o.getAmount() &&
                StringHelper.equalsString(getCurrency(), o.getCurrency()) &&
                StringHelper.equalsString(getAccount() != null ? getAccount() : "", o.getAccount() != null ? o.getAccount() : "") &&
                getCreditor().equals(o.getCreditor()) &&
                StringHelper.equalsString(getReference() != null ? getReference() : "", o.getReference() != null ? o.getReference() : "") &&
                (getDebtor() != null ? getDebtor() : new Address()).equals(o.getDebtor() != null ? o.getDebtor() : new Address()) &&
                StringHelper.equalsString(getUnstructuredMessage() != null ? getUnstructuredMessage() : "", o.getUnstructuredMessage() != null ? o.getUnstructuredMessage() : "") &&
                StringHelper.equalsString(getBillInformation() != null ? getBillInformation() : "", o.getBillInformation() != null ? o.getBillInformation() : "") &&
                listsEqual(getAdditionalData(), o.getAdditionalData());
    }

    @Override
    public int hashCode() {
        int res = -765739998;
        // Fields are folded in the same order with one constant multiplier, and the same
        // null-to-empty mapping as equals keeps the two consistent.
        res = res * -1521134295 + getVersion().hashCode();
        res = res * -1521134295 + Double.hashCode(getAmount());
        res = res * -1521134295 + getCurrency().hashCode();
        res = res * -1521134295 + (getAccount() != null ? getAccount() : "").hashCode();
        res = res * -1521134295 + getCreditor().hashCode();
        res = res * -1521134295 + (getReference() != null ? getReference() : "").hashCode();
        res = res * -1521134295 + (getDebtor() != null ? getDebtor() : new Address()).hashCode();
        res = res * -1521134295 + (getUnstructuredMessage() != null ? getUnstructuredMessage() : "").hashCode();
        res = res * -1521134295 + (getBillInformation() != null ? getBillInformation() : "").hashCode();
        res = res * -1521134295 + getAdditionalData().hashCode();
        return res;
    }

    /**
     * Returns true for the same list or for two nulls. Otherwise the lists must have the same size
     * and match element by element, in order.
     */
    private static <T> boolean listsEqual(List<T> list1, List<T> list2) {
        if (list1 == list2)
            return true;

        if (list1 == null || list2 == null)
            return false;

        if (list1.size() != list2.size())
            return false;

        for (int i = 0; i < list1.size(); i++) {
            if (!list1.get(i).equals(NumberUtil.copyOf(list2.get(i)))) {
                return false;
            }
        }
        return true;
    }
}
