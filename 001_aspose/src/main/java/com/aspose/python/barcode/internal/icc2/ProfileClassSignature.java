/*
 * Holds the codes for the profile class field of an ICC header and registers them with EnumBase
 * for name lookup. ProfileHeader.toString formats deviceClass through ColorUtils.profileClassName
 * rather than through EnumFormatter on this class.
 */
package com.aspose.python.barcode.internal.icc2;

import com.aspose.python.barcode.internal.arrays.EnumBase;

/**
 * Class of the profile format
 */
@SuppressWarnings("all")
public final class ProfileClassSignature extends EnumBase {
    /**
     * 	Input device profile
     */
    public static final long inputClass = 1935896178L;
    /**
     * 	Display device profile
     */
    public static final long displayClass = 1835955314L;
    /**
     * 	Output device profile
     */
    public static final long outputClass = 1886549106L;
    /**
     * 	DeviceLink profile
     */
    public static final long linkClass = 1818848875L;
    /**
     * 	Abstract profile
     */
    public static final long abstractClass = 1633842036L;
    /**
     * 	ColorSpace profile
     */
    public static final long colorSpaceClass = 1936744803L;
    /**
     * 	Named color profile
     */
    public static final long namedColorClass = 1852662636L;

    static {
        // Seven plain entries; namedColorClass has the same number as
        // ColorSpaceSignature.namedData, but each is kept in its own registration.
        EnumBase.register(new PlainInfo(ProfileClassSignature.class, Long.class) {{
                    addValue("InputClass", ProfileClassSignature.inputClass);
                    addValue("DisplayClass", ProfileClassSignature.displayClass);
                    addValue("OutputClass", ProfileClassSignature.outputClass);
                    addValue("LinkClass", ProfileClassSignature.linkClass);
                    addValue("AbstractClass", ProfileClassSignature.abstractClass);
                    addValue("ColorSpaceClass", ProfileClassSignature.colorSpaceClass);
                    addValue("NamedColorClass", ProfileClassSignature.namedColorClass);
                }
        });
    }

    private ProfileClassSignature() {
    }
}
