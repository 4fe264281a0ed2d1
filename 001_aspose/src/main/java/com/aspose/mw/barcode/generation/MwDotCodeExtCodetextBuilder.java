package com.aspose.mw.barcode.generation;

import com.aspose.barcode.generation.ab;
import com.aspose.mw.barcode.MwBarcodeException;

/**
 * DotCode codetext builder. It adds FNC and structured-append markers on top of the plain and ECI
 * segments from MwExtCodetextBuilder.
 */
public class MwDotCodeExtCodetextBuilder extends MwExtCodetextBuilder<ab> {
    public MwDotCodeExtCodetextBuilder(ab nativeJavaObject) throws MwBarcodeException {
        super(nativeJavaObject);
    }

    public MwDotCodeExtCodetextBuilder() throws MwBarcodeException {
        this(new ab());
    }

    public void addFNC1FormatIdentifier() {
        getNativeObject().b();
    }

    public void addFNC3SymbolSeparator() {
        getNativeObject().c();
    }

    public void addFNC3ReaderInitialization() {
        getNativeObject().d();
    }

    /**
     * Both counts are passed through unchanged, with no range check here.
     */
    public void addStructuredAppendMode(int barcodeId, int barcodesCount) {
        getNativeObject().a(barcodeId, barcodesCount);
    }

    @Override
    public String getExtendedCodetext() {
        return getNativeObject().a();
    }

    @Override
    protected void init() throws MwBarcodeException {

    }
}
