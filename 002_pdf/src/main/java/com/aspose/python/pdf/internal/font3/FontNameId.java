/*
 * Defines integer identifiers 0 through 10 for font name records, and a static initializer
 * registers each one with a string name through EnumBase.
 */
package com.aspose.python.pdf.internal.font3;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

public final class FontNameId extends EnumBase {
    /**
     * The private constructor stops instantiation, so callers use the int constants directly.
     */
    private  FontNameId() {
    }

    public static final int copyrightNotice = 0;
    public static final int familyName = 1;
    public static final int subFamilyName = 2;
    public static final int fontId = 3;
    public static final int fullFontName = 4;
    public static final int version = 5;
    public static final int postScriptName = 6;
    public static final int trademark = 7;
    public static final int manufacturer = 8;
    public static final int designer = 9;
    public static final int description = 10;
    static {
        // Runs once when the class loads, before any lookup through EnumBase can see this type,
        // and each int value is widened to long as it is added.
        EnumBase.register(new ValueNameMapper(FontNameId.class, Integer.class) {{
            addValue("CopyrightNotice", (long) copyrightNotice);
            addValue("FamilyName", (long) familyName);
            addValue("SubFamilyName", (long) subFamilyName);
            addValue("FontId", (long) fontId);
            addValue("FullFontName", (long) fullFontName);
            addValue("Version", (long) version);
            addValue("PostSciptName", (long) postScriptName);
            addValue("Trademark", (long) trademark);
            addValue("Manufacturer", (long) manufacturer);
            addValue("Designed", (long) designer);
            addValue("Description", (long) description);

        }});
    }

}
