/*
 * Turns a RecognitionSettings into the yes/no answers and the pixel size that recognition code
 * branches on. Each public method only calls getters on the settings, so the methods can be called
 * in any order. Under USE_MINIMAL_X_DIMENSION the private matchers split the numeric X dimension
 * into bands: below 1.5 is small, 1.5 up to 3.0 is normal, and 3.0 and above is large. A given X
 * dimension therefore falls in at most one band.
 */
package com.aspose.python.barcode.internal.recognition;

import com.aspose.barcode.barcoderecognition.BarcodeQualityMode;
import com.aspose.barcode.barcoderecognition.ComplexBackgroundMode;
import com.aspose.barcode.barcoderecognition.DeconvolutionMode;
import com.aspose.barcode.barcoderecognition.InverseImageMode;
import com.aspose.barcode.barcoderecognition.XDimensionMode;
import com.aspose.barcode.barcoderecognition.RecognitionSettings;
import com.aspose.python.barcode.internal.arrays.MathHelper;

public class BarcodeQualityChecks
{
    /**
     * Returns 3 by default and 5 for LARGE. Under USE_MINIMAL_X_DIMENSION it is the X dimension times 0.75,
     * rounded and never below 3: 8 gives 6, and 2 gives 3.
     */
    public static int getXDimensionSize(RecognitionSettings settings)
    {
        int size = 3;
        // If large X dimension mode is set
        if (XDimensionMode.LARGE == settings.getXDimensionMode()) {
            size = 5;
        }
        // In case we have minimal X dimension set
        if (XDimensionMode.USE_MINIMAL_X_DIMENSION == settings.getXDimensionMode()) {
            size = MathHelper.max(3, (int) MathHelper.roundHalfEven(settings.getXDimension() * 0.75));
        }
        return size;
    }

    public static boolean isInverseImageEnabled(RecognitionSettings settings)
    {
        if (InverseImageMode.ENABLED == settings.getInverseImageMode())
            return true;
        return false;
    }

    public static boolean isComplexBackgroundEnabled(RecognitionSettings settings)
    {
        if (ComplexBackgroundMode.ENABLED == settings.getComplexBackgroundMode())
            return true;
        return false;
    }

    public static boolean isDeconvolutionNotFast(RecognitionSettings settings)
    {
        // True for every deconvolution mode other than FAST, including SLOW and NORMAL.
        if (DeconvolutionMode.FAST != settings.getDeconvolutionMode())
            return true;
        return false;
    }

    public static boolean isDeconvolutionSlow(RecognitionSettings settings)
    {
        if (DeconvolutionMode.SLOW == settings.getDeconvolutionMode())
            return true;
        return false;
    }

    public static boolean isSmallXDimension(RecognitionSettings settings)
    {
        // True for SMALL mode, or for the minimal mode with an X dimension under 1.5. For example,
        // 1.2 gives true and 1.5 gives false.
        return matchesSmallXDimension(settings);
    }

    /**
     * True when the X dimension is in the large band, when the quality mode is NORMAL or LOW, or
     * when deconvolution is NORMAL or SLOW. The parts are OR-ed, so LARGE mode alone makes the
     * result true whatever the other modes are.
     */
    public static boolean isHighQualityScan(RecognitionSettings settings)
    {
        return false
                | matchesLargeXDimension(settings)
                | (settings.getQualityMode() == BarcodeQualityMode.NORMAL
                || settings.getQualityMode() == BarcodeQualityMode.LOW
                || settings.getDeconvolutionMode() == DeconvolutionMode.NORMAL
                || settings.getDeconvolutionMode() == DeconvolutionMode.SLOW);
    }

    private static boolean matchesSmallXDimension(RecognitionSettings settings)
    {
        return (XDimensionMode.SMALL == settings.getXDimensionMode())
                || (settings.getXDimension() < 1.5
                && (XDimensionMode.USE_MINIMAL_X_DIMENSION == settings.getXDimensionMode()));
    }

    /**
     * Besides the minimal-mode band, the normal band covers the NORMAL and AUTO modes. Under the
     * minimal mode it runs from 1.5 inclusive to 3.0 exclusive, so 2.9 matches and 3.0 does not.
     */
    private static boolean matchesNormalXDimension(RecognitionSettings settings)
    {
        return (XDimensionMode.NORMAL == settings.getXDimensionMode())
                || (XDimensionMode.AUTO == settings.getXDimensionMode())
                || (1.5 <= settings.getXDimension() && settings.getXDimension() < 3.0
                && (XDimensionMode.USE_MINIMAL_X_DIMENSION == settings.getXDimensionMode()));
    }

    /**
     * Under the minimal mode 3.0 already counts as large, so an X dimension of 3.0 makes
     * isHighQualityScan true.
     */
    private static boolean matchesLargeXDimension(RecognitionSettings settings)
    {
        return (XDimensionMode.LARGE == settings.getXDimensionMode())
                || (3.0 <= settings.getXDimension()
                && XDimensionMode.USE_MINIMAL_X_DIMENSION == settings.getXDimensionMode());
    }
}
