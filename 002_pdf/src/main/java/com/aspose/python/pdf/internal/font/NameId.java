package com.aspose.python.pdf.internal.font;

/**
 * Name identifiers of the records of a font's 'name' table. Some ids are known under more than one
 * name; those names stand for the same constant.
 */
public enum NameId {
    COPYRIGHT(0),
    FAMILY(1),
    SUBFAMILY(2),
    UNIQUE_ID(3),
    FULL_NAME(4),
    VERSION_STRING(5),
    POSTSCRIPT_NAME(6),
    TRADEMARK(7),
    MANUFACTURER(8),
    DESIGNER(9),
    DESCRIPTION(10),
    VENDOR_URL(11),
    DESIGNER_URL(12),
    LICENSE(13),
    LICENSE_URL(14),
    TYPOGRAPHIC_FAMILY(16),
    TYPOGRAPHIC_SUBFAMILY(17),
    COMPATIBLE_FULL_NAME(18),
    SAMPLE_TEXT(19),
    POSTSCRIPT_CID_NAME(20),
    WWS_FAMILY(21),
    WWS_SUBFAMILY(22);

    public static final NameId FAMILY_NAME = FAMILY;
    public static final NameId FONT_FAMILY = FAMILY;
    public static final NameId SUBFAMILY_NAME = SUBFAMILY;
    public static final NameId STYLE_NAME = SUBFAMILY;
    public static final NameId POST_SCRIPT_NAME = POSTSCRIPT_NAME;
    public static final NameId PREFERRED_SUBFAMILY = TYPOGRAPHIC_SUBFAMILY;
    /** The family name as users see it (typographic family), which a font keeps beside the family record. */
    public static final NameId USER_NAME = TYPOGRAPHIC_FAMILY;

    private final int value;

    NameId(int value) {
        this.value = value;
    }

    /** The name id as stored in a name record. */
    public int getValue() {
        return value;
    }
}
