/*
 * Holds the settings for one Han Xin scan pass. They are derived once from DecodeOptions and a
 * progress check, or copied field by field from another instance so that a pass can change one
 * setting without touching the original.
 */
package com.aspose.python.barcode.internal.hanxin;

import com.aspose.barcode.barcoderecognition.BarcodeQualityMode;
import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.DeconvolutionMode;
import com.aspose.barcode.barcoderecognition.InverseImageMode;
import com.aspose.barcode.barcoderecognition.DecodeOptions;
import com.aspose.python.barcode.internal.scan.ColorMode;
import com.aspose.python.barcode.internal.timing.BoolCheck;
import com.aspose.python.barcode.internal.timing.FalseCheck;

public class HanXinOptions {
    public boolean enabled = true;
    public BarcodeQualityMode qualityMode = BarcodeQualityMode.HIGH;
    public boolean cropEnabled = true;
    public boolean smoothing = false;
    public boolean largeModules = false;
    public boolean smallModules = true;
    public boolean slowDeconvolution = false;
    public float moduleSize = 3.0f;
    public float sampleStep = 8.0f;
    public BoolCheck progress;
    public BaseDecodeType decodeType;
    public ColorMode binarizeMode = ColorMode.Black;

    public HanXinOptions(DecodeOptions options, BoolCheck progress) {
        // Scanning is enabled only when the decode type includes plain or GS1 Han Xin.
        this.enabled = options.decodeType.containsAny(DecodeType.HAN_XIN, DecodeType.GS_1_HAN_XIN);
        this.decodeType = options.decodeType;
        this.qualityMode = options.recognitionSettings.getQualityMode();
        this.cropEnabled = options.readerParams.isMultiScan();
        this.smoothing = options.recognitionSettings.getExtraOption();
        // Maps the X-dimension mode to a module size: SMALL gives 1, LARGE gives 5, a minimal X
        // dimension uses its given value, and any other mode gives 3.
        switch (options.recognitionSettings.getXDimensionMode()) {
            case SMALL:
                this.moduleSize = 1.0f;
                break;
            case LARGE:
                this.moduleSize = 5.0f;
                break;
            case USE_MINIMAL_X_DIMENSION:
                this.moduleSize = options.recognitionSettings.getXDimension();
                break;
            default:
                this.moduleSize = 3.0f;
                break;
        }
        // Only module sizes of 5 or more count as large. For example, LARGE gives a sample step of
        // 10, while a minimal X dimension of 2.0 stays small with step 8.
        this.largeModules = this.moduleSize >= 5.0f;
        this.sampleStep = this.largeModules ? 10.0f : 8.0f;
        this.smallModules = !this.largeModules;
        this.slowDeconvolution = options.recognitionSettings.getDeconvolutionMode() == DeconvolutionMode.SLOW;
        // Inverted images are detected in both colours only when the inverse image mode is
        // ENABLED.
        this.binarizeMode = options.recognitionSettings.getInverseImageMode() == InverseImageMode.ENABLED ? ColorMode.BlackOrWhite : ColorMode.Black;
        // A null progress is replaced by FalseCheck, so callers can call test without checking for
        // null.
        this.progress = progress != null ? progress : new FalseCheck();
    }

    /**
     * Copies all twelve fields; progress and decodeType end up referring to the same objects as
     * the source.
     */
    public HanXinOptions(HanXinOptions options) {
        this.qualityMode = options.qualityMode;
        this.cropEnabled = options.cropEnabled;
        this.smoothing = options.smoothing;
        this.largeModules = options.largeModules;
        this.smallModules = options.smallModules;
        this.slowDeconvolution = options.slowDeconvolution;
        this.moduleSize = options.moduleSize;
        this.sampleStep = options.sampleStep;
        this.progress = options.progress;
        this.decodeType = options.decodeType;
        this.enabled = options.enabled;
        this.binarizeMode = options.binarizeMode;
    }
}
