/*
 * Translates a CodePage2 identifier into either an encoding name or a numeric Windows code page,
 * using two parallel switches over the same identifiers. UnicodeEscapeDecoder passes the numeric
 * result to CodePageEncoding.getEncoding, so a value neither switch knows ends in an
 * ExportException rather than a silent default. Both switches must be edited together whenever a
 * constant is added to CodePage2.
 */
package com.aspose.python.pdf.internal.imaging.internal.rendering;

import com.aspose.python.pdf.internal.imaging.internal.exportexceptions.ExportException;

public final class CodePageLookup
{
	/**
	 * Returns the name for a CodePage2 value by direct switch; for example ENGLISH (8) gives
	 * windows-1252. Several identifiers share one name, so the mapping cannot be reversed
	 * uniquely.
	 */
	public static String getCharsetName(int codePage)
	{
		switch (codePage)
		{
			// DEFAULT is treated as plain US-ASCII here, matching the 20127 that
			// getWindowsCodePage returns for it.
			case CodePage2.DEFAULT:
			case CodePage2.US_ASCII:
				return "us-ascii";

			case CodePage2.THAI:
				return "windows-874";

			case CodePage2.JAPANESE:
				return "shift_jis";

			case CodePage2.SIMP_CHINESE:
				return "gb2312";

			case CodePage2.KOREAN:
				return "ks_c_5601-1987";

			case CodePage2.TRAD_CHINESE:
				return "big5";

			case CodePage2.CENTRAL_EUROPE:
				return "windows-1250";

			case CodePage2.CYRILLIC:
				return "windows-1251";

			case CodePage2.ENGLISH:
				return "windows-1252";

			case CodePage2.GREEK:
				return "windows-1253";

			case CodePage2.TURKISH:
				return "windows-1254";

			case CodePage2.HEBREW:
				return "windows-1255";

			case CodePage2.ARABIC:
				return "windows-1256";

			case CodePage2.BALTIC:
				return "windows-1257";

			case CodePage2.VIETNAM:
				return "windows-1258";

			case CodePage2.WESTERN_EUROPEAN_ISO:
				return "iso-8859-1";

			case CodePage2.CENTRAL_EUROPEAN_ISO:
				return "iso-8859-2";

			case CodePage2.LATIN3_ISO:
				return "iso-8859-3";

			case CodePage2.BALTIC_ISO:
				return "iso-8859-4";

			case CodePage2.CYRILLIC_ISO:
				return "iso-8859-5";

			case CodePage2.ARABIC_ISO:
				return "iso-8859-6";

			case CodePage2.GREEK_ISO:
				return "iso-8859-7";

			case CodePage2.HEBREW_ISO:
				return "iso-8859-8";

			case CodePage2.LATIN5_ISO:
				return "iso-8859-9";

			case CodePage2.OEM_US:
				return "IBM437";

			case CodePage2.WESTERN_EUROPEAN_DOS:
				return "ibm850";

			case CodePage2.CENTRAL_EUROPEAN_DOS:
				return "ibm852";

			case CodePage2.CYRILLIC_DOS:
				return "ibm855";

			case CodePage2.TURKISH_DOS:
				return "ibm857";

			case CodePage2.PORTUGESE_DOS:
				return "IBM860";

			case CodePage2.ICELANDIC_DOS:
				return "ibm861";

			case CodePage2.FRENCH_CANADA_DOS:
				return "IBM863";

			case CodePage2.ARABIC_DOS:
				return "IBM864";

			case CodePage2.NORDIC_DOS:
				return "IBM865";

			case CodePage2.GREEK_MODERN_DOS:
				return "IBM869";

			// The DOS variant maps to the same name as JAPANESE, as TRAD_CHINESE_BIG5 and
			// KOREAN_KSC5601 do for their Windows counterparts below.
			case CodePage2.JAPANESE_DOS:
				return "shift_jis";

			case CodePage2.MACINTOSH_ROMAN:
				return "macintosh";

			case CodePage2.TRAD_CHINESE_BIG5:
				return "big5";

			case CodePage2.KOREAN_KSC5601:
				return "ks_c_5601-1987";

			case CodePage2.KOREAN_JOHAB:
				return "Johab";

			case CodePage2.CYRILLIC_DOS866:
				return "cp866";

			case CodePage2.SIMP_CHINESE_OTHER_GB2312:
				return "x-cp20936";

			// Both Johab identifiers resolve to the same name.
			case CodePage2.KOREAN_JOHAB_WIN:
				return "Johab";

			case CodePage2.UTF16:
				return "utf-16";

			case CodePage2.UTF8:
				return "utf-8";
		}

		// Reached for any int outside the listed constants, such as a negative value or 46 and
		// above; there is no fallback encoding.
		throw new ExportException("Unknown code page");
	}

