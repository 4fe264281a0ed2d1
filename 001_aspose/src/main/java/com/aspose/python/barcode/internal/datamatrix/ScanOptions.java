/*
 * Derives a scan's numeric tuning from RecognitionSettings. Quality mode, x-dimension mode,
 * deconvolution mode and inverse-image mode each set a group of fields, and the size helpers scale
 * the chosen x-dimension. The copy constructor duplicates a configured instance field by field.
 */
package com.aspose.python.barcode.internal.datamatrix;

import com.aspose.barcode.barcoderecognition.BarcodeQualityMode;
import com.aspose.barcode.barcoderecognition.DeconvolutionMode;
import com.aspose.barcode.barcoderecognition.InverseImageMode;
import com.aspose.barcode.barcoderecognition.RecognitionSettings;
import com.aspose.python.barcode.internal.scan.ColorMode;
import com.aspose.python.barcode.internal.util3.NumberUtil;

public class ScanOptions {
    public int resolution;
    /**
     * Set only by the constructors and read only through scaledScanSize.
     */
    private int scanLimit;
    public double xDimension;
    public double contrast;
    public double sampleFactor;
    public boolean relaxed;
    public boolean needsDeconvolution;
    public boolean fastDeconvolution;
    public double sharpness;
    public double blurRadius;
    public double minRatio;
    public double maxRatio;
    public double searchRange;
    public double fillRatio;
    public boolean lowQuality;
    public boolean slowDeconvolution;
    public ColorMode inverseMode;
    private BarcodeQualityMode qualityMode;

    /**
     * The NORMAL x-dimension of 2.0 with HIGH quality's limit of 45 gives 90.
     */
    public int scaledScanSize() {
        return NumberUtil.roundToInt(this.xDimension * this.scanLimit, 14);
    }

    public int moduleSpan() {
        return NumberUtil.roundToInt(this.xDimension * 7.0d, 14);
    }

    /**
     * Equals 54 × xDimension² before rounding, e.g. 216 for an x-dimension of 2.
     */
    public int maxPixelCount() {
        return NumberUtil.roundToInt(this.xDimension * this.xDimension * 9.0d * 9.0d / 3.0d * 2.0d, 14);
    }

    public int maxBufferSize() {
        return 5308416;
    }

    public ScanOptions(RecognitionSettings settings) {
        this.resolution = 2304;
        this.contrast = 16.0d;
        this.inverseMode = ColorMode.Black;
        this.qualityMode = settings.getQualityMode();
        // LOW quality samples with factor 3.0 and every other mode with 2.0; relaxed is off only
        // for HIGH.
        this.sampleFactor = this.qualityMode != BarcodeQualityMode.LOW ? 2.0d : 3.0d;
        this.relaxed = this.qualityMode != BarcodeQualityMode.HIGH;
        switch (settings.getXDimensionMode()) {
            case SMALL:
                this.xDimension = 1.0d;
                break;
            case LARGE:
                this.xDimension = 5.0d;
                break;
            case NORMAL:
                this.xDimension = 2.0d;
                break;
            // Only this mode takes the value from settings, and modes not listed get 3.0.
            case USE_MINIMAL_X_DIMENSION:
                this.xDimension = settings.getXDimension();
                break;
            default:
                this.xDimension = 3.0d;
                break;
        }
        // HIGH quality gets a limit of 45, LOW gets 5, and any other mode gets 10.
        switch (this.qualityMode) {
            case HIGH:
                this.scanLimit = 45;
                break;
            case LOW:
                this.scanLimit = 5;
                break;
            default:
                this.scanLimit = 10;
                break;
        }
        // Only HIGH quality gets the sharper, narrower values; searchRange and fillRatio are the
        // same in both branches.
        if (this.qualityMode == BarcodeQualityMode.HIGH) {
            this.sharpness = 0.77d;
            this.blurRadius = 1.7d;
            this.minRatio = 0.5d;
            this.maxRatio = 1.5d;
            this.searchRange = 8.0d;
            this.fillRatio = 0.7d;
        } else {
            this.sharpness = 0.35d;
            this.blurRadius = 3.0d;
            this.minRatio = 0.6d;
            this.maxRatio = 3.2d;
            this.searchRange = 8.0d;
            this.fillRatio = 0.7d;
        }
        this.lowQuality = settings.getQualityMode() == BarcodeQualityMode.LOW;
        this.slowDeconvolution = settings.getDeconvolutionMode() == DeconvolutionMode.SLOW;
        // These two flags are always opposites: HIGH quality together with FAST deconvolution is
        // the one case that turns fastDeconvolution on and needsDeconvolution off.
        this.needsDeconvolution = settings.getQualityMode() != BarcodeQualityMode.HIGH || settings.getDeconvolutionMode() != DeconvolutionMode.FAST;
        this.fastDeconvolution = settings.getQualityMode() == BarcodeQualityMode.HIGH && settings.getDeconvolutionMode() == DeconvolutionMode.FAST;
        // Replaces the Black default set above; only ENABLED inverse mode gives BlackOrWhite.
        this.inverseMode = settings.getInverseImageMode() == InverseImageMode.ENABLED ? ColorMode.BlackOrWhite : ColorMode.Black;
    }

    public ScanOptions(ScanOptions scanOptions) {
        // resolution and contrast are not copied, so the copy starts at 2304 and 16 even if the
        // source's public fields were changed.
        this.resolution = 2304;
        this.contrast = 16.0d;
        this.inverseMode = ColorMode.Black;
        this.scanLimit = scanOptions.scanLimit;
        this.xDimension = scanOptions.xDimension;
        this.sampleFactor = scanOptions.sampleFactor;
        this.relaxed = scanOptions.relaxed;
        this.needsDeconvolution = scanOptions.needsDeconvolution;
        this.fastDeconvolution = scanOptions.fastDeconvolution;
        this.sharpness = scanOptions.sharpness;
        this.blurRadius = scanOptions.blurRadius;
        this.minRatio = scanOptions.minRatio;
        this.maxRatio = scanOptions.maxRatio;
        this.searchRange = scanOptions.searchRange;
        this.fillRatio = scanOptions.fillRatio;
        this.lowQuality = scanOptions.lowQuality;
        this.slowDeconvolution = scanOptions.slowDeconvolution;
        this.inverseMode = scanOptions.inverseMode;
        this.qualityMode = scanOptions.qualityMode;
    }
}
