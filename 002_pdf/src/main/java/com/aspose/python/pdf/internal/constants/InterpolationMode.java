package com.aspose.python.pdf.internal.constants;

/** 
 Specifies how data is interpolated between end points.
 
*/
public final class InterpolationMode extends com.aspose.python.pdf.internal.ms.System.EnumBase 
{
    /**
     * Private so the class is never instantiated.
     */
    private InterpolationMode() 
    {
    }

    /** 
     Specifies the system default.
     
    */
    public static final byte InterpolationModeDefault = (byte) 0;

    /** 
     Specifies low quality default interpolation.
     
    */
    public static final byte InterpolationModeLowQuality = (byte) 1;

    /** 
     Specifies high quality default interpolation.
     
    */
    public static final byte InterpolationModeHighQuality = (byte) 2;

    /** 
     Specifies bilinear interpolation. No prefiltering is done. This algorithm is adequate when scaling between colors of the same hue.
     
    */
    public static final byte InterpolationModeBilinear = (byte) 3;

    /** 
     Specifies bicubic interpolation. No prefiltering is done. This algorithm is useful when scaling from smaller to larger images, characterized by smooth gradations in brightness and color.
     
    */
    public static final byte InterpolationModeBicubic = (byte) 4;

    /** 
     Specifies nearest-neighbor interpolation.
     
    */
    public static final byte InterpolationModeNearestNeighbor = (byte) 5;

    /** 
     Specifies high-quality, bilinear interpolation. Prefiltering may be performed in order to maintain the highest quality of output.
     
    */
    public static final byte InterpolationModeHighQualityBilinear = (byte) 6;

    /** 
     Specifies high-quality, bicubic interpolation. Prefiltering may be performed in order to maintain the highest quality of output.
     
    */
    public static final byte InterpolationModeHighQualityBicubic = (byte) 7;

    /**
     * Runs once, when the class is first initialized.
     */
    static 
    {
        register(new InterpolationModeRegistry());
    }

    /**
     * Values run from 0 to 7 with no gaps and all fit in a byte, matching Byte.class below. They
     * are distinct modes, not bits. 3 means InterpolationModeBilinear, not
     * InterpolationModeLowQuality | InterpolationModeHighQuality, so values must never be combined
     * with |.
     */
    private final static class InterpolationModeRegistry extends com.aspose.python.pdf.internal.ms.System.EnumBase.EnumBuilder
    {
        InterpolationModeRegistry()
        {
            super(InterpolationMode.class, Byte.class);

            // InterpolationModeDefault is 0, which is also what an unset byte field holds.
            addConstant("InterpolationModeDefault", InterpolationModeDefault);
            addConstant("InterpolationModeLowQuality", InterpolationModeLowQuality);
            addConstant("InterpolationModeHighQuality", InterpolationModeHighQuality);
            addConstant("InterpolationModeBilinear", InterpolationModeBilinear);
            addConstant("InterpolationModeBicubic", InterpolationModeBicubic);
            addConstant("InterpolationModeNearestNeighbor", InterpolationModeNearestNeighbor);
            addConstant("InterpolationModeHighQualityBilinear", InterpolationModeHighQualityBilinear);
            addConstant("InterpolationModeHighQualityBicubic", InterpolationModeHighQualityBicubic);
        }
    }
}