	/**
	 * Returns the numeric Windows code page for a CodePage2 value, e.g. CYRILLIC (7) gives 1251
	 * and UTF8 (45) gives 65001; UnicodeEscapeDecoder hands this number to
	 * CodePageEncoding.getEncoding.
	 */
	public static int getWindowsCodePage(int codePage)
	{
		switch (codePage)
		{
			// DEFAULT shares the US-ASCII number, so an unset code page still yields a number
			// instead of an exception.
			case CodePage2.DEFAULT:
			case CodePage2.US_ASCII:
				return 20127;

			case CodePage2.THAI:
				return 874;

			case CodePage2.JAPANESE:
				return 932;

			case CodePage2.SIMP_CHINESE:
				return 936;

			case CodePage2.KOREAN:
				return 949;

			case CodePage2.TRAD_CHINESE:
				return 950;

			case CodePage2.CENTRAL_EUROPE:
				return 1250;

			case CodePage2.CYRILLIC:
				return 1251;

			case CodePage2.ENGLISH:
				return 1252;

			case CodePage2.GREEK:
				return 1253;

			case CodePage2.TURKISH:
				return 1254;

			case CodePage2.HEBREW:
				return 1255;

			case CodePage2.ARABIC:
				return 1256;

			case CodePage2.BALTIC:
				return 1257;

			case CodePage2.VIETNAM:
				return 1258;

			case CodePage2.WESTERN_EUROPEAN_ISO:
				return 28591;


			case CodePage2.CENTRAL_EUROPEAN_ISO:
				return 28592;

			case CodePage2.LATIN3_ISO:
				return 28593;

			case CodePage2.BALTIC_ISO:
				return 28594;

			case CodePage2.CYRILLIC_ISO:
				return 28595;

			case CodePage2.ARABIC_ISO:
				return 28596;

			case CodePage2.GREEK_ISO:
				return 28597;

			case CodePage2.HEBREW_ISO:
				return 28598;

			case CodePage2.LATIN5_ISO:
				return 28599;

			case CodePage2.OEM_US:
				return 437;

			case CodePage2.WESTERN_EUROPEAN_DOS:
				return 850;

			case CodePage2.CENTRAL_EUROPEAN_DOS:
				return 852;

			case CodePage2.CYRILLIC_DOS:
				return 855;

			case CodePage2.TURKISH_DOS:
				return 857;

			case CodePage2.PORTUGESE_DOS:
				return 860;

			case CodePage2.ICELANDIC_DOS:
				return 861;

			case CodePage2.FRENCH_CANADA_DOS:
				return 863;

			case CodePage2.ARABIC_DOS:
				return 864;

			case CodePage2.NORDIC_DOS:
				return 865;

			case CodePage2.GREEK_MODERN_DOS:
				return 869;

			// JAPANESE_DOS returns 932 like JAPANESE, and the Big5, KS C 5601 and the two Johab
			// identifiers likewise repeat 950, 949 and 1361.
			case CodePage2.JAPANESE_DOS:
				return 932;

			case CodePage2.MACINTOSH_ROMAN:
				return 10000;

			case CodePage2.TRAD_CHINESE_BIG5:
				return 950;

			case CodePage2.KOREAN_KSC5601:
				return 949;

			case CodePage2.KOREAN_JOHAB:
				return 1361;

			case CodePage2.CYRILLIC_DOS866:
				return 866;

			case CodePage2.SIMP_CHINESE_OTHER_GB2312:
				return 20936;

			case CodePage2.KOREAN_JOHAB_WIN:
				return 1361;

			case CodePage2.UTF16:
				return 1200;

			case CodePage2.UTF8:
				return 65001;
		}

		// Same failure rule as getCharsetName: any value without a case throws ExportException.
		throw new ExportException("Unknown code page");
	}

	/**
	 * Static-only holder; the private constructor keeps it from being instantiated.
	 */
	private CodePageLookup() {
	}
}
