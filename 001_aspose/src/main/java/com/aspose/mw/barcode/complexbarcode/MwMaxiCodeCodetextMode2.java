package com.aspose.mw.barcode.complexbarcode;

import com.aspose.barcode.complexbarcode.MaxiCodeCodetextMode2;
import com.aspose.mw.barcode.MwBarcodeException;

/**
 * 
 * <summary>
 * MaxiCode CodetextMode2 class.
 * </summary>
 */


public class MwMaxiCodeCodetextMode2 extends MwMaxiCodeStructuredCodetext<MaxiCodeCodetextMode2> {
    /**
     * 
     * <summary>
     * Structured Carrier Message Mode 2 using a numeric postal code (United States).This item of the Codetext property navigates mode 2 structured mode of MaxiCode barcode type.
     * </summary>
     * <param name="complexCodeText">Native MaxiCode complex codetext object.</param>
     * @throws MwBarcodeException 
     */
    public MwMaxiCodeCodetextMode2(MaxiCodeCodetextMode2 complexCodeText) throws MwBarcodeException {
        super(complexCodeText);
    }

    /**
     * 
     * <summary>
     * Initializes an instance of the MwMaxiCodeCodetextMode2 class.
     * </summary>
     * @throws MwBarcodeException 
     */
    public MwMaxiCodeCodetextMode2() throws MwBarcodeException {
        // Wraps a new default native Mode 2 codetext.
        this(new MaxiCodeCodetextMode2());
    }

    /**
     * 
     * <summary>
     * Single digit, numeric, in the range from 2 to 6 indicating which of the five JEDEC structured formats are encoded.
     * This item of the Codetext property navigates all the structured formats - Mode 2 is selected in this class.
     * </summary>
     */
    @Override
    public int getMode() {
        // Reads the mode from the native object rather than returning a fixed 2.
        return getNativeObject().getMode().getValue();
    }

    /**
     * 
     * <summary>
     * Initialize an instance of MwMaxiCodeCodetextMode2.
     * </summary>
     * <exception>Thrown when initialization has no success.</exception>
     */
    @Override
    protected void init() throws MwBarcodeException {
        // Adds nothing to the parent's initialisation. It only keeps the exception contract of
        // init().
        super.init();
    }
}
