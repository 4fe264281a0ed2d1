/*
 * Bit flags for profile attributes, registered with EnumBase through a flags descriptor so that
 * values may be combined.
 */
package com.aspose.python.pdf.internal.imaging.internal.iccprofile;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.Attribute2;
import com.aspose.python.pdf.internal.ms.System.EnumBase;

@Attribute2
final class ProfileFlags extends EnumBase
{
    /**
     * Each value is a distinct power of two, so flags combine with bitwise OR; for example,
     * Transparency | MediaNegative is 5.
     */
    public static final long Transparency = 0x1;
    public static final long Matte = 0x2;
    public static final long MediaNegative = 0x4;
    public static final long MediaBlackAndWhite = 0x8;

    static
    {
        EnumBase.register(new EnumBase.FlagsEnumDescriptor(ProfileFlags.class, Long.class)
        {
            {
                addConstant("Transparency", 1L);
                addConstant("Matte", 2L);
                addConstant("MediaNegative", 4L);
                addConstant("MediaBlackAndWhite", 8L);
            }
        });
    }

    private ProfileFlags()
    {
    }
}
