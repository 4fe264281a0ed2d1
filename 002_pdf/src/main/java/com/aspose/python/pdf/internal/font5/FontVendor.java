/*
 * Vendor identifiers, each pairing a code with a descriptive string. The codes 0 to 6 rise in
 * declaration order, so each constant's code equals its ordinal.
 */
package com.aspose.python.pdf.internal.font5;

public enum FontVendor {
    RESERVED(0, "Reserved"),
    AGFA(1, "Agfa Division, Miles Inc."),
    BITSTREAM(2, "Bitstream Inc."),
    LINOTYPE(3, "Linotype Company"),
    MONOTYPE(4, "The Monotype Corporation plc"),
    ADOBE(5, "Adobe Systems Inc."),
    BIGELOW_AND_HOLMES(6, "Bigelow & Holmes");

    public static FontVendor[] copyValues() {
        return values().clone();
    }

    public static FontVendor parseName(String name) {
        return FontVendor.valueOf(FontVendor.class, name);
    }

    FontVendor(int code, String name) {
        this.code = code;
        this.name = name;
    }

    int code;

    public int getCode() {
        return code;
    }

    /**
     * getName returns this descriptive string, which differs from Enum.name(), the constant
     * identifier that parseName expects.
     */
    String name;

    public String getName() {
        return name;
    }
}
