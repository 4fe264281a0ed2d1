/*
 * Exposes a QrSettings object as ints, floats and booleans. Enums cross as ints through getValue
 * and fromValue, and several values are stored in native properties with other names. init wraps
 * the native structured-append info in a child wrapper kept in a field. Version and aspect ratio
 * print any native exception and rethrow it as MwBarcodeException with the message only.
 */
package com.aspose.mw.barcode.generation;

import com.aspose.barcode.generation.MicroQRVersion;
import com.aspose.barcode.generation.QREncodeMode;
import com.aspose.barcode.generation.QRErrorLevel;
import com.aspose.barcode.generation.QRVersion;
import com.aspose.barcode.generation.QrSettings;
import com.aspose.barcode.generation.RectMicroQRVersion;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

public class MwQrParameters extends MwJavaWrapper<QrSettings> {
    /**
     * Created in init from the native structured-append object; the getter returns this cached
     * wrapper.
     */
    private MwQrStructuredAppendParameters structuredAppend;

    public MwQrParameters(QrSettings nativeObject) throws MwBarcodeException {
        super(nativeObject);
    }

    public MwQrStructuredAppendParameters getStructuredAppend() {
        return structuredAppend;
    }

    /**
     * Only the field is replaced; the QrSettings object is not given the new wrapper's native
     * object.
     */
    public void setStructuredAppend(MwQrStructuredAppendParameters value) {
        structuredAppend = value;
    }

    /**
     * GS1 separator encoding is held in the native auto-size flag.
     */
    public final boolean getEncodeGS1SeparatorInByteMode() {
        return getNativeObject().isAutoSize();
    }

    public final void setEncodeGS1SeparatorInByteMode(final boolean value) {
        getNativeObject().setAutoSize(value);
    }

    /**
     * The ECI encoding is stored in the native mask pattern property.
     */
    public final int getECIEncoding() {
        return getNativeObject().getMaskPattern();
    }

    public final void setECIEncoding(final int value) {
        getNativeObject().setMaskPattern(value);
    }

    public final int getEncodeMode() {
        return getNativeObject().getEncodeMode().getValue();
    }

    public final void setEncodeMode(final int value) {
        getNativeObject().setEncodeMode(QREncodeMode.fromValue(value));
    }

    public final int getErrorLevel() {
        return getNativeObject().getErrorLevel().getValue();
    }

    public final void setErrorLevel(final int value) {
        getNativeObject().setErrorLevel(QRErrorLevel.fromValue(value));
    }

    public final int getVersion() {
        return getNativeObject().getVersion().getValue();
    }

    /**
     * The try also covers QRVersion.fromValue, so a failure there is rethrown as
     * MwBarcodeException too.
     */
    public final void setVersion(final int value) throws MwBarcodeException {
        try {
            getNativeObject().setVersion(QRVersion.fromValue(value));
        } catch (Exception e) {
            e.printStackTrace();
            throw new MwBarcodeException(e.getMessage());
        }
    }

    /**
     * Micro QR and rectangular micro QR versions are separate native enums, each transported as
     * its int value.
     */
    public int getMicroQRVersion() {
        return getNativeObject().getMicroVersion().getValue();
    }

    public void setMicroQRVersion(final int value) {
        getNativeObject().setMicroVersion(MicroQRVersion.fromValue(value));
    }

    public int getRectMicroQrVersion() {
        return getNativeObject().getRectMicroVersion().getValue();
    }

    public void setRectMicroQrVersion(final int value) {
        getNativeObject().setRectMicroVersion(RectMicroQRVersion.fromValue(value));
    }

    public float getAspectRatio() throws MwBarcodeException {
        try {
            return getNativeObject().getAspectRatio();
        } catch (Exception e) {
            e.printStackTrace();
            throw new MwBarcodeException(e.getMessage());
        }
    }

    public void setAspectRatio(final float value) throws MwBarcodeException {
        try {
            getNativeObject().setAspectRatio(value);
        } catch (Exception e) {
            e.printStackTrace();
            throw new MwBarcodeException(e.getMessage());
        }
    }

    @Override
    protected void init() throws MwBarcodeException {
        // This replaces any value in the field, so a wrapper set before init runs does not survive
        // it.
        structuredAppend = new MwQrStructuredAppendParameters(getNativeObject().getStructuredAppend());
    }
}
