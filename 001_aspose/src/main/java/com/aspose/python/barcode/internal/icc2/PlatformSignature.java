/*
 * Lists the 32-bit codes that can appear in the platform field of an ICC profile header and
 * registers them with EnumBase, so ProfileHeader.toString can print the platform by name. Zero
 * stands for an unknown platform.
 */
package com.aspose.python.barcode.internal.icc2;

import com.aspose.python.barcode.internal.arrays.EnumBase;

/**
 * Primary computer operating system
 */
@SuppressWarnings("all")
final class PlatformSignature extends EnumBase {
    /**
     * 	Apple Computer, Inc.
     */
    public static final long macintosh = 1095782476L;
    /**
     * 	Microsoft Corporation
     */
    public static final long microsoft = 1297303124L;
    /**
     * 	Sun Microsystems, Inc.
     */
    public static final long solaris = 1398099543L;
    /**
     * 	Silicon Graphics, Inc.
     */
    public static final long sgi = 1397180704L;
    /**
     * 	Taligent, Inc.
     */
    public static final long taligent = 1413959252L;
    /**
     * 	Unknown
     */
    public static final long unknown = 0L;

    static {
        // Registered once, at class initialisation, as a plain non-flag enumeration of six named
        // values.
        EnumBase.register(new PlainInfo(PlatformSignature.class, Long.class) {{
                    addValue("Macintosh", PlatformSignature.macintosh);
                    addValue("Microsoft", PlatformSignature.microsoft);
                    addValue("Solaris", PlatformSignature.solaris);
                    addValue("Sgi", PlatformSignature.sgi);
                    addValue("Taligent", PlatformSignature.taligent);
                    addValue("Unknown", PlatformSignature.unknown);
                }
        });
    }

    private PlatformSignature() {
    }
}
