package com.aspose.python.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.python.barcode.internal.decode3.BarElement;
import com.aspose.python.barcode.internal.decode3.DecodeSettings;
import com.aspose.python.barcode.internal.symbology2.Code39Encoder2;
import com.aspose.python.barcode.internal.tuples.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Settings of the Code 39 reader. The character patterns are the generator's Code 39 table
 * (Code39Encoder2.codeWords): each character is five bars and four spaces, narrow 1 and wide 3
 * modules, after a narrow gap, and its pattern value is the character itself. The split settings hold two characters
 * each with its gap, valued PAIR_BASE + first * PAIR_STRIDE + second, for lines
 * where two characters are found as one.
 */
class Code39Settings extends DecodeOptions2
{
	/** The 43 Code 39 characters and the start/stop character. */
	static final String CHARACTERS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ-. $/+%*";

	static final int PAIR_STRIDE = 128;

	static final int PAIR_BASE = 1 << 16;

	protected static final Code39Settings DEFAULT = new Code39Settings();

	protected DecodeSettings splitScan = null;

	protected Map<Integer, DecodeSettings> variants = null;

	/** Wide to narrow class threshold of the split scans; also their probes' padding. */
	public float splitRatio = 1.5F;

	/** Probe step, in modules, from a line of one character to the next. */
	public float baseThreshold = 6.0F;

	/** Pass index the split probes scan with. */
	public int startPass = 0;

	/** Smallest narrow element, in pixels, of the split probes. */
	public float scanStepSize = 0.5F;

	/** Largest relative change of module width between a probed line and the first one. */
	public float maxDeviation = 0.25F;

	/** How much wider (mean quality) a split line must be to win over a regular one. */
	public float widthDelta = 0.1F;

	@Override
	public DecodeSettings getHorizontalScan()
	{
		return DEFAULT.horizontalScan;
	}

	@Override
	public DecodeSettings getVerticalScan()
	{
		return DEFAULT.verticalScan;
	}

	@Override
	public Map<Integer, Integer> getWidthMap()
	{
		return DEFAULT.widthMap;
	}

	@Override
	public Map<Integer, Integer> getAltWidthMap()
	{
		return DEFAULT.altWidthMap;
	}

	public DecodeSettings getSplitSettings()
	{
		return DEFAULT.splitScan;
	}

	/** Probe step from a line holding two characters. */
	public float getPrimaryWidth()
	{
		return baseThreshold * 0.5F;
	}

	/** Probe step from a line of one character to a line holding two. */
	public float getSecondaryWidth()
	{
		return baseThreshold * 2.0F;
	}

	/** Whether a line's value stands for two characters (a split settings hit). */
	public boolean isSplitCandidate(int value)
	{
		return value >= PAIR_BASE;
	}

	/** The two character values of a split hit. */
	public Pair<Integer, Integer> splitLength(long value)
	{
		return splitIndex(value, PAIR_STRIDE, PAIR_BASE);
	}

	/** The settings that search the one character of the given value. */
	public static DecodeSettings fromTolerance(int code)
	{
		DecodeSettings settings = DEFAULT.variants.get(code);
		return null == settings ? DEFAULT.verticalScan : settings;
	}

	public Code39Settings(DecodeOptions options)
	{
		super(options);
		decodeType = DecodeType.CODE_39;
		if (options == null)
		{
			return;
		}
		allowExtended = true;
		minQuietZone = 0;
		minLength = 5;
		maxLength = 10;
		switch (options.qualityMode)
		{
			case LOW:
				extraPasses = 2;
				minScale = 0.65F;
				threshold = 0.64F;
				qualityThreshold = 0.64F;
				minRatio = 1.5F;
				maxRatio = 8.0F;
				scaleFactor = 3.9F;
				break;
			case HIGH:
				extraPasses = 1;
				minScale = 0.74F;
				threshold = 0.77F;
				qualityThreshold = 0.77F;
				minRatio = 1.7F;
				maxRatio = 7.0F;
				scaleFactor = 7.8F;
				break;
			default:
				extraPasses = 0;
				minScale = 0.7F;
				threshold = 0.7F;
				qualityThreshold = 0.7F;
				minRatio = 1.7F;
				maxRatio = 8.0F;
				scaleFactor = 3.9F;
				break;
		}
		scanStepSize = minScale;
	}

	private Code39Settings()
	{
		decodeType = DecodeType.CODE_39;
		List<BarElement> characters = new ArrayList<BarElement>();
		variants = new HashMap<Integer, DecodeSettings>();
		for (int i = 0; i < CHARACTERS.length(); i++)
		{
			char c = CHARACTERS.charAt(i);
			BarElement element = new BarElement(widthsOf(Code39Encoder2.codeWords[Code39Encoder2.encodeIndex(c)]), c, true);
			characters.add(element);
			DecodeSettings single = new DecodeSettings();
			single.addElement(element);
			single.setDecodeType(decodeType);
			variants.put((int) c, single);
		}
		// In a line, a character is read with the narrow gap before it, so that it starts where
		// the character before it ends; the start/stop character alone starts a line.
		List<BarElement> withGap = prependSequences(new BarElement(new int[]{1}, 0, false), characters);
		verticalScan = variants.get((int) '*');
		horizontalScan = new DecodeSettings();
		horizontalScan.addElements(withGap);
		horizontalScan.setDecodeType(decodeType);
		splitScan = new DecodeSettings();
		splitScan.addElements(combineSequences(withGap, withGap, PAIR_STRIDE, PAIR_BASE));
		splitScan.setDecodeType(decodeType);
		widthMap = identityMap(new int[]{'*'});
		altWidthMap = identityMap(new int[]{'*'});
	}

	/**
	 * The nine widths of a table word: the top five bits are the bars, the next four the spaces
	 * between them (1 = wide).
	 */
	private static int[] widthsOf(int word)
	{
		int[] widths = new int[9];
		for (int j = 0; j < 5; j++)
		{
			widths[2 * j] = ((word >> (9 - j)) & 1) == 1 ? 3 : 1;
			if (j < 4)
			{
				widths[2 * j + 1] = ((word >> (4 - j)) & 1) == 1 ? 3 : 1;
			}
		}
		return widths;
	}
}
