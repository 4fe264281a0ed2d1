/*
 * Serves as the base for the extended codetext builders: it wraps a library MessageBuilder and
 * offers reset, plain text and ECI text appends shared by all subclasses. Each subclass supplies
 * its own getExtendedCodetext.
 */
package com.aspose.mw.barcode.generation;

import com.aspose.barcode.generation.MessageBuilder;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

public abstract class MwExtCodetextBuilder<T extends MessageBuilder> extends MwJavaWrapper<T> {
    public MwExtCodetextBuilder(T nativeJavaObject) throws MwBarcodeException {
        super(nativeJavaObject);
    }

    /**
     * Resets the wrapped builder so that the next appends start a new codetext.
     */
    public void clear() {
        getNativeObject().reset();
    }

    public void addPlainCodetext(String codetext) {
        getNativeObject().appendText(codetext);
    }

    public void addECICodetext(int ECIEncoding, String codetext) {
        getNativeObject().appendCode(ECIEncoding, codetext);
    }

    public abstract String getExtendedCodetext();
}
