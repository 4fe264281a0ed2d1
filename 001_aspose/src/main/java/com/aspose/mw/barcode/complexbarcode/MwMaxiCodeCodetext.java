package com.aspose.mw.barcode.complexbarcode;

import com.aspose.barcode.complexbarcode.MaxiCodeComplexBarcode;
import com.aspose.barcode.generation.MaxiCodeEncodeMode;
import com.aspose.mw.barcode.MwBarcodeException;

/**
 * 
 * <summary>
 * Base MaxiCode complex codetext class.
 * </summary>
 */


public abstract class MwMaxiCodeCodetext<I extends MaxiCodeComplexBarcode> extends IMwComplexCodetext<I> {
    /**
     * 
     * <summary>
     * Encoding mode used for current class.
     * </summary>
     */
	 public final int getEncodeMode() {
        // The native enum is exposed as its int value.
        return getNativeObject().getEncodeMode().getValue();
    }
    
    public final void setEncodeMode(int value) {
        // Converted back with MaxiCodeEncodeMode.fromValue, so the int must be a value that method
        // accepts.
        getNativeObject().setEncodeMode(MaxiCodeEncodeMode.fromValue(value));
    }

    /**
     * 
     * <summary>
     * Single digit, numeric, in the range from 2 to 6 indicating which of the five JEDEC structured formats are encoded.
     * This item of the Codetext property navigates all the structured formats.
     * </summary>
     */
     public abstract int getMode();

    /**
     * 
     * <summary>
     * Encoding modes. Structured formats support Latin-1 only.
     * This item of the Codetext property navigates all the encoding modes. Supports Latin-1 by default.
     * </summary>
     */
	 public int getECIEncoding() {
        // The ECI value is passed through as an int with no check in this wrapper.
        return getNativeObject().getECIEncoding();
    }
    
    public void setECIEncoding(int value) {
        getNativeObject().setECIEncoding(value);
    }

    /**
     * Initializes an instance of the MwMaxiCodeCodetext class.
     * <param name="complexCodetext"> Native MaxiCode complex codetext object.</param>
     * @throws MwBarcodeException 
     */
    public MwMaxiCodeCodetext(I complexCodetext) throws MwBarcodeException {
        // Subclasses supply getMode, getConstructedCodetext and initFromString.
        super(complexCodetext);
    }

    /**
     * 
     * <summary>
     * Gets the Codetext string which is usually constructed automatically and represents all elements of the complex barcode.  Codetext string can be set manually using initFromString method.
     * </summary>
     * <returns>Codetext string.</returns>
     */
    @Override
    public abstract String getConstructedCodetext();

    /**
     * 
     * <summary>
     * Initializes complex barcode object with a codetext string data.
     * </summary>
     * <param name="constructedCodetext">Complex codetext string</param>
     */
    @Override
    public abstract void initFromString(String constructedCodetext) throws MwBarcodeException ;

    /**
     * 
     * <summary>
     * Return MaxiCode Barcode type.
     * </summary>
     */
    @Override
    public short getBarcodeType() {
        // Read from the native object for every MaxiCode subclass.
        return getNativeObject().getBarcodeType().getIndex();
    }



}
