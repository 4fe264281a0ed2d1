/*
 * Supplies fixed metrics for one Type 1 standard font: names, vertical metrics, per-code advance
 * widths and a two-level kerning table, all kept in static fields that every instance shares. A
 * static initializer fills the 256-slot width array, builds the kerning dictionary and adds the
 * single family name once, when the class is first initialized. The scale methods and
 * getGlyphWidth multiply a caller's value by one stored metric, and getWidths slices the width
 * array to the first–last code range. Character lookups go through a per-instance encoding object,
 * and mapCharacter falls back to a replacement character when that encoding returns '\0'.
 */
package com.aspose.python.pdf.internal.fonts;

import com.aspose.python.pdf.internal.fontcommon.CharConstants;
import com.aspose.python.pdf.internal.fontcommon.Encoding;
import com.aspose.python.pdf.internal.fontcommon.FontType;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.internal.ms.System.SystemArray;

/**
 * Only the symbolic flag and the encoding object are per instance; every width, metric, kerning
 * entry and name lives in static state, so all instances report identical metrics.
 */
public class TimesItalicFontMetrics extends StandardFontMetrics {
	private static String fontName = "Times-Italic";
	private static String fullName = "Times Italic";
	private static GenericList<String> familyNames;
	private static String encodingName = "WinAnsiEncoding";
	/**
	 * These vertical metrics are whole numbers in the font's glyph-space units. The scale methods
	 * below multiply them by a caller's value and never divide, so the unit of the result is left
	 * to the caller.
	 */
	private static int capHeight = 653;
	private static int xHeight = 441;
	private static int ascent = 683;
	private static int descent = -205;
	/**
	 * firstChar and lastChar bound the slice that getWidths returns. With 32 and 255 that slice
	 * holds 224 entries, and widths index 0 corresponds to code 32.
	 */
	private static int firstChar = 32;
	private static int lastChar = 255;
	private static int bboxTop = 928;
	private static int italicStemWidth = 293;
	/**
	 * Indexed directly by character code, 0 through 255. Slots the static block never assigns keep
	 * Java's default 0, so such a code reports a zero width instead of failing.
	 */
	private static int[] charWidths = new int[256];
	/**
	 * Built separately for each instance from the static encodingName. That works because static
	 * fields are initialized before any constructor runs. Both mapCharacter and hasCharacter
	 * depend on this object.
	 */
	private Encoding encoding = Encoding.forName(encodingName);
	// first character code -> (second character code -> kerning adjustment)
	private static HashDictionary<Integer, HashDictionary<Integer, Integer>> kerningPairs;
	/**
	 * The value is fixed at construction and is only reported through isSymbolic. Nothing else in
	 * this class reads it.
	 */
	private boolean symbolic = false;

	/**
	 * Delegates to the flag constructor so there is one place that sets symbolic. The default is
	 * non-symbolic.
	 */
	public TimesItalicFontMetrics() {
		this(false);
	}

	public TimesItalicFontMetrics(boolean symbolic) {
		this.symbolic = symbolic;
	}

	@Override
	public String getEncodingName() {
		return encodingName;
	}

	@Override
	public String getFontName() {
		return fontName;
	}

	@Override
	public String getPostScriptName() {
		// Returns the same string as getFontName, so the PostScript name and the font name cannot
		// diverge.
		return getFontName();
	}

	@Override
	public String getFullName() {
		return fullName;
	}

	/**
	 * Returns the shared static list itself. It holds one entry, added at the end of the static
	 * block, and edits made through this reference are visible to every instance.
	 */
	@Override
	public GenericList<String> getFamilyNames() {
		return familyNames;
	}

	@Override
	public FontType getFontType() {
		return FontType.Type1;
	}

	/**
	 * The scaled value is value × 683. For example, a value of 12 gives 8196. Plain int arithmetic
	 * is used, so a value above about 3.1 million overflows.
	 */
	@Override
	public int scaleAscent(int value) {
		return (value * ascent);
	}

	@Override
	public int scaleCapHeight(int value) {
		// The result is value × 653. For example, 10 yields 6530.
		return (value * capHeight);
	}

	@Override
	public int scaleDescent(int value) {
		// Because descent is negative, a positive value gives a negative result. For example, 12
		// yields -2460. Callers that want a distance below the baseline get it with its sign.
		return (value * descent);
	}

	@Override
	public int scaleXHeight(int value) {
		// The result is value × 441. For example, 2 yields 882.
		return (value * xHeight);
	}

	/**
	 * Returns 32, the lowest code covered by getWidths.
	 */
	public int getFirstChar() {
		return firstChar;
	}

	/**
	 * Returns 255, the highest code covered by getWidths.
	 */
	public int getLastChar() {
		return lastChar;
	}

	/**
	 * Reads charWidths directly, so code must be within 0..255 or the array access throws. For
	 * example, code 65 with scale 12 returns 12 × 611 = 7332. Code 129 is never assigned, so it
	 * returns 0 for any scale.
	 */
	@Override
	public int getGlyphWidth(int code, int scale) {
		return (scale * charWidths[code]);
	}

	@Override
	public int scaleStemWidth(int value) {
		// The result is value × 293. For example, 4 gives 1172.
		return (value * italicStemWidth);
	}

	@Override
	public int scaleBBoxTop(int value) {
		// The result is value × 928. For example, 12 gives 11136. With int arithmetic, values
		// above roughly 2.3 million overflow.
		return (value * bboxTop);
	}

