package com.aspose.mw.barcode.complexbarcode;

import com.aspose.barcode.complexbarcode.ComplexBarcode;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

/**
 * Defines actions common for each complex barcode
 */
public abstract class IMwComplexCodetext<T extends ComplexBarcode> extends MwJavaWrapper<T> {

    /**
     * T must extend ComplexBarcode because MwComplexBarcodeGenerator casts getNativeObject() to it when it
     * builds its generator.
     */
    public IMwComplexCodetext(T complexCodetext) throws MwBarcodeException {
        super(complexCodetext);
    }

    /**
     * Gets constructed codetext of complex barcode
     * @returns codetext value
     */
    public abstract String getConstructedCodetext() throws Exception;

    /**
     * Initialize codetext entity from codetext string.
     * @param codetext The codetext to init.
     */
    public abstract void initFromString(String codetext) throws MwBarcodeException;

    /**
     * Returns a short, unlike the int type getters of some subclasses.
     */
    public abstract short getBarcodeType();

}
