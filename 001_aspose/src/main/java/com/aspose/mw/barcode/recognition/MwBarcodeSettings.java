/*
 * Wraps the native ReaderSettings, exposing the checksum mode as an int enum code and three native
 * flags as booleans. It also caches one MwAustraliaPostSettings over the native extra settings.
 * MwBarCodeReader creates one instance in its init and returns it from getBarcodeSettings, so
 * changes here go to the object returned by that reader's getReaderSettings.
 */
package com.aspose.mw.barcode.recognition;

import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.barcoderecognition.ReaderSettings;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

/**
 * Provides barcode reader settings.
 */
public class MwBarcodeSettings
        extends MwJavaWrapper<ReaderSettings> {

    /**
     * Null until init runs; getAustraliaPost then returns this same instance on every call.
     */
    private MwAustraliaPostSettings australiaPostSettings;

    public MwBarcodeSettings(ReaderSettings nativeObject)
            throws MwBarcodeException {
        super(nativeObject);
    }

    @Override
    protected void init()
            throws MwBarcodeException {
        this.australiaPostSettings = new MwAustraliaPostSettings(getNativeObject().getExtraSettings());
    }

    public int getChecksumValidation() {
        return getNativeObject().getChecksumValidation().getValue();
    }

    public void setChecksumValidation(int value) {
        // The int is converted with ChecksumValidation.fromValue, the reverse of getValue in the
        // getter.
        getNativeObject().setChecksumValidation(ChecksumValidation.fromValue(value));
    }

    public boolean getStripFNC() {
        // Strip FNC is stored in the native reversed flag; the setter below writes the same flag.
        return getNativeObject().isReversed();
    }

    public void setStripFNC(boolean value) {
        getNativeObject().setReversed(value);
    }

    /**
     * Indicates whether only requested symbologies from the symbologies to be read should be scanned.
     */
    public boolean isOnlyRequestedTypes() {
        // Reads the native fast-scan flag.
        return getNativeObject().isFastScan();
    }

    public void setOnlyRequestedTypes(boolean value) {
        getNativeObject().setFastScan(value);
    }

    public boolean getDetectEncoding() {
        // Detect encoding is stored in the native multi-scan flag.
        return getNativeObject().isMultiScan();
    }

    public void setDetectEncoding(boolean value) {
        getNativeObject().setMultiScan(value);
    }

    public MwAustraliaPostSettings getAustraliaPost() {
        return this.australiaPostSettings;
    }
}
