/*
 * Presents the Han Xin settings of a wrapped HanXinSettings object as int accessors. The version,
 * error level and encode mode enums are turned into their numeric values and converted back with
 * fromValue.
 */
package com.aspose.mw.barcode.generation;

import com.aspose.barcode.generation.HanXinEncodeMode;
import com.aspose.barcode.generation.HanXinErrorLevel;
import com.aspose.barcode.generation.HanXinVersion;
import com.aspose.barcode.generation.HanXinSettings;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

public class MwHanXinParameters extends MwJavaWrapper<HanXinSettings> {
    public MwHanXinParameters(HanXinSettings nativeObject) throws MwBarcodeException {
        super(nativeObject);
    }

    @Override
    protected void init() throws MwBarcodeException {

    }

    /**
     * Returns the HanXinVersion's int value; setVersion converts an int back with
     * HanXinVersion.fromValue.
     */
    public final int getVersion() {
        return getNativeObject().getVersion().getValue();
    }

    public final void setVersion(int value) {
        getNativeObject().setVersion(HanXinVersion.fromValue(value));
    }

    public final int getErrorLevel() {
        return getNativeObject().getErrorLevel().getValue();
    }

    public final void setErrorLevel(int value) {
        getNativeObject().setErrorLevel(HanXinErrorLevel.fromValue(value));
    }

    public final int getEncodeMode() {
        return getNativeObject().getEncodeMode().getValue();
    }

    public final void setEncodeMode(int value) {
        getNativeObject().setEncodeMode(HanXinEncodeMode.fromValue(value));
    }

    /**
     * Both ECI encoding accessors read and write the wrapped settings' mask value as a plain int,
     * with no conversion.
     */
    public final int getECIEncoding() {
        return getNativeObject().getMask();
    }

    public final void setECIEncoding(int value) {
        getNativeObject().setMask(value);
    }
}
