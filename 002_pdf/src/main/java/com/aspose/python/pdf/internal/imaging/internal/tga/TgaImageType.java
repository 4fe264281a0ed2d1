/*
 * Byte constants for the kind of image data: none (0), three uncompressed kinds (1 to 3) and their
 * run-length counterparts (9 to 11). The same names are registered with EnumBase. TiffWriter
 * treats every value from RleColorMapped to RleBlackWhite as run-length encoded, so the run-length
 * values must stay contiguous and bounded by those two.
 */
package com.aspose.python.pdf.internal.imaging.internal.tga;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

public final class TgaImageType extends EnumBase
{
    public static final byte NoImageData = 0;
    public static final byte UncompressedColorMapped = 1;
    public static final byte UncompressedTrueColor = 2;
    public static final byte UncompressedBlackWhite = 3;
    public static final byte RleColorMapped = 9;
    public static final byte RleTrueColor = 10;
    public static final byte RleBlackWhite = 11;

    private TgaImageType()
    {
    }

    static
    {
        EnumBase.register(new TgaImageTypeInfo());
    }

    private static final class TgaImageTypeInfo extends EnumBase.EnumBuilder
    {
        public TgaImageTypeInfo()
        {
            super(TgaImageType.class, Byte.class);
            this.addConstant("NoImageData", 0L);
            this.addConstant("UncompressedColorMapped", 1L);
            this.addConstant("UncompressedTrueColor", 2L);
            this.addConstant("UncompressedBlackWhite", 3L);
            this.addConstant("RleColorMapped", 9L);
            this.addConstant("RleTrueColor", 10L);
            this.addConstant("RleBlackWhite", 11L);
        }
    }
}
