/*
 * Holds the platform signatures as long constants and registers them with EnumBase under display
 * names.
 */
package com.aspose.python.pdf.internal.imaging.internal.iccprofile;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

final class PlatformId extends EnumBase
{
    public static final long Macintosh = 0x4150504c; // 'APPL'
    public static final long Microsoft = 0x4d534654; // 'MSFT'
    public static final long Solaris = 0x53554e57; // 'SUNW'
    public static final long SGI = 0x53474920; // 'SGI '
    public static final long Taligent = 0x54474e54; // 'TGNT'
    public static final long Unknown = 0x0;

    static
    {
        // Each registered number is the decimal form of the hex constant above it; for example,
        // 0x4150504c equals 1095782476. Unknown is 0.
        EnumBase.register(new EnumBase.EnumDescriptor(PlatformId.class, Long.class)
        {
            {
                addConstant("Macintosh", 1095782476L);
                addConstant("Microsoft", 1297303124L);
                addConstant("Solaris", 1398099543L);
                addConstant("SGI", 1397180704L);
                addConstant("Taligent", 1413959252L);
                addConstant("Unknown", 0L);
            }
        });
    }

    /**
     * The private constructor keeps the class a holder of constants only.
     */
    private PlatformId()
    {
    }
}
