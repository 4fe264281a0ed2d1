/*
 * Holds EAN-13 decoding parameters and bar-width tables. The public constructor sets only the
 * ratio and score thresholds, chosen by quality mode, and leaves every table field null. The
 * private constructor fills the tables once for the static DEFAULT instance, and the getters
 * always read from DEFAULT. The static helpers build combined patterns by joining bit arrays and
 * mixing codes.
 */
package com.aspose.python.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.collections2.HashDictionary;
import com.aspose.python.barcode.internal.decode3.BarElement;
import com.aspose.python.barcode.internal.decode3.DecodeSettings;

import java.util.ArrayList;
import java.util.List;

class Ean13Processor extends DecoderParams {
	public float highRatio;
	public float midRatio;
	public float lowRatio;
	public float wideRatio;
	public float narrowRatio;
	public float minOffset;
	public float maxScale2;
	protected DecodeSettings guardStart;
	protected DecodeSettings guardMiddle;
	protected DecodeSettings guardEnd;
	protected List<DecodeSettings> widthCodes;
	protected DecodeSettings leftOdd;
	protected DecodeSettings leftEven;
	protected DecodeSettings rightPatterns;
	/**
	 * DEFAULT is the only instance whose table fields are filled, because it alone runs the
	 * private constructor.
	 */
	protected static final Ean13Processor DEFAULT = new Ean13Processor();

	@Override
	public DecodeSettings getPrimaryFinder() {
		// The getters read DEFAULT rather than this, so instances from the public constructor
		// still get the shared tables despite their null fields.
		return DEFAULT.guardStart;
	}

	@Override
	public DecodeSettings getSecondaryFinder() {
		// No secondary finder exists for EAN-13, so callers receive null.
		return null;
	}

	@Override
	public DecodeSettings getTertiaryFinder() {
		return DEFAULT.guardMiddle;
	}

	public DecodeSettings getGuardEnd() {
		return DEFAULT.guardEnd;
	}

	public DecodeSettings getLeftOdd() {
		return DEFAULT.leftOdd;
	}

	public DecodeSettings getLeftEven() {
		return DEFAULT.leftEven;
	}

	public DecodeSettings getRightPatterns() {
		return DEFAULT.rightPatterns;
	}

	/**
	 * With null options, the default ratios set above stay in place, and minScale, maxScore and
	 * the run lengths keep whatever DecoderParams gives them.
	 */
	public Ean13Processor(DecodeOptions options) {
		super(options);
		this.guardStart = null;
		this.guardMiddle = null;
		this.guardEnd = null;
		this.widthCodes = null;
		this.leftOdd = null;
		this.leftEven = null;
		this.rightPatterns = null;
		this.highRatio = 0.5F;
		this.midRatio = 0.5F;
		this.lowRatio = 0.8F;
		this.wideRatio = 0.8F;
		this.narrowRatio = 0.8F;
		this.minOffset = -0.02F;
		this.maxScale2 = 3.0F;
		this.decodeType = DecodeType.EAN_13;
		if (null == options) {
			return;
		}
		// A quality mode other than HIGH, NORMAL or LOW matches no case and keeps the defaults.
		// All three cases set maxRunLength 2 and minRunLength 8; they differ in the scale, ratio
		// and score limits.
		switch (options.qualityMode) {
		case HIGH:
			this.minScale = 0.78F;
			this.highRatio = 0.72F;
			this.midRatio = 0.65F;
			this.lowRatio = 0.63F;
			this.wideRatio = 0.58F;
			this.narrowRatio = 0.67F;
			this.maxScore = 9.0F;
			this.maxRunLength = 2;
			this.minRunLength = 8;
			break;
		case NORMAL:
			this.minScale = 0.74F;
			this.highRatio = 0.72F;
			this.midRatio = 0.73F;
			this.lowRatio = 0.69F;
			this.wideRatio = 0.75F;
			this.narrowRatio = 0.67F;
			this.maxScore = 3.3F;
			this.maxRunLength = 2;
			this.minRunLength = 8;
			break;
		case LOW:
			this.minScale = 0.72F;
			this.highRatio = 0.7F;
			this.midRatio = 0.7F;
			this.lowRatio = 0.75F;
			this.wideRatio = 0.77F;
			this.narrowRatio = 0.7F;
			this.maxScore = 1.8F;
			this.maxRunLength = 2;
			this.minRunLength = 8;
		}

	}

