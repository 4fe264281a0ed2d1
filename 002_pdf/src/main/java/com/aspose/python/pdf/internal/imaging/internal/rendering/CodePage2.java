package com.aspose.python.pdf.internal.imaging.internal.rendering;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * Provides member fields that represent the identifiers of code pages.
 */
public final class CodePage2 extends EnumBase
{
	/**
	 * Registers each display name with its int value widened to long. The names are the mixed-case
	 * spellings of the constants declared below.
	 */
	private static final class CodePageRegistrar extends EnumBase.EnumBuilder
	{
		public CodePageRegistrar() {
			// Binds the registered names to this class, with Integer as the value type of the
			// constants.
			super(CodePage2.class,Integer.class);
		// DEFAULT is 0. The decoders treat it as "not chosen" and fall back to another code page.
		// If every choice is DEFAULT, it resolves to US-ASCII (20127).
		this.addConstant("Default", ((long) DEFAULT));
		this.addConstant("Thai", ((long) THAI));
		this.addConstant("Japanese", ((long) JAPANESE));
		this.addConstant("SimpChinese", ((long) SIMP_CHINESE));
		this.addConstant("Korean", ((long) KOREAN));
		this.addConstant("TradChinese", ((long) TRAD_CHINESE));
		this.addConstant("CentralEurope", ((long) CENTRAL_EUROPE));
		this.addConstant("Cyrillic", ((long) CYRILLIC));
		this.addConstant("English", ((long) ENGLISH));
		this.addConstant("Greek", ((long) GREEK));
		this.addConstant("Turkish", ((long) TURKISH));
		this.addConstant("Hebrew", ((long) HEBREW));
		this.addConstant("Arabic", ((long) ARABIC));
		this.addConstant("Baltic", ((long) BALTIC));
		this.addConstant("Vietnam", ((long) VIETNAM));
		this.addConstant("WesternEuropeanIso", ((long) WESTERN_EUROPEAN_ISO));
		this.addConstant("CentralEuropeanIso", ((long) CENTRAL_EUROPEAN_ISO));
		this.addConstant("Latin3Iso", ((long) LATIN3_ISO));
		this.addConstant("BalticIso", ((long) BALTIC_ISO));
		this.addConstant("CyrillicIso", ((long) CYRILLIC_ISO));
		this.addConstant("ArabicIso", ((long) ARABIC_ISO));
		this.addConstant("GreekIso", ((long) GREEK_ISO));
		this.addConstant("HebrewIso", ((long) HEBREW_ISO));
		this.addConstant("Latin5Iso", ((long) LATIN5_ISO));
		this.addConstant("UsAscii", ((long) US_ASCII));
		this.addConstant("OemUs", ((long) OEM_US));
		this.addConstant("WesternEuropeanDos", ((long) WESTERN_EUROPEAN_DOS));
		this.addConstant("CentralEuropeanDos", ((long) CENTRAL_EUROPEAN_DOS));
		this.addConstant("CyrillicDos", ((long) CYRILLIC_DOS));
		this.addConstant("TurkishDos", ((long) TURKISH_DOS));
		this.addConstant("PortugeseDos", ((long) PORTUGESE_DOS));
		this.addConstant("IcelandicDos", ((long) ICELANDIC_DOS));
		this.addConstant("FrenchCanadaDos", ((long) FRENCH_CANADA_DOS));
		this.addConstant("ArabicDos", ((long) ARABIC_DOS));
		this.addConstant("NordicDos", ((long) NORDIC_DOS));
		this.addConstant("GreekModernDos", ((long) GREEK_MODERN_DOS));
		this.addConstant("JapaneseDos", ((long) JAPANESE_DOS));
		this.addConstant("MacintoshRoman", ((long) MACINTOSH_ROMAN));
		// TRAD_CHINESE_BIG5 and TRAD_CHINESE both map to Windows page 950, so a Windows page
		// number cannot be turned back into a single constant.
		this.addConstant("TradChineseBig5", ((long) TRAD_CHINESE_BIG5));
		// KOREAN_KSC5601 shares page 949 with KOREAN.
		this.addConstant("KoreanKsc5601", ((long) KOREAN_KSC5601));
		this.addConstant("KoreanJohab", ((long) KOREAN_JOHAB));
		this.addConstant("CyrillicDos866", ((long) CYRILLIC_DOS866));
		this.addConstant("SimpChineseOtherGb2312", ((long) SIMP_CHINESE_OTHER_GB2312));
		// KOREAN_JOHAB_WIN and KOREAN_JOHAB both map to 1361 and to the charset name "Johab".
		this.addConstant("KoreanJohabWin", ((long) KOREAN_JOHAB_WIN));
		this.addConstant("Utf16", ((long) UTF16));
		this.addConstant("Utf8", ((long) UTF8));
		}
	}

	static {
		// Runs once, when the class is initialised, so the names are available from the first use
		// of any constant.
		EnumBase.register(new CodePageRegistrar());

}
	/**
	 * Only the int constants are used, so the class is never instantiated.
	 */
	private CodePage2() {
	}


