package com.aspose.python.pdf.internal.graphics;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * Specifies resample mode for image.
 */
public final class ResampleMode extends EnumBase {
    /**
     * None of resampling logic.
     */
    public static final int None = 0;
    /**
     * Default resampling logic that copies from left top to left top position of image.
     */
    public static final int LeftTopToLeftTop = 1;
    /**
     * Default resampling logic that copies from right top to right top position of image.
     */
    public static final int RightTopToRightTop = 2;
    /**
     * Default resampling logic that copies from right bottom to right bottom position of image.
     */
    public static final int RightBottomToRightBottom = 3;
    /**
     * Default resampling logic that copies from left bottom to left bottom position of image.
     */
    public static final int LeftBottomToLeftBottom = 4;
    /**
     * Default resampling logic that copies from center to center position of image.
     */
    public static final int CenterToCenter = 5;
    /**
     * Lanczos resampling logic.
     */
    public static final int LanczosResample = 6;
    /**
     * Nearest Neighbour resampling logic.
     */
    public static final int NearestNeighbourResample = 7;
    /**
     * Adaptive resampling logic.
     */
    public static final int AdaptiveResample = 8;
    /**
     * Bilinear resampling logic.
     */
    public static final int BilinearResample = 9;
    /**
     * High quality resampling logic.
     */
    public static final int HighQualityResample = 10;
    /**
     * Catmull-Rom splines.
     */
    public static final int CatmullRom = 11;
    /**
     * Cubic convolution interpolation.
     */
    public static final int CubicConvolution = 12;
    /**
     * Cubic B-Spline interpolation.
     */
    public static final int CubicBSpline = 13;
    /**
     * Mitchell-Netravali filter interpolation.
     */
    public static final int Mitchell = 14;
    /**
     * Windowed Sinc interpolation.
     */
    public static final int SinC = 15;
    /**
     * Bell filter resampling logic.
     */
    public static final int Bell = 16;

    static {
        // Registering the builder when the class loads makes these names known to EnumBase for
        // lookups by name or value.
        EnumBase.register(new ResampleModeInfo());
    }

    /**
     * Private, because the class only holds int constants.
     */
    private ResampleMode() {
    }

    private static final class ResampleModeInfo extends EnumBase.EnumBuilder {
        public ResampleModeInfo() {
            super(ResampleMode.class, Integer.class);
            // Each name and value pair must match the int constant of the same name above. The
            // values run from 0 to 16 without gaps. A new mode needs both a constant and an entry
            // here, or EnumBase will not know its name.
            addConstant("None", 0);
            addConstant("LeftTopToLeftTop", 1);
            addConstant("RightTopToRightTop", 2);
            addConstant("RightBottomToRightBottom", 3);
            addConstant("LeftBottomToLeftBottom", 4);
            addConstant("CenterToCenter", 5);
            // Values 1 to 5 name anchor copies. Values from 6 on name resampling filters.
            addConstant("LanczosResample", 6);
            addConstant("NearestNeighbourResample", 7);
            addConstant("AdaptiveResample", 8);
            addConstant("BilinearResample", 9);
            addConstant("HighQualityResample", 10);
            addConstant("CatmullRom", 11);
            addConstant("CubicConvolution", 12);
            addConstant("CubicBSpline", 13);
            addConstant("Mitchell", 14);
            addConstant("SinC", 15);
            addConstant("Bell", 16);
        }
    }

}
