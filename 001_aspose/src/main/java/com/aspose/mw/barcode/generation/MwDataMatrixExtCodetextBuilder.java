package com.aspose.mw.barcode.generation;

import com.aspose.barcode.generation.DataMatrixEncodeMode;
import com.aspose.barcode.generation.y;
import com.aspose.mw.barcode.MwBarcodeException;

/**
 * Data Matrix codetext builder. The no-argument constructor starts from a new native builder.
 */
public class MwDataMatrixExtCodetextBuilder extends MwExtCodetextBuilder<y> {
    public MwDataMatrixExtCodetextBuilder(y nativeJavaObject) throws MwBarcodeException {
        super(nativeJavaObject);
    }

    @Override
    protected void init() throws MwBarcodeException {

    }

    public MwDataMatrixExtCodetextBuilder() throws MwBarcodeException {
        this(new y());
    }

    /**
     * encodeMode is an int converted with DataMatrixEncodeMode.fromValue, so it must be a value
     * that enum accepts.
     */
    public void addECICodetextWithEncodeMode(int ECIEncoding, int encodeMode, String codetext) {
        getNativeObject().a(ECIEncoding, DataMatrixEncodeMode.fromValue(encodeMode), codetext);
    }

    public void addCodetextWithEncodeMode(int encodeMode, String codetext) {
        getNativeObject().a(DataMatrixEncodeMode.fromValue(encodeMode), codetext);
    }

    @Override
    public String getExtendedCodetext() {
        return getNativeObject().a();
    }
}
