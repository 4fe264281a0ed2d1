/*
 * Holds the switches that steer barcode recognition, along with a median-smoothing window size and
 * a detector-settings object of type i. Each static factory passes a mode code to the private int
 * constructor, which dispatches to one apply method. Every apply method first runs applyDefaults
 * and then overrides a few fields, so each preset is the defaults plus a small delta. The copy
 * constructor and applyAll both go through the static copy, which writes every field of the source
 * into the target through the setters.
 */
package com.aspose.barcode.barcoderecognition;

import com.aspose.python.barcode.internal.dy.aw;

/**
 * Instances are mutable, but each factory call returns a new object, so changing one preset never
 * affects presets obtained later.
 */
public final class QualitySettings
{
    // Registers the names of the preset quality modes with the enum helper.
    private static final class QualityMode extends aw
    {
        /**
         * These codes match the literals the factories pass to the private constructor and its
         * switch cases; for example, HIGH_QUALITY is 4 and getHighQuality passes 4.
         */
        public static final int HIGH_PERFORMANCE = 0;
        public static final int NORMAL_QUALITY = 1;
        public static final int HIGH_QUALITY_DETECTION = 2;
        public static final int MAX_QUALITY_DETECTION = 3;
        public static final int HIGH_QUALITY = 4;
        public static final int MAX_BAR_CODES = 5;
        static
        {
            // Each name is paired with the same number as the constant for that mode above, given
            // here as a long while the constants are int.
            register(new e(QualityMode.class, Integer.class)
            {
                {
                    a("HighPerformance", 0L);
                    a("NormalQuality", 1L);
                    a("HighQualityDetection", 2L);
                    a("MaxQualityDetection", 3L);
                    a("HighQuality", 4L);
                    a("MaxBarCodes", 5L);
                }
            });
        }
    }
    
    /**
     * All flags start false by Java default. readTinyBarcodes, useOldBarcodeDetector and
     * fastScanOnly are set by none of the apply methods, so they stay false unless a setter or
     * copy changes them.
     */
    private boolean allowInvertImage;
    private boolean allowIncorrectBarcodes;
    private boolean readTinyBarcodes;
    private boolean checkMore1DVariants;
    private boolean allowComplexBackground;
    private boolean allowMedianSmoothing;
    /**
     * Only applyDefaults gives this a value, which is 3, and the setter stores any int without a
     * range check.
     */
    private int medianSmoothingWindowSize;
    private boolean allowRegularImage;
    private boolean allowDecreasedImage;
    private boolean allowWhiteSpotsRemoving;
    private boolean allowOneDAdditionalScan;
    private boolean useOldBarcodeDetector;
    private boolean allowOneDFastBarcodesDetector;
    private boolean fastScanOnly;
    private boolean allowMicroWhiteSpotsRemoving;
    private boolean allowSaltAndPaperFiltering;
    private boolean allowDetectScanGap;
    private boolean allowDatamatrixIndustrialBarcodes;
    private boolean allowQRMicroQrRestoration;
    private boolean allowOneDWipedBarsRestoration;
    /**
     * Held by reference: the setter stores the given object and copy passes the same reference on,
     * so two settings objects linked by copy share one detector-settings instance.
     */
    private i detectorSettings;
    
    /**
     * Code 0 selects applyHighPerformance in the private constructor.
     */
    public static QualitySettings getHighPerformance() {
        return new QualitySettings(0);
    }
    
    /**
     * Code 1 runs only applyDefaults, so this yields the same field values as the public
     * no-argument constructor.
     */
    public static QualitySettings getNormalQuality() {
        return new QualitySettings(1);
    }
    
    public static QualitySettings getHighQualityDetection() {
        return new QualitySettings(2);
    }
    
    public static QualitySettings getMaxQualityDetection() {
        return new QualitySettings(3);
    }
    
    public static QualitySettings getHighQuality() {
        return new QualitySettings(4);
    }
    
    public static QualitySettings getMaxBarCodes() {
        return new QualitySettings(5);
    }
    
    public boolean getAllowInvertImage() {
        return this.allowInvertImage;
    }
    
