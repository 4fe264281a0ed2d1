/*
 * Supplies the pattern tables and tuning values that Code16KReader uses. The private constructor
 * builds the tables once into the static DEFAULTS. Every getter and findPatternList reads
 * DEFAULTS, so all readers share the same tables. The options constructor only sets per-quality
 * tuning such as minScale, barTolerance and moduleWidthLimit. findPatternList turns a start value
 * into a one-pattern list, so a reader can search for one start pattern at a time.
 */
package com.aspose.python.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.python.barcode.internal.decode3.DecodeSettings;

import java.util.Map;

class Code16KTables extends DecoderBase2 {
	/**
	 * These fields are filled only in DEFAULTS and stay null on instances built from options, so
	 * the getters are the way to reach the tables.
	 */
	protected DecodeSettings startPatternsA = null;
	protected DecodeSettings startPatternsB = null;
	protected DecodeSettings valuePatterns = null;

	/**
	 * Holds one DecodeSettings per set A pattern in the same order, so index i holds the pattern
	 * valued 220 + i.
	 */
	protected com.aspose.python.barcode.internal.collections2.GenericList2<DecodeSettings> patternLists = null;
	/**
	 * Set only in DEFAULTS, built from the eight set A and eight set B start values.
	 */
	protected Map<Integer, Integer> setAStarts;
	protected Map<Integer, Integer> setBStarts;

	/**
	 * Passed to PatternFinder in every search made by the reader; the quality switch replaces it.
	 */
	public float barTolerance = 0.7f;
	/**
	 * Passed to the quiet zone check in filterCandidates.
	 */
	public float spaceTolerance = 0.85f;
	/**
	 * minModuleCount and quietZoneLeft feed the value trace in decodeWithTable; quietZoneRight
	 * feeds both of the set B trace's quiet-zone arguments.
	 */
	public int minModuleCount = 7;
	public int quietZoneLeft = 4;
	public int quietZoneRight = 4;
	/**
	 * Passed to BarcodeFilter.filterLines; the quality switch replaces it.
	 */
	public float moduleWidthLimit = 2;
	/**
	 * Six by default and in every quality case. It is passed as both limits to scanLinesWithLimits
	 * and scanRegions, and also to the quiet zone check.
	 */
	public int rowCount = 6;
	/**
	 * Each getter reads DEFAULTS rather than this instance, because only DEFAULTS has its tables
	 * filled.
	 */
	public DecodeSettings getStartPatternsA()
	{
		return DEFAULTS.startPatternsA;
	}
	public DecodeSettings getStartPatternsB()
	{
		return DEFAULTS.startPatternsB;
	}
	public DecodeSettings getValuePatterns()
	{
		return DEFAULTS.valuePatterns;
	}

	public Map<Integer, Integer> getSetAStarts()
	{
		return DEFAULTS.setAStarts;
	}
	public Map<Integer, Integer> getSetBStarts()
	{
		return DEFAULTS.setBStarts;
	}
	/**
	 * Built once when the class initializes. As the private constructor's only caller, it is the
	 * only instance with pattern fields set.
	 */
	protected static final Code16KTables DEFAULTS = new Code16KTables();

	/**
	 * With null options only decodeType is set on top of the field defaults. A quality mode
	 * outside the three cases keeps those defaults.
	 */
	public Code16KTables(DecodeOptions options)
	{
		super(options);
		this.decodeType = DecodeType.CODE_16_K;
		if (options == null)
		{
			return;
		}
		switch (options.qualityMode)
		{
			// HIGH has the largest module width limit and minScale and the smallest bar tolerance.
			// LOW has the opposite, and NORMAL sits between them.
			case HIGH:
				this.rowCount = 6;
				this.minScale = 0.76f;
				this.barTolerance = 0.67f;
				this.moduleWidthLimit = 5;
				break;
			case NORMAL:
				this.rowCount = 6;
				this.minScale = 0.75f;
				this.barTolerance = 0.72f;
				this.moduleWidthLimit = 3.3f;
				break;
			case LOW:
				this.rowCount = 6;
				this.minScale = 0.7f;
				this.barTolerance = 0.78f;
				this.moduleWidthLimit = 1.8f;
				break;
		}
	}

