/*
 * Builds internal detection settings from the public recognition options. The first constructor
 * reads quality, the extra option, x-dimension mode, deconvolution mode and inverse-image mode,
 * and turns them into numeric sizes and flags. The second constructor copies another instance
 * field by field. largeDimension, smallDimension and searchStep are not independent settings: the
 * constructor derives all three from xDimension.
 */
package com.aspose.python.barcode.internal.detector2;

import com.aspose.barcode.barcoderecognition.BarcodeQualityMode;
import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DeconvolutionMode;
import com.aspose.barcode.barcoderecognition.InverseImageMode;
import com.aspose.python.barcode.internal.scan.ColorMode;
import com.aspose.python.barcode.internal.timing.BoolCheck;
import com.aspose.python.barcode.internal.timing.FalseCheck;

public class DecodeOptions
{
    /**
     * These defaults equal what the first constructor produces for the default x-dimension mode
     * with inversion disabled, and that constructor assigns every field, so the defaults only
     * matter to code that changes fields afterwards.
     */
    public BarcodeQualityMode qualityMode = BarcodeQualityMode.HIGH;

    public boolean fastMode = false;

    public boolean largeDimension = false;

    public boolean smallDimension = true;

    public boolean slowDeconvolution = false;

    public float xDimension = 3F;

    public float searchStep = 8F;

    public BoolCheck helper;

    public BaseDecodeType decodeType;

    public ColorMode imageMode = ColorMode.Black;

    public DecodeOptions(com.aspose.barcode.barcoderecognition.DecodeOptions recognitionSettings,
        BoolCheck helper)
    {
        super();
        this.decodeType = recognitionSettings.decodeType;
        this.qualityMode = recognitionSettings.recognitionSettings.getQualityMode();
        this.fastMode = recognitionSettings.recognitionSettings.getExtraOption();
        // Maps the mode to a module size: SMALL gives 1, LARGE gives 5, USE_MINIMAL_X_DIMENSION
        // takes the caller's value unchanged, and any other mode gives 3.
        switch (recognitionSettings.recognitionSettings.getXDimensionMode())
        {
            case SMALL:
                xDimension = 1F;
                break;
            case LARGE:
                xDimension = 5F;
                break;
            case USE_MINIMAL_X_DIMENSION:
                xDimension = recognitionSettings.recognitionSettings.getXDimension();
                break;
            default:
                xDimension = 3F;
                break;
        }
        // Example: a minimal x-dimension of 6.5 gives largeDimension true, searchStep 10 and
        // smallDimension false, while 4.9 gives false, 8 and true. LARGE mode (exactly 5) counts
        // as large.
        largeDimension = xDimension >= 5F;
        searchStep = largeDimension ? 10F : 8F;
        smallDimension = !largeDimension;
        slowDeconvolution = recognitionSettings.recognitionSettings.getDeconvolutionMode() == DeconvolutionMode.SLOW;
        // A null helper becomes a FalseCheck, so helper is non-null once this constructor returns.
        this.helper = helper != null ? helper : new FalseCheck();
        // Only DISABLED restricts detection to black modules; every other inverse mode selects
        // BlackOrWhite.
        this.imageMode = recognitionSettings.recognitionSettings.getInverseImageMode() == InverseImageMode.DISABLED ? ColorMode.Black
            : ColorMode.BlackOrWhite;
    }

    /**
     * helper and decodeType are assigned as shared references, not duplicated, so both instances
     * point to the same objects.
     */
    public DecodeOptions(DecodeOptions options)
    {
        super();
        this.qualityMode = options.qualityMode;
        this.fastMode = options.fastMode;
        this.largeDimension = options.largeDimension;
        this.smallDimension = options.smallDimension;
        this.slowDeconvolution = options.slowDeconvolution;
        this.xDimension = options.xDimension;
        this.searchStep = options.searchStep;
        this.helper = options.helper;
        this.decodeType = options.decodeType;
        this.imageMode = options.imageMode;
    }
}
