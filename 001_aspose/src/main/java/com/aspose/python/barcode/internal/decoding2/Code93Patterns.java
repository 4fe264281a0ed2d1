package com.aspose.python.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.python.barcode.internal.decode3.DecodeSettings;

import java.util.Map;

/**
 * Code 93 pattern set. All tables live in the shared DEFAULT instance, and the getters return
 * those tables whatever instance is asked.
 */
class Code93Patterns extends PatternDecoderBase
{
	/**
	 * Built with null options, so only the tables are filled and no quality settings are applied.
	 */
	protected static final Code93Patterns DEFAULT = new Code93Patterns();



	@Override
	public DecodeSettings getPrimaryPattern()
	{
		return DEFAULT.startPatterns;
	}



	@Override
	public DecodeSettings getSecondaryPattern()
	{
		return DEFAULT.charPatterns;
	}



	@Override
	public Map<Integer, Integer> getStartOffsets()
	{
		return DEFAULT.startMap;
	}



	@Override
	public Map<Integer, Integer> getEndOffsets()
	{
		return DEFAULT.stopMap;
	}

	/**
	 * With null options only the decode type is set. Modes other than HIGH, NORMAL and LOW keep
	 * the base defaults for run length, scale, confidence and score.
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
			minConfidence = 0.67F;
			maxScore = 9.0F;
			return;
		case NORMAL: 
			minRunLength = 5;
			minScale = 0.75F;
			minConfidence = 0.75F;
			maxScore = 3.3F;
			return;
		// LOW accepts shorter runs but demands higher confidence than HIGH or NORMAL.
		case LOW:
			minRunLength = 4;
			minScale = 0.7F;
			minConfidence = 0.85F;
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
		startPatterns = new DecodeSettings();
		// Every pattern is six run widths summing to 9 modules. For example, 1+1+1+1+4+1 = 9 and
		// 1+3+1+1+1+2 = 9. A new entry must keep that total.
		startPatterns.addPattern(new int[] {1, 1, 1, 1, 4, 1}, '*', true);
		startPatterns.setDecodeType(decodeType);
		charPatterns = new DecodeSettings();
		// '*' is listed again so it is also matched as a character, which the start and stop maps
		// rely on.
		charPatterns.addPattern(new int[] {1, 1, 1, 1, 4, 1}, '*', true);
		charPatterns.addPattern(new int[] {1, 3, 1, 1, 1, 2}, '0', true);
		charPatterns.addPattern(new int[] {1, 1, 1, 2, 1, 3}, '1', true);
		charPatterns.addPattern(new int[] {1, 1, 1, 3, 1, 2}, '2', true);
		charPatterns.addPattern(new int[] {1, 1, 1, 4, 1, 1}, '3', true);
		charPatterns.addPattern(new int[] {1, 2, 1, 1, 1, 3}, '4', true);
		charPatterns.addPattern(new int[] {1, 2, 1, 2, 1, 2}, '5', true);
		charPatterns.addPattern(new int[] {1, 2, 1, 3, 1, 1}, '6', true);
		charPatterns.addPattern(new int[] {1, 1, 1, 1, 1, 4}, '7', true);
		charPatterns.addPattern(new int[] {1, 3, 1, 2, 1, 1}, '8', true);
		charPatterns.addPattern(new int[] {1, 4, 1, 1, 1, 1}, '9', true);
		charPatterns.addPattern(new int[] {2, 1, 1, 1, 1, 3}, 'A', true);
		charPatterns.addPattern(new int[] {2, 1, 1, 2, 1, 2}, 'B', true);
		charPatterns.addPattern(new int[] {2, 1, 1, 3, 1, 1}, 'C', true);
		charPatterns.addPattern(new int[] {2, 2, 1, 1, 1, 2}, 'D', true);
		charPatterns.addPattern(new int[] {2, 2, 1, 2, 1, 1}, 'E', true);
		charPatterns.addPattern(new int[] {2, 3, 1, 1, 1, 1}, 'F', true);
		charPatterns.addPattern(new int[] {1, 1, 2, 1, 1, 3}, 'G', true);
		charPatterns.addPattern(new int[] {1, 1, 2, 2, 1, 2}, 'H', true);
		charPatterns.addPattern(new int[] {1, 1, 2, 3, 1, 1}, 'I', true);
		charPatterns.addPattern(new int[] {1, 2, 2, 1, 1, 2}, 'J', true);
		charPatterns.addPattern(new int[] {1, 3, 2, 1, 1, 1}, 'K', true);
		charPatterns.addPattern(new int[] {1, 1, 1, 1, 2, 3}, 'L', true);
		charPatterns.addPattern(new int[] {1, 1, 1, 2, 2, 2}, 'M', true);
		charPatterns.addPattern(new int[] {1, 1, 1, 3, 2, 1}, 'N', true);
		charPatterns.addPattern(new int[] {1, 2, 1, 1, 2, 2}, 'O', true);
		charPatterns.addPattern(new int[] {1, 3, 1, 1, 2, 1}, 'P', true);
		charPatterns.addPattern(new int[] {2, 1, 2, 1, 1, 2}, 'Q', true);
		charPatterns.addPattern(new int[] {2, 1, 2, 2, 1, 1}, 'R', true);
		charPatterns.addPattern(new int[] {2, 1, 1, 1, 2, 2}, 'S', true);
		charPatterns.addPattern(new int[] {2, 1, 1, 2, 2, 1}, 'T', true);
		charPatterns.addPattern(new int[] {2, 2, 1, 1, 2, 1}, 'U', true);
		charPatterns.addPattern(new int[] {2, 2, 2, 1, 1, 1}, 'V', true);
		charPatterns.addPattern(new int[] {1, 1, 2, 1, 2, 2}, 'W', true);
		charPatterns.addPattern(new int[] {1, 1, 2, 2, 2, 1}, 'X', true);
		charPatterns.addPattern(new int[] {1, 2, 2, 1, 2, 1}, 'Y', true);
		charPatterns.addPattern(new int[] {1, 2, 3, 1, 1, 1}, 'Z', true);
		charPatterns.addPattern(new int[] {1, 2, 1, 1, 3, 1}, '-', true);
		charPatterns.addPattern(new int[] {3, 1, 1, 1, 1, 2}, '.', true);
		charPatterns.addPattern(new int[] {3, 1, 1, 2, 1, 1}, ' ', true);
		charPatterns.addPattern(new int[] {3, 2, 1, 1, 1, 1}, '$', true);
		charPatterns.addPattern(new int[] {1, 1, 2, 1, 3, 1}, '/', true);
		charPatterns.addPattern(new int[] {1, 1, 3, 1, 2, 1}, '+', true);
		charPatterns.addPattern(new int[] {2, 1, 1, 1, 3, 1}, '%', true);
		// These four values lie above 0xFF, so they cannot collide with any single-byte character
		// in this table.
		charPatterns.addPattern(new int[] {1, 2, 1, 2, 2, 1}, '\u0100', true);
		charPatterns.addPattern(new int[] {3, 1, 2, 1, 1, 1}, '\u0101', true);
		charPatterns.addPattern(new int[] {3, 1, 1, 1, 2, 1}, '\u0102', true);
		charPatterns.addPattern(new int[] {1, 2, 2, 2, 1, 1}, '\u0103', true);
		charPatterns.setDecodeType(decodeType);
		// 42 is the code of '*', which marks both start and stop.
		startMap = createMap(new int[] { 42 });
		stopMap = createMap(new int[] { 42 });
	}

	
	/**
	 * The tolerance is ignored, and the start patterns are always returned.
	 */
	static DecodeSettings getPatternsFor(int tolerance)
	{
		return DEFAULT.startPatterns;
	}
	
}