    public void setAllowInvertImage(final boolean value) {
        this.allowInvertImage = value;
    }
    
    public boolean getAllowIncorrectBarcodes() {
        return this.allowIncorrectBarcodes;
    }
    
    public void setAllowIncorrectBarcodes(final boolean value) {
        this.allowIncorrectBarcodes = value;
    }
    
    public boolean getReadTinyBarcodes() {
        return this.readTinyBarcodes;
    }
    
    public void setReadTinyBarcodes(final boolean value) {
        this.readTinyBarcodes = value;
    }
    
    public boolean getCheckMore1DVariants() {
        return this.checkMore1DVariants;
    }
    
    public void setCheckMore1DVariants(final boolean value) {
        this.checkMore1DVariants = value;
    }
    
    public boolean getAllowComplexBackground() {
        return this.allowComplexBackground;
    }
    
    public void setAllowComplexBackground(final boolean value) {
        this.allowComplexBackground = value;
    }
    
    public boolean getAllowMedianSmoothing() {
        return this.allowMedianSmoothing;
    }
    
    public void setAllowMedianSmoothing(final boolean value) {
        this.allowMedianSmoothing = value;
    }
    
    public int getMedianSmoothingWindowSize() {
        return this.medianSmoothingWindowSize;
    }
    
    public void setMedianSmoothingWindowSize(final int value) {
        this.medianSmoothingWindowSize = value;
    }
    
    public boolean getAllowRegularImage() {
        return this.allowRegularImage;
    }
    
    public void setAllowRegularImage(final boolean value) {
        this.allowRegularImage = value;
    }
    
    public boolean getAllowDecreasedImage() {
        return this.allowDecreasedImage;
    }
    
    public void setAllowDecreasedImage(final boolean value) {
        this.allowDecreasedImage = value;
    }
    
    public boolean getAllowWhiteSpotsRemoving() {
        return this.allowWhiteSpotsRemoving;
    }
    
    public void setAllowWhiteSpotsRemoving(final boolean value) {
        this.allowWhiteSpotsRemoving = value;
    }
    
    public boolean getAllowOneDAdditionalScan() {
        return this.allowOneDAdditionalScan;
    }
    
    public void setAllowOneDAdditionalScan(final boolean value) {
        this.allowOneDAdditionalScan = value;
    }
    
    public boolean getUseOldBarcodeDetector() {
        return this.useOldBarcodeDetector;
    }
    
    public void setUseOldBarcodeDetector(final boolean value) {
        this.useOldBarcodeDetector = value;
    }
    
    public boolean getAllowOneDFastBarcodesDetector() {
        return this.allowOneDFastBarcodesDetector;
    }
    
    public void setAllowOneDFastBarcodesDetector(final boolean value) {
        this.allowOneDFastBarcodesDetector = value;
    }
    
    public boolean getFastScanOnly() {
        return this.fastScanOnly;
    }
    
    public void setFastScanOnly(final boolean value) {
        this.fastScanOnly = value;
    }
    
    public boolean getAllowMicroWhiteSpotsRemoving() {
        return this.allowMicroWhiteSpotsRemoving;
    }
    
    public void setAllowMicroWhiteSpotsRemoving(final boolean value) {
        this.allowMicroWhiteSpotsRemoving = value;
    }
    
    public boolean getAllowSaltAndPaperFiltering() {
        return this.allowSaltAndPaperFiltering;
    }
    
    public void setAllowSaltAndPaperFiltering(final boolean value) {
        this.allowSaltAndPaperFiltering = value;
    }
    
    public boolean getAllowDetectScanGap() {
        return this.allowDetectScanGap;
    }
    
    public void setAllowDetectScanGap(final boolean value) {
        this.allowDetectScanGap = value;
    }
    
    public boolean getAllowDatamatrixIndustrialBarcodes() {
        return this.allowDatamatrixIndustrialBarcodes;
    }
    
    public void setAllowDatamatrixIndustrialBarcodes(final boolean value) {
        this.allowDatamatrixIndustrialBarcodes = value;
    }
    
    public boolean getAllowQRMicroQrRestoration() {
        return this.allowQRMicroQrRestoration;
    }
    