	/**
	 * Allocates a new array on every call, so callers may change it without affecting charWidths.
	 * The length is 255 - 32 + 1 = 224, and entries are copied from charWidths index 32 onward.
	 * widths[0] is therefore the width of code 32 (250), and widths[33] is that of code 65 (611).
	 */
	@Override
	public int[] getWidths() {
		int[] widths = new int[(getLastChar() - getFirstChar() + 1)];
		com.aspose.python.pdf.internal.ms.System.SystemArray.copyRange(SystemArray.wrap(charWidths), getFirstChar(), SystemArray.wrap(widths), 0, (getLastChar() - getFirstChar() + 1));
		return widths;
	}

	@Override
	public boolean isSymbolic() {
		return symbolic;
	}

	@Override
	public com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary<Integer, HashDictionary<Integer, Integer>> getKerningPairs() {
		return kerningPairs;
	}

	/**
	 * Initialization is forced first through the inherited ensureInitialized, and only then is the
	 * encoding queried. A '\0' result counts as "not encodable": it is reported through
	 * reportMissingCharacter, and CharConstants.replacement is returned, so callers always get a
	 * character back.
	 */
	@Override
	public char mapCharacter(char entry) {
		this.ensureInitialized();
		char c = encoding.encode(entry);
		if (c != '\0') {
			return c;
		}
		this.reportMissingCharacter(entry);
		return CharConstants.replacement;
	}

	@Override
	public boolean hasCharacter(char entry) {
		// Uses the same encoding test as mapCharacter, treating any result above '\0' as present.
		// Unlike mapCharacter it calls neither ensureInitialized nor reportMissingCharacter, so
		// asking never logs a miss.
		return encoding.encode(entry) > '\0';
	}

