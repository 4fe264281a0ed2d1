package com.aspose.mw.barcode.recognition;

import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.barcoderecognition.l;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

/**
 * Provides barcode reader settings.
 */
public class MwBarcodeSettings
        extends MwJavaWrapper<l> {

    /**
     * Built once in init; getAustraliaPost returns this instance.
     */
    private MwAustraliaPostSettings australiaPostSettings;

    public MwBarcodeSettings(l nativeObject)
            throws MwBarcodeException {
        super(nativeObject);
    }

    @Override
    protected void init()
            throws MwBarcodeException {
        this.australiaPostSettings = new MwAustraliaPostSettings(getNativeObject().e());
    }

    /**
     * The getter returns getValue and the setter uses ChecksumValidation.fromValue, so both use
     * the same int codes.
     */
    public int getChecksumValidation() {
        return getNativeObject().a().getValue();
    }

    public void setChecksumValidation(int value) {
        // Only values that ChecksumValidation defines can be set.
        getNativeObject().a(ChecksumValidation.fromValue(value));
    }

    public boolean getStripFNC() {
        return getNativeObject().b();
    }

    public void setStripFNC(boolean value) {
        getNativeObject().a(value);
    }

    /**
     * Indicates whether only requested symbologies from the symbologies to be read should be scanned.
     */
    public boolean isOnlyRequestedTypes() {
        return getNativeObject().c();
    }

    public void setOnlyRequestedTypes(boolean value) {
        getNativeObject().b(value);
    }

    public boolean getDetectEncoding() {
        return getNativeObject().d();
    }

    public void setDetectEncoding(boolean value) {
        getNativeObject().c(value);
    }

    public MwAustraliaPostSettings getAustraliaPost() {
        return this.australiaPostSettings;
    }
}
