package com.aspose.mw.barcode.generation;

import com.aspose.barcode.generation.af;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

/**
 * Shared base for the extended codetext builders. Subclasses only supply getExtendedCodetext,
 * while clearing and plain or ECI segments go through these methods.
 */
public abstract class MwExtCodetextBuilder<T extends af> extends MwJavaWrapper<T> {
    public MwExtCodetextBuilder(T nativeJavaObject) throws MwBarcodeException {
        super(nativeJavaObject);
    }

    public void clear() {
        getNativeObject().e();
    }

    public void addPlainCodetext(String codetext) {
        getNativeObject().b(codetext);
    }

    public void addECICodetext(int ECIEncoding, String codetext) {
        getNativeObject().a(ECIEncoding, codetext);
    }

    public abstract String getExtendedCodetext();
}
