/*
 * Holds the Code 93 pattern tables and the quality-dependent thresholds for reading them. The
 * tables live only in the static DEFAULT instance, built once by the private constructor. The
 * getters and getPatternsFor read them from DEFAULT, so instances made with the public constructor
 * all share one set of tables and differ only in their thresholds. getPatternsFor returns the same
 * primary pattern for any tolerance.
 */
package com.aspose.python.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.python.barcode.internal.decode3.DecodeSettings;

import java.util.Map;

class Code93Patterns extends PatternDecoderBase
{
	/**
	 * Built during class initialisation with null options, so it carries the tables but none of
	 * the thresholds that the public constructor sets.
	 */
	protected static final Code93Patterns DEFAULT = new Code93Patterns();



	@Override
	public DecodeSettings getPrimaryPattern()
	{
		return DEFAULT.primaryPattern;
	}



	@Override
	public DecodeSettings getSecondaryPattern()
	{
		return DEFAULT.secondaryPattern;
	}



	@Override
	public Map<Integer, Integer> getStartOffsets()
	{
		return DEFAULT.startOffsets;
	}



	@Override
	public Map<Integer, Integer> getEndOffsets()
	{
		return DEFAULT.endOffsets;
	}

	/**
	 * With null options only decodeType is set, and the thresholds keep the base class defaults.
	 * Otherwise the common fields are set first, and the switch adds run length, scale, module
	 * ratio and score per quality mode. HIGH allows the largest maxScore (9.0 against 3.3 and
	 * 1.8), while LOW has the smallest minRunLength and minScale. Modes outside the three cases
	 * keep the defaults for those four fields.
	 */
	public Code93Patterns(DecodeOptions options)
	{
		super(options);
		decodeType = DecodeType.CODE_93;
		if (options == null) {
			return;
		}
		minQuality = 0.73F;
		allowExtended = true;
		minScore = 0.0F;
		maxRunLength = 8;
		switch(options.qualityMode)
		{
		case HIGH: 
			minRunLength = 5;
			minScale = 0.76F;
			moduleRatio = 0.67F;
			maxScore = 9.0F;
			return;
		case NORMAL: 
			minRunLength = 5;
			minScale = 0.75F;
			moduleRatio = 0.75F;
			maxScore = 3.3F;
			return;
		case LOW:
			minRunLength = 4;
			minScale = 0.7F;
			moduleRatio = 0.85F;
			maxScore = 1.8F;
			break;
		default:
			break;
		}
	}

