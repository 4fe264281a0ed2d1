package com.aspose.mw.barcode.recognition;

import com.aspose.barcode.barcoderecognition.k;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

import java.util.List;

public class MwBarcodeSvmDetectorSettings extends MwJavaWrapper<k> {
    private static final int HIGH_PERFORMANCE = 0;
    private static final int NORMAL_QUALITY = 1;
    private static final int HIGH_QUALITY = 2;
    private static final int MAX_QUALITY = 3;

    /**
     * aType is expected to be one of the constants 0 to 3 above.
     */
    public MwBarcodeSvmDetectorSettings(int aType) throws MwBarcodeException {
        this(createNativeSettings(aType));
    }

    MwBarcodeSvmDetectorSettings(k barcodeSvmDetectorSettings) throws MwBarcodeException {
        super(barcodeSvmDetectorSettings);
    }

    // Types other than the listed ones fall back to normal quality.
    private static k createNativeSettings(int type) {
        // Starts from the same settings getNormalQuality() uses. NORMAL_QUALITY has no case of its
        // own, so a type of 1 keeps this start value.
        k settings = k.g();

        switch (type) {
            case HIGH_PERFORMANCE:
                settings = k.f();
                break;
            case HIGH_QUALITY:
                settings = k.h();
                break;
            case MAX_QUALITY:
                settings = k.i();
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
        return getNativeObject().a();
    }

    public void setScanWindowSizes(List<Integer> value) {
        getNativeObject().a(value);
    }

    public float getSimilarityCoef() {
        return getNativeObject().b();
    }

    public void setSimilarityCoef(float value) {
        getNativeObject().a(value);
    }

    public float getRegionLikelihoodThresholdPercent() {
        return getNativeObject().c();
    }

    /**
     * Takes a double but stores it as a float, so the getter can return a slightly different
     * number. For example, 0.1 is stored as 0.1f, which reads back as 0.10000000149011612 when
     * widened to double.
     */
    public void setRegionLikelihoodThresholdPercent(double value) {
        getNativeObject().b((float) value);
    }

    public boolean getSkipDiagonalSearch() {
        return getNativeObject().d();
    }

    public void setSkipDiagonalSearch(boolean value) {
        getNativeObject().a(value);
    }

    public int getMedianFilterWindowSize() {
        return getNativeObject().e();
    }

    public void setMedianFilterWindowSize(int value) {
        getNativeObject().a(value);
    }

    /**
     * Each call returns a new wrapper, not a shared instance.
     */
    public static MwBarcodeSvmDetectorSettings getHighPerformance() throws MwBarcodeException {
        return new MwBarcodeSvmDetectorSettings(k.f());
    }

    public static MwBarcodeSvmDetectorSettings getNormalQuality() throws MwBarcodeException {
        return new MwBarcodeSvmDetectorSettings(k.g());
    }

    public static MwBarcodeSvmDetectorSettings getHighQuality() throws MwBarcodeException {
        return new MwBarcodeSvmDetectorSettings(k.h());
    }

    public static MwBarcodeSvmDetectorSettings getMaxQuality() throws MwBarcodeException {
        return new MwBarcodeSvmDetectorSettings(k.i());
    }
}
