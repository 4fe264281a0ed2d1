/*
 * Builds MaxiCode extended codetext on a wrapped SimpleSegmentWriter using the plain and ECI
 * append methods shared from MwExtCodetextBuilder, and returns the writer's build result from
 * getExtendedCodetext.
 */
package com.aspose.mw.barcode.generation;

import com.aspose.barcode.generation.SimpleSegmentWriter;
import com.aspose.mw.barcode.MwBarcodeException;

public class MwMaxiCodeExtCodetextBuilder extends MwExtCodetextBuilder<SimpleSegmentWriter> {
    public MwMaxiCodeExtCodetextBuilder(SimpleSegmentWriter nativeJavaObject) throws MwBarcodeException {
        super(nativeJavaObject);
    }

    public MwMaxiCodeExtCodetextBuilder() throws MwBarcodeException {
        super(new SimpleSegmentWriter());
    }

    @Override
    protected void init() throws MwBarcodeException {

    }

    @Override
    public String getExtendedCodetext() {
        return getNativeObject().build();
    }
}
