package com.aspose.python.barcode.internal.icc2;

import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.barcode.internal.arrays.TypeMarker;

/**
 * Flags in 'profileFlags' member of ProfileHeader structure of an ICC Profile
 */
@TypeMarker()
@SuppressWarnings("all")
final class ProfileFlags extends EnumBase {
    /**
     * When on, the profile is embedded in a file
     */
    public static final long embeddedProfile = 1L;
    /**
     * When on, the profile cannot be used as a stand-alone color profile
     */
    public static final long useWithEmbeddedDataOnly = 2L;

    static {
        // Registered as flags: 1 marks an embedded profile and 2 restricts use to embedded data,
        // so 3 sets both. readProfile masks this field to 32 bits.
        EnumBase.register(new FlagsInfo(ProfileFlags.class, Long.class) {{
                    addValue("EmbeddedProfile", ProfileFlags.embeddedProfile);
                    addValue("UseWithEmbeddedDataOnly", ProfileFlags.useWithEmbeddedDataOnly);
                }
        });
    }

    /**
     * Private constructor: the class only holds constants.
     */
    private ProfileFlags() {
    }
}
