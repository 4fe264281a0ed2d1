package com.aspose.python.barcode.internal.detector;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeOptions;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.timing.BoolCheck;

/**
 * Parameters for barcode detection
 */
class DetectionParams {

    boolean inverted;
    BoolCheck binarizer;
    // Target decode type
    BaseDecodeType decodeType;

    /**
     * Expected size of detected modules
     */
    public float moduleSize;
    /**
     * Maximum allowable width/height ratio for symbols
     */
    public float maxRatio;
    public float cutoff;
    public int minPoints;
    public float scale;
    /**
     * Angle tolerance in radians
     */
    public double angleTolerance;


    /**
     * Defaults are set first, then the X-dimension mode applies, then the quality level.
     * Relaxations use min for cutoff and minPoints and max for scale and angleTolerance, so each
     * can only loosen and the two switches combine regardless of order. SMALL with LOW gives
     * cutoff 0.5, minPoints 3, scale 1.5 and an angle tolerance of 36°.
     */
    public DetectionParams(DecodeOptions info, BoolCheck binarizer) {
        this.inverted = info.recognitionSettings.isInverted();
        this.binarizer = binarizer;
        this.decodeType = info.decodeType;
        this.cutoff = 0.8f;
        this.minPoints = 10;
        this.scale = 1.2f;
        // This is 10 degrees expressed in radians.
        this.angleTolerance = 0.17453292519943295;

        switch (info.recognitionSettings.getXDimensionMode()) {
            case SMALL:
                // Expect small modules
                moduleSize = 2f;
                cutoff = MathHelper.min(0.5f, cutoff);   // allow blobs to be smaller
                minPoints = MathHelper.min(3, minPoints);       // allow groups of only 3
                scale = MathHelper.max(1.5f, scale);            // increase scale
                // This is 20 degrees.
                angleTolerance = MathHelper.max(0.3490658503988659, angleTolerance); // allow larger angles between blobs
                break;
            case AUTO:
            case NORMAL:
                // keep default settings
                moduleSize = 3.5f;
                break;
            case LARGE:
                // Expect individual modules to be large (larger than default)
                moduleSize = 7f;
                break;
            case USE_MINIMAL_X_DIMENSION:
                // Use the minimal element size from the settings
                moduleSize = info.recognitionSettings.getMinimalXDimension();
                break;
            default:
                break;
        }
        switch (info.recognitionSettings.getQualityLevel()) {
            case HIGH:
                // Expect individual modules to be mostly square
                maxRatio = 1.2f;
                break;
            case NORMAL:
                maxRatio = 1.7f;
                cutoff = MathHelper.min(0.5f, cutoff);   // allow blobs to be smaller
                scale = MathHelper.max(1.4f, scale);            // increase scale
                // This is about 25.7 degrees.
                angleTolerance = MathHelper.max(0.4487989505128276, angleTolerance);    // allow larger angles between blobs
                break;
            case LOW:
                maxRatio = 1.7f;
                cutoff = MathHelper.min(0.5f, cutoff);    // allow blobs to be smaller
                minPoints = MathHelper.min(3, minPoints);       // allow groups of only 3
                scale = MathHelper.max(1.5f, scale);            // increase scale
                // This is 36 degrees.
                angleTolerance = MathHelper.max(0.6283185307179586, angleTolerance);    // allow larger angles between blobs
                break;
            default:
                break;
        }
    }

    public DetectionParams(DetectionParams other) {
        this.inverted = other.inverted;
        // The copy refers to the same binarizer object as the original.
        this.binarizer = other.binarizer;
        this.decodeType = other.decodeType;
        this.moduleSize = other.moduleSize;
        this.maxRatio = other.maxRatio;
        this.cutoff = other.cutoff;
        this.minPoints = other.minPoints;
        this.scale = other.scale;
        this.angleTolerance = other.angleTolerance;
    }
}