	private Ean13Processor() {
		this.guardStart = null;
		this.guardMiddle = null;
		this.guardEnd = null;
		this.widthCodes = null;
		this.leftOdd = null;
		this.leftEven = null;
		this.rightPatterns = null;
		this.highRatio = 0.5F;
		this.midRatio = 0.5F;
		this.lowRatio = 0.8F;
		this.wideRatio = 0.8F;
		this.narrowRatio = 0.8F;
		this.minOffset = -0.02F;
		this.maxScale2 = 3.0F;

		this.decodeType = DecodeType.EAN_13;
		// The left-odd table has codes 0 to 19, and each width set sums to 7. Code 10+d holds the
		// reversed widths of digit d: code 10 {1,1,2,3} reverses code 0 {3,2,1,1}, and code 19
		// {2,1,1,3} reverses code 9 {3,1,1,2}.
		GenericList2<BarElement> leftOddList = new GenericList2<>();
		leftOddList.add3(new BarElement(new int[] { 3, 2, 1, 1 }, 0, false));
		leftOddList.add3(new BarElement(new int[] { 2, 2, 2, 1 }, 1, false));
		leftOddList.add3(new BarElement(new int[] { 2, 1, 2, 2 }, 2, false));
		leftOddList.add3(new BarElement(new int[] { 1, 4, 1, 1 }, 3, false));
		leftOddList.add3(new BarElement(new int[] { 1, 1, 3, 2 }, 4, false));
		leftOddList.add3(new BarElement(new int[] { 1, 2, 3, 1 }, 5, false));
		leftOddList.add3(new BarElement(new int[] { 1, 1, 1, 4 }, 6, false));
		leftOddList.add3(new BarElement(new int[] { 1, 3, 1, 2 }, 7, false));
		leftOddList.add3(new BarElement(new int[] { 1, 2, 1, 3 }, 8, false));
		leftOddList.add3(new BarElement(new int[] { 3, 1, 1, 2 }, 9, false));
		leftOddList.add3(new BarElement(new int[] { 1, 1, 2, 3 }, 10, false));
		leftOddList.add3(new BarElement(new int[] { 1, 2, 2, 2 }, 11, false));
		leftOddList.add3(new BarElement(new int[] { 2, 2, 1, 2 }, 12, false));

		leftOddList.add3(new BarElement(new int[] { 1, 1, 4, 1 }, 13, false));
		leftOddList.add3(new BarElement(new int[] { 2, 3, 1, 1 }, 14, false));
		leftOddList.add3(new BarElement(new int[] { 1, 3, 2, 1 }, 15, false));
		leftOddList.add3(new BarElement(new int[] { 4, 1, 1, 1 }, 16, false));
		leftOddList.add3(new BarElement(new int[] { 2, 1, 3, 1 }, 17, false));
		leftOddList.add3(new BarElement(new int[] { 3, 1, 2, 1 }, 18, false));
		leftOddList.add3(new BarElement(new int[] { 2, 1, 1, 3 }, 19, false));
		// The left-even table has only codes 0 to 9, with the same widths as the first ten
		// left-odd entries.
		GenericList2<BarElement> leftEvenList = new GenericList2<>();
		leftEvenList.add3(new BarElement(new int[] { 3, 2, 1, 1 }, 0, false));
		leftEvenList.add3(new BarElement(new int[] { 2, 2, 2, 1 }, 1, false));
		leftEvenList.add3(new BarElement(new int[] { 2, 1, 2, 2 }, 2, false));
		leftEvenList.add3(new BarElement(new int[] { 1, 4, 1, 1 }, 3, false));
		leftEvenList.add3(new BarElement(new int[] { 1, 1, 3, 2 }, 4, false));
		leftEvenList.add3(new BarElement(new int[] { 1, 2, 3, 1 }, 5, false));
		leftEvenList.add3(new BarElement(new int[] { 1, 1, 1, 4 }, 6, false));
		leftEvenList.add3(new BarElement(new int[] { 1, 3, 1, 2 }, 7, false));
		leftEvenList.add3(new BarElement(new int[] { 1, 2, 1, 3 }, 8, false));
		leftEvenList.add3(new BarElement(new int[] { 3, 1, 1, 2 }, 9, false));
		// The right table repeats the widths for digits 0 to 9 but is built with the inverted flag
		// set.
		GenericList2<BarElement> rightList = new GenericList2<>();
		rightList.add3(new BarElement(new int[] { 3, 2, 1, 1 }, 0, true));
		rightList.add3(new BarElement(new int[] { 2, 2, 2, 1 }, 1, true));
		rightList.add3(new BarElement(new int[] { 2, 1, 2, 2 }, 2, true));
		rightList.add3(new BarElement(new int[] { 1, 4, 1, 1 }, 3, true));
		rightList.add3(new BarElement(new int[] { 1, 1, 3, 2 }, 4, true));
		rightList.add3(new BarElement(new int[] { 1, 2, 3, 1 }, 5, true));
		rightList.add3(new BarElement(new int[] { 1, 1, 1, 4 }, 6, true));
		rightList.add3(new BarElement(new int[] { 1, 3, 1, 2 }, 7, true));
		rightList.add3(new BarElement(new int[] { 1, 2, 1, 3 }, 8, true));
		rightList.add3(new BarElement(new int[] { 3, 1, 1, 2 }, 9, true));
		// The start and middle guards are three unit widths each and differ only in code, 10000
		// versus 10010. The end guard is five unit widths with code 20000.
		BarElement defStart = new BarElement(new int[] { 1, 1, 1 }, 10000, true);
		BarElement middle = new BarElement(new int[] { 1, 1, 1 }, 10010, true);
		BarElement defFinish = new BarElement(new int[] { 1, 1, 1, 1, 1 }, 20000, false);
		this.guardStart = new DecodeSettings();
		this.guardStart.addElements(prependSequences(defStart, rightList));
		this.guardStart.setDecodeType(this.decodeType);
		this.guardMiddle = new DecodeSettings();
		this.guardMiddle.addElements(appendSequences(middle, rightList));
		this.guardMiddle.setDecodeType(this.decodeType);
		this.guardEnd = new DecodeSettings();
		this.guardEnd.addElement(defFinish);
		this.guardEnd.setDecodeType(this.decodeType);
		// widthCodes gets 20 entries: indices 0 to 9 pair the start guard with right digit i, and
		// indices 10 to 19 pair the middle guard with right digit i.
		this.widthCodes = new ArrayList<>();

		int i;
		List elementTempList;
		DecodeSettings patternRecord;
		for (i = 0; i < rightList.size(); ++i) {
			elementTempList = new ArrayList<>();
			elementTempList.add(rightList.get(i));
			patternRecord = new DecodeSettings();
			patternRecord.addElements(prependSequences(defStart, elementTempList));
			patternRecord.setDecodeType(this.decodeType);
			this.widthCodes.add(patternRecord);
		}

		for (i = 0; i < rightList.size(); ++i) {
			elementTempList = new ArrayList<>();
			elementTempList.add(rightList.get(i));
			patternRecord = new DecodeSettings();
			patternRecord.addElements(appendSequences(middle, elementTempList));
			patternRecord.setDecodeType(this.decodeType);
			this.widthCodes.add(patternRecord);
		}

		this.leftOdd = new DecodeSettings();
		this.leftOdd.addElements(leftOddList);
		this.leftOdd.setDecodeType(this.decodeType);
		this.leftEven = new DecodeSettings();
		this.leftEven.addElements(leftEvenList);
		this.leftEven.setDecodeType(this.decodeType);
		this.rightPatterns = new DecodeSettings();
		this.rightPatterns.addElements(rightList);
		this.rightPatterns.setDecodeType(this.decodeType);
	}

