/*
 * Defines integer codes 0 through 8 for metadata properties and registers each code with its name,
 * so that the EnumBase machinery can convert between names and values.
 */
package com.aspose.python.pdf.facades;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * Metadata properties that can be set by default.
 */
public final class DefaultMetadataProperties extends EnumBase {
    public static final int Advisory = 0;
    public static final int BaseURL = 1;
    public static final int CreateDate = 2;
    public static final int CreatorTool = 3;
    public static final int Identifier = 4;
    public static final int MetadataDate = 5;
    public static final int ModifyDate = 6;
    public static final int Nickname = 7;
    public static final int Thumbnails = 8;


    /**
     * The private constructor means only the static constants are used, never instances.
     */
    private DefaultMetadataProperties() {
    }

    static {
        // Each name string matches its constant's identifier; for example, "ModifyDate" maps to 6.
        register(new ValueNameMapper(DefaultMetadataProperties.class, Integer.class) {{
            addValue("Advisory", Advisory);
            addValue("BaseURL", BaseURL);
            addValue("CreateDate", CreateDate);
            addValue("CreatorTool", CreatorTool);
            addValue("Identifier", Identifier);
            addValue("MetadataDate", MetadataDate);
            addValue("ModifyDate", ModifyDate);
            addValue("Nickname", Nickname);
            addValue("Thumbnails", Thumbnails);
        }});

    }
}
