/*
 * Integer codes for the entries of a font name table, from 0x0000 to 0x000a. The static block
 * registers each code under a name with EnumBase.
 */
package com.aspose.python.pdf.internal.font4;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

public final class NameId extends EnumBase
{
    public static final int COPYRIGHT_NOTICE = 0x0000;
    public static final int FAMILY_NAME = 0x0001;
    public static final int SUB_FAMILY_NAME = 0x0002;
    public static final int FONT_ID = 0x0003;
    public static final int FULL_FONT_NAME = 0x0004;
    public static final int VERSION = 0x0005;
    public static final int POST_SCRIPT_NAME = 0x0006;
    public static final int TRADEMARK = 0x0007;
    public static final int MANUFACTURER = 0x0008;
    public static final int DESIGNED = 0x0009;
    public static final int DESCRIPTION = 0x000a;

    /**
     * The private constructor stops instances, so the class serves only as a holder for its
     * constants.
     */
    private NameId() { }
    static {EnumBase.register(new EnumBase.ValueNameMapper(NameId.class, Integer.class) {
		{
	        // The mapper stores the strings given here, such as FamilyName for FAMILY_NAME, not
	        // the Java constant names.
	        addValue("CopyrightNotice", 0x0000);
	        addValue("FamilyName", 0x0001);
	        addValue("SubFamilyName", 0x0002);
	        addValue("FontId", 0x0003);
	        addValue("FullFontName", 0x0004);
	        addValue("Version", 0x0005);
	        addValue("PostSciptName", 0x0006);
	        addValue("Trademark", 0x0007);
	        addValue("Manufacturer", 0x0008);
	        addValue("Designed", 0x0009);
	        addValue("Description", 0x000a);
		}
	});}
	
}
