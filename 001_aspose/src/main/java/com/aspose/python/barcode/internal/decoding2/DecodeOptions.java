/*
 * Bundles the settings that one decoding pass reads: checksum handling, X-dimension, quality,
 * deconvolution and inversion modes, scaling and pass controls, a row index and a settings object.
 * The package-private constructor fills most fields from a reader's options, a row index and a
 * check object. The copy constructor duplicates every field. resolveXDimensionMode reduces the
 * mode and xDimension to SMALL, NORMAL or LARGE.
 */
package com.aspose.python.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BarcodeQualityMode;
import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.barcoderecognition.DeconvolutionMode;
import com.aspose.barcode.barcoderecognition.InverseImageMode;
import com.aspose.barcode.barcoderecognition.XDimensionMode;
import com.aspose.python.barcode.internal.timing.BoolCheck;
import com.aspose.python.barcode.internal.timing.FalseCheck;

/**
 * A class to encapsulate various barcode scanning options
 */
public class DecodeOptions {
    ChecksumValidation checksumMode = ChecksumValidation.DEFAULT;
    boolean strictMode = false;
    /**
     * Defaults to a FalseCheck. The reader-options constructor replaces it with the object passed
     * in, and the copy constructor shares it.
     */
    public BoolCheck decodeHints = new FalseCheck();
    public float scaleFactor = 1.0f;
    public int passCount = 1;
    public boolean preferSpeed = false;
    /**
     * Set for the passes over downscaled copies, from the second level down.
     */
    public boolean relaxed = false;
    public boolean highQuality = false;
    public XDimensionMode xDimensionMode = XDimensionMode.NORMAL;
    public float xDimension = 2.0f;
    public BarcodeQualityMode qualityMode = BarcodeQualityMode.NORMAL;
    public DeconvolutionMode deconvolutionMode = DeconvolutionMode.NORMAL;
    public InverseImageMode inverseMode = InverseImageMode.DISABLED;
    public boolean inverseImage = false;
    /**
     * Stays 0 after the no-argument constructor; otherwise it holds the row index that was given
     * or copied.
     */
    int scanRow;
    com.aspose.barcode.barcoderecognition.CustomerInformationSettings nativeConfig = com.aspose.barcode.barcoderecognition.CustomerInformationSettingsFactory.createDefault();

    /**
     * @return Maximum number of decoding iterations
     */
    int maxIterations() {
        // Fixed at 5; nothing in this class changes it.
        return 5;
    }

    /**
     * The tests run in the order SMALL, NORMAL, LARGE. Under USE_MINIMAL_X_DIMENSION, xDimension
     * picks the band: 1.2 gives SMALL, 2.0 (the default) gives NORMAL and 3.0 gives LARGE. AUTO
     * maps to NORMAL. Any mode that no test matches also ends at NORMAL, as does a NaN xDimension
     * under USE_MINIMAL_X_DIMENSION, since NaN fails every comparison.
     */
    public XDimensionMode resolveXDimensionMode() {
        return (((XDimensionMode.SMALL == xDimensionMode) || ((xDimension < 1.5)
                && (XDimensionMode.USE_MINIMAL_X_DIMENSION == xDimensionMode)))) ? XDimensionMode.SMALL
                : ((XDimensionMode.NORMAL == xDimensionMode) || (XDimensionMode.AUTO == xDimensionMode)
                        || (((1.5 <= xDimension) && (xDimension < 3))
                                && (XDimensionMode.USE_MINIMAL_X_DIMENSION == xDimensionMode)))
                                        ? XDimensionMode.NORMAL
                                        : ((XDimensionMode.LARGE == xDimensionMode)
                                                || ((3.0 <= xDimension)
                                                        && (XDimensionMode.USE_MINIMAL_X_DIMENSION == xDimensionMode)))
                                                                ? XDimensionMode.LARGE
                                                                : XDimensionMode.NORMAL;
    }

    /**
     * Initializes a new configuration
     */
    DecodeOptions() {
    }

    /**
     * Initializes a new configuration
     */
    DecodeOptions(com.aspose.barcode.barcoderecognition.DecodeOptions barcodeDecodeOptions, int rowIndex,
            BoolCheck loggingLevel) {
        // scaleFactor, passCount, preferSpeed and relaxed are not set here, so they keep their
        // declared defaults of 1.0, 1, false and false.
        this.checksumMode = barcodeDecodeOptions.readerParams.getChecksumValidation();
        this.strictMode = barcodeDecodeOptions.readerParams.isReversed();
        this.decodeHints = loggingLevel;
        this.xDimensionMode = barcodeDecodeOptions.recognitionSettings.getXDimensionMode();
        this.xDimension = barcodeDecodeOptions.recognitionSettings.getXDimension();
        this.qualityMode = barcodeDecodeOptions.recognitionSettings.getQualityMode();
        this.deconvolutionMode = barcodeDecodeOptions.recognitionSettings.getDeconvolutionMode();
        this.inverseMode = barcodeDecodeOptions.recognitionSettings.getInverseImageMode();
        this.inverseImage = barcodeDecodeOptions.recognitionSettings.getExtraOption();
        // Derived only here. It is true only for HIGH quality together with FAST deconvolution, so
        // HIGH with NORMAL gives false. Later changes to qualityMode or deconvolutionMode do not
        // update it.
        this.highQuality = (barcodeDecodeOptions.recognitionSettings.getQualityMode() == BarcodeQualityMode.HIGH)
                && (barcodeDecodeOptions.recognitionSettings.getDeconvolutionMode() == DeconvolutionMode.FAST);
        this.scanRow = rowIndex;
        this.nativeConfig = com.aspose.barcode.barcoderecognition.CustomerInformationSettingsFactory.createCopy(barcodeDecodeOptions.readerParams.getExtraSettings());
    }

    /**
     * Copies a configuration
     */
    public DecodeOptions(DecodeOptions toCopy) {
        // Copies each of the sixteen fields, highQuality included, instead of recomputing it. A
        // copy therefore keeps the derived flag even if its modes are edited afterwards.
        this.checksumMode = toCopy.checksumMode;
        this.strictMode = toCopy.strictMode;
        // decodeHints is the same object in both configurations, so the check is shared.
        // nativeConfig is copied rather than shared.
        this.decodeHints = toCopy.decodeHints;
        this.xDimensionMode = toCopy.xDimensionMode;
        this.xDimension = toCopy.xDimension;
        this.qualityMode = toCopy.qualityMode;
        this.deconvolutionMode = toCopy.deconvolutionMode;
        this.inverseMode = toCopy.inverseMode;
        this.inverseImage = toCopy.inverseImage;
        this.scaleFactor = toCopy.scaleFactor;
        this.passCount = toCopy.passCount;
        this.preferSpeed = toCopy.preferSpeed;
        this.scanRow = toCopy.scanRow;
        this.relaxed = toCopy.relaxed;
        this.highQuality = toCopy.highQuality;
        this.nativeConfig = com.aspose.barcode.barcoderecognition.CustomerInformationSettingsFactory.createCopy(toCopy.nativeConfig);
    }
}