	static {
		// Runs once, at class initialization, after the static field initializers above have
		// allocated charWidths. Widths are set by code in no particular order. The order does not
		// matter because each slot is written only once.
		charWidths[65] = 611;
		charWidths[198] = 889;
		charWidths[193] = 611;
		charWidths[194] = 611;
		charWidths[196] = 611;
		charWidths[192] = 611;
		charWidths[197] = 611;
		charWidths[195] = 611;
		charWidths[66] = 611;
		charWidths[67] = 667;
		charWidths[199] = 667;
		charWidths[68] = 722;
		charWidths[69] = 611;
		charWidths[201] = 611;
		charWidths[202] = 611;
		charWidths[203] = 611;
		charWidths[200] = 611;
		charWidths[208] = 722;
		// Several codes in the 128–159 band receive widths here. Others in that band, such as 129,
		// 141, 143, 144 and 157, are never assigned and so stay 0.
		charWidths[128] = 500;
		charWidths[70] = 611;
		charWidths[71] = 722;
		charWidths[72] = 722;
		charWidths[73] = 333;
		charWidths[205] = 333;
		charWidths[206] = 333;
		charWidths[207] = 333;
		charWidths[204] = 333;
		charWidths[74] = 444;
		charWidths[75] = 667;
		charWidths[76] = 556;
		charWidths[77] = 833;
		charWidths[78] = 667;
		charWidths[209] = 667;
		charWidths[79] = 722;
		charWidths[140] = 944;
		charWidths[211] = 722;
		charWidths[212] = 722;
		charWidths[214] = 722;
		charWidths[210] = 722;
		charWidths[216] = 722;
		charWidths[213] = 722;
		charWidths[80] = 611;
		charWidths[81] = 722;
		charWidths[82] = 611;
		charWidths[83] = 500;
		charWidths[138] = 500;
		charWidths[84] = 556;
		charWidths[222] = 611;
		charWidths[85] = 722;
		charWidths[218] = 722;
		charWidths[219] = 722;
		charWidths[220] = 722;
		charWidths[217] = 722;
		charWidths[86] = 611;
		charWidths[87] = 833;
		charWidths[88] = 611;
		charWidths[89] = 556;
		charWidths[221] = 556;
		charWidths[159] = 556;
		charWidths[90] = 556;
		charWidths[142] = 556;
		charWidths[97] = 500;
		charWidths[225] = 500;
		charWidths[226] = 500;
		charWidths[180] = 333;
		charWidths[228] = 500;
		charWidths[230] = 667;
		charWidths[224] = 500;
		charWidths[38] = 778;
		charWidths[229] = 500;
		charWidths[94] = 422;
		charWidths[126] = 541;
		charWidths[42] = 500;
		charWidths[64] = 920;
		charWidths[227] = 500;
		charWidths[98] = 500;
		charWidths[92] = 278;
		charWidths[124] = 275;
		charWidths[123] = 400;
		charWidths[125] = 400;
		charWidths[91] = 389;
		charWidths[93] = 389;
		charWidths[166] = 275;
		charWidths[149] = 350;
		charWidths[99] = 444;
		charWidths[231] = 444;
		charWidths[184] = 333;
		charWidths[162] = 500;
		charWidths[136] = 333;
		charWidths[58] = 333;
		charWidths[44] = 250;
		charWidths[169] = 760;
		charWidths[164] = 500;
		charWidths[100] = 500;
		charWidths[134] = 500;
		charWidths[135] = 500;
		charWidths[176] = 400;
		charWidths[168] = 333;
		charWidths[247] = 675;
		charWidths[36] = 500;
		charWidths[101] = 444;
		charWidths[233] = 444;
		charWidths[234] = 444;
		charWidths[235] = 444;
		charWidths[232] = 444;
		charWidths[56] = 500;
		charWidths[133] = 889;
		charWidths[151] = 889;
		charWidths[150] = 500;
		charWidths[61] = 675;
		charWidths[240] = 500;
		charWidths[33] = 333;
		charWidths[161] = 389;
		charWidths[102] = 278;
		charWidths[53] = 500;
		charWidths[131] = 500;
		charWidths[52] = 500;
		charWidths[103] = 500;
		charWidths[223] = 500;
		charWidths[96] = 333;
		charWidths[62] = 675;
		charWidths[171] = 500;
		charWidths[187] = 500;
		charWidths[139] = 333;
		charWidths[155] = 333;
		charWidths[104] = 500;
		charWidths[45] = 333;
		charWidths[105] = 278;
		charWidths[237] = 278;
		charWidths[238] = 278;
		charWidths[239] = 278;
		charWidths[236] = 278;
		charWidths[106] = 278;
		charWidths[107] = 444;
		charWidths[108] = 278;
		charWidths[60] = 675;
		charWidths[172] = 675;
		charWidths[109] = 722;
		charWidths[175] = 333;
		charWidths[181] = 500;
		charWidths[215] = 675;
		charWidths[110] = 500;
		charWidths[57] = 500;
		charWidths[241] = 500;
		charWidths[35] = 500;
		charWidths[111] = 500;
		charWidths[243] = 500;
		charWidths[244] = 500;
		charWidths[246] = 500;
		charWidths[156] = 667;
		charWidths[242] = 500;
		charWidths[49] = 500;
		charWidths[189] = 750;
		charWidths[188] = 750;
		charWidths[185] = 300;
		charWidths[170] = 276;
		charWidths[186] = 310;
		charWidths[248] = 500;
		charWidths[245] = 500;
		charWidths[112] = 500;
		charWidths[182] = 523;
		charWidths[40] = 333;
		charWidths[41] = 333;
		charWidths[37] = 833;
		charWidths[46] = 250;
		charWidths[183] = 250;
		// Code 137 is 1000 units wide, one of the widest entries in the table. The next widest is
		// code 153 at 980.
		charWidths[137] = 1000;
		charWidths[43] = 675;
		charWidths[177] = 675;
		charWidths[113] = 500;
		charWidths[63] = 500;
		charWidths[191] = 500;
		charWidths[34] = 420;
		charWidths[132] = 556;
		charWidths[147] = 556;
		charWidths[148] = 556;
		charWidths[145] = 333;
		charWidths[146] = 333;
		charWidths[130] = 333;
		charWidths[39] = 214;
		charWidths[114] = 389;
		charWidths[174] = 760;
		charWidths[115] = 389;
		charWidths[154] = 389;
		charWidths[167] = 500;
		charWidths[59] = 333;
		charWidths[55] = 500;
		charWidths[54] = 500;
		charWidths[47] = 278;
		charWidths[32] = 250;
		charWidths[163] = 500;
		charWidths[116] = 278;
		charWidths[254] = 500;
		charWidths[51] = 500;
		charWidths[190] = 750;
		charWidths[179] = 300;
		charWidths[152] = 333;
		charWidths[153] = 980;
		charWidths[50] = 500;
		charWidths[178] = 300;
		charWidths[117] = 500;
		charWidths[250] = 500;
		charWidths[251] = 500;
		charWidths[252] = 500;
		charWidths[249] = 500;
		charWidths[95] = 500;
		charWidths[118] = 444;
		charWidths[119] = 667;
		charWidths[120] = 444;
		charWidths[121] = 444;
		charWidths[253] = 444;
		charWidths[255] = 444;
		charWidths[165] = 500;
		charWidths[122] = 389;
		charWidths[158] = 389;
		charWidths[48] = 500;
		// The kerning table is rebuilt from empty here. Each block below follows the same steps:
		// choose a first code, make sure an inner dictionary exists for it, then add
		// second-code/adjustment pairs to that inner dictionary.
		kerningPairs = new HashDictionary<Integer, HashDictionary<Integer, Integer>>();
		HashDictionary<Integer, Integer> pairs1 = null;
		int code = 79;
		// This guard reuses an inner dictionary when the first code is already an outer key. As a
		// result, a second block for the same first code adds its pairs to the existing entries
		// instead of replacing them.
		if (!kerningPairs.containsKey(code)) {
			HashDictionary<Integer, Integer> dict = new HashDictionary<Integer, Integer>();
			kerningPairs.addItem(code, dict);
		}
		// The inner dictionary is fetched again after the guard, so pairs1 refers to whichever
		// dictionary is stored under code 79, whether it was just created or already present.
		pairs1 = kerningPairs.get_Item(code);
		pairs1.addItem(65, -55);
		pairs1.addItem(87, -50);
		pairs1.addItem(89, -50);
		pairs1.addItem(84, -40);
		// Zero adjustments are stored explicitly rather than left out. A lookup for 79 followed by
		// 46 therefore finds the key with value 0, while an unlisted pair has no key at all.
		pairs1.addItem(46, 0);
		pairs1.addItem(86, -50);
		pairs1.addItem(88, -40);
		pairs1.addItem(44, 0);
		HashDictionary<Integer, Integer> pairs2 = null;
		int code1 = 107;
		if (!kerningPairs.containsKey(code1)) {
			HashDictionary<Integer, Integer> dict1 = new HashDictionary<Integer, Integer>();
			kerningPairs.addItem(code1, dict1);
		}
		pairs2 = kerningPairs.get_Item(code1);
		pairs2.addItem(111, -10);
		pairs2.addItem(121, -10);
		pairs2.addItem(101, -10);
		HashDictionary<Integer, Integer> pairs3 = null;
		int code2 = 112;
		if (!kerningPairs.containsKey(code2)) {
			HashDictionary<Integer, Integer> dict2 = new HashDictionary<Integer, Integer>();
			kerningPairs.addItem(code2, dict2);
		}
		pairs3 = kerningPairs.get_Item(code2);
		pairs3.addItem(121, 0);
		HashDictionary<Integer, Integer> pairs4 = null;
		int code3 = 80;
		if (!kerningPairs.containsKey(code3)) {
			HashDictionary<Integer, Integer> dict3 = new HashDictionary<Integer, Integer>();
			kerningPairs.addItem(code3, dict3);
		}
		pairs4 = kerningPairs.get_Item(code3);
		pairs4.addItem(111, -80);
		pairs4.addItem(97, -80);
		pairs4.addItem(65, -90);
		// For example, first code 80 followed by second code 46 maps to -135. A caller reads this
		// as kerningPairs[80][46].
		pairs4.addItem(46, -135);
		pairs4.addItem(101, -80);
		pairs4.addItem(44, -135);
		HashDictionary<Integer, Integer> pairs5 = null;
		int code4 = 86;
		if (!kerningPairs.containsKey(code4)) {
			HashDictionary<Integer, Integer> dict4 = new HashDictionary<Integer, Integer>();
			kerningPairs.addItem(code4, dict4);
		}
		pairs5 = kerningPairs.get_Item(code4);
		pairs5.addItem(111, -111);
		pairs5.addItem(79, -30);
		pairs5.addItem(58, -65);
		pairs5.addItem(71, 0);
		pairs5.addItem(44, -129);
		pairs5.addItem(59, -74);
		pairs5.addItem(45, -55);
		pairs5.addItem(105, -74);
		pairs5.addItem(65, -60);
		pairs5.addItem(97, -111);
		pairs5.addItem(117, -74);
		pairs5.addItem(46, -129);
		pairs5.addItem(101, -111);
		HashDictionary<Integer, Integer> pairs6 = null;
		int code5 = 118;
		if (!kerningPairs.containsKey(code5)) {
			HashDictionary<Integer, Integer> dict5 = new HashDictionary<Integer, Integer>();
			kerningPairs.addItem(code5, dict5);
		}
		pairs6 = kerningPairs.get_Item(code5);
		pairs6.addItem(111, 0);
		pairs6.addItem(97, 0);
		pairs6.addItem(46, -74);
		pairs6.addItem(101, 0);
		pairs6.addItem(44, -74);
		HashDictionary<Integer, Integer> pairs7 = null;
		int code6 = 32;
		if (!kerningPairs.containsKey(code6)) {
			HashDictionary<Integer, Integer> dict6 = new HashDictionary<Integer, Integer>();
			kerningPairs.addItem(code6, dict6);
		}
		pairs7 = kerningPairs.get_Item(code6);
		pairs7.addItem(65, -18);
		pairs7.addItem(87, -40);
		// Second codes above 127, such as 147 and 145, appear as plain int keys just like
		// ASCII-range codes. Both of those entries are zero.
		pairs7.addItem(147, 0);
		pairs7.addItem(89, -75);
		pairs7.addItem(84, -18);
		pairs7.addItem(145, 0);
		pairs7.addItem(86, -35);
		HashDictionary<Integer, Integer> pairs8 = null;
		int code7 = 97;
		if (!kerningPairs.containsKey(code7)) {
			HashDictionary<Integer, Integer> dict7 = new HashDictionary<Integer, Integer>();
			kerningPairs.addItem(code7, dict7);
		}
		pairs8 = kerningPairs.get_Item(code7);
		pairs8.addItem(119, 0);
		pairs8.addItem(116, 0);
		pairs8.addItem(121, 0);
		pairs8.addItem(112, 0);
		pairs8.addItem(103, -10);
		pairs8.addItem(98, 0);
		pairs8.addItem(118, 0);
		HashDictionary<Integer, Integer> pairs9 = null;
		int code8 = 70;
		if (!kerningPairs.containsKey(code8)) {
			HashDictionary<Integer, Integer> dict8 = new HashDictionary<Integer, Integer>();
			kerningPairs.addItem(code8, dict8);
		}
		pairs9 = kerningPairs.get_Item(code8);
		pairs9.addItem(111, -105);
		pairs9.addItem(105, -45);
		pairs9.addItem(114, -55);
		pairs9.addItem(97, -75);
		pairs9.addItem(65, -115);
		pairs9.addItem(46, -135);
		pairs9.addItem(101, -75);
		pairs9.addItem(44, -135);
		HashDictionary<Integer, Integer> pairs10 = null;
		int code9 = 85;
		if (!kerningPairs.containsKey(code9)) {
			HashDictionary<Integer, Integer> dict9 = new HashDictionary<Integer, Integer>();
			kerningPairs.addItem(code9, dict9);
		}
		pairs10 = kerningPairs.get_Item(code9);
		pairs10.addItem(65, -40);
		pairs10.addItem(46, -25);
		pairs10.addItem(44, -25);
		HashDictionary<Integer, Integer> pairs11 = null;
		int code10 = 100;
		if (!kerningPairs.containsKey(code10)) {
			HashDictionary<Integer, Integer> dict10 = new HashDictionary<Integer, Integer>();
			kerningPairs.addItem(code10, dict10);
		}
		pairs11 = kerningPairs.get_Item(code10);
		pairs11.addItem(100, 0);
		pairs11.addItem(119, 0);
		pairs11.addItem(121, 0);
		pairs11.addItem(46, 0);
		pairs11.addItem(118, 0);
		pairs11.addItem(44, 0);
		HashDictionary<Integer, Integer> pairs12 = null;
		int code11 = 83;
		if (!kerningPairs.containsKey(code11)) {
			HashDictionary<Integer, Integer> dict11 = new HashDictionary<Integer, Integer>();
			kerningPairs.addItem(code11, dict11);
		}
		pairs12 = kerningPairs.get_Item(code11);
		pairs12.addItem(46, 0);
		pairs12.addItem(44, 0);
		HashDictionary<Integer, Integer> pairs13 = null;
		int code12 = 122;
		if (!kerningPairs.containsKey(code12)) {
			HashDictionary<Integer, Integer> dict12 = new HashDictionary<Integer, Integer>();
			kerningPairs.addItem(code12, dict12);
		}
		pairs13 = kerningPairs.get_Item(code12);
		pairs13.addItem(111, 0);
		pairs13.addItem(101, 0);
		HashDictionary<Integer, Integer> pairs14 = null;
		int code13 = 68;
		if (!kerningPairs.containsKey(code13)) {
			HashDictionary<Integer, Integer> dict13 = new HashDictionary<Integer, Integer>();
			kerningPairs.addItem(code13, dict13);
		}
		pairs14 = kerningPairs.get_Item(code13);
		pairs14.addItem(65, -35);
		pairs14.addItem(87, -40);
		pairs14.addItem(89, -40);
		pairs14.addItem(46, 0);
		pairs14.addItem(86, -40);
		pairs14.addItem(44, 0);
		HashDictionary<Integer, Integer> pairs15 = null;
		int code14 = 146;
		if (!kerningPairs.containsKey(code14)) {
			HashDictionary<Integer, Integer> dict14 = new HashDictionary<Integer, Integer>();
			kerningPairs.addItem(code14, dict14);
		}
		pairs15 = kerningPairs.get_Item(code14);
		pairs15.addItem(148, 0);
		pairs15.addItem(100, -25);
		// Here the first code is 146 and the second is 32, with -111. Code 146 is also its own
		// second code, with the same -111.
		pairs15.addItem(32, -111);
		pairs15.addItem(146, -111);
		pairs15.addItem(114, -25);
		pairs15.addItem(116, -30);
		pairs15.addItem(108, 0);
		pairs15.addItem(115, -40);
		pairs15.addItem(118, -10);
		HashDictionary<Integer, Integer> pairs16 = null;
		int code15 = 58;
		if (!kerningPairs.containsKey(code15)) {
			HashDictionary<Integer, Integer> dict15 = new HashDictionary<Integer, Integer>();
			kerningPairs.addItem(code15, dict15);
		}
		pairs16 = kerningPairs.get_Item(code15);
		pairs16.addItem(32, 0);
		HashDictionary<Integer, Integer> pairs17 = null;
		int code16 = 119;
		if (!kerningPairs.containsKey(code16)) {
			HashDictionary<Integer, Integer> dict16 = new HashDictionary<Integer, Integer>();
			kerningPairs.addItem(code16, dict16);
		}
		pairs17 = kerningPairs.get_Item(code16);
		pairs17.addItem(111, 0);
		pairs17.addItem(97, 0);
		pairs17.addItem(104, 0);
		pairs17.addItem(46, -74);
		pairs17.addItem(101, 0);
		pairs17.addItem(44, -74);
		HashDictionary<Integer, Integer> pairs18 = null;
		int code17 = 75;
		if (!kerningPairs.containsKey(code17)) {
			HashDictionary<Integer, Integer> dict17 = new HashDictionary<Integer, Integer>();
			kerningPairs.addItem(code17, dict17);
		}
		pairs18 = kerningPairs.get_Item(code17);
		pairs18.addItem(111, -40);
		pairs18.addItem(79, -50);
		pairs18.addItem(117, -40);
		pairs18.addItem(121, -40);
		pairs18.addItem(101, -35);
		HashDictionary<Integer, Integer> pairs19 = null;
		int code18 = 82;
		if (!kerningPairs.containsKey(code18)) {
			HashDictionary<Integer, Integer> dict18 = new HashDictionary<Integer, Integer>();
			kerningPairs.addItem(code18, dict18);
		}
		pairs19 = kerningPairs.get_Item(code18);
		pairs19.addItem(79, -40);
		pairs19.addItem(87, -18);
		pairs19.addItem(85, -40);
		pairs19.addItem(89, -18);
		pairs19.addItem(84, 0);
		pairs19.addItem(86, -18);
		HashDictionary<Integer, Integer> pairs20 = null;
		int code19 = 145;
		if (!kerningPairs.containsKey(code19)) {
			HashDictionary<Integer, Integer> dict19 = new HashDictionary<Integer, Integer>();
			kerningPairs.addItem(code19, dict19);
		}
		pairs20 = kerningPairs.get_Item(code19);
		pairs20.addItem(65, 0);
		pairs20.addItem(145, -111);
		HashDictionary<Integer, Integer> pairs21 = null;
		int code20 = 103;
		if (!kerningPairs.containsKey(code20)) {
			HashDictionary<Integer, Integer> dict20 = new HashDictionary<Integer, Integer>();
			kerningPairs.addItem(code20, dict20);
		}
		pairs21 = kerningPairs.get_Item(code20);
		pairs21.addItem(111, 0);
		pairs21.addItem(105, 0);
		pairs21.addItem(114, 0);
		pairs21.addItem(97, 0);
		pairs21.addItem(121, 0);
		pairs21.addItem(46, -15);
		pairs21.addItem(103, -10);
		pairs21.addItem(101, -10);
		pairs21.addItem(44, -10);
		HashDictionary<Integer, Integer> pairs22 = null;
		int code21 = 66;
		if (!kerningPairs.containsKey(code21)) {
			HashDictionary<Integer, Integer> dict21 = new HashDictionary<Integer, Integer>();
			kerningPairs.addItem(code21, dict21);
		}
		pairs22 = kerningPairs.get_Item(code21);
		pairs22.addItem(65, -25);
		pairs22.addItem(85, -10);
		pairs22.addItem(46, 0);
		pairs22.addItem(44, 0);
		HashDictionary<Integer, Integer> pairs23 = null;
		int code22 = 98;
		if (!kerningPairs.containsKey(code22)) {
			HashDictionary<Integer, Integer> dict22 = new HashDictionary<Integer, Integer>();
			kerningPairs.addItem(code22, dict22);
		}
		pairs23 = kerningPairs.get_Item(code22);
		pairs23.addItem(117, -20);
		pairs23.addItem(121, 0);
		pairs23.addItem(46, -40);
		pairs23.addItem(108, 0);
		pairs23.addItem(98, 0);
		pairs23.addItem(118, 0);
		pairs23.addItem(44, 0);
		HashDictionary<Integer, Integer> pairs24 = null;
		int code23 = 81;
		if (!kerningPairs.containsKey(code23)) {
			HashDictionary<Integer, Integer> dict23 = new HashDictionary<Integer, Integer>();
			kerningPairs.addItem(code23, dict23);
		}
		pairs24 = kerningPairs.get_Item(code23);
		pairs24.addItem(85, -10);
		pairs24.addItem(46, 0);
		pairs24.addItem(44, 0);
		HashDictionary<Integer, Integer> pairs25 = null;
		int code24 = 44;
		if (!kerningPairs.containsKey(code24)) {
			HashDictionary<Integer, Integer> dict24 = new HashDictionary<Integer, Integer>();
			kerningPairs.addItem(code24, dict24);
		}
		pairs25 = kerningPairs.get_Item(code24);
		// -140 is the most negative value stored in the table. It appears for first codes 44 and
		// 46, each followed by 148 or 146.
		pairs25.addItem(148, -140);
		pairs25.addItem(32, 0);
		pairs25.addItem(146, -140);
		HashDictionary<Integer, Integer> pairs26 = null;
		int code25 = 102;
		if (!kerningPairs.containsKey(code25)) {
			HashDictionary<Integer, Integer> dict25 = new HashDictionary<Integer, Integer>();
			kerningPairs.addItem(code25, dict25);
		}
		pairs26 = kerningPairs.get_Item(code25);
		pairs26.addItem(148, 0);
		pairs26.addItem(111, 0);
		pairs26.addItem(105, -20);
		// The sign is kept as given. This pair, 102 followed by 146, stores +92, a positive
		// adjustment, unlike the negative values around it.
		pairs26.addItem(146, 92);
		pairs26.addItem(97, 0);
		pairs26.addItem(102, -18);
		pairs26.addItem(46, -15);
		pairs26.addItem(108, 0);
		pairs26.addItem(101, 0);
		pairs26.addItem(44, -10);
		HashDictionary<Integer, Integer> pairs27 = null;
		int code26 = 84;
		if (!kerningPairs.containsKey(code26)) {
			HashDictionary<Integer, Integer> dict26 = new HashDictionary<Integer, Integer>();
			kerningPairs.addItem(code26, dict26);
		}
		pairs27 = kerningPairs.get_Item(code26);
		pairs27.addItem(111, -92);
		pairs27.addItem(79, -18);
		pairs27.addItem(119, -74);
		pairs27.addItem(58, -55);
		pairs27.addItem(114, -55);
		pairs27.addItem(104, 0);
		pairs27.addItem(44, -74);
		pairs27.addItem(59, -65);
		pairs27.addItem(45, -74);
		pairs27.addItem(105, -55);
		pairs27.addItem(65, -50);
		pairs27.addItem(97, -92);
		pairs27.addItem(117, -55);
		pairs27.addItem(121, -74);
		pairs27.addItem(46, -74);
		pairs27.addItem(101, -92);
		HashDictionary<Integer, Integer> pairs28 = null;
		int code27 = 121;
		if (!kerningPairs.containsKey(code27)) {
			HashDictionary<Integer, Integer> dict27 = new HashDictionary<Integer, Integer>();
			kerningPairs.addItem(code27, dict27);
		}
		pairs28 = kerningPairs.get_Item(code27);
		pairs28.addItem(111, 0);
		pairs28.addItem(97, 0);
		pairs28.addItem(46, -55);
		pairs28.addItem(101, 0);
		pairs28.addItem(44, -55);
		HashDictionary<Integer, Integer> pairs29 = null;
		int code28 = 120;
		if (!kerningPairs.containsKey(code28)) {
			HashDictionary<Integer, Integer> dict28 = new HashDictionary<Integer, Integer>();
			kerningPairs.addItem(code28, dict28);
		}
		pairs29 = kerningPairs.get_Item(code28);
		pairs29.addItem(101, 0);
		HashDictionary<Integer, Integer> pairs30 = null;
		int code29 = 101;
		if (!kerningPairs.containsKey(code29)) {
			HashDictionary<Integer, Integer> dict29 = new HashDictionary<Integer, Integer>();
			kerningPairs.addItem(code29, dict29);
		}
		pairs30 = kerningPairs.get_Item(code29);
		pairs30.addItem(119, -15);
		pairs30.addItem(121, -30);
		pairs30.addItem(112, 0);
		pairs30.addItem(46, -15);
		pairs30.addItem(103, -40);
		pairs30.addItem(98, 0);
		pairs30.addItem(120, -20);
		pairs30.addItem(118, -15);
		pairs30.addItem(44, -10);
		HashDictionary<Integer, Integer> pairs31 = null;
		int code30 = 99;
		if (!kerningPairs.containsKey(code30)) {
			HashDictionary<Integer, Integer> dict30 = new HashDictionary<Integer, Integer>();
			kerningPairs.addItem(code30, dict30);
		}
		pairs31 = kerningPairs.get_Item(code30);
		pairs31.addItem(107, -20);
		pairs31.addItem(104, -15);
		pairs31.addItem(121, 0);
		pairs31.addItem(46, 0);
		pairs31.addItem(108, 0);
		pairs31.addItem(44, 0);
		HashDictionary<Integer, Integer> pairs32 = null;
		int code31 = 87;
		if (!kerningPairs.containsKey(code31)) {
			HashDictionary<Integer, Integer> dict31 = new HashDictionary<Integer, Integer>();
			kerningPairs.addItem(code31, dict31);
		}
		pairs32 = kerningPairs.get_Item(code31);
		pairs32.addItem(111, -92);
		pairs32.addItem(79, -25);
		pairs32.addItem(58, -65);
		pairs32.addItem(104, 0);
		pairs32.addItem(44, -92);
		pairs32.addItem(59, -65);
		pairs32.addItem(45, -37);
		pairs32.addItem(105, -55);
		pairs32.addItem(65, -60);
		pairs32.addItem(97, -92);
		pairs32.addItem(117, -55);
		pairs32.addItem(121, -70);
		pairs32.addItem(46, -92);
		pairs32.addItem(101, -92);
		HashDictionary<Integer, Integer> pairs33 = null;
		int code32 = 104;
		if (!kerningPairs.containsKey(code32)) {
			HashDictionary<Integer, Integer> dict32 = new HashDictionary<Integer, Integer>();
			kerningPairs.addItem(code32, dict32);
		}
		pairs33 = kerningPairs.get_Item(code32);
		pairs33.addItem(121, 0);
		HashDictionary<Integer, Integer> pairs34 = null;
		int code33 = 71;
		if (!kerningPairs.containsKey(code33)) {
			HashDictionary<Integer, Integer> dict33 = new HashDictionary<Integer, Integer>();
			kerningPairs.addItem(code33, dict33);
		}
		pairs34 = kerningPairs.get_Item(code33);
		pairs34.addItem(46, 0);
		pairs34.addItem(44, 0);
		HashDictionary<Integer, Integer> pairs35 = null;
		int code34 = 105;
		if (!kerningPairs.containsKey(code34)) {
			HashDictionary<Integer, Integer> dict34 = new HashDictionary<Integer, Integer>();
			kerningPairs.addItem(code34, dict34);
		}
		pairs35 = kerningPairs.get_Item(code34);
		pairs35.addItem(118, 0);
		HashDictionary<Integer, Integer> pairs36 = null;
		int code35 = 65;
		if (!kerningPairs.containsKey(code35)) {
			HashDictionary<Integer, Integer> dict35 = new HashDictionary<Integer, Integer>();
			kerningPairs.addItem(code35, dict35);
		}
		pairs36 = kerningPairs.get_Item(code35);
		pairs36.addItem(79, -40);
		pairs36.addItem(146, -37);
		pairs36.addItem(119, -55);
		pairs36.addItem(87, -95);
		pairs36.addItem(67, -30);
		pairs36.addItem(112, 0);
		pairs36.addItem(81, -40);
		pairs36.addItem(71, -35);
		pairs36.addItem(86, -105);
		pairs36.addItem(118, -55);
		pairs36.addItem(148, 0);
		pairs36.addItem(85, -50);
		pairs36.addItem(117, -20);
		pairs36.addItem(89, -55);
		pairs36.addItem(121, -55);
		pairs36.addItem(84, -37);
		HashDictionary<Integer, Integer> pairs37 = null;
		int code36 = 147;
		if (!kerningPairs.containsKey(code36)) {
			HashDictionary<Integer, Integer> dict36 = new HashDictionary<Integer, Integer>();
			kerningPairs.addItem(code36, dict36);
		}
		pairs37 = kerningPairs.get_Item(code36);
		pairs37.addItem(65, 0);
		pairs37.addItem(145, 0);
		HashDictionary<Integer, Integer> pairs38 = null;
		int code37 = 78;
		if (!kerningPairs.containsKey(code37)) {
			HashDictionary<Integer, Integer> dict37 = new HashDictionary<Integer, Integer>();
			kerningPairs.addItem(code37, dict37);
		}
		pairs38 = kerningPairs.get_Item(code37);
		pairs38.addItem(65, -27);
		pairs38.addItem(46, 0);
		pairs38.addItem(44, 0);
		HashDictionary<Integer, Integer> pairs39 = null;
		int code38 = 115;
		if (!kerningPairs.containsKey(code38)) {
			HashDictionary<Integer, Integer> dict38 = new HashDictionary<Integer, Integer>();
			kerningPairs.addItem(code38, dict38);
		}
		pairs39 = kerningPairs.get_Item(code38);
		pairs39.addItem(119, 0);
		HashDictionary<Integer, Integer> pairs40 = null;
		int code39 = 111;
		if (!kerningPairs.containsKey(code39)) {
			HashDictionary<Integer, Integer> dict39 = new HashDictionary<Integer, Integer>();
			kerningPairs.addItem(code39, dict39);
		}
		pairs40 = kerningPairs.get_Item(code39);
		pairs40.addItem(119, 0);
		pairs40.addItem(121, 0);
		pairs40.addItem(103, -10);
		pairs40.addItem(120, 0);
		pairs40.addItem(118, -10);
		HashDictionary<Integer, Integer> pairs41 = null;
		int code40 = 114;
		if (!kerningPairs.containsKey(code40)) {
			HashDictionary<Integer, Integer> dict40 = new HashDictionary<Integer, Integer>();
			kerningPairs.addItem(code40, dict40);
		}
		pairs41 = kerningPairs.get_Item(code40);
		pairs41.addItem(111, -45);
		pairs41.addItem(100, -37);
		pairs41.addItem(107, 0);
		pairs41.addItem(114, 0);
		pairs41.addItem(99, -37);
		pairs41.addItem(112, 0);
		pairs41.addItem(103, -37);
		pairs41.addItem(108, 0);
		pairs41.addItem(113, -37);
		pairs41.addItem(118, 0);
		// First code 114 has the largest inner dictionary in the table, and many of its entries
		// are zero. For example, 114 followed by 44 is -111, while 114 followed by 107 is 0.
		pairs41.addItem(44, -111);
		pairs41.addItem(45, -20);
		pairs41.addItem(105, 0);
		pairs41.addItem(109, 0);
		pairs41.addItem(97, -15);
		pairs41.addItem(117, 0);
		pairs41.addItem(116, 0);
		pairs41.addItem(121, 0);
		pairs41.addItem(46, -111);
		pairs41.addItem(110, 0);
		pairs41.addItem(115, -10);
		pairs41.addItem(101, -37);
		HashDictionary<Integer, Integer> pairs42 = null;
		int code41 = 108;
		if (!kerningPairs.containsKey(code41)) {
			HashDictionary<Integer, Integer> dict41 = new HashDictionary<Integer, Integer>();
			kerningPairs.addItem(code41, dict41);
		}
		pairs42 = kerningPairs.get_Item(code41);
		pairs42.addItem(119, 0);
		pairs42.addItem(121, 0);
		HashDictionary<Integer, Integer> pairs43 = null;
		int code42 = 76;
		if (!kerningPairs.containsKey(code42)) {
			HashDictionary<Integer, Integer> dict42 = new HashDictionary<Integer, Integer>();
			kerningPairs.addItem(code42, dict42);
		}
		pairs43 = kerningPairs.get_Item(code42);
		pairs43.addItem(148, 0);
		pairs43.addItem(146, -37);
		pairs43.addItem(87, -55);
		pairs43.addItem(89, -20);
		pairs43.addItem(121, -30);
		pairs43.addItem(84, -20);
		pairs43.addItem(86, -55);
		HashDictionary<Integer, Integer> pairs44 = null;
		int code43 = 148;
		if (!kerningPairs.containsKey(code43)) {
			HashDictionary<Integer, Integer> dict43 = new HashDictionary<Integer, Integer>();
			kerningPairs.addItem(code43, dict43);
		}
		pairs44 = kerningPairs.get_Item(code43);
		pairs44.addItem(32, 0);
		HashDictionary<Integer, Integer> pairs45 = null;
		int code44 = 109;
		if (!kerningPairs.containsKey(code44)) {
			HashDictionary<Integer, Integer> dict44 = new HashDictionary<Integer, Integer>();
			kerningPairs.addItem(code44, dict44);
		}
		pairs45 = kerningPairs.get_Item(code44);
		pairs45.addItem(117, 0);
		pairs45.addItem(121, 0);
		HashDictionary<Integer, Integer> pairs46 = null;
		int code45 = 89;
		if (!kerningPairs.containsKey(code45)) {
			HashDictionary<Integer, Integer> dict45 = new HashDictionary<Integer, Integer>();
			kerningPairs.addItem(code45, dict45);
		}
		pairs46 = kerningPairs.get_Item(code45);
		pairs46.addItem(111, -92);
		pairs46.addItem(45, -74);
		pairs46.addItem(105, -74);
		pairs46.addItem(79, -15);
		pairs46.addItem(58, -65);
		pairs46.addItem(97, -92);
		pairs46.addItem(65, -50);
		pairs46.addItem(117, -92);
		pairs46.addItem(46, -92);
		pairs46.addItem(101, -92);
		pairs46.addItem(59, -65);
		pairs46.addItem(44, -92);
		HashDictionary<Integer, Integer> pairs47 = null;
		int code46 = 74;
		if (!kerningPairs.containsKey(code46)) {
			HashDictionary<Integer, Integer> dict46 = new HashDictionary<Integer, Integer>();
			kerningPairs.addItem(code46, dict46);
		}
		pairs47 = kerningPairs.get_Item(code46);
		pairs47.addItem(111, -25);
		pairs47.addItem(97, -35);
		pairs47.addItem(65, -40);
		pairs47.addItem(117, -35);
		pairs47.addItem(46, -25);
		pairs47.addItem(101, -25);
		pairs47.addItem(44, -25);
		HashDictionary<Integer, Integer> pairs48 = null;
		int code47 = 46;
		if (!kerningPairs.containsKey(code47)) {
			HashDictionary<Integer, Integer> dict47 = new HashDictionary<Integer, Integer>();
			kerningPairs.addItem(code47, dict47);
		}
		pairs48 = kerningPairs.get_Item(code47);
		pairs48.addItem(148, -140);
		pairs48.addItem(146, -140);
		HashDictionary<Integer, Integer> pairs49 = null;
		int code48 = 110;
		if (!kerningPairs.containsKey(code48)) {
			HashDictionary<Integer, Integer> dict48 = new HashDictionary<Integer, Integer>();
			kerningPairs.addItem(code48, dict48);
		}
		pairs49 = kerningPairs.get_Item(code48);
		pairs49.addItem(117, 0);
		pairs49.addItem(121, 0);
		pairs49.addItem(118, -40);
		// The family list is created last, so getFamilyNames can only see it after the whole
		// static block has finished. Class initialization completes before any instance exists,
		// which guarantees that.
		familyNames = new GenericList<String>();
		// One entry is added, so getFamilyNames always returns a list of size one unless a caller
		// modifies the shared list.
		familyNames.addItem("Times");
	}
}
