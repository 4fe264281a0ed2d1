/*
 * Converts between camel-case names and upper-snake constant names in both directions. A fixed
 * table, filled once in the static initializer, answers first; names it lacks go through rules.
 * toUpperSnake splits before every capital letter and joins the upper-cased parts with
 * underscores, and toCamelCase splits on underscores and capitalises each part. Table entries
 * override the rules, which matters mostly where digits need their own underscore, where a run of
 * capitals must stay whole, or where the constant isn't all upper case. Lookups are case-sensitive
 * both ways.
 */
package com.aspose.python.barcode.internal.encoding2;

import java.util.HashMap;
import java.util.Map;

public class ConstantNameMapper
{

	/**
	 * Keyed by camel-case name with the constant name as value; each value appears only once among
	 * these entries, so the reverse scan in fromConstantName can match at most one key.
	 */
	private static Map<String, String> constantNames = new HashMap<String, String>();
	static
	{
		// One-word entries like this give the same results as the rules alone: Above becomes ABOVE
		// and ABOVE becomes Above.
		constantNames.put("Above", "ABOVE");
		constantNames.put("AllSupportedTypes", "ALL_SUPPORTED_TYPES");
		constantNames.put("AntiClockwise", "ANTI_CLOCKWISE");
		constantNames.put("AntiAlias", "ANTI_ALIAS");
		constantNames.put("AntiAliasGridFit", "ANTI_ALIAS_GRID_FIT");
		constantNames.put("Ascii", "ASCII");
		constantNames.put("Auto", "AUTO");
		constantNames.put("AustraliaPost", "AUSTRALIA_POST");
		constantNames.put("AustralianPosteParcel", "AUSTRALIAN_POSTE_PARCEL");
		constantNames.put("Aztec", "AZTEC");
		constantNames.put("Bar", "BAR");
		constantNames.put("BarOut", "BAR_OUT");
		constantNames.put("Below", "BELOW");
		constantNames.put("Binary", "BINARY");
		constantNames.put("Bmp", "BMP");
		constantNames.put("Bold", "BOLD");
		constantNames.put("Bytes", "BYTES");
		constantNames.put("C40", "C40");
		constantNames.put("Center", "CENTER");
		constantNames.put("ClearTypeGridFit", "CLEAR_TYPE_GRID_FIT");
		constantNames.put("Clockwise", "CLOCKWISE");
		constantNames.put("Codabar", "CODABAR");
		constantNames.put("CodablockF", "CODABLOCK_F");
		// The digits get their own part only through the table; toUpperSnake alone would turn
		// Code11 into CODE11, while toCamelCase maps CODE_11 back to Code11 either way.
		constantNames.put("Code11", "CODE_11");
		constantNames.put("Code16K", "CODE_16_K");
		constantNames.put("Code32", "CODE_32");
		constantNames.put("Code39", "CODE_39");
		// Without this entry the capital split would give CODE39_FULL_A_S_C_I_I, and toCamelCase
		// of CODE_39_FULL_ASCII would give Code39FullAscii, not this key.
		constantNames.put("Code39FullASCII", "CODE_39_FULL_ASCII");
		constantNames.put("Code93", "CODE_93");
		constantNames.put("Code128", "CODE_128");
		constantNames.put("CodeSetA", "CODE_SET_A");
		constantNames.put("CodeSetB", "CODE_SET_B");
		constantNames.put("CodeSetC", "CODE_SET_C");
		constantNames.put("Compact", "COMPACT");
		constantNames.put("ComplexBackground", "COMPLEX_BACKGROUND");
		constantNames.put("Coupon", "COUPON");
		constantNames.put("CTable", "C_TABLE");
		constantNames.put("Custom", "CUSTOM");
		constantNames.put("Customized", "CUSTOMIZED");
		constantNames.put("DataMatrix", "DATA_MATRIX");
		constantNames.put("Databar", "DATABAR");
		constantNames.put("DatabarOmniDirectional", "DATABAR_OMNI_DIRECTIONAL");
		constantNames.put("DatabarTruncated", "DATABAR_TRUNCATED");
		constantNames.put("DatabarLimited", "DATABAR_LIMITED");
		constantNames.put("DatabarExpanded", "DATABAR_EXPANDED");
		constantNames.put("DatabarExpandedStacked", "DATABAR_EXPANDED_STACKED");
		constantNames.put("DatabarStacked", "DATABAR_STACKED");
		constantNames.put("DatabarStackedOmniDirectional", "DATABAR_STACKED_OMNI_DIRECTIONAL");
		constantNames.put("DataLogic2Of5", "DATA_LOGIC_2_OF_5");
		constantNames.put("Dash", "DASH");
		constantNames.put("Display", "DISPLAY");
		constantNames.put("Document", "DOCUMENT");
		constantNames.put("Dot", "DOT");
		constantNames.put("DashDot", "DASH_DOT");
		constantNames.put("DashDotDot", "DASH_DOT_DOT");
		constantNames.put("Default", "DEFAULT");
		constantNames.put("DeutschePostIdentcode", "DEUTSCHE_POST_IDENTCODE");
		constantNames.put("DeutschePostLeitcode", "DEUTSCHE_POST_LEITCODE");
		constantNames.put("DotCode", "DOT_CODE");
		constantNames.put("DutchKix", "DUTCH_KIX");
		// EAN_8 comes only from the table, because no capital precedes the digit and toUpperSnake
		// would give EAN8.
		constantNames.put("Ean8", "EAN_8");
		constantNames.put("Ean13", "EAN_13");
		constantNames.put("Ean14", "EAN_14");
		constantNames.put("Ecc000", "ECC_000");
		constantNames.put("Ecc050", "ECC_050");
		constantNames.put("Ecc080", "ECC_080");
		constantNames.put("Ecc100", "ECC_100");
		constantNames.put("Ecc140", "ECC_140");
		constantNames.put("Ecc200", "ECC_200");
		constantNames.put("EccAuto", "ECC_AUTO");
		constantNames.put("EciEncoding", "ECI_ENCODING");
		constantNames.put("Emf", "EMF");
		constantNames.put("EucKr", "EUC_KR");
		constantNames.put("ExtendedCodetext", "EXTENDED_CODETEXT");
		constantNames.put("Far", "FAR");
		constantNames.put("Frame", "FRAME");
		constantNames.put("FrameOut", "FRAME_OUT");
		constantNames.put("ForceMicroQr", "FORCE_MICRO_QR");
		constantNames.put("ForceQr", "FORCE_QR");
		constantNames.put("Full", "FULL");
		constantNames.put("FullRange", "FULL_RANGE");
		constantNames.put("Gb18030", "GB18030");
		constantNames.put("Gif", "GIF");
		constantNames.put("Graphics", "GRAPHICS");
		// The Gs1 prefix splits into GS_1 here, where the rule would give GS1_CODE_128 for
		// Gs1Code128.
		constantNames.put("Gs1CodablockF", "GS_1_CODABLOCK_F");
		constantNames.put("Gs1Code128", "GS_1_CODE_128");
		constantNames.put("Gs1DataMatrix", "GS_1_DATA_MATRIX");
		constantNames.put("Gs1Qr", "GS_1_QR");
		constantNames.put("Iata2Of5", "IATA_2_OF_5");
		constantNames.put("Inch", "INCH");
		constantNames.put("IncorrectBarcodes", "INCORRECT_BARCODES");
		constantNames.put("Interleaved2Of5", "INTERLEAVED_2_OF_5");
		constantNames.put("Interpolation", "INTERPOLATION");
		constantNames.put("InvertImage", "INVERT_IMAGE");
		constantNames.put("Isbn", "ISBN");
		constantNames.put("Issn", "ISSN");
		constantNames.put("Ismn", "ISMN");
		// The part numbers can't be found by a rule that only looks at capitals: Iso885910 becomes
		// ISO_8859_10 through this table, but ISO885910 through the rule.
		constantNames.put("Iso88591", "ISO_8859_1");
		constantNames.put("Iso885910", "ISO_8859_10");
		constantNames.put("Iso885911", "ISO_8859_11");
		constantNames.put("Iso885913", "ISO_8859_13");
		constantNames.put("Iso885914", "ISO_8859_14");
		constantNames.put("Iso885915", "ISO_8859_15");
		constantNames.put("Iso885916", "ISO_8859_16");
		constantNames.put("Iso88592", "ISO_8859_2");
		constantNames.put("Iso88593", "ISO_8859_3");
		constantNames.put("Iso88594", "ISO_8859_4");
		constantNames.put("Iso88595", "ISO_8859_5");
		constantNames.put("Iso88596", "ISO_8859_6");
		constantNames.put("Iso88597", "ISO_8859_7");
		constantNames.put("Iso88598", "ISO_8859_8");
		constantNames.put("Iso88599", "ISO_8859_9");
		constantNames.put("ItalianPost25", "ITALIAN_POST_25");
		constantNames.put("Italic", "ITALIC");
		constantNames.put("Itf14", "ITF_14");
		constantNames.put("Itf6", "ITF_6");
		constantNames.put("Jpeg", "JPEG");
		// Numbered levels need the table to get LEVEL_0, while lettered ones such as LevelH
		// already split into LEVEL_H by rule.
		constantNames.put("Level0", "LEVEL_0");
		constantNames.put("Level1", "LEVEL_1");
		constantNames.put("Level2", "LEVEL_2");
		constantNames.put("Level3", "LEVEL_3");
		constantNames.put("Level4", "LEVEL_4");
		constantNames.put("Level5", "LEVEL_5");
		constantNames.put("Level6", "LEVEL_6");
		constantNames.put("Level7", "LEVEL_7");
		constantNames.put("Level8", "LEVEL_8");
		constantNames.put("LevelH", "LEVEL_H");
		constantNames.put("LevelL", "LEVEL_L");
		constantNames.put("LevelM", "LEVEL_M");
		constantNames.put("LevelQ", "LEVEL_Q");
		constantNames.put("MacroPdf417", "MACRO_PDF_417");
		constantNames.put("Matrix2Of5", "MATRIX_2_OF_5");
		constantNames.put("MaxiCode", "MAXI_CODE");
		constantNames.put("MedianSmoothing", "MEDIAN_SMOOTHING");
		constantNames.put("MicroPdf417", "MICRO_PDF_417");
		constantNames.put("Millimeter", "MILLIMETER");
		constantNames.put("Mod10", "MOD_10");
		constantNames.put("Mod16", "MOD_16");
		constantNames.put("MostCommonTypes", "MOST_COMMON_TYPES");
		constantNames.put("Msi", "MSI");
		constantNames.put("NTable", "N_TABLE");
		constantNames.put("Near", "NEAR");
		constantNames.put("Nearest", "NEAREST");
		constantNames.put("No", "NO");
		constantNames.put("None", "NONE");
		constantNames.put("Numeric", "NUMERIC");
		constantNames.put("Off", "OFF");
		constantNames.put("On", "ON");
		constantNames.put("OneCode", "ONE_CODE");
		constantNames.put("Opc", "OPC");
		constantNames.put("Other", "OTHER");
		constantNames.put("Pdf417", "PDF_417");
		constantNames.put("PatchCode", "PATCH_CODE");
		constantNames.put("Pharmacode", "PHARMACODE");
		constantNames.put("Pixel", "PIXEL");
		constantNames.put("Planet", "PLANET");
		constantNames.put("Png", "PNG");
		constantNames.put("Point", "POINT");
		constantNames.put("Postal", "POSTAL");
		constantNames.put("PostalTypes", "POSTAL_TYPES");
		constantNames.put("Postnet", "POSTNET");
		constantNames.put("Printer", "PRINTER");
		constantNames.put("Pzn", "PZN");
		constantNames.put("Qr", "QR");
		constantNames.put("Regular", "REGULAR");
		constantNames.put("Right", "RIGHT");
		constantNames.put("Rm4Scc", "RM_4_SCC");
		constantNames.put("Rune", "RUNE");
		constantNames.put("Scc14", "SCC_14");
		constantNames.put("Sscc18", "SSCC_18");
		// The only mixed-case value: toConstantName gives Shift_JIS where the rule would give
		// SHIFT_JIS. fromConstantName matches Shift_JIS exactly, and any other casing falls back
		// to toCamelCase, which also yields ShiftJis.
		constantNames.put("ShiftJis", "Shift_JIS");
		constantNames.put("SingaporePost", "SINGAPORE_POST");
		constantNames.put("SingleBiitPerPixelGridFit", "SINGLE_BIIT_PER_PIXEL_GRID_FIT");
		constantNames.put("SingleBitPerPixel", "SINGLE_BIT_PER_PIXEL");
		constantNames.put("SkipRotatedBarcodes", "SKIP_ROTATED_BARCODES");
		constantNames.put("Solid", "SOLID");
		constantNames.put("SpecialFormOfCells", "SPECIAL_FORM_OF_CELLS");
		constantNames.put("Standard2Of5", "STANDARD_2_OF_5");
		constantNames.put("Strikeout", "STRIKEOUT");
		constantNames.put("Svg", "SVG");
		constantNames.put("SwissPostParcel", "SWISS_POST_PARCEL");
		constantNames.put("SystemDafault", "SYSTEM_DAFAULT");
		constantNames.put("Text", "TEXT");
		constantNames.put("Tiff", "TIFF");
		constantNames.put("TiffInCmyk", "TIFF_IN_CMYK");
		// Lower-case letters after digits stay joined: the rule gives TYPE1D, so TYPE_1D needs the
		// table, and toCamelCase of TYPE_1D gives Type1d, which agrees with the key.
		constantNames.put("Type1d", "TYPE_1D");
		constantNames.put("Type2d", "TYPE_2D");
		constantNames.put("Types1d", "TYPES_1D");
		constantNames.put("Underline", "UNDERLINE");
		constantNames.put("Upca", "UPCA");
		constantNames.put("Upce", "UPCE");
		constantNames.put("UpcaGs1Code128Coupon", "UPCA_GS_1_CODE_128_COUPON");
		constantNames.put("UpcaGs1DatabarCoupon", "UPCA_GS_1_DATABAR_COUPON");
		constantNames.put("UsAscii", "US_ASCII");
		constantNames.put("UseRegular", "USE_REGULAR");
		constantNames.put("UseRestoration", "USE_RESTORATION");
		// Utf16be and Utf8 keep their digits attached, while Utf16Bebom and Utf8Bom split them
		// off; by rule Utf16Bebom would be UTF16_BEBOM.
		constantNames.put("Utf16be", "UTF16BE");
		constantNames.put("Utf8", "UTF8");
		constantNames.put("Utf16Bebom", "UTF_16_BEBOM");
		constantNames.put("Utf8Bom", "UTF_8_BOM");
		// Zero-padded numbers keep their padding in both directions: VERSION_01 camel-cases back
		// to Version01, but the rule alone would give VERSION01.
		constantNames.put("Version01", "VERSION_01");
		constantNames.put("Version02", "VERSION_02");
		constantNames.put("Version03", "VERSION_03");
		constantNames.put("Version04", "VERSION_04");
		constantNames.put("Version05", "VERSION_05");
		constantNames.put("Version06", "VERSION_06");
		constantNames.put("Version07", "VERSION_07");
		constantNames.put("Version08", "VERSION_08");
		constantNames.put("Version09", "VERSION_09");
		constantNames.put("Version10", "VERSION_10");
		constantNames.put("Version11", "VERSION_11");
		constantNames.put("Version12", "VERSION_12");
		constantNames.put("Version13", "VERSION_13");
		constantNames.put("Version14", "VERSION_14");
		constantNames.put("Version15", "VERSION_15");
		constantNames.put("Version16", "VERSION_16");
		constantNames.put("Version17", "VERSION_17");
		constantNames.put("Version18", "VERSION_18");
		constantNames.put("Version19", "VERSION_19");
		constantNames.put("Version20", "VERSION_20");
		constantNames.put("Version21", "VERSION_21");
		constantNames.put("Version22", "VERSION_22");
		constantNames.put("Version23", "VERSION_23");
		constantNames.put("Version24", "VERSION_24");
		constantNames.put("Version25", "VERSION_25");
		constantNames.put("Version26", "VERSION_26");
		constantNames.put("Version27", "VERSION_27");
		constantNames.put("Version28", "VERSION_28");
		constantNames.put("Version29", "VERSION_29");
		constantNames.put("Version30", "VERSION_30");
		constantNames.put("Version31", "VERSION_31");
		constantNames.put("Version32", "VERSION_32");
		constantNames.put("Version33", "VERSION_33");
		constantNames.put("Version34", "VERSION_34");
		constantNames.put("Version35", "VERSION_35");
		constantNames.put("Version36", "VERSION_36");
		constantNames.put("Version37", "VERSION_37");
		constantNames.put("Version38", "VERSION_38");
		constantNames.put("Version39", "VERSION_39");
		constantNames.put("Version40", "VERSION_40");
		// Here the rule would already give VERSION_M1, since the capital M starts a part.
		constantNames.put("VersionM1", "VERSION_M1");
		constantNames.put("VersionM2", "VERSION_M2");
		constantNames.put("VersionM3", "VERSION_M3");
		constantNames.put("VersionM4", "VERSION_M4");
		constantNames.put("Vin", "VIN");
		constantNames.put("World", "WORLD");
		constantNames.put("Yes", "YES");
	}