    public void setAllowQRMicroQrRestoration(final boolean value) {
        this.allowQRMicroQrRestoration = value;
    }
    
    public boolean getAllowOneDWipedBarsRestoration() {
        return this.allowOneDWipedBarsRestoration;
    }
    
    public void setAllowOneDWipedBarsRestoration(final boolean value) {
        this.allowOneDWipedBarsRestoration = value;
    }
    
    public i getDetectorSettings() {
        return this.detectorSettings;
    }
    
    public void setDetectorSettings(final i value) {
        this.detectorSettings = value;
    }
    
    /**
     * Equivalent to getNormalQuality, since both end in applyDefaults alone.
     */
    public QualitySettings() {
        this.applyDefaults();
    }
    
    /**
     * The source must not be null, because copy calls its getters directly; every field is taken
     * from it, detectorSettings by reference.
     */
    public QualitySettings(final QualitySettings settings) {
        copy(settings, this);
    }
    
    /**
     * Overwrites every field of this instance with those of Src, so no earlier setting survives;
     * passing this object itself leaves it unchanged.
     */
    public void applyAll(final QualitySettings Src) {
        copy(Src, this);
    }
    
    /**
     * Reads each value through the source getter and writes it through the target setter, 21
     * fields in all. A new field must be added here, or both the copy constructor and applyAll
     * will leave the target's old value in place.
     */
    static void copy(final QualitySettings settings, final QualitySettings res) {
        res.setAllowInvertImage(settings.getAllowInvertImage());
        res.setAllowIncorrectBarcodes(settings.getAllowIncorrectBarcodes());
        res.setReadTinyBarcodes(settings.getReadTinyBarcodes());
        res.setCheckMore1DVariants(settings.getCheckMore1DVariants());
        res.setAllowComplexBackground(settings.getAllowComplexBackground());
        res.setAllowMedianSmoothing(settings.getAllowMedianSmoothing());
        res.setMedianSmoothingWindowSize(settings.getMedianSmoothingWindowSize());
        res.setAllowRegularImage(settings.getAllowRegularImage());
        res.setAllowDecreasedImage(settings.getAllowDecreasedImage());
        res.setAllowWhiteSpotsRemoving(settings.getAllowWhiteSpotsRemoving());
        res.setAllowOneDAdditionalScan(settings.getAllowOneDAdditionalScan());
        res.setAllowOneDFastBarcodesDetector(settings.getAllowOneDFastBarcodesDetector());
        res.setFastScanOnly(settings.getFastScanOnly());
        res.setAllowMicroWhiteSpotsRemoving(settings.getAllowMicroWhiteSpotsRemoving());
        res.setAllowSaltAndPaperFiltering(settings.getAllowSaltAndPaperFiltering());
        res.setAllowDetectScanGap(settings.getAllowDetectScanGap());
        res.setUseOldBarcodeDetector(settings.getUseOldBarcodeDetector());
        res.setAllowDatamatrixIndustrialBarcodes(settings.getAllowDatamatrixIndustrialBarcodes());
        res.setAllowQRMicroQrRestoration(settings.getAllowQRMicroQrRestoration());
        res.setAllowOneDWipedBarsRestoration(settings.getAllowOneDWipedBarsRestoration());
        res.setDetectorSettings(settings.getDetectorSettings());
    }
    
    /**
     * Reached only from the six factories, which pass 0 to 5.
     */
    private QualitySettings(final int qualityType) {
        switch (qualityType) {
            case 0: {
                this.applyHighPerformance();
                break;
            }
            case 1: {
                this.applyDefaults();
                break;
            }
            case 2: {
                this.applyHighQualityDetection();
                break;
            }
            case 3: {
                this.applyMaxQualityDetection();
                break;
            }
            case 4: {
                this.applyHighQuality();
                break;
            }
            case 5: {
                this.applyMaxBarCodes();
                break;
            }
            // Codes outside 0 to 5 fall back to the normal-quality defaults instead of failing;
            // for example, 7 behaves like 1.
            default: {
                this.applyDefaults();
                break;
            }
        }
    }
    
