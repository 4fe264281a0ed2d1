package com.aspose.python.barcode.internal.icc2;

import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.barcode.internal.arrays.TypeMarker;

/**
 * Flags in 'attributes' member of ProfileHeader structure of an ICC Profile
 */
@TypeMarker()
@SuppressWarnings("all")
final class ProfileAttributes extends EnumBase {
    /**
     * When on, the media is not reflective
     */
    public static final long transparency = 1L;
    /**
     * When on, the media is matte
     */
    public static final long matte = 2L;
    /**
     * When on, this is not the default mode for the device
     */
    public static final long mediaNegative = 4L;
    /**
     * When on, the media is black and white
     */
    public static final long mediaBlackAndWhite = 8L;

    static {
        // Registered as flags, so each value is a single bit and a header value may combine them;
        // 5 is transparency plus media negative. readProfile fills the attributes field with a
        // full 64-bit read.
        EnumBase.register(new FlagsInfo(ProfileAttributes.class, Long.class) {{
                    addValue("Transparency", ProfileAttributes.transparency);
                    addValue("Matte", ProfileAttributes.matte);
                    addValue("MediaNegative", ProfileAttributes.mediaNegative);
                    addValue("MediaBlackAndWhite", ProfileAttributes.mediaBlackAndWhite);
                }
        });
    }

    /**
     * Private constructor: the class only holds constants.
     */
    private ProfileAttributes() {
    }
}