	/**
	 * A table hit returns as stored; otherwise the rule applies, so a name absent from the table
	 * such as BarcodeType gives BARCODE_TYPE. A null argument finds nothing in the HashMap and
	 * then throws NullPointerException inside toUpperSnake.
	 */
	public static String toConstantName(String finalConstantName)
	{
		final String name = constantNames.get(finalConstantName);
		if (name != null)
		{
			return name;
		}
		return toUpperSnake(finalConstantName);
	}

	/**
	 * Scans every entry until a value equals constantName exactly, so the cost grows with the
	 * table size; with distinct values the HashMap order doesn't change the result. Names with no
	 * match, such as QUIET_ZONE, go through toCamelCase and give QuietZone, and null matches
	 * nothing and then throws there.
	 */
	public static String fromConstantName(String constantName)
	{
		for (String key : constantNames.keySet())
		{
			if (constantNames.get(key).equals(constantName))
			{
				return key;
			}
		}
		return toCamelCase(constantName);
	}

	/**
	 * Each part keeps its first character upper-cased and the rest lower-cased: DATA_MATRIX gives
	 * DataMatrix and CODE_39 gives Code39. An empty part, from an empty string, a leading
	 * underscore or two adjacent underscores, makes substring(0, 1) throw
	 * StringIndexOutOfBoundsException; trailing underscores are dropped by split and cause no
	 * error.
	 */
	private static String toCamelCase(String constantName)
	{
		StringBuilder sb = new StringBuilder();
		final String[] split = constantName.split("_");
		for (String s : split)
		{
			sb.append(s.substring(0, 1).toUpperCase()).append(s.substring(1).toLowerCase());
		}
		return sb.toString();
	}

	/**
	 * Every capital starts a new part, so a run of capitals splits letter by letter (ABC gives
	 * A_B_C) and digits stay with the letters before them (Ean13 gives EAN13); a name without
	 * capitals comes back upper-cased as one part.
	 */
	public static String toUpperSnake(String finalConstantName)
	{
		StringBuilder builder = new StringBuilder();
		// splitting before each capital letter yields no empty leading part
		final String[] split = finalConstantName.split("(?=[A-Z])");
		for (int i = 0; i < split.length; i++)
		{
			builder.append(split[i].toUpperCase());
			if (i < split.length - 1)
			{
				builder.append("_");
			}
		}
		return builder.toString();
	}
}
