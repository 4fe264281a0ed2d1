package com.aspose.python.pdf.internal.font5;

/**
 * PCL markers
 */
public enum PclMarker {

    /**
     * Bitmap resolution
     */
    BitmapResolution("BR"),

    /**
     * Galley character
     */
    GalleyCharacter("GC"),

    /**
     * Global TrueType
     */
    GlobalTrueType("GT"),

    /**
     * Vertical exclude
     */
    VerticalExclude("VE"),

    /**
     * Vendor information
     */
    VendorInformation("VI"),

    /**
     * Vertical rotation
     */
    VerticalRotation("VR"),

    /**
     * Vertical transformation
     */
    VerticalTransformation("VT"),

    /**
     * Null marker
     */
    Null(new String(new byte[]{-1, -1}));

    /**
     * Two-character marker code. The Null code is built from bytes using the platform default
     * charset, so its characters depend on that charset.
     */
    private String code;

    public static PclMarker[] all() {
        return values().clone();
    }

    /**
     * Takes the constant name, such as "BitmapResolution", not the code "BR".
     */
    public static PclMarker byName(String name) {
        return valueOf(PclMarker.class, name);
    }

    PclMarker(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

}
