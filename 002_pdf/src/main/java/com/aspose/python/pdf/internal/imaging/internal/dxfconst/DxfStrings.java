package com.aspose.python.pdf.internal.imaging.internal.dxfconst;

import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * Group codes are held as strings, such as "0" and "100", in the form they take in text DXF.
 */
public final class DxfStrings {

	public final static String codeEntityType = "0";
	public final static String endSectionMarker = "ENDSEC";
	public final static String endTableMarker = "ENDTAB";
	public final static String endBlockMarker = "ENDBLK";

	public final static String codeSecondaryName = "3";
	public final static String eofMarker = "EOF";
	public final static String underscore = "_";
	public final static String codeName = "2";
	/**
	 * A section opens with code "0" and "SECTION", then code "2" and its name such as "HEADER". It
	 * closes with code "0" and "ENDSEC".
	 */
	public final static String sectionMarker = "SECTION";
	public final static String thumbnailImage = "THUMBNAILIMAGE";
	public final static String headerSection = "HEADER";
	public final static String tablesSection = "TABLES";
	public final static String tableMarker = "TABLE";
	public final static String codeSubclass = "100";
	public final static String codeVariable = "9";
	/**
	 * Header variable names follow code "9" with this prefix, so "$" plus acadVersion gives
	 * "$ACADVER".
	 */
	public final static String dollarPrefix = "$";
	public final static String dictionaryType = "DICTIONARY";
	public final static String standardName = "STANDARD";
	public final static String face3d = "3DFACE";
	public final static String coordinationModel = "Coordination Model";
	public final static String solid3d = "3DSOLID";
	public final static String mLeader = "MLEADER";

	public final static String dwfPrecision3d = "3DDWFPREC";
	public final static String wfPrecision3dd = "WFPREC3DD";
	public final static String drawingCodePage = "DWGCODEPAGE";
	public final static String acadVersion = "ACADVER";
	public static java.lang.String defaultStyleName = "Standard";

	public static String byLayer() {
		return "BYLAYER";
	}

	/** Appends the enum constant name of the given value to the prefix. */
	public static String appendTypeName(Class<?> enumType, long value, String prefix) {
		// The lookup takes the enum type as well as the value (enum values are plain numbers), so
		// the same number from two enum types can give different names. Prefix "_" with name "ARC"
		// gives "_ARC".
		return StringHelper.concat(new String[]{prefix,
				StringHelper.asString(EnumBase.getName(enumType, value))});
	}

	public final static String customPropertyTag = "CUSTOMPROPERTYTAG";
	public final static String customProperty = "CUSTOMPROPERTY";

	private DxfStrings() {
	}
}
