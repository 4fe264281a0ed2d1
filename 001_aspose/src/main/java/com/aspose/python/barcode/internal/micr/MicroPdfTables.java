/*
 * Builds fixed lookup tables once, when the class is first initialized. The static block first
 * registers a BarPattern factory with NumberUtil, then fills ten digit patterns, seven guard
 * patterns and a five-entry string-to-character map. Each BarPattern pairs a code character with a
 * list of PatternPoint entries and a scale written in ninths. Each PatternPoint holds two
 * fractional coordinates between 0.1 and 0.9 plus a flag. The tables are public static fields that
 * other code reads directly, and nothing in this class changes them after initialization.
 */
package com.aspose.python.barcode.internal.micr;

import com.aspose.python.barcode.internal.collections2.HashDictionary;
import com.aspose.python.barcode.internal.util3.NumberUtil;
import com.aspose.python.barcode.internal.util3.ValueProvider;

/**
 * Holds only static members, so no instance of this class is ever needed.
 */
class MicroPdfTables
{

	/**
	 * Ten entries, where index n holds the pattern whose code is the digit character '0' + n, so a
	 * digit's value can serve directly as its index.
	 */
	public static BarPattern[] upperPatterns;

	/**
	 * Seven entries in the order ':', ':', '|', '|', '*', '*', '.'. Each repeated code appears
	 * twice with the same points but a different scale.
	 */
	public static BarPattern[] guardPatterns;

	/**
	 * Two keys, "|:" and "::", both map to 'A', so the map cannot be reversed one-to-one.
	 */
	public static HashDictionary<String, Character> charByKey;

	static
	{
		//noinspection Convert2Lambda
		NumberUtil.registerFactory(BarPattern.class, new ValueProvider()
		{
			public BarPattern createPattern()
			{
				return new BarPattern();
			}

			@Override
			public Object get()
			{
				return this.createPattern();
			}
		});

		// The three init methods do not depend on each other. Each one assigns a freshly built
		// table to its static field.
		initUpperPatterns();
		initGuardPatterns();
		initCharTable();
	}

	private static void initCharTable()
	{
		charByKey = new HashDictionary<String, Character>();

		// Keys are built from the same characters used as guard pattern codes: '|', ':', '.' and
		// '*'.
		charByKey.add("|:", 'A');
		charByKey.add(".|*", 'B');
		charByKey.add("||*", 'C');
		charByKey.add("|||", 'D');
		charByKey.add("::", 'A');
	}

