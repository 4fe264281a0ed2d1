/*
 * Byte constants for the bits per pixel of an image, with Other (0) for any depth not listed. The
 * static block registers the same names and values with EnumBase, so a constant changed here must
 * be changed in the registration too.
 */
package com.aspose.python.pdf.internal.imaging.internal.tga;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

public final class PixelDepth extends EnumBase
{
    public static final byte Other = 0;
    public static final byte Bpp8 = 8;
    public static final byte Bpp16 = 16;
    public static final byte Bpp24 = 24;
    public static final byte Bpp32 = 32;


    private PixelDepth()
    {
    }

    static
    {
        EnumBase.register(new PixelDepthInfo());
    }

    private static final class PixelDepthInfo extends EnumBase.EnumBuilder
    {
        public PixelDepthInfo()
        {
            super(PixelDepth.class, Byte.class);
            this.addConstant("Other", 0L);
            this.addConstant("Bpp8", 8L);
            this.addConstant("Bpp16", 16L);
            this.addConstant("Bpp24", 24L);
            this.addConstant("Bpp32", 32L);
        }
    }
}