	private Code93Patterns()
	{
		super(null);
		decodeType = DecodeType.CODE_93;
		primaryPattern = new DecodeSettings();
		primaryPattern.addElement(new int[] {1, 1, 1, 1, 4, 1}, '*', true);
		primaryPattern.setDecodeType(decodeType);
		secondaryPattern = new DecodeSettings();
		secondaryPattern.addElement(new int[] {1, 1, 1, 1, 4, 1}, '*', true);
		secondaryPattern.addElement(new int[] {1, 3, 1, 1, 1, 2}, '0', true);
		secondaryPattern.addElement(new int[] {1, 1, 1, 2, 1, 3}, '1', true);
		secondaryPattern.addElement(new int[] {1, 1, 1, 3, 1, 2}, '2', true);
		secondaryPattern.addElement(new int[] {1, 1, 1, 4, 1, 1}, '3', true);
		secondaryPattern.addElement(new int[] {1, 2, 1, 1, 1, 3}, '4', true);
		secondaryPattern.addElement(new int[] {1, 2, 1, 2, 1, 2}, '5', true);
		secondaryPattern.addElement(new int[] {1, 2, 1, 3, 1, 1}, '6', true);
		secondaryPattern.addElement(new int[] {1, 1, 1, 1, 1, 4}, '7', true);
		secondaryPattern.addElement(new int[] {1, 3, 1, 2, 1, 1}, '8', true);
		secondaryPattern.addElement(new int[] {1, 4, 1, 1, 1, 1}, '9', true);
		secondaryPattern.addElement(new int[] {2, 1, 1, 1, 1, 3}, 'A', true);
		secondaryPattern.addElement(new int[] {2, 1, 1, 2, 1, 2}, 'B', true);
		secondaryPattern.addElement(new int[] {2, 1, 1, 3, 1, 1}, 'C', true);
		secondaryPattern.addElement(new int[] {2, 2, 1, 1, 1, 2}, 'D', true);
		secondaryPattern.addElement(new int[] {2, 2, 1, 2, 1, 1}, 'E', true);
		secondaryPattern.addElement(new int[] {2, 3, 1, 1, 1, 1}, 'F', true);
		secondaryPattern.addElement(new int[] {1, 1, 2, 1, 1, 3}, 'G', true);
		secondaryPattern.addElement(new int[] {1, 1, 2, 2, 1, 2}, 'H', true);
		secondaryPattern.addElement(new int[] {1, 1, 2, 3, 1, 1}, 'I', true);
		secondaryPattern.addElement(new int[] {1, 2, 2, 1, 1, 2}, 'J', true);
		secondaryPattern.addElement(new int[] {1, 3, 2, 1, 1, 1}, 'K', true);
		secondaryPattern.addElement(new int[] {1, 1, 1, 1, 2, 3}, 'L', true);
		secondaryPattern.addElement(new int[] {1, 1, 1, 2, 2, 2}, 'M', true);
		secondaryPattern.addElement(new int[] {1, 1, 1, 3, 2, 1}, 'N', true);
		secondaryPattern.addElement(new int[] {1, 2, 1, 1, 2, 2}, 'O', true);
		secondaryPattern.addElement(new int[] {1, 3, 1, 1, 2, 1}, 'P', true);
		secondaryPattern.addElement(new int[] {2, 1, 2, 1, 1, 2}, 'Q', true);
		secondaryPattern.addElement(new int[] {2, 1, 2, 2, 1, 1}, 'R', true);
		secondaryPattern.addElement(new int[] {2, 1, 1, 1, 2, 2}, 'S', true);
		secondaryPattern.addElement(new int[] {2, 1, 1, 2, 2, 1}, 'T', true);
		secondaryPattern.addElement(new int[] {2, 2, 1, 1, 2, 1}, 'U', true);
		secondaryPattern.addElement(new int[] {2, 2, 2, 1, 1, 1}, 'V', true);
		secondaryPattern.addElement(new int[] {1, 1, 2, 1, 2, 2}, 'W', true);
		secondaryPattern.addElement(new int[] {1, 1, 2, 2, 2, 1}, 'X', true);
		secondaryPattern.addElement(new int[] {1, 2, 2, 1, 2, 1}, 'Y', true);
		secondaryPattern.addElement(new int[] {1, 2, 3, 1, 1, 1}, 'Z', true);
		secondaryPattern.addElement(new int[] {1, 2, 1, 1, 3, 1}, '-', true);
		secondaryPattern.addElement(new int[] {3, 1, 1, 1, 1, 2}, '.', true);
		secondaryPattern.addElement(new int[] {3, 1, 1, 2, 1, 1}, ' ', true);
		secondaryPattern.addElement(new int[] {3, 2, 1, 1, 1, 1}, '$', true);
		secondaryPattern.addElement(new int[] {1, 1, 2, 1, 3, 1}, '/', true);
		secondaryPattern.addElement(new int[] {1, 1, 3, 1, 2, 1}, '+', true);
		secondaryPattern.addElement(new int[] {2, 1, 1, 1, 3, 1}, '%', true);
		secondaryPattern.addElement(new int[] {1, 2, 1, 2, 2, 1}, '\u0100', true);
		secondaryPattern.addElement(new int[] {3, 1, 2, 1, 1, 1}, '\u0101', true);
		secondaryPattern.addElement(new int[] {3, 1, 1, 1, 2, 1}, '\u0102', true);
		secondaryPattern.addElement(new int[] {1, 2, 2, 2, 1, 1}, '\u0103', true);
		secondaryPattern.setDecodeType(decodeType);
		// Start and end offsets are both keyed only by 42, the char value of '*', the one
		// character the primary pattern matches.
		startOffsets = identityMap(new int[] { 42 });
		endOffsets = identityMap(new int[] { 42 });
	}

	
	/**
	 * tolerance is not read; every call returns DEFAULT's primary pattern.
	 */
	static DecodeSettings getPatternsFor(int tolerance)
	{
		return DEFAULT.primaryPattern;
	}
	
}
