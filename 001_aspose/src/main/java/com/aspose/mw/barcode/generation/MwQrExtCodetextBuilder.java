/*
 * Builds extended QR codetext on a CodetextEncoder, which is created fresh by the no-argument
 * constructor. Each add method forwards to that same encoder. getExtendedCodetext returns its
 * build() result, so all builder state lives in the encoder and depends on the add calls made
 * before build.
 */
package com.aspose.mw.barcode.generation;

import com.aspose.barcode.generation.CodetextEncoder;
import com.aspose.barcode.generation.ExtCompactionMode;
import com.aspose.mw.barcode.MwBarcodeException;

public class MwQrExtCodetextBuilder extends MwExtCodetextBuilder<CodetextEncoder> {
    public MwQrExtCodetextBuilder(CodetextEncoder nativeJavaObject) throws MwBarcodeException {
        super(nativeJavaObject);
    }

    public MwQrExtCodetextBuilder() throws MwBarcodeException {
        this(new CodetextEncoder());
    }

    @Override
    protected void init() throws MwBarcodeException {
        // nothing to do here
    }

    public void addFNC1FirstPosition() {
        getNativeObject().setFnc1First();
    }

    public void addFNC1SecondPosition(String codetext) {
        getNativeObject().setFnc1Second(codetext);
    }

    public void addFNC1GroupSeparator() {
        getNativeObject().appendGroupSeparator();
    }

    /**
     * The int mode is converted with ExtCompactionMode.fromCode, not the fromValue used by the
     * parameter wrappers, and then added with its codetext.
     */
    public void addCodetextWithCompactionMode(int mode, String codetext) {
        getNativeObject().addText(ExtCompactionMode.fromCode(mode), codetext);
    }

    @Override
    public String getExtendedCodetext() {
        return getNativeObject().build();
    }
}
