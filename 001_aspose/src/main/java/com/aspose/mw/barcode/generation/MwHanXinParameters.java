package com.aspose.mw.barcode.generation;

import com.aspose.barcode.generation.HanXinEncodeMode;
import com.aspose.barcode.generation.HanXinErrorLevel;
import com.aspose.barcode.generation.HanXinVersion;
import com.aspose.barcode.generation.ap;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

/**
 * Int-based view of the wrapped Han Xin parameters. Version, error level and encode mode are read
 * with getValue and written through the matching enum's fromValue.
 */
public class MwHanXinParameters extends MwJavaWrapper<ap> {
    public MwHanXinParameters(ap nativeObject) throws MwBarcodeException {
        super(nativeObject);
    }

    @Override
    protected void init() throws MwBarcodeException {

    }

    public final int getVersion() {
        return getNativeObject().a().getValue();
    }

    public final void setVersion(int value) {
        getNativeObject().a(HanXinVersion.fromValue(value));
    }

    public final int getErrorLevel() {
        return getNativeObject().b().getValue();
    }

    public final void setErrorLevel(int value) {
        getNativeObject().a(HanXinErrorLevel.fromValue(value));
    }

    public final int getEncodeMode() {
        return getNativeObject().c().getValue();
    }

    public final void setEncodeMode(int value) {
        getNativeObject().a(HanXinEncodeMode.fromValue(value));
    }

    public final int getECIEncoding() {
        return getNativeObject().d();
    }

    /**
     * The ECI encoding is a plain int passed through without conversion.
     */
    public final void setECIEncoding(int value) {
        getNativeObject().a(value);
    }
}
