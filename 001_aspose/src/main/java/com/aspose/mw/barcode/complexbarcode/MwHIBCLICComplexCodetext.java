package com.aspose.mw.barcode.complexbarcode;

import com.aspose.barcode.complexbarcode.HibcLicCodetext;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.generation.MwBarcodeGenerator;

/**
 * The abstract class to describe complex codetext objects.
 */
public abstract class MwHIBCLICComplexCodetext<I extends HibcLicCodetext> extends IMwComplexCodetext<I> {
    /**
     * The constructor of default complex codetext object.
     * @param complexCodeText Native complex codetext object.
     * @throws MwBarcodeException 
     */
    public MwHIBCLICComplexCodetext(I complexCodeText) throws MwBarcodeException {
        super(complexCodeText);
    }
    /**
     * Gets the Codetext string which is usually constructed automatically and represents all elements of the complex barcode.  Codetext string can be set manually using initFromString method.
     * @summary Gets the Codetext string which is usually constructed automatically and represents all elements of the complex barcode.  Codetext string can be set manually using initFromString method.
     * @return Codetext string.
     */
    @Override
    public abstract String getConstructedCodetext();

    /**
     * Initializes complex barcode object with a codetext string data.
     * @param constructedCodetext Complex codetext string
     * @throws MwBarcodeException 
     */
    @Override
    public abstract void initFromString(String constructedCodetext) throws MwBarcodeException;

    /**
     * Gets the barcode type of the native codetext.
     * @return EncodeTypes value
     */
    @Override
    public short getBarcodeType() {
        // This is shared by all HIBC LIC subclasses and reads the type from the native object.
        return getNativeObject().getBarcodeType().getIndex();
    }

    /**
     * Sets the barcode type by its encode type index.
     * @param value Encode type index
     * @throws MwBarcodeException 
     */
    public void setBarcodeType(int value) throws MwBarcodeException {
        // The argument is an index resolved by findEncodeTypeByIndex. It is not a value matched
        // against each encode type.
        getNativeObject().setBarcodeType(MwBarcodeGenerator.findEncodeTypeByIndex(value));
    }
}
