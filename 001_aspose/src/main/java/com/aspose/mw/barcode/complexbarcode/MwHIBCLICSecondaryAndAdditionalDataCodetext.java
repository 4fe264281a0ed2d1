package com.aspose.mw.barcode.complexbarcode;

import com.aspose.barcode.complexbarcode.HibcSecondaryLic;
import com.aspose.mw.barcode.MwBarcodeException;

/**
 * Codetext property for HIBC data format for HIBC LICs.
 */
public class MwHIBCLICSecondaryAndAdditionalDataCodetext<I extends HibcSecondaryLic> extends MwHIBCLICComplexCodetext<I> {
    /**
     * Initializes an instance of the MwHIBCLICSecondaryAndAdditionalDataCodetext class.
     * @throws MwBarcodeException 
     */
    public MwHIBCLICSecondaryAndAdditionalDataCodetext() throws MwBarcodeException {
        // The unchecked cast lets the no-argument form serve any I. The object created is always
        // of the base native type.
        this((I) new HibcSecondaryLic());
    }

    /**
     * Initializes an instance of the MwHIBCLICSecondaryAndAdditionalDataCodetext class.
     * @param complexCodeText Native complex codetext object.
     * @throws MwBarcodeException 
     */
    public MwHIBCLICSecondaryAndAdditionalDataCodetext(I complexCodeText) throws MwBarcodeException {
        super(complexCodeText);
    }

    /**
     * Provides access to the secondary and additional data.
     * @return The secondary and additional data.
     */
    private MwSecondaryAndAdditionalData data;
    public MwSecondaryAndAdditionalData getData() {
        return data;
    }
    public void setData(MwSecondaryAndAdditionalData value) {
        // Native first, then cache. A null value throws NullPointerException before either
        // changes.
        getNativeObject().setSecondaryData(value.getNativeObject());
        data = value;
    }

    /**
     * Link character.
        Must be a single character.
     * @return The link character.
     */
    public char getLinkCharacter() {
        return getNativeObject().getLinkChar();
    }
    /**
     * The getter returns a char but this setter takes a String, so the length check is required.
     * Null, "" and "ab" are all rejected. A character outside the BMP has length 2 in UTF-16 and
     * is also rejected.
     */
    public void setLinkCharacter(String value) {
        if (value == null) {
            throw new IllegalArgumentException("Link character must not be null.");
        }
        if (value.length() != 1) {
            throw new IllegalArgumentException("Link character must be a single character.");
        }

        getNativeObject().setLinkChar(value.charAt(0));
    }

    /**
     * Gets the Codetext string which is usually constructed automatically and represents all elements of the complex barcode.  Codetext string can be set manually using initFromString method.
     * @summary Gets the codetext string which is usually constructed automatically and represents all elements of the complex barcode.  Codetext string can be set manually using {@link initFromString} method.
     * @return Codetext string.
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
        try {
            // After parsing, init() rebuilds the cached data wrapper. Its checked exception is
            // wrapped in RuntimeException because this override declares none.
            getNativeObject().initFromString(constructedCodetext);
            init();
        } catch (MwBarcodeException e) {
            throw new RuntimeException(e);
        }
    }
    /**
     * Compares the wrapped native objects.
     * @param obj Codetext to compare with.
     * @return Returns boolean
     */
    public boolean equals(MwHIBCLICSecondaryAndAdditionalDataCodetext obj) {
        // This overloads equals(Object) rather than overriding it. A null obj throws
        // NullPointerException.
        return getNativeObject().equals(obj.getNativeObject());
    }

    @Override
    protected void init() throws MwBarcodeException {
        // Called again from initFromString, so the cache always follows the last parse.
        data = new MwSecondaryAndAdditionalData(getNativeObject().getSecondaryData());
    }

    public static MwHIBCLICSecondaryAndAdditionalDataCodetext asMwHIBCLICSecondaryAndAdditionalDataCodetext(MwHIBCLICComplexCodetext value) {
        // A value of another subclass throws ClassCastException. Null passes through as null.
        return (MwHIBCLICSecondaryAndAdditionalDataCodetext)value;
    }
}
