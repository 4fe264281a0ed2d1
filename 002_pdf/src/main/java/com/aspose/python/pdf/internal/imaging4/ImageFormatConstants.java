package com.aspose.python.pdf.internal.imaging4;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * 
 * Enumerates advance image decoding/encoding parameters.
 */
public final class ImageFormatConstants
{
    /**
     * 
     * Cmyk color type
     */
    public static final int colorTypeCmyk = 0;
    /**
     * 
     * Ycck color type
     */
    public static final int colorTypeYcck = 1;
    /**
     * 
     * LZW compression
     */
    public static final int compressionLzw = 2;
    /**
     * 
     * CCITT3 compression
     */
    public static final int compressionCcitt3 = 3;
    /**
     * 
     * CCITT4 compression
     */
    public static final int compressionCcitt4 = 4;
    /**
     * 
     * RLE compression
     */
    public static final int compressionRle = 5;
    /**
     * 
     * No compression
     */
    public static final int compressionNone = 6;
    /**
     * 
     * The image is stored using an interlacing scheme.
     */
    public static final int scanMethodInterlaced = 7;
    /**
     * 
     * The image is stored using a non-interlacing scheme.
     */
    public static final int scanMethodNonInterlaced = 8;
    /**
     * 
     * GIF87a version.
     */
    public static final int versionGif87 = 9;
    /**
     * 
     * GIF89a version.
     */
    public static final int versionGif89 = 10;
    /**
     * 
     * Progressive rendering.
     */
    public static final int renderProgressive = 11;
    /**
     * 
     * Non-progressive rendering.
     */
    public static final int renderNonProgressive = 12;
    /**
     * 
     * Rotate 90 transform option.
     */
    public static final int transformRotate90 = 13;
    /**
     * 
     * Rotate 180 transform option.
     */
    public static final int transformRotate180 = 14;
    /**
     * 
     * Rotate 270 transform option.
     */
    public static final int transformRotate270 = 15;
    /**
     * 
     * Flip Horizontal transform option.
     */
    public static final int transformFlipHorizontal = 16;
    /**
     * 
     * Flip Vertical transform option.
     */
    public static final int transformFlipVertical = 17;
    /**
     * 
     * Multi-frame operation.
     */
    public static final int multiFrame = 18;
    /**
     * 
     * Last frame operation.
     */
    public static final int lastFrame = 19;
    /**
     * 
     * Flush operation.
     */
    public static final int flush = 20;
    /**
     * 
     * Time frame dimension.
     */
    public static final int frameDimensionTime = 21;
    /**
     * 
     * Resolution frame dimension.
     */
    public static final int frameDimensionResolution = 22;
    /**
     * 
     * Page frame dimension.
     */
    public static final int frameDimensionPage = 23;

    static
    {
        // Registers every constant with EnumBase so each int value maps to a name. The values form
        // one run, 0 to 23, across all groups (color type, compression, scan method, version,
        // render, transform, frame operation, frame dimension). So a number alone identifies both
        // the option and its group. A new constant needs an unused number and a matching entry
        // here.
        EnumBase.register(new EnumBase.ValueNameMapper(ImageFormatConstants.class, Integer.class)
        {
            {
                // Names keep acronyms in capitals ("ColorTypeCMYK", "CompressionLZW",
                // "CompressionCCITT3"), while the fields use mixed case (colorTypeCmyk). Lookups
                // by name must use these spellings. "CompressionRle" is the exception and stays
                // mixed case.
                addValue("ColorTypeCMYK", 0L);
                addValue("ColorTypeYCCK", 1L);
                addValue("CompressionLZW", 2L);
                addValue("CompressionCCITT3", 3L);
                addValue("CompressionCCITT4", 4L);
                addValue("CompressionRle", 5L);
                addValue("CompressionNone", 6L);
                addValue("ScanMethodInterlaced", 7L);
                addValue("ScanMethodNonInterlaced", 8L);
                addValue("VersionGif87", 9L);
                addValue("VersionGif89", 10L);
                addValue("RenderProgressive", 11L);
                addValue("RenderNonProgressive", 12L);
                addValue("TransformRotate90", 13L);
                addValue("TransformRotate180", 14L);
                addValue("TransformRotate270", 15L);
                addValue("TransformFlipHorizontal", 16L);
                addValue("TransformFlipVertical", 17L);
                addValue("MultiFrame", 18L);
                addValue("LastFrame", 19L);
                addValue("Flush", 20L);
                addValue("FrameDimensionTime", 21L);
                addValue("FrameDimensionResolution", 22L);
                addValue("FrameDimensionPage", 23L);
            }
        });
    }
}
