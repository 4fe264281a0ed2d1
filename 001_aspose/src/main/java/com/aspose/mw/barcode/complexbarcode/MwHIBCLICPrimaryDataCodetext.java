package com.aspose.mw.barcode.complexbarcode;

import com.aspose.barcode.complexbarcode.HibcPrimaryLic;
import com.aspose.mw.barcode.MwBarcodeException;

/**
 * Represents the data that describes the product, and is uniquely structured to be associated with a Health Industry Bar Code (HIBC).
 */
public class MwHIBCLICPrimaryDataCodetext<I extends HibcPrimaryLic> extends MwHIBCLICComplexCodetext<I> {
    /**
     * Initializes an instance of the MwHIBCLICPrimaryDataCodetext class.
     * @throws MwBarcodeException 
     */
    public MwHIBCLICPrimaryDataCodetext() throws MwBarcodeException {
        // The unchecked cast lets the no-argument form serve any I. The object created is always
        // of the base native type.
        this((I) new HibcPrimaryLic());
    }

    /**
     * Initializes an instance of the MwHIBCLICPrimaryDataCodetext class.
     * @param complexCodeText Native complex codetext object.
     * @throws MwBarcodeException 
     */
    public MwHIBCLICPrimaryDataCodetext(I complexCodeText) throws MwBarcodeException {
        super(complexCodeText);
    }

    /**
     * Initializes an instance of the MwHIBCLICPrimaryDataCodetext class.
    */
   @Override
   protected void init() throws MwBarcodeException {
        // The data wrapper is cached once, at initialisation.
        data = new MwPrimaryData(getNativeObject().getPrimaryData());
    }

    /**
     * Provides access to the primary data.
     * @return The primary data.
     */
    private MwPrimaryData data;
    public MwPrimaryData getData() {
        return data;
    }
    public void setData(MwPrimaryData value) {
        // Native first, then cache. A null value throws NullPointerException before either
        // changes.
        getNativeObject().setPrimaryData(value.getNativeObject());
        data = value;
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
    public void initFromString(String constructedCodetext) throws MwBarcodeException {
        // The native object makes new primary data, so the data wrapper is made again around it.
        getNativeObject().initFromString(constructedCodetext);
        init();
    }
        /**
     * Compares the wrapped native objects.
     * @param obj Codetext to compare with.
     * @return Returns boolean
     */
    public boolean equals(MwHIBCLICPrimaryDataCodetext obj) {
        // This overloads equals(Object) rather than overriding it. A null obj throws
        // NullPointerException.
        return getNativeObject().equals(obj.getNativeObject());
    }
    public static MwHIBCLICPrimaryDataCodetext asMwHIBCLICPrimaryDataCodetext(MwHIBCLICComplexCodetext value) {
        // A value of another subclass throws ClassCastException. Null passes through as null.
        return (MwHIBCLICPrimaryDataCodetext)value;
    }
}