	private static void initUpperPatterns()
	{
		// i advances after each store and ends at 10, matching the array length, so an eleventh
		// entry would throw ArrayIndexOutOfBoundsException.
		int i = 0;
		upperPatterns = new BarPattern[10];

		new BarPattern();

		BarPattern pattern = new BarPattern();

		pattern.code = '0';
		// Point arrays differ in length from digit to digit: five here, six for '3' and '9', and
		// seven for '5' and '8'. Readers must therefore use points.length rather than a fixed
		// count.
		pattern.points = new PatternPoint[] { new PatternPoint(0.5f, 0.5f, true), new PatternPoint(0.1f, 0.25f, false), new PatternPoint(0.9f, 0.25f, false), new PatternPoint(0.1f, 0.75f, false), new PatternPoint(0.9f, 0.75f, false)
			 };
		// Digit scales range from 4/9 for '1' and '2' up to 7/9 for '0' and '8'.
		pattern.scale = 7.0f / 9.0f; // 0.77777778;
		upperPatterns[i++] = pattern;

		pattern = new BarPattern();

		pattern.code = '1';
		pattern.points = new PatternPoint[] { new PatternPoint(0.25f, 0.25f, false), new PatternPoint(0.87f, 0.25f, true), new PatternPoint(0.13f, 0.75f, false), new PatternPoint(0.5f, 0.75f, false), new PatternPoint(0.87f, 0.75f, false) };
		pattern.scale = 4.0f / 9.0f; // 0.44444445f;
		upperPatterns[i++] = pattern;

		pattern = new BarPattern();

		pattern.code = '2';
		pattern.points = new PatternPoint[] { new PatternPoint(0.13f, 0.25f, true), new PatternPoint(0.87f, 0.25f, false), new PatternPoint(0.5f, 0.5f, false), new PatternPoint(0.13f, 0.75f, false), new PatternPoint(0.87f, 0.75f, true) };
		pattern.scale = 4.0f / 9.0f; // 0.44444445f;
		upperPatterns[i++] = pattern;

		pattern = new BarPattern();

		pattern.code = '3';
		pattern.points = new PatternPoint[] { new PatternPoint(0.1f, 0.25f, true), new PatternPoint(0.7f, 0.25f, false), new PatternPoint(0.9f, 0.25f, true), new PatternPoint(0.5f, 0.5f, false), new PatternPoint(0.1f, 0.75f, true), new PatternPoint(0.9f, 0.75f, false) };
		pattern.scale = 5.0f / 9.0f; // 0.5555556f;
		upperPatterns[i++] = pattern;

		pattern = new BarPattern();

		pattern.code = '4';
		pattern.points = new PatternPoint[] { new PatternPoint(0.1f, 0.25f, false), new PatternPoint(0.5f, 0.1f, true), new PatternPoint(0.9f, 0.25f, true), new PatternPoint(0.1f, 0.9f, true), new PatternPoint(0.9f, 0.75f, false) };
		pattern.scale = 6.0f / 9.0f; // 0.6666667f;
		upperPatterns[i++] = pattern;

		pattern = new BarPattern();

		pattern.code = '5';
		pattern.points = new PatternPoint[] { new PatternPoint(0.1f, 0.25f, false), new PatternPoint(0.5f, 0.25f, true), new PatternPoint(0.9f, 0.25f, true), new PatternPoint(0.5f, 0.5f, false), new PatternPoint(0.1f, 0.75f, true), new PatternPoint(0.5f, 0.75f, true), new PatternPoint(0.9f, 0.75f, false) };
		pattern.scale = 5.0f / 9.0f; // 0.5555556f;
		upperPatterns[i++] = pattern;

		pattern = new BarPattern();

		pattern.code = '6';
		pattern.points = new PatternPoint[] { new PatternPoint(0.1f, 0.25f, false), new PatternPoint(0.9f, 0.1f, true), new PatternPoint(0.9f, 0.4f, true), new PatternPoint(0.1f, 0.75f, false), new PatternPoint(0.9f, 0.75f, false) };
		pattern.scale = 6.0f / 9.0f; // 0.6666667f;
		upperPatterns[i++] = pattern;

		pattern = new BarPattern();

		pattern.code = '7';
		pattern.points = new PatternPoint[] { new PatternPoint(0.1f, 0.5f, true), new PatternPoint(0.9f, 0.25f, false), new PatternPoint(0.1f, 0.75f, true), new PatternPoint(0.5f, 0.75f, false), new PatternPoint(0.9f, 0.75f, true) };
		pattern.scale = 5.0f / 9.0f; // 0.5555556f;
		upperPatterns[i++] = pattern;

		pattern = new BarPattern();

		pattern.code = '8';
		pattern.points = new PatternPoint[] { new PatternPoint(0.5f, 0.5f, false), new PatternPoint(0.1f, 0.25f, true), new PatternPoint(0.5f, 0.25f, true), new PatternPoint(0.9f, 0.25f, true), new PatternPoint(0.1f, 0.75f, false), new PatternPoint(0.5f, 0.75f, true), new PatternPoint(0.9f, 0.75f, false) };
		pattern.scale = 7.0f / 9.0f; // 0.77777778f;
		upperPatterns[i++] = pattern;

		pattern = new BarPattern();

		pattern.code = '9';
		// The last point, (0.5, 0.25), lies above the point listed before it, so points are not
		// sorted by position.
		pattern.points = new PatternPoint[] { new PatternPoint(0.5f, 0.5f, false), new PatternPoint(0.1f, 0.25f, false), new PatternPoint(0.9f, 0.25f, false), new PatternPoint(0.1f, 0.75f, true), new PatternPoint(0.9f, 0.75f, false), new PatternPoint(0.5f, 0.25f, true) };
		pattern.scale = 6.0f / 9.0f; // 0.6666667f;
		upperPatterns[i++] = pattern;
	}

