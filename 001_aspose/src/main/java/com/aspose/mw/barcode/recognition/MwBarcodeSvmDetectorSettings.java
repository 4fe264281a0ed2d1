/*
 * Wraps an Aspose ScanPreset so callers can pick a scan preset either by an integer code or by a
 * named factory, then read and adjust it through this class's accessors. The int constructor turns
 * the code into a preset with createNativeSettings and passes it to the package-private
 * constructor, which hands it to the wrapper base. Every accessor then reads or writes that one
 * wrapped preset through getNativeObject.
 */
package com.aspose.mw.barcode.recognition;

import com.aspose.barcode.barcoderecognition.ScanPreset;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

import java.util.List;

public class MwBarcodeSvmDetectorSettings extends MwJavaWrapper<ScanPreset> {
    /**
     * Codes accepted by the public constructor; any value outside 0 to 3 yields the normal-quality
     * preset.
     */
    private static final int HIGH_PERFORMANCE = 0;
    private static final int NORMAL_QUALITY = 1;
    private static final int HIGH_QUALITY = 2;
    private static final int MAX_QUALITY = 3;

    public MwBarcodeSvmDetectorSettings(int aType) throws MwBarcodeException {
        this(createNativeSettings(aType));
    }

    MwBarcodeSvmDetectorSettings(ScanPreset barcodeSvmDetectorSettings) throws MwBarcodeException {
        super(barcodeSvmDetectorSettings);
    }

    // Types other than the listed ones fall back to normal quality.
    private static ScanPreset createNativeSettings(int type) {
        // Code 1 has no case of its own, so it keeps this starting value, as does an unknown code
        // such as 7; code 2 replaces it with highQuality.
        ScanPreset settings = ScanPreset.normalQuality();

        switch (type) {
            case HIGH_PERFORMANCE:
                settings = ScanPreset.highPerformance();
                break;
            case HIGH_QUALITY:
                settings = ScanPreset.highQuality();
                break;
            case MAX_QUALITY:
                settings = ScanPreset.maxQuality();
                break;
            default:
                break;
        }

        return settings;
    }

    @Override
    protected void init() throws MwBarcodeException {
    }

    public List<Integer> getScanWindowSizes() {
        return getNativeObject().getLengths();
    }

    public void setScanWindowSizes(List<Integer> value) {
        getNativeObject().setLengths(value);
    }

    /**
     * Reads the preset's minimum module size as a float, and the setter below writes that same
     * field.
     */
    public float getSimilarityCoef() {
        return getNativeObject().getMinModuleSize();
    }

    public void setSimilarityCoef(float value) {
        getNativeObject().setMinModuleSize(value);
    }

    public float getRegionLikelihoodThresholdPercent() {
        return getNativeObject().getMaxModuleSize();
    }

    /**
     * The double is narrowed to float before it is stored, so any precision beyond float is lost.
     */
    public void setRegionLikelihoodThresholdPercent(double value) {
        getNativeObject().setMaxModuleSize((float) value);
    }

    /**
     * Backed by the preset's inverted flag; the setter below writes the same flag.
     */
    public boolean getSkipDiagonalSearch() {
        return getNativeObject().isInverted();
    }

    public void setSkipDiagonalSearch(boolean value) {
        getNativeObject().setInverted(value);
    }

    public int getMedianFilterWindowSize() {
        return getNativeObject().getMode();
    }

    public void setMedianFilterWindowSize(int value) {
        getNativeObject().setMode(value);
    }

    /**
     * Each factory wraps the matching preset directly, without going through the integer code
     * mapping.
     */
    public static MwBarcodeSvmDetectorSettings getHighPerformance() throws MwBarcodeException {
        return new MwBarcodeSvmDetectorSettings(ScanPreset.highPerformance());
    }

    public static MwBarcodeSvmDetectorSettings getNormalQuality() throws MwBarcodeException {
        return new MwBarcodeSvmDetectorSettings(ScanPreset.normalQuality());
    }

    public static MwBarcodeSvmDetectorSettings getHighQuality() throws MwBarcodeException {
        return new MwBarcodeSvmDetectorSettings(ScanPreset.highQuality());
    }

    public static MwBarcodeSvmDetectorSettings getMaxQuality() throws MwBarcodeException {
        return new MwBarcodeSvmDetectorSettings(ScanPreset.maxQuality());
    }
}
