/*
 * Turns one GS1 element string with a single AI 01 value into a string of alternating '0' and '1'
 * runs, where each run's length is one element width. buildElements parses and checks the input,
 * then splits the number into four values using 4537077 and 1597. It turns each value into eight
 * widths through a RangeTable entry and generateWidths. It then derives two check patterns from
 * weighted sums in ChecksumTables and orders the six groups. renderBits flattens those groups and
 * expands each width into characters. Both lookup tables are built lazily once and then shared by
 * every call.
 */
package com.aspose.python.barcode.internal.symbology2;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.codewords.CodewordList;
import com.aspose.python.barcode.internal.codewords.CodewordGroupList;
import com.aspose.python.barcode.internal.gs12.Gs1ElementStringParser;
import com.aspose.python.barcode.internal.gs1.KeyValue;
import com.aspose.python.barcode.internal.gs1.ValidationErrorCode;
import com.aspose.python.barcode.internal.gs1.ValidationException;
import com.aspose.python.barcode.internal.options.MatrixOptions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public class OmniDirectionalEncoder extends BaseEncoder2 {
	private static final String GTIN_AI_CODE = "01";
	private static final String GTIN_AI = "01";
	/**
	 * When true, buildElements adds 10000000000000 to the numeric value before splitting it; it is
	 * taken from the matrix options' auto-size setting.
	 */
	protected boolean prefixFlag = false;
	protected boolean compressed = false;
	/**
	 * Validation level handed to the GS1 parser in buildElements.
	 */
	protected com.aspose.barcode.generation.Gs1ValidationLevel encodingOptions;

	public OmniDirectionalEncoder(MatrixOptions matrixOptions, com.aspose.barcode.generation.ValidationOptions validationOptions) {
		super(matrixOptions);
		this.prefixFlag = matrixOptions.getAutoSize();
		this.compressed = matrixOptions.getRotated();
		this.encodingOptions = validationOptions.getLevel();
	}

	@Override
	public String getText(String data) {
		return renderBits(buildElements(data));
	}

	/**
	 * Any input other than exactly one element keyed "01" fails with a ValidationException before
	 * the encoded text is recorded.
	 */
	CodewordGroupList buildElements(String data) {
		List<KeyValue> elements = Gs1ElementStringParser.parse(data, this.encodingOptions);
		if ((elements.size() != 1) || (!Objects.equals(elements.get(0).getKey(), GTIN_AI_CODE))) {
			throw new ValidationException(ValidationErrorCode.UNSUPPORTED_ELEMENT_COMBINATION,
					GTIN_AI,
					"Selected symbology requires exactly one AI (01) element.");
		}

		setEncodedText(data);
		// Drops the last character of the element value and parses the rest as a long; an empty
		// value or non-digit characters make substring or parseLong throw.
		long value = Long.parseLong(elements.get(0).getValue().substring(0, elements.get(0).getValue().length() - 1));
		long offset = 10000000000000L;
		if (this.prefixFlag) value += offset;

		long n2 = 4537077L;
		int n3 = 1597;
		// 4537077 equals 2841 * 1597, so mod / 1597 is at most 2840 and mod % 1597 at most 1596,
		// matching the odd table (0..2840) and the even table (0..1596); for example, 10000000
		// gives div 2 and mod 925846, hence left 0, right 2, gLeft 579 and gRight 1183.
		int div = (int)(value / n2);
		int mod = (int)(value % n2);

		int left = div / n3;
		int right = div % n3;
		int gLeft = mod / n3;
		int gRight = mod % n3;

		CodewordList p1 = encodeGroup(left, true);
		CodewordList p2 = encodeGroup(right, false);
		CodewordList p3 = encodeGroup(gLeft, true);
		CodewordList p4 = encodeGroup(gRight, false);

		// encodeGroup returns null when a value lies outside its table's ranges, which can happen
		// for left when the number is too large.
		if (p1 == null || p2 == null || p3 == null || p4 == null) {
			throw new BarCodeException("Databar OmniDirectional - unable to encode symbol.");
		}

		CodewordGroupList checks = computeCheckElements(p1, p2, p3, p4);
		CodewordList c1 = checks.get(0);
		CodewordList c2 = checks.get(1);

		p2.normalize();
		p3.normalize();
		c2.normalize();

		// Output order is p1, c1, p2, p4, c2, p3, which differs from the order in which the groups
		// were computed.
		CodewordGroupList result = new CodewordGroupList();
		result.add(p1);
		result.add(c1);
		result.add(p2);
		result.add(p4);
		result.add(c2);
		result.add(p3);

		return result;
	}

	/**
	 * Flattens all groups into one width list, then starts from GTIN_AI and grows the string by
	 * each width in copies of a fill character that alternates '0', '1', '0'…, starting with '0';
	 * widths [2, 1] add "00" then "1". GTIN_AI_CODE is appended at the end.
	 */
	static String renderBits(List<CodewordList> elements3)
	{
		CodewordList s = new CodewordList();
		for (CodewordList group : elements3) {
			for (Iterator<Integer> enumerator = group.elements(); enumerator.hasNext(); ) {
				Integer segment = enumerator.next();
				s.add(segment);
			}
		}

		String element = GTIN_AI;
		int c = (int)'0';
		for (Iterator<Integer> enumerator = s.iterator(); enumerator.hasNext(); ) {
			Integer segment = enumerator.next();
			element = StringHelper.padLeft(element, element.length() + (int)segment, (char)c);
			c = (c == (int)'0') ? (int)'1' : (int)'0';
		}

		return StringHelper.concatAll(element, GTIN_AI_CODE);
	}

	/**
	 * Chooses the table entry by parity and value, splits the value into two ranks with getLeft
	 * and getRight, turns each rank into widths, and interleaves the two lists as left, right,
	 * left, right. The lookup returns null when no range contains the value.
	 */
	private static CodewordList encodeGroup(int value, boolean flag)
	{
		RangeEntry entry = RangeTable.getInstance().findRange(flag, value);
		if (entry == null)
			return null;

		int lValue = entry.getLeft(value);
		int rValue = entry.getRight(value);
		int flagInt = (flag) ? 1 : 0;

		int n = 4;
		// The left widths use entry.modules with oddModules as the width limit; the right widths
		// use evenModules with slotBase as the limit, and the oddity argument is inverted relative
		// to the left side.
		CodewordList lEntry = generateWidths(lValue, entry.modules, 4, entry.oddModules, flagInt);
		CodewordList rEntry = generateWidths(rValue, entry.evenModules, 4, entry.slotBase, (flag) ? 0 : 1);

		// Interleave the two width sets element by element
		CodewordList result = new CodewordList();
		// Loops over the left list's size and reads the right list at the same index, so the right
		// list must be at least as long.
		for (int i = 0; i < lEntry.size(); i++)
		{
			result.add(lEntry.get(i));
			result.add(rEntry.get(i));
		}
		return result;
	}

	public static class RangeEntry
	{
		public boolean odd;
		public int group;
		public int rangeMin;
		public int rangeMax;
		public int valueBase;
		public int modules;
		public int evenModules;
		public int oddModules;
		public int slotBase;
		public int evenDivisor;
		public int oddDivisor;

		public RangeEntry(boolean odd, int group, int rangeMin, int rangeMax, int valueBase, int modules, int evenModules, int oddModules, int slotBase, int evenDivisor, int oddDivisor) {
			this.odd = odd;
			this.group = group;
			this.rangeMin = rangeMin;
			this.rangeMax = rangeMax;
			this.valueBase = valueBase;
			this.modules = modules;
			this.evenModules = evenModules;
			this.oddModules = oddModules;
			this.slotBase = slotBase;
			this.evenDivisor = evenDivisor;
			this.oddDivisor = oddDivisor;
		}

		// Odd groups divide for the left part, even groups take the remainder
		public int getLeft(int value)
		{
			// Odd group 2 (base 161, divisor 10) with value 500 gives offset 339, left 33, right
			// 9; even group 2 (base 336, divisor 20) gives offset 164, left 4, right 8.
			int offset = value - this.valueBase;
			return this.odd ? offset / this.oddDivisor : offset % this.evenDivisor;
		}

		// Odd groups take the remainder for the right part, even groups divide
		public int getRight(int value)
		{
			int offset = value - this.valueBase;
			return this.odd ? offset % this.oddDivisor : offset / this.evenDivisor;
		}
	}

	public static class RangeTable
	{
		public final List<RangeEntry> ranges = new ArrayList<RangeEntry>();

		private static RangeTable instance;

		private RangeTable()
		{
			// The odd rows cover 0..2840 and the even rows 0..1596 without gaps, and valueBase
			// always equals rangeMin.
			ranges.add(new RangeEntry(true, 1, 0, 160, 0, 12, 4, 8, 1, 161, 1));
			ranges.add(new RangeEntry(true, 2, 161, 960, 161, 10, 6, 6, 3, 80, 10));
			ranges.add(new RangeEntry(true, 3, 961, 2014, 961, 8, 8, 4, 5, 31, 34));
			ranges.add(new RangeEntry(true, 4, 2015, 2714, 2015, 6, 10, 3, 6, 10, 70));
			ranges.add(new RangeEntry(true, 5, 2715, 2840, 2715, 4, 12, 1, 8, 1, 126));
			ranges.add(new RangeEntry(false, 1, 0, 335, 0, 5, 10, 2, 7, 4, 84));
			ranges.add(new RangeEntry(false, 2, 336, 1035, 336, 7, 8, 4, 5, 20, 35));
			ranges.add(new RangeEntry(false, 3, 1036, 1515, 1036, 9, 6, 6, 3, 48, 10));
			ranges.add(new RangeEntry(false, 4, 1516, 1596, 1516, 11, 4, 8, 1, 81, 1));
		}

		public static RangeTable getInstance()
		{
			if (instance == null)
				instance = new RangeTable();
			return instance;
		}

		/**
		 * Scans in insertion order and returns the first entry with matching parity whose
		 * inclusive range holds the value; negative or too-large values give null.
		 */
		public RangeEntry findRange(boolean odd, int value)
		{
			for (RangeEntry range : ranges)
			{
				if (range.odd != odd)
					continue;

				if (range.rangeMin <= value && range.rangeMax >= value)
					return range;
			}
			return null;
		}
	}

	public static class ChecksumTables
	{
		private final List<WeightEntry> weights = new ArrayList<WeightEntry>();
		private final List<ElementPattern> patterns;
		private static ChecksumTables instance;

		private ChecksumTables()
		{
			// Four rows of eight weights; weightedSum uses row = group number (1..4) and column =
			// width position (1..8), which matches the eight interleaved widths per group.
			weights.add(new WeightEntry(1, 1, 1));
			weights.add(new WeightEntry(1, 2, 3));
			weights.add(new WeightEntry(1, 3, 9));
			weights.add(new WeightEntry(1, 4, 27));
			weights.add(new WeightEntry(1, 5, 2));
			weights.add(new WeightEntry(1, 6, 6));
			weights.add(new WeightEntry(1, 7, 18));
			weights.add(new WeightEntry(1, 8, 54));
			weights.add(new WeightEntry(2, 1, 4));
			weights.add(new WeightEntry(2, 2, 12));
			weights.add(new WeightEntry(2, 3, 36));
			weights.add(new WeightEntry(2, 4, 29));
			weights.add(new WeightEntry(2, 5, 8));
			weights.add(new WeightEntry(2, 6, 24));
			weights.add(new WeightEntry(2, 7, 72));
			weights.add(new WeightEntry(2, 8, 58));
			weights.add(new WeightEntry(3, 1, 16));
			weights.add(new WeightEntry(3, 2, 48));
			weights.add(new WeightEntry(3, 3, 65));
			weights.add(new WeightEntry(3, 4, 37));
			weights.add(new WeightEntry(3, 5, 32));
			weights.add(new WeightEntry(3, 6, 17));
			weights.add(new WeightEntry(3, 7, 51));
			weights.add(new WeightEntry(3, 8, 74));
			weights.add(new WeightEntry(4, 1, 64));
			weights.add(new WeightEntry(4, 2, 34));
			weights.add(new WeightEntry(4, 3, 23));
			weights.add(new WeightEntry(4, 4, 69));
			weights.add(new WeightEntry(4, 5, 49));
			weights.add(new WeightEntry(4, 6, 68));
			weights.add(new WeightEntry(4, 7, 46));
			weights.add(new WeightEntry(4, 8, 59));

			// Nine check patterns indexed 0..8, each with five widths summing to 15.
			patterns = new ArrayList<ElementPattern>();
			patterns.add(new ElementPattern(0, new int[] {3, 8, 2, 1, 1}));
			patterns.add(new ElementPattern(1, new int[] {3, 5, 5, 1, 1}));
			patterns.add(new ElementPattern(2, new int[] {3, 3, 7, 1, 1}));
			patterns.add(new ElementPattern(3, new int[] {3, 1, 9, 1, 1}));
			patterns.add(new ElementPattern(4, new int[] {2, 7, 4, 1, 1}));
			patterns.add(new ElementPattern(5, new int[] {2, 5, 6, 1, 1}));
			patterns.add(new ElementPattern(6, new int[] {2, 3, 8, 1, 1}));
			patterns.add(new ElementPattern(7, new int[] {1, 5, 7, 1, 1}));
			patterns.add(new ElementPattern(8, new int[] {1, 3, 9, 1, 1}));
		}

		public static ChecksumTables getInstance()
		{
			if (instance == null)
				instance = new ChecksumTables();
			return instance;
		}


		/**
		 * Returns -1 when the row or column is outside the table; weightedSum turns that into an
		 * exception.
		 */
		public int getWeight(int group, int modulePosition)
		{
			for (WeightEntry w : weights)
			{
				if (w.row == group && w.column == modulePosition)
					return w.weight;
			}
			return -1;
		}

		/**
		 * Returns a fresh list of the pattern's widths, or null for an index outside 0..8.
		 */
		public CodewordList getPattern(int val)
		{
			for (ElementPattern pattern : patterns)
			{
				if (pattern.index == val)
					return pattern.toBits();
			}
			return null;
		}


		public static int weightedSum(CodewordList p, int weightsGroup)
		{
			ChecksumTables tables = ChecksumTables.getInstance();

			int value = 0;
			for (int j = 0; j < p.size(); j++)
			{
				int w = tables.getWeight(weightsGroup, j + 1);
				if (w == -1)
					throw new BarCodeException(StringHelper.format("Unable to calculate checksum for {0} symbology.", new Object[] {EncodeTypes.DATABAR_OMNI_DIRECTIONAL}));


				// Example: widths [2, 1] in group 1 give 2*1 + 1*3 = 5.
				value += ((int)p.get(j)) * w;
			}
			return value;
		}

		private static class ElementPattern
		{
			public int index;
			public int[] widths;
			public ElementPattern(int index, int[] widths)
			{
				this.index = index;
				this.widths = widths;
			}

			public CodewordList toBits()
			{
				CodewordList bits = new CodewordList();
				for (int w : widths)
					bits.add(w);
				return bits;
			}
		}

		private static class WeightEntry
		{
			public int row;
			public int column;
			public int weight;

			public WeightEntry(int row, int column, int weight)
			{
				this.row = row;
				this.column = column;
				this.weight = weight;
			}
		}


	}

	/**
	 * Computes the binomial coefficient C(a, b) for 0 <= b <= a, keeping the result an integer by
	 * dividing by 1, 2, 3… after each multiplication. C(5,2) runs 5/1 = 5, then 5*4/2 = 10. When a
	 * < b with b >= 0, no loop runs and 1 is returned.
	 */
	private static int binomial(int a, int b)
	{
		int top, dt;

		// Uses the smaller of b and a-b as the divisor count so that the fewest factors are
		// multiplied.
		if (a - b > b)
		{
			top = b;
			dt = a - b;
		}
		else
		{
			top = a - b;
			dt = b;
		}

		int result = 1, i = 1;

		for (int x = a; x > dt; x--)
		{
			result *= x;
			if (i <= top)
			{
				result /= i;
				i++;
			}
		}

		for (; i <= top; i++)
		{
			result /= i;
		}

		return result;
	}

	private static CodewordGroupList computeCheckElements(CodewordList p1, CodewordList p2, CodewordList p3, CodewordList p4)
	{
		int weightsSum = ChecksumTables.weightedSum(p1, 1) +
				ChecksumTables.weightedSum(p2, 2) +
				ChecksumTables.weightedSum(p3, 3) +
				ChecksumTables.weightedSum(p4, 4);

		// Taking the sum modulo 79 gives 0..78. The two increments skip the values 8 and 72,
		// giving a range of 0..80, so value / 9 and value % 9 are both valid pattern indices. A
		// sum of 100 gives 21, then 22, so the patterns are 2 and 4.
		int value = weightsSum % 79;
		if (value >= 8)
			value++;
		if (value >= 72)
			value++;

		int left = value / 9;
		int right = value % 9;

		CodewordList cl = ChecksumTables.getInstance().getPattern(left);
		CodewordList cr = ChecksumTables.getInstance().getPattern(right);

		CodewordGroupList cList = new CodewordGroupList();
		cList.add(cl);
		cList.add(cr);

		return cList;
	}

	// Splits value into element widths for the given module count, element count and narrow-width limit
	public static CodewordList generateWidths(int value, int modules, int maxWidths, int noNarrow, int oddity)
	{
		// Treats value as a rank among the ways to split modules into maxWidths widths; each width
		// is the smallest one whose count of arrangements exceeds the remaining rank. Only
		// maxWidths - 1 widths are chosen, and the last takes the leftover modules.
		int[] widths = new int[100];
		int elements = maxWidths - 1;
		int narrowMask = 0;

		for (int bar = 0; bar < elements; bar++)
		{
			int elmWidth1 = 1;
			// Bit bar stays set only if this element ends with width 1, so narrowMask == 0 means
			// no element so far is width 1.
			narrowMask |= (1 << bar);

			while (true)
			{
				// Counts the arrangements of the remaining modules when the current element has
				// width elmWidth1.
				int subVal = binomial(modules - elmWidth1 - 1, elements - bar - 1);
				if (oddity == 0 && (narrowMask == 0) && (modules - elmWidth1 - (elements - bar) >= (elements - bar)))
				{
					subVal -= binomial(modules - elmWidth1 - (elements - bar + 1), elements - bar - 1);
				}

				// The corrections remove arrangements in which a later element would exceed
				// noNarrow; with one element left, that single arrangement is dropped when the
				// leftover would be too wide.
				if ((elements - bar) > 1)
				{
					int lessVal = 0;
					for (int mxwElement = modules - elmWidth1 - (elements - bar - 1); mxwElement > noNarrow; mxwElement--)
					{
						lessVal += binomial(modules - elmWidth1 - mxwElement - 1, elements - bar - 2);
					}
					subVal -= (lessVal * (elements - bar));
				}
				else if ((modules - elmWidth1) > noNarrow)
				{
					subVal--;
				}

				// Once the rank goes negative, the current width is fixed, the rank is restored,
				// and its modules are taken from the budget.
				value -= subVal;
				if (value < 0)
				{
					value += subVal;
					modules -= elmWidth1;
					widths[bar] = elmWidth1;
					break;
				}

				elmWidth1++;
				narrowMask &= ~(1 << bar);
			}
		}

		widths[elements] = modules;
		CodewordList output = new CodewordList();
		// Walks the fixed 100-slot array backwards and skips zeros until the first nonzero entry,
		// so the output holds the widths in reverse order and leaves out a zero last width.
		for (int y = widths.length - 1; y >= 0; y--)
			if (widths[y] != 0 || output.size() != 0)
				output.add(widths[y]);

		output.normalize();

		return output;
	}
}