	private static void initGuardPatterns()
	{
		// As with the digit table, i ends at 7, the array length.
		int i = 0;
		guardPatterns = new BarPattern[7];

		new BarPattern();

		BarPattern pattern = new BarPattern();

		pattern.code = ':';
		pattern.points = new PatternPoint[] { new PatternPoint(0.5f, 0.25f, false), new PatternPoint(0.5f, 0.5f, true), new PatternPoint(0.5f, 0.75f, false) };
		// Unlike the digit patterns, every guard pattern sets inverted. The two ':' entries differ
		// only in scale: 2/9 here and 3/9 in the next entry.
		pattern.scale = 2.0f / 9.0f; // 0.22222222f;
		pattern.inverted = true;
		guardPatterns[i++] = pattern;

		pattern = new BarPattern();

		pattern.code = ':';
		pattern.points = new PatternPoint[] { new PatternPoint(0.5f, 0.25f, false), new PatternPoint(0.5f, 0.5f, true), new PatternPoint(0.5f, 0.75f, false) };
		pattern.scale = 3.0f / 9.0f; // 0.33333334f;
		pattern.inverted = true;
		guardPatterns[i++] = pattern;

		pattern = new BarPattern();

		pattern.code = '|';
		// The two '|' entries use the narrowest scales in either table, 1/9 and 2/9.
		pattern.points = new PatternPoint[] { new PatternPoint(0.5f, 0.1f, true), new PatternPoint(0.5f, 0.5f, false), new PatternPoint(0.5f, 0.9f, true) };
		pattern.scale = 1.0f / 9.0f; // 0.11111111f;
		pattern.inverted = true;
		guardPatterns[i++] = pattern;

		pattern = new BarPattern();

		pattern.code = '|';
		pattern.points = new PatternPoint[] { new PatternPoint(0.5f, 0.1f, true), new PatternPoint(0.5f, 0.5f, false), new PatternPoint(0.5f, 0.9f, true) };
		pattern.scale = 2.0f / 9.0f; // 0.22222222f;
		pattern.inverted = true;
		guardPatterns[i++] = pattern;

		pattern = new BarPattern();

		pattern.code = '*';
		// The y value 0.66 here, and 0.33 for '.', break from the quarter steps used by most other
		// points.
		pattern.points = new PatternPoint[] { new PatternPoint(0.5f, 0.1f, false), new PatternPoint(0.5f, 0.66f, true), new PatternPoint(0.5f, 0.9f, true) };
		pattern.scale = 2.0f / 9.0f; // 0.22222222f;
		pattern.inverted = true;
		guardPatterns[i++] = pattern;

		pattern = new BarPattern();

		pattern.code = '*';
		pattern.points = new PatternPoint[] { new PatternPoint(0.5f, 0.1f, false), new PatternPoint(0.5f, 0.66f, true), new PatternPoint(0.5f, 0.9f, true) };
		pattern.scale = 3.0f / 9.0f; // 0.33333334f;
		pattern.inverted = true;
		guardPatterns[i++] = pattern;

		pattern = new BarPattern();

		pattern.code = '.';
		// '.' is the only guard code that has a single entry.
		pattern.points = new PatternPoint[] { new PatternPoint(0.5f, 0.1f, true), new PatternPoint(0.5f, 0.33f, true), new PatternPoint(0.5f, 0.9f, false) };
		pattern.scale = 2.0f / 9.0f; // 0.22222222f;
		pattern.inverted = true;
		guardPatterns[i++] = pattern;
	}
}
