package com.aspose.python.pdf.internal.font5;

/**
 * The level of the PCL font
 */
public enum PclFontType {

    /**
     * Bitmap
     */
    BITMAP(0, 4, "PCL Bitmap", -1, 0),

    /**
     * Resolution-specified bitmap
     */
    BITMAP_WITH_RESOLUTION(20, 4, "Resolution-Specified Bitmap", -1, 0),

    /**
     * Intellifont bound scalable
     */
    INTELLIFONT_BOUND(10, 10, "Intellifont Bound Scalable", -1, -1),

    /**
     * Intellifont unbound scalable
     */
    INTELLIFONT_UNBOUND(11, 10, "Intellifont Unbound Scalable", -1, -1),

    /**
     * TrueType scalable
     */
    TRUE_TYPE(15, 15, "TrueType Scalable (bound or unbound)", -1, 1),

    /**
     * Universal scalable
     */
    UNIVERSAL(16, 16, "Universal Scalable (bound or unbound)", -1, -1),

    /**
     * PCL XL
     */
    PCL_XL(-1, -1, "", 0, -1);

    /**
     * Font type code
     */
    int code;

    /**
     * Format of the font
     */
    int format;

    /**
     * Spacing of the font
     */
    int spacing;

    /**
     * Variant of the font
     */
    int variant;

    /**
     * Description of the font
     */
    String description;

    /**
     * PclLookup keys these constants by code, so codes must stay unique. PCL_XL uses -1 for code,
     * format and variant.
     */
    public static PclFontType[] all() {
        return values().clone();
    }

    public static PclFontType byName(String name) {
        return valueOf(PclFontType.class, name);
    }

    /**
     * Arguments come in the order code, format, description, spacing, variant, which differs from
     * the field order. The constants above follow this argument order.
     */
    PclFontType(int code, int format, String description, int spacing, int variant) {
        this.code = code;
        this.format = format;
        this.description = description;
        this.spacing = spacing;
        this.variant = variant;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public int getFormat() {
        return format;
    }

    public int getSpacing() {
        return spacing;
    }

    public int getVariant() {
        return variant;
    }
}
