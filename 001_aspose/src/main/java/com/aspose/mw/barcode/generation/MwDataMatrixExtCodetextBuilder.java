/*
 * Wraps a library DataMatrixCodetextBuilder so callers can assemble DataMatrix extended codetext
 * with plain integer codes instead of library enums. Each add call forwards a segment to the
 * wrapped builder. getExtendedCodetext returns that builder's build result.
 */
package com.aspose.mw.barcode.generation;

import com.aspose.barcode.generation.DataMatrixEncodeMode;
import com.aspose.barcode.generation.DataMatrixCodetextBuilder;
import com.aspose.mw.barcode.MwBarcodeException;

public class MwDataMatrixExtCodetextBuilder extends MwExtCodetextBuilder<DataMatrixCodetextBuilder> {
    public MwDataMatrixExtCodetextBuilder(DataMatrixCodetextBuilder nativeJavaObject) throws MwBarcodeException {
        super(nativeJavaObject);
    }

    @Override
    protected void init() throws MwBarcodeException {

    }

    public MwDataMatrixExtCodetextBuilder() throws MwBarcodeException {
        this(new DataMatrixCodetextBuilder());
    }

    /**
     * The integer encode mode is turned into a DataMatrixEncodeMode with fromValue before being
     * passed on with the ECI code and text.
     */
    public void addECICodetextWithEncodeMode(int ECIEncoding, int encodeMode, String codetext) {
        getNativeObject().appendEncoding(ECIEncoding, DataMatrixEncodeMode.fromValue(encodeMode), codetext);
    }

    public void addCodetextWithEncodeMode(int encodeMode, String codetext) {
        getNativeObject().appendExtended(DataMatrixEncodeMode.fromValue(encodeMode), codetext);
    }

    @Override
    public String getExtendedCodetext() {
        return getNativeObject().build();
    }
}