	/**
	 * Builds set A with eight five-width patterns valued 220 to 227, plus one single-pattern list
	 * per set A entry. It also builds set B with eight four-width patterns valued 240 to 247, and
	 * 107 six-width value patterns valued 0 to 106.
	 */
	private Code16KTables()
	{
		this.decodeType = DecodeType.CODE_16_K;
		this.startPatternsA = new DecodeSettings();
		this.startPatternsA.addElement(new int[] {3, 2, 1, 1, 1}, 220, true);
		this.startPatternsA.addElement(new int[] {2, 2, 2, 1, 1}, 221, true);
		this.startPatternsA.addElement(new int[] {2, 1, 2, 2, 1}, 222, true);
		this.startPatternsA.addElement(new int[] {1, 4, 1, 1, 1}, 223, true);
		this.startPatternsA.addElement(new int[] {1, 1, 3, 2, 1}, 224, true);
		this.startPatternsA.addElement(new int[] {1, 2, 3, 1, 1}, 225, true);
		this.startPatternsA.addElement(new int[] {1, 1, 1, 4, 1}, 226, true);
		this.startPatternsA.addElement(new int[] {3, 1, 1, 2, 1}, 227, true);
		this.startPatternsA.setDecodeType(this.decodeType);

		this.patternLists = new com.aspose.python.barcode.internal.collections2.GenericList2<DecodeSettings>();
		// Copies each set A pattern into its own list in table order, which findPatternList
		// depends on.
		for (int i = 0; i < this.startPatternsA.patterns.size(); i++)
		{
			DecodeSettings p = new DecodeSettings();
			p.addElement(this.startPatternsA.patterns.get(i));
			p.setDecodeType(this.decodeType);
			this.patternLists.addItem(p);
		}

		// Each set B entry repeats the matching set A widths without the last one, in the same
		// order.
		this.startPatternsB = new DecodeSettings();
		this.startPatternsB.addElement(new int[] {3, 2, 1, 1}, 240, false);
		this.startPatternsB.addElement(new int[] {2, 2, 2, 1}, 241, false);
		this.startPatternsB.addElement(new int[] {2, 1, 2, 2}, 242, false);
		this.startPatternsB.addElement(new int[] {1, 4, 1, 1}, 243, false);
		this.startPatternsB.addElement(new int[] {1, 1, 3, 2}, 244, false);
		this.startPatternsB.addElement(new int[] {1, 2, 3, 1}, 245, false);
		this.startPatternsB.addElement(new int[] {1, 1, 1, 4}, 246, false);
		this.startPatternsB.addElement(new int[] {3, 1, 1, 2}, 247, false);
		this.startPatternsB.setDecodeType(this.decodeType);

		// decodeWithTable activates this table for the value trace, and filterCandidates looks for
		// one of these patterns right after a start candidate.
		this.valuePatterns = new DecodeSettings();
		this.valuePatterns.addElement(new int[] {2, 1, 2, 2, 2, 2}, 0, false);
		this.valuePatterns.addElement(new int[] {2, 2, 2, 1, 2, 2}, 1, false);
		this.valuePatterns.addElement(new int[] {2, 2, 2, 2, 2, 1}, 2, false);

		this.valuePatterns.addElement(new int[] {1, 2, 1, 2, 2, 3}, 3, false);
		this.valuePatterns.addElement(new int[] {1, 2, 1, 3, 2, 2}, 4, false);
		this.valuePatterns.addElement(new int[] {1, 3, 1, 2, 2, 2}, 5, false);
		this.valuePatterns.addElement(new int[] {1, 2, 2, 2, 1, 3}, 6, false);
		this.valuePatterns.addElement(new int[] {1, 2, 2, 3, 1, 2}, 7, false);
		this.valuePatterns.addElement(new int[] {1, 3, 2, 2, 1, 2}, 8, false);
		this.valuePatterns.addElement(new int[] {2, 2, 1, 2, 1, 3}, 9, false);
		this.valuePatterns.addElement(new int[] {2, 2, 1, 3, 1, 2}, 10, false);
		this.valuePatterns.addElement(new int[] {2, 3, 1, 2, 1, 2}, 11, false);
		this.valuePatterns.addElement(new int[] {1, 1, 2, 2, 3, 2}, 12, false);
		this.valuePatterns.addElement(new int[] {1, 2, 2, 1, 3, 2}, 13, false);
		this.valuePatterns.addElement(new int[] {1, 2, 2, 2, 3, 1}, 14, false);
		this.valuePatterns.addElement(new int[] {1, 1, 3, 2, 2, 2}, 15, false);
		this.valuePatterns.addElement(new int[] {1, 2, 3, 1, 2, 2}, 16, false);
		this.valuePatterns.addElement(new int[] {1, 2, 3, 2, 2, 1}, 17, false);
		this.valuePatterns.addElement(new int[] {2, 2, 3, 2, 1, 1}, 18, false);
		this.valuePatterns.addElement(new int[] {2, 2, 1, 1, 3, 2}, 19, false);
		this.valuePatterns.addElement(new int[] {2, 2, 1, 2, 3, 1}, 20, false);
		this.valuePatterns.addElement(new int[] {2, 1, 3, 2, 1, 2}, 21, false);
		this.valuePatterns.addElement(new int[] {2, 2, 3, 1, 1, 2}, 22, false);
		this.valuePatterns.addElement(new int[] {3, 1, 2, 1, 3, 1}, 23, false);
		this.valuePatterns.addElement(new int[] {3, 1, 1, 2, 2, 2}, 24, false);
		this.valuePatterns.addElement(new int[] {3, 2, 1, 1, 2, 2}, 25, false);
		this.valuePatterns.addElement(new int[] {3, 2, 1, 2, 2, 1}, 26, false);
		this.valuePatterns.addElement(new int[] {3, 1, 2, 2, 1, 2}, 27, false);
		this.valuePatterns.addElement(new int[] {3, 2, 2, 1, 1, 2}, 28, false);
		this.valuePatterns.addElement(new int[] {3, 2, 2, 2, 1, 1}, 29, false);
		this.valuePatterns.addElement(new int[] {2, 1, 2, 1, 2, 3}, 30, false);
		this.valuePatterns.addElement(new int[] {2, 1, 2, 3, 2, 1}, 31, false);
		this.valuePatterns.addElement(new int[] {2, 3, 2, 1, 2, 1}, 32, false);
		this.valuePatterns.addElement(new int[] {1, 1, 1, 3, 2, 3}, 33, false);
		this.valuePatterns.addElement(new int[] {1, 3, 1, 1, 2, 3}, 34, false);
		this.valuePatterns.addElement(new int[] {1, 3, 1, 3, 2, 1}, 35, false);
		this.valuePatterns.addElement(new int[] {1, 1, 2, 3, 1, 3}, 36, false);
		this.valuePatterns.addElement(new int[] {1, 3, 2, 1, 1, 3}, 37, false);
		this.valuePatterns.addElement(new int[] {1, 3, 2, 3, 1, 1}, 38, false);
		this.valuePatterns.addElement(new int[] {2, 1, 1, 3, 1, 3}, 39, false);
		this.valuePatterns.addElement(new int[] {2, 3, 1, 1, 1, 3}, 40, false);
		this.valuePatterns.addElement(new int[] {2, 3, 1, 3, 1, 1}, 41, false);
		this.valuePatterns.addElement(new int[] {1, 1, 2, 1, 3, 3}, 42, false);
		this.valuePatterns.addElement(new int[] {1, 1, 2, 3, 3, 1}, 43, false);
		this.valuePatterns.addElement(new int[] {1, 3, 2, 1, 3, 1}, 44, false);
		this.valuePatterns.addElement(new int[] {1, 1, 3, 1, 2, 3}, 45, false);
		this.valuePatterns.addElement(new int[] {1, 1, 3, 3, 2, 1}, 46, false);
		this.valuePatterns.addElement(new int[] {1, 3, 3, 1, 2, 1}, 47, false);
		this.valuePatterns.addElement(new int[] {3, 1, 3, 1, 2, 1}, 48, false);
		this.valuePatterns.addElement(new int[] {2, 1, 1, 3, 3, 1}, 49, false);
		this.valuePatterns.addElement(new int[] {2, 3, 1, 1, 3, 1}, 50, false);
		this.valuePatterns.addElement(new int[] {2, 1, 3, 1, 1, 3}, 51, false);
		this.valuePatterns.addElement(new int[] {2, 1, 3, 3, 1, 1}, 52, false);
		this.valuePatterns.addElement(new int[] {2, 1, 3, 1, 3, 1}, 53, false);
		this.valuePatterns.addElement(new int[] {3, 1, 1, 1, 2, 3}, 54, false);
		this.valuePatterns.addElement(new int[] {3, 1, 1, 3, 2, 1}, 55, false);
		this.valuePatterns.addElement(new int[] {3, 3, 1, 1, 2, 1}, 56, false);
		this.valuePatterns.addElement(new int[] {3, 1, 2, 1, 1, 3}, 57, false);
		this.valuePatterns.addElement(new int[] {3, 1, 2, 3, 1, 1}, 58, false);
		this.valuePatterns.addElement(new int[] {3, 3, 2, 1, 1, 1}, 59, false);
		this.valuePatterns.addElement(new int[] {3, 1, 4, 1, 1, 1}, 60, false);
		this.valuePatterns.addElement(new int[] {2, 2, 1, 4, 1, 1}, 61, false);
		this.valuePatterns.addElement(new int[] {4, 3, 1, 1, 1, 1}, 62, false);
		this.valuePatterns.addElement(new int[] {1, 1, 1, 2, 2, 4}, 63, false);
		this.valuePatterns.addElement(new int[] {1, 1, 1, 4, 2, 2}, 64, false);
		this.valuePatterns.addElement(new int[] {1, 2, 1, 1, 2, 4}, 65, false);
		this.valuePatterns.addElement(new int[] {1, 2, 1, 4, 2, 1}, 66, false);
		this.valuePatterns.addElement(new int[] {1, 4, 1, 1, 2, 2}, 67, false);
		this.valuePatterns.addElement(new int[] {1, 4, 1, 2, 2, 1}, 68, false);
		this.valuePatterns.addElement(new int[] {1, 1, 2, 2, 1, 4}, 69, false);
		this.valuePatterns.addElement(new int[] {1, 1, 2, 4, 1, 2}, 70, false);
		this.valuePatterns.addElement(new int[] {1, 2, 2, 1, 1, 4}, 71, false);
		this.valuePatterns.addElement(new int[] {1, 2, 2, 4, 1, 1}, 72, false);
		this.valuePatterns.addElement(new int[] {1, 4, 2, 1, 1, 2}, 73, false);
		this.valuePatterns.addElement(new int[] {1, 4, 2, 2, 1, 1}, 74, false);
		this.valuePatterns.addElement(new int[] {2, 4, 1, 2, 1, 1}, 75, false);
		this.valuePatterns.addElement(new int[] {2, 2, 1, 1, 1, 4}, 76, false);
		this.valuePatterns.addElement(new int[] {4, 1, 3, 1, 1, 1}, 77, false);
		this.valuePatterns.addElement(new int[] {2, 4, 1, 1, 1, 2}, 78, false);
		this.valuePatterns.addElement(new int[] {1, 3, 4, 1, 1, 1}, 79, false);
		this.valuePatterns.addElement(new int[] {1, 1, 1, 2, 4, 2}, 80, false);
		this.valuePatterns.addElement(new int[] {1, 2, 1, 1, 4, 2}, 81, false);
		this.valuePatterns.addElement(new int[] {1, 2, 1, 2, 4, 1}, 82, false);
		this.valuePatterns.addElement(new int[] {1, 1, 4, 2, 1, 2}, 83, false);
		this.valuePatterns.addElement(new int[] {1, 2, 4, 1, 1, 2}, 84, false);
		this.valuePatterns.addElement(new int[] {1, 2, 4, 2, 1, 1}, 85, false);
		this.valuePatterns.addElement(new int[] {4, 1, 1, 2, 1, 2}, 86, false);
		this.valuePatterns.addElement(new int[] {4, 2, 1, 1, 1, 2}, 87, false);
		this.valuePatterns.addElement(new int[] {4, 2, 1, 2, 1, 1}, 88, false);
		this.valuePatterns.addElement(new int[] {2, 1, 2, 1, 4, 1}, 89, false);
		this.valuePatterns.addElement(new int[] {2, 1, 4, 1, 2, 1}, 90, false);
		this.valuePatterns.addElement(new int[] {4, 1, 2, 1, 2, 1}, 91, false);
		this.valuePatterns.addElement(new int[] {1, 1, 1, 1, 4, 3}, 92, false);
		this.valuePatterns.addElement(new int[] {1, 1, 1, 3, 4, 1}, 93, false);
		this.valuePatterns.addElement(new int[] {1, 3, 1, 1, 4, 1}, 94, false);
		this.valuePatterns.addElement(new int[] {1, 1, 4, 1, 1, 3}, 95, false);
		this.valuePatterns.addElement(new int[] {1, 1, 4, 3, 1, 1}, 96, false);
		this.valuePatterns.addElement(new int[] {4, 1, 1, 1, 1, 3}, 97, false);
		this.valuePatterns.addElement(new int[] {4, 1, 1, 3, 1, 1}, 98, false);
		this.valuePatterns.addElement(new int[] {1, 1, 3, 1, 4, 1}, 99, false);
		this.valuePatterns.addElement(new int[] {1, 1, 4, 1, 3, 1}, 100, false);
		this.valuePatterns.addElement(new int[] {3, 1, 1, 1, 4, 1}, 101, false);
		this.valuePatterns.addElement(new int[] {4, 1, 1, 1, 3, 1}, 102, false);
		this.valuePatterns.addElement(new int[] {2, 1, 1, 4, 1, 2}, 103, false);
		this.valuePatterns.addElement(new int[] {2, 1, 1, 2, 1, 4}, 104, false);
		this.valuePatterns.addElement(new int[] {2, 1, 1, 2, 3, 2}, 105, false);
		this.valuePatterns.addElement(new int[] {2, 1, 1, 1, 3, 3}, 106, false);
		this.valuePatterns.setDecodeType(this.decodeType);

		int[] as = new int[] {220, 221, 222, 223, 224, 225, 226, 227};
		this.setAStarts = identityMap(as);
		int[] bs = new int[] {240, 241, 242, 243, 244, 245, 246, 247};
		this.setBStarts = identityMap(bs);
	}

	// maps the start symbol values 220..227 to the list indexes 0..7
	static DecodeSettings findPatternList(int startIndex)
	{
		// For example, 223 % 100 is 23, and minus 20 gives index 3, the list holding the pattern
		// valued 223.
		return DEFAULTS.patternLists.getAt(startIndex % 100 - 20);
	}
}
