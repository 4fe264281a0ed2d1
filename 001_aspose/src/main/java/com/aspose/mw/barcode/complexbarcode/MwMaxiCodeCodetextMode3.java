/*
 * Wraps a MaxiCode mode 3 codetext. Its structured postal fields and second message come from the
 * structured-codetext base. This class adds the mode lookup and a default constructor that creates
 * an empty native object.
 */
package com.aspose.mw.barcode.complexbarcode;

import com.aspose.barcode.complexbarcode.MaxiCodeCodetextMode3;
import com.aspose.mw.barcode.MwBarcodeException;

public class MwMaxiCodeCodetextMode3 extends MwMaxiCodeStructuredCodetext<MaxiCodeCodetextMode3> {
    public MwMaxiCodeCodetextMode3(MaxiCodeCodetextMode3 complexCodetext) throws MwBarcodeException {
        super(complexCodetext);
    }

    public MwMaxiCodeCodetextMode3() throws MwBarcodeException {
        this(new MaxiCodeCodetextMode3());
    }

    @Override
    public int getMode() {
        return (getNativeObject()).getMode().getValue();
    }

    @Override
    protected void init() throws MwBarcodeException {
        super.init();
    }
}
