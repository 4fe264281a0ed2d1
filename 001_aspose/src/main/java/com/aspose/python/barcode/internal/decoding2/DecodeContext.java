package com.aspose.python.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.python.barcode.internal.decode3.DecodeSettings;
import com.aspose.python.barcode.internal.decode3.PositionMatrix;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Code 128 pattern tables and the tolerances of its reader. Values 0 to 105 are six elements over
 * eleven modules and start with a bar; 103, 104 and 105 are the start codes A, B and C and 106 is
 * the stop code, seven elements over thirteen modules with its closing two-module bar. A line is
 * found by its stop code (the primary pattern) and traced from there towards its start. The tables
 * live in DEFAULT, and the getters return those whatever instance is asked.
 * <p>
 * Besides single symbols, two adjacent symbols are matched as one 22-module pattern (the lookup
 * table). The pair of values a, b is packed as getCellCols() + a * getCellRows() + b, so packed
 * values start at startIndex() and splitIndex(packed, getCellRows(), getCellCols()) gives (a, b)
 * back.
 */
class DecodeContext extends PatternDecoderBase
{
	/**
	 * Bar and space widths of the values 0 to 106.
	 */
	private static final String[] WIDTHS = {
		"212222", "222122", "222221", "121223", "121322", "131222", "122213", "122312", "132212", "221213",
		"221312", "231212", "112232", "122132", "122231", "113222", "123122", "123221", "223211", "221132",
		"221231", "213212", "223112", "312131", "311222", "321122", "321221", "312212", "322112", "322211",
		"212123", "212321", "232121", "111323", "131123", "131321", "112313", "132113", "132311", "211313",
		"231113", "231311", "112133", "112331", "132131", "113123", "113321", "133121", "313121", "211331",
		"231131", "213113", "213311", "213131", "311123", "311321", "331121", "312113", "312311", "332111",
		"314111", "221411", "431111", "111224", "111422", "121124", "121421", "141122", "141221", "112214",
		"112412", "122114", "122411", "142112", "142211", "241211", "221114", "413111", "241112", "134111",
		"111242", "121142", "121241", "114212", "124112", "124211", "411212", "421112", "421211", "212141",
		"214121", "412121", "111143", "111341", "131141", "114113", "114311", "411113", "411311", "113141",
		"114131", "311141", "411131", "211412", "211214", "211232", "2331112"};

	private static final int START_A = 103;

	private static final int STOP = 106;

	private static final int SYMBOL_COUNT = 107;

	protected static final DecodeContext DEFAULT = new DecodeContext();

	protected DecodeSettings secondarySettings = null;

	protected PositionMatrix lookupTable = null;

	/**
	 * One single-symbol table per value, for tracing one symbol over several scan lines.
	 */
	protected List<DecodeSettings> symbolSettings = null;

	/**
	 * Width tolerance (in modules) and confidence floor of the low and high matching passes.
	 */
	public float lowThreshold = 0.6F;
	public float highThreshold = 0.7F;
	/**
	 * Module ratio and scale limits used while tracing a line symbol by symbol.
	 */
	public float traceMinScale = 0.6F;
	public float primaryScale = 2.0F;
	public float upperScale = 4.0F;
	/**
	 * A following symbol whose module width differs by this share of the first one's or more is
	 * dropped.
	 */
	public float distanceLimit = 0.3F;
	/**
	 * A following pair read over more scans than the leading symbol by this ratio is split into
	 * its two values.
	 */
	public float ratioMax = 1.5F;
	public float ratioLimit = 0.2F;

	@Override
	public DecodeSettings getPrimaryPattern()
	{
		return DEFAULT.primaryPattern;
	}

	/**
	 * Every symbol, the stop code included.
	 */
	@Override
	public DecodeSettings getSecondaryPattern()
	{
		return DEFAULT.secondaryPattern;
	}

	/**
	 * The stop code and the start codes.
	 */
	public DecodeSettings getSecondarySettings()
	{
		return DEFAULT.secondarySettings;
	}

	public PositionMatrix getLookupTable()
	{
		return DEFAULT.lookupTable;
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

	public int getCellRows()
	{
		return SYMBOL_COUNT;
	}

	public int getCellCols()
	{
		return SYMBOL_COUNT * SYMBOL_COUNT;
	}

	/**
	 * The first packed pair value; smaller values are single symbols.
	 */
	public int startIndex()
	{
		return getCellCols();
	}

	/**
	 * The table of one value, or of every symbol for a packed pair or an unknown value.
	 */
	public static DecodeSettings settingsFor(int value)
	{
		if (0 <= value && value < SYMBOL_COUNT)
		{
			return DEFAULT.symbolSettings.get(value);
		}
		return DEFAULT.secondaryPattern;
	}

	public DecodeContext(DecodeOptions options)
	{
		super(options);
		decodeType = DecodeType.CODE_128;
		// Lines are traced and checked from two modules up to the ten-module quiet zone.
		minRunLength = 2;
		maxRunLength = 10;
		if (null == options)
		{
			return;
		}
		switch (options.qualityMode)
		{
			case HIGH:
				minScale = 0.76F;
				minQuality = 0.7F;
				maxScore = 9.0F;
				break;
			case LOW:
				minScale = 0.7F;
				minQuality = 0.8F;
				maxScore = 1.8F;
				break;
			default:
				minScale = 0.75F;
				minQuality = 0.75F;
				maxScore = 3.3F;
				break;
		}
	}

	private DecodeContext()
	{
		super(null);
		decodeType = DecodeType.CODE_128;
		primaryPattern = new DecodeSettings();
		secondarySettings = new DecodeSettings();
		secondaryPattern = new DecodeSettings();
		symbolSettings = new ArrayList<DecodeSettings>();
		startOffsets = new HashMap<Integer, Integer>();
		endOffsets = new HashMap<Integer, Integer>();
		for (int value = 0; value < SYMBOL_COUNT; value++)
		{
			int[] widths = widthsOf(value);
			secondaryPattern.addElement(widths, value, true);
			DecodeSettings single = new DecodeSettings();
			single.addElement(widths, value, true);
			single.setDecodeType(decodeType);
			symbolSettings.add(single);
			if (START_A <= value && value < STOP)
			{
				secondarySettings.addElement(widths, value, true);
				startOffsets.put(value, value);
			}
		}
		primaryPattern.addElement(widthsOf(STOP), STOP, true);
		secondarySettings.addElement(widthsOf(STOP), STOP, true);
		endOffsets.put(STOP, STOP);
		primaryPattern.setDecodeType(decodeType);
		secondarySettings.setDecodeType(decodeType);
		secondaryPattern.setDecodeType(decodeType);
		lookupTable = new PositionMatrix(decodeType, 12, 22);
		for (int first = 0; first < STOP; first++)
		{
			for (int second = 0; second < STOP; second++)
			{
				byte[] pair = new byte[12];
				int[] a = widthsOf(first);
				int[] b = widthsOf(second);
				for (int i = 0; i < 6; i++)
				{
					pair[i] = (byte) a[i];
					pair[6 + i] = (byte) b[i];
				}
				lookupTable.add(pair, getCellCols() + first * getCellRows() + second);
			}
		}
	}

	private static int[] widthsOf(int value)
	{
		String text = WIDTHS[value];
		int[] widths = new int[text.length()];
		for (int i = 0; i < widths.length; i++)
		{
			widths[i] = text.charAt(i) - '0';
		}
		return widths;
	}
}
