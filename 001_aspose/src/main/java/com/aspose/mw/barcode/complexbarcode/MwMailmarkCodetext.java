package com.aspose.mw.barcode.complexbarcode;

import com.aspose.barcode.complexbarcode.MailmarkComplexBarcode;
import com.aspose.mw.barcode.MwBarcodeException;

/**
 * Codetext for Mailmark codetext analog.
 *
 * <remarks>
 * The structure of Mailmark ID code is represented in this table:
 *
 * Size |  Rules and contents |
 *
 * 1 |  Format symbol |
 *
 * 2 |  First Numeric: Object Identifier symbol
 * Second Alphanumeric: Version ID |
 *
 * 1 | Numeric: Class ID |
 *
 * 4 | Supply Chain ID |
 *
 * 8 | Item ID |
 *
 * 6 - 12 | Destination Post Code and DPS |
 * </remarks>
 */
public final class MwMailmarkCodetext extends IMwComplexCodetext<MailmarkComplexBarcode> {
    /**
     * Symbol identfying Mailmark format.
     * @return Symbol identfying Mailmark format.
     */
    public int getFormat() {
        return getNativeObject().getVersionDigit();
    }
    public void setFormat(int value) {
        getNativeObject().setVersionDigit(value);
    }

    /**
     * Version ID.
     * @return Version ID.
     */
    public int getVersionID() {
        return getNativeObject().getClassDigit();
    }
    public void setVersionID(int value) {
        getNativeObject().setClassDigit(value);
    }

    /**
     * Class ID.
     * @return Class ID.
     */
    public String getClass_() {
        // Named getClass_ because Object.getClass() is final and cannot be redeclared with this
        // meaning.
        return getNativeObject().getIndicator();
    }
    /**
     * Pairs with getClass_ by name for callers but not by bean naming rules.
     */
    public void setClass(String value) {
        getNativeObject().setIndicator(value);
    }

    /**
     * Supply Chain ID.
     * @return Supply Chain ID.
     */
    public int getSupplychainID() {
        // The getter and setter spell this "Supplychain" with a lowercase c. Callers must use that
        // spelling.
        return getNativeObject().getCustomerNumber();
    }
    public void setSupplychainID(int value) {
        getNativeObject().setCustomerNumber(value);
    }

    /**
     * Item ID.
     * @return Item ID.
     */
    public int getItemID() {
        return getNativeObject().getSequenceNumber();
    }
    public void setItemID(int value) {
        getNativeObject().setSequenceNumber(value);
    }

    /**
     * Desination Post Code + DPS.
     * @return Destination Post Code + DPS.
     */
    public String getDestinationPostCodePlusDPS() {
        return getNativeObject().getSerialNumber();
    }
    public void setDestinationPostCodePlusDPS(String value) {
        getNativeObject().setSerialNumber(value);
    }

    /**
     * Initializes an instance of the MwMailmarkCodetext class.
     * @param mailmarkCodetext Mailmark complex codetext.
     * @throws MwBarcodeException 
     */
    public MwMailmarkCodetext(MailmarkComplexBarcode mailmarkCodetext) throws MwBarcodeException {
        super(mailmarkCodetext);
    }

    /**
     * Initializes an instance of the MwMailmarkCodetext class.
     * @throws MwBarcodeException 
     */
    public MwMailmarkCodetext() throws MwBarcodeException {
        // Wraps a new default native codetext.
        this(new MailmarkComplexBarcode());
    }

    /**
     * Initializes an instance of the MwMailmarkCodetext class.
      */
    @Override
    protected void init() {
    }

    /**
     * Gets the constructed codetext string.
     * @return Returns String
     */
    @Override
    public String getConstructedCodetext() {
        return getNativeObject().getConstructedCodetext();
    }

    /**
     * Initializes complex barcode object with a codetext string data.
     * @param constructedCodetext Complex codetext string
     */
    @Override
    public void initFromString(String constructedCodetext) {
        getNativeObject().initFromString(constructedCodetext);
    }

    /**
     * Gets the barcode type of the native codetext.
     * @return Linear barcode type.
     */
    @Override
    public short getBarcodeType() {
        // Read from the native object, unlike the Mailmark 2D wrapper, which always reports Data
        // Matrix.
        return getNativeObject().getBarcodeType().getIndex();
    }
}
