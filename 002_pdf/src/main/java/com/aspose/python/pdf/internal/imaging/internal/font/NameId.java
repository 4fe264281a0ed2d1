/*
 * Enumerates name-table record identifiers from 0 to 10 and registers them with EnumBase. The
 * registered names are the strings passed to addConstant, not the Java field names, so any lookup
 * by name must use those exact spellings.
 */
package com.aspose.python.pdf.internal.imaging.internal.font;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

public final class NameId extends EnumBase
{
    /**
     * Private constructor; only the int constants are used.
     */
    private NameId() {

    }
    public static final int COPYRIGHT_NOTICE = 0;
    public static final int FAMILY_NAME = 1;
    public static final int SUB_FAMILY_NAME = 2;
    public static final int FONT_ID = 3;
    public static final int FULL_FONT_NAME = 4;
    public static final int VERSION = 5;
    public static final int POSTSCRIPT_NAME = 6;
    public static final int TRADEMARK = 7;
    public static final int MANUFACTURER = 8;
    public static final int DESIGNER = 9;
    public static final int DESCRIPTION = 10;
    static {
        register(new EnumBuilder(NameId.class, Integer.class) {{
            addConstant("CopyrightNotice", COPYRIGHT_NOTICE);
            addConstant("FamilyName", FAMILY_NAME);
            addConstant("SubFamilyName", SUB_FAMILY_NAME);
            addConstant("FontId", FONT_ID);
            addConstant("FullFontName", FULL_FONT_NAME);
            addConstant("Version", VERSION);
            addConstant("PostSciptName", POSTSCRIPT_NAME);
            addConstant("Trademark", TRADEMARK);
            addConstant("Manufacturer", MANUFACTURER);
            addConstant("Designed", DESIGNER);
            addConstant("Description", DESCRIPTION);
        }});
    }
}
