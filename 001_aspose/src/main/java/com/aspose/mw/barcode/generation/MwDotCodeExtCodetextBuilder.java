/*
 * Builds DotCode extended codetext by forwarding control markers, plain text and ECI text to a
 * wrapped StructuredAppendMessage. getExtendedCodetext returns that message's build result.
 */
package com.aspose.mw.barcode.generation;

import com.aspose.barcode.generation.StructuredAppendMessage;
import com.aspose.mw.barcode.MwBarcodeException;

public class MwDotCodeExtCodetextBuilder extends MwExtCodetextBuilder<StructuredAppendMessage> {
    public MwDotCodeExtCodetextBuilder(StructuredAppendMessage nativeJavaObject) throws MwBarcodeException {
        super(nativeJavaObject);
    }

    public MwDotCodeExtCodetextBuilder() throws MwBarcodeException {
        this(new StructuredAppendMessage());
    }

    public void addFNC1FormatIdentifier() {
        getNativeObject().addFnc1();
    }

    public void addFNC3SymbolSeparator() {
        getNativeObject().addSymbolSeparator();
    }

    public void addFNC3ReaderInitialization() {
        getNativeObject().addReaderInit();
    }

    /**
     * Passes the barcode id and total barcode count to the wrapped builder as given, with no range
     * check here.
     */
    public void addStructuredAppendMode(int barcodeId, int barcodesCount) {
        getNativeObject().addStructuredAppend(barcodeId, barcodesCount);
    }

    @Override
    public String getExtendedCodetext() {
        return getNativeObject().build();
    }

    @Override
    protected void init() throws MwBarcodeException {

    }
}