	/**
	 * Each tail element produces one entry, keyed by that element's count. Its value combines
	 * every element of degnerateElements with the head and that tail through appendPattern.
	 */
	protected static HashDictionary<Integer, DecodeSettings> buildPatternMap(
			List<BarElement> degnerateElements, BarElement headElement,
			List<BarElement> tailElements, SingleDecodeType decodeType) {
		HashDictionary dict = new HashDictionary<>();

		for (int i = 0; i < tailElements.size(); ++i) {
			BarElement degnerateElement = tailElements.get(i);
			List responseList = appendPattern(degnerateElements, headElement, degnerateElement);
			DecodeSettings patternRecord = new DecodeSettings();
			patternRecord.addElements(responseList);
			patternRecord.setDecodeType(decodeType);
			dict.add(Integer.valueOf(degnerateElement.count), patternRecord);
		}

		return dict;
	}

	protected static List<BarElement> appendPattern(List<BarElement> sequences, BarElement first, BarElement second) {
		List matches = new ArrayList();

		for (int i = 0; i < sequences.size(); ++i) {
			BarElement s = sequences.get(i);
			// The code mixes the three counts as s.count×100 + first.count + second.count. For
			// example, counts 5, 10010 and 3 give 10513. Bits are joined in the order s, first,
			// second, and only s supplies the inverted flag.
			int code = (s.count * 100 + first.count) + second.count;
			byte[] pattern = new byte[s.bits.length + first.bits.length + second.bits.length];
			int offset = 0;
			System.arraycopy(s.bits, 0, pattern, offset, s.bits.length);
			offset += s.bits.length;
			System.arraycopy(first.bits, 0, pattern, offset, first.bits.length);
			offset += first.bits.length;
			System.arraycopy(second.bits, 0, pattern, offset, second.bits.length);
			matches.add(new BarElement(pattern, code, s.inverted));
		}

		return matches;
	}

	static DecodeSettings getWidthCode(int code) {
		// Only the last two decimal digits of code are used, so they must be in 0 to 19. For
		// example, 1013 gives index 13, the middle guard followed by digit 3.
		return DEFAULT.widthCodes.get(code % 100);
	}
}
