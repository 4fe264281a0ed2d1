/*
 * Holds the parameters a recognition pass hands to decoders such as MicroPdfDecoder.decode. An
 * instance is built once from DecodeOptions, then copied, so a pass can change binarizationMode,
 * xDimension or scaledPass on the copy and leave the original as it was.
 */
package com.aspose.python.barcode.internal.filter2;

import com.aspose.barcode.barcoderecognition.BarcodeQualityMode;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.DeconvolutionMode;
import com.aspose.barcode.barcoderecognition.InverseImageMode;
import com.aspose.barcode.barcoderecognition.DecodeOptions;
import com.aspose.python.barcode.internal.scan.ColorMode;
import com.aspose.python.barcode.internal.timing.BoolCheck;
import com.aspose.python.barcode.internal.timing.FalseCheck;

public class RecognitionSettings {
    RecognitionSettings(DecodeOptions hints, BoolCheck context) {
        this.context = context;
        // inverted follows getExtraOption, not the inverse image mode; the inverse mode only
        // chooses BlackOrWhite rather than Black binarization.
        this.inverted = hints.recognitionSettings.getExtraOption();
        this.gs1Composite = hints.decodeType.containsAny(DecodeType.GS_1_COMPOSITE_BAR);
        this.binarizationMode = (hints.recognitionSettings.getInverseImageMode() == InverseImageMode.ENABLED) ? ColorMode.BlackOrWhite : ColorMode.Black;
        this.qualityMode = hints.recognitionSettings.getQualityMode();
        this.deconvolutionMode = hints.recognitionSettings.getDeconvolutionMode();
        // SMALL gives 1.0, LARGE gives 3.0, USE_MINIMAL_X_DIMENSION uses the configured X
        // dimension, and any other mode gives 2.0.
        switch (hints.recognitionSettings.getXDimensionMode()) {
            case SMALL:
            this.xDimension = 1.0f;
            break;

            case LARGE:
            this.xDimension = 3.0f;
            break;

            case USE_MINIMAL_X_DIMENSION:
            this.xDimension = hints.recognitionSettings.getXDimension();
            break;

            default:
            this.xDimension = 2.0f;
            break;
        }

        this.scaledPass = false;
    }

    /**
     * Copies every field one by one and shares context; a new field must be added here too, or
     * copies will keep its initial value.
     */
    RecognitionSettings(RecognitionSettings original) {
        this.context = original.context;
        this.inverted = original.inverted;
        this.gs1Composite = original.gs1Composite;
        this.binarizationMode = original.binarizationMode;
        this.qualityMode = original.qualityMode;
        this.deconvolutionMode = original.deconvolutionMode;
        this.xDimension = original.xDimension;
        this.scaledPass = original.scaledPass;
    }

    /**
     * Both constructors assign every field, so these initial values never survive construction.
     */
    public BoolCheck context = new FalseCheck();

    public boolean inverted = false;

    public boolean gs1Composite = true;

    public ColorMode binarizationMode = ColorMode.Black;

    public BarcodeQualityMode qualityMode = BarcodeQualityMode.HIGH;

    public DeconvolutionMode deconvolutionMode = DeconvolutionMode.FAST;

    // approximate estimation for X dimension
    public float xDimension;

    public boolean scaledPass;

}
