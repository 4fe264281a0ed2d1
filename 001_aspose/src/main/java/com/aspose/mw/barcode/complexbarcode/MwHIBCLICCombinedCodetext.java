package com.aspose.mw.barcode.complexbarcode;

import com.aspose.barcode.complexbarcode.HibcCombinedLic;
import com.aspose.mw.barcode.MwBarcodeException;

/**
* HIBCLIC combined codetext.
 * @param <I> type of the native combined codetext
*/
public class MwHIBCLICCombinedCodetext<I extends HibcCombinedLic> extends MwHIBCLICComplexCodetext<I> {
    /**
     * Initializes an instance of the MwHIBCLICCombinedCodetext class.
     * @throws MwBarcodeException 
     */
    public MwHIBCLICCombinedCodetext() throws MwBarcodeException {
        // The unchecked cast lets the no-argument form serve any I. The object created is always
        // of the base native type.
        this((I) new HibcCombinedLic());
    }

    /**
     * Initializes an instance of the MwHIBCLICCombinedCodetext class.
     * @param hibCLICCombinedCodetext Native combined codetext object.
     * @throws MwBarcodeException 
     */
    public MwHIBCLICCombinedCodetext(I hibCLICCombinedCodetext) throws MwBarcodeException {
        super(hibCLICCombinedCodetext);
    }

    /**
     * Initializes an instance of the MwHIBCLICCombinedCodetext class.
    */
   @Override
   protected void init() throws MwBarcodeException {
        // Wrappers for both parts are cached here. They must be rebuilt whenever the native
        // contents are replaced, which initFromString does.
        primaryData = new MwPrimaryData(getNativeObject().getPrimaryData());
        secondaryAndAdditionalData = new MwSecondaryAndAdditionalData(getNativeObject().getSecondaryData());
    }

    /**
     * Provides access to the primary data of a combined codetext.
     * @return The primary data of a combined codetext.
     */
    private MwPrimaryData primaryData;

    public MwPrimaryData getPrimaryData() {
        return primaryData;
    }
    public void setPrimaryData(MwPrimaryData value) {
        // The native object is updated first, then the cache, so getPrimaryData returns the
        // wrapper passed in. A null value throws NullPointerException before either changes.
        getNativeObject().setPrimaryData(value.getNativeObject());
        primaryData = value;
    }

    /**
     * Provides access to the secondary data of a combined codetext.
     * @return The secondary data of a combined codetext.
     */
    private MwSecondaryAndAdditionalData secondaryAndAdditionalData;
    public MwSecondaryAndAdditionalData getSecondaryAndAdditionalData() {
        return secondaryAndAdditionalData;
    }
    public void setSecondaryAndAdditionalData(MwSecondaryAndAdditionalData value) {
        // Unlike setPrimaryData, null is accepted here. The native object receives null and the
        // getter then returns null.
        getNativeObject().setSecondaryData(value == null ? null : value.getNativeObject());
        secondaryAndAdditionalData = value;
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
     * @throws MwBarcodeException 
     */
    @Override
    public void initFromString(String constructedCodetext) throws MwBarcodeException {
        getNativeObject().initFromString(constructedCodetext);
        // The cached wrappers are rebuilt after parsing so the getters wrap what the native object
        // now holds, not the data from before.
        primaryData = new MwPrimaryData(getNativeObject().getPrimaryData());
        secondaryAndAdditionalData = new MwSecondaryAndAdditionalData(getNativeObject().getSecondaryData());
    }
        /**
     * Compares the wrapped native objects.
     * @param obj Codetext to compare with.
     * @return Returns boolean
     */
    public boolean equals(MwHIBCLICCombinedCodetext obj) {
        // This overloads rather than overrides equals(Object), so collections will not use it. A
        // null obj throws NullPointerException.
        return getNativeObject().equals(obj.getNativeObject());
    }
    public static MwHIBCLICCombinedCodetext asMwHIBCLICCombinedCodetext(MwHIBCLICComplexCodetext value) {
        // A value of another subclass throws ClassCastException. Null passes through as null.
        return (MwHIBCLICCombinedCodetext)value;
    }
}