	/**
	 * The default code page.
	 */
	public final static int DEFAULT = 0;
	/**
	 * The Thai code page.
	 */
	public final static int THAI = 1;// 874
	/**
	 * The Japanese code page.
	 */
	public final static int JAPANESE = 2;// 932
	/**
	 * The simplified Chinese code page.
	 */
	public final static int SIMP_CHINESE = 3;// 936
	/**
	 * The Korean code page.
	 */
	public final static int KOREAN = 4;// 949
	/**
	 * The traditional Chinese code page.
	 */
	public final static int TRAD_CHINESE = 5;// 950
	/**
	 * The central Europe code page.
	 */
	public final static int CENTRAL_EUROPE = 6;// 1250
	/**
	 * The Cyrillic code page.
	 */
	public final static int CYRILLIC = 7;// 1251
	/**
	 * The English code page.
	 */
	public final static int ENGLISH = 8;// 1252
	/**
	 * The Greek code page.
	 */
	public final static int GREEK = 9;// 1253
	/**
	 * The Turkish code page.
	 */
	public final static int TURKISH = 10;// 1254
	/**
	 * The Hebrew code page.
	 */
	public final static int HEBREW = 11;// 1255
	/**
	 * The Arabic code page.
	 */
	public final static int ARABIC = 12;// 1256
	/**
	 * The Baltic code page.
	 */
	public final static int BALTIC = 13;// 1257
	/**
	 * The Vietnamese code page.
	 */
	public final static int VIETNAM = 14;// 1258
	/**
	 * The Western European code page.
	 */
	public final static int WESTERN_EUROPEAN_ISO = 15;// 28591
	/**
	 * The Central European code page.
	 */
	public final static int CENTRAL_EUROPEAN_ISO = 16;// 28592
	/**
	 * The Latin-3 code page.
	 */
	public final static int LATIN3_ISO = 17;// 28593
	/**
	 * The Baltic (ISO) code page.
	 */
	public final static int BALTIC_ISO = 18;// 28594
	/**
	 * The Cyrillic (ISO) code page.
	 */
	public final static int CYRILLIC_ISO = 19;// 28595
	/**
	 * The Arabic (ISO) code page.
	 */
	public final static int ARABIC_ISO = 20;// 28596
	/**
	 * The Greek (ISO) code page.
	 */
	public final static int GREEK_ISO = 21;// 28597
	/**
	 * The Hebrew (ISO) code page.
	 */
	public final static int HEBREW_ISO = 22;// 28598
	/**
	 * Represents the Turkish (ISO) code page.
	 */
	public final static int LATIN5_ISO = 23;// 28599
	/**
	 * US-ASCII code page.
	 */
	public final static int US_ASCII = 24;// 20127
	/**
	 * OEM United States code page.
	 */
	public final static int OEM_US = 25;// 437
	/**
	 * Western European (DOS) code page.
	 */
	public final static int WESTERN_EUROPEAN_DOS = 26;// 850
	/**
	 * Central European (DOS) code page.
	 */
	public final static int CENTRAL_EUROPEAN_DOS = 27;// 852
	/**
	 * The Cyrillic (DOS) code page.
	 */
	public final static int CYRILLIC_DOS = 28;// 855
	/**
	 * Turkish (DOS) code page.
	 */
	public final static int TURKISH_DOS = 29;// 857
	/**
	 * Portuguese (DOS) code page.
	 */
	public final static int PORTUGESE_DOS = 30;// 860
	/**
	 * Icelandic (DOS) code page.
	 */
	public final static int ICELANDIC_DOS = 31;// 861
	/**
	 * Canadian-French (DOS) code page.
	 */
	public final static int FRENCH_CANADA_DOS = 32;// 863
	/**
	 * Arabic (864) code page.
	 */
	public final static int ARABIC_DOS = 33;// 864
	/**
	 * Nordic (DOS) code page.
	 */
	public final static int NORDIC_DOS = 34;// 865
	/**
	 * Modern Greek (DOS) code page.
	 */
	public final static int GREEK_MODERN_DOS = 35;// 869
	/**
	 * Japanese (DOS) code page.
	 */
	public final static int JAPANESE_DOS = 36;// 932
	/**
	 * The Macintosh code page.
	 */
	public final static int MACINTOSH_ROMAN = 37;// 10000
	/**
	 * The traditional Chinese (Taiwan; Hong Kong SAR, PRC) code page.
	 */
	public final static int TRAD_CHINESE_BIG5 = 38;// 950
	/**
	 * The Korean (KS C 5601) code page.
	 */
	public final static int KOREAN_KSC5601 = 39;// 949
	/**
	 * Korean (Johab) code page.
	 */
	public final static int KOREAN_JOHAB = 40;// 1361
	/**
	 * Cyrillic (DOS) code page.
	 */
	public final static int CYRILLIC_DOS866 = 41;// 866
	/**
	 * Simplified Chinese (GB2312) code page.
	 */
	public final static int SIMP_CHINESE_OTHER_GB2312 = 42;// 20936
	/**
	 * The Korean Windows (Johab) code page.
	 */
	public final static int KOREAN_JOHAB_WIN = 43;// 1361
	/**
	 * The Unicode UTF-16 encoding.
	 */
	public final static int UTF16 = 44;// 1200
	/**
	 * The Unicode UTF-8 encoding.
	 */
	public final static int UTF8 = 45;// 65001

}