    /**
     * Sets every field except readTinyBarcodes, checkMore1DVariants, useOldBarcodeDetector and
     * fastScanOnly, so on a reused object those four would keep their old values. Both
     * constructors call it only on fresh objects, where those four are false.
     */
    private void applyDefaults() {
        this.setAllowInvertImage(false);
        this.setAllowIncorrectBarcodes(false);
        this.setAllowComplexBackground(false);
        this.setAllowMedianSmoothing(false);
        this.setMedianSmoothingWindowSize(3);
        this.setAllowRegularImage(true);
        this.setAllowDecreasedImage(true);
        this.setAllowWhiteSpotsRemoving(false);
        this.setAllowOneDAdditionalScan(true);
        this.setAllowOneDFastBarcodesDetector(true);
        this.setAllowMicroWhiteSpotsRemoving(true);
        this.setAllowSaltAndPaperFiltering(true);
        this.setAllowDetectScanGap(true);
        this.setAllowDatamatrixIndustrialBarcodes(false);
        this.setAllowQRMicroQrRestoration(false);
        this.setAllowOneDWipedBarsRestoration(false);
        this.setDetectorSettings(i.g());
    }
    
    /**
     * Differs from the defaults only in the detector settings, i.h(), which applyHighQuality also
     * uses.
     */
    private void applyHighQualityDetection() {
        this.applyDefaults();
        this.setDetectorSettings(i.h());
    }
    
    /**
     * Differs from the defaults only in the detector settings, i.i(), which applyMaxBarCodes also
     * uses.
     */
    private void applyMaxQualityDetection() {
        this.applyDefaults();
        this.setDetectorSettings(i.i());
    }
    
    /**
     * Net change from the defaults: the decreased-image pass, the additional 1D scan, micro white
     * spot removal and salt-and-paper filtering turn off, and detector settings become i.f(). The
     * two calls that pass true restate default values.
     */
    private void applyHighPerformance() {
        this.applyDefaults();
        this.setAllowRegularImage(true);
        this.setAllowDecreasedImage(false);
        this.setAllowOneDAdditionalScan(false);
        this.setAllowOneDFastBarcodesDetector(true);
        this.setAllowMicroWhiteSpotsRemoving(false);
        this.setAllowSaltAndPaperFiltering(false);
        this.setDetectorSettings(i.f());
    }
    
    /**
     * Turns on inversion, median smoothing with the default window of 3, white spot removal,
     * industrial DataMatrix, Micro QR restoration, extra 1D variants and wiped-bar restoration.
     * Complex background and incorrect barcodes stay off, unlike in applyMaxBarCodes.
     */
    private void applyHighQuality() {
        this.applyDefaults();
        this.setAllowInvertImage(true);
        this.setAllowMedianSmoothing(true);
        this.setAllowWhiteSpotsRemoving(true);
        this.setAllowDatamatrixIndustrialBarcodes(true);
        this.setAllowQRMicroQrRestoration(true);
        this.setCheckMore1DVariants(true);
        this.setAllowOneDWipedBarsRestoration(true);
        this.setDetectorSettings(i.h());
    }
    
    /**
     * Turns on every switch applyHighQuality turns on, plus incorrect barcodes and complex
     * background, and uses detector settings i.i(). The additional 1D scan call restates the
     * default true.
     */
    private void applyMaxBarCodes() {
        this.applyDefaults();
        this.setAllowInvertImage(true);
        this.setAllowIncorrectBarcodes(true);
        this.setAllowComplexBackground(true);
        this.setAllowMedianSmoothing(true);
        this.setAllowWhiteSpotsRemoving(true);
        this.setAllowOneDAdditionalScan(true);
        // This is the only preset that disables the fast 1D detector; all the others keep the
        // default true.
        this.setAllowOneDFastBarcodesDetector(false);
        this.setAllowDatamatrixIndustrialBarcodes(true);
        this.setAllowQRMicroQrRestoration(true);
        this.setCheckMore1DVariants(true);
        this.setAllowOneDWipedBarsRestoration(true);
        this.setDetectorSettings(i.i());
    }
}
