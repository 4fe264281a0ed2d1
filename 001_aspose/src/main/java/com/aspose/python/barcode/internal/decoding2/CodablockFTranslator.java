/*
 * Rebuilds stacked CodablockF symbols from many separately decoded scan lines and checks their two
 * check characters. decodeRows runs four stages in a fixed order: toRows merges matching scan
 * lines into RowGroup objects, groupRows chains RowGroups into Block candidates by their row
 * indices and geometry, filterValid keeps blocks whose checksum passes (or all of them when
 * checksum validation is off), and buildResults turns each block into one DetailedResult. RowGroup
 * holds the running geometry of one physical row, while Block collects the rows of one symbol and
 * receives the decoded text and status from verifyChecksum.
 */
package com.aspose.python.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.decoderesult.DetailedResult;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.geometry2.GeometryUtil;
import com.aspose.python.barcode.internal.geometry2.Line;
import com.aspose.python.barcode.internal.geometry2.Quad;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.gs1.ByteHasher;
import com.aspose.python.barcode.internal.gs12.Gs1Helper;
import com.aspose.python.barcode.internal.ms.System.Text.MutableText;
import com.aspose.python.barcode.internal.timing.BoolCheck;
import com.aspose.python.barcode.internal.util3.NumberUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Translate the CodablockF barcodes.
 */
class CodablockFTranslator extends ApplicationIdentifierDecoder
{
	/**
	 * Upper bound for a parsed rowNumber; MIN_ROW_COUNT and FIRST_ROW also serve as the plain
	 * offsets 2 and 1 throughout the class.
	 */
	protected static final int MAX_CODE_INDEX = 44;
	protected static final int MIN_ROW_COUNT = 2;
	protected static final int FIRST_ROW = 1;
	protected static final int MAX_GROUP_INDEX = 43;
	
	/**
	 * Code 128 values: 98 is Shift, 99 switches to Code C and 100 to Code B.
	 */
	protected static final int SHIFT_CODE = 98;
	protected static final int CODE_B = 100;
	protected static final int CODE_C = 99;
	
	/**
	 * CHAR_WIDTH_SCALE multiplies a row height into the largest distance accepts allows;
	 * SEARCH_RADIUS does the same for neighbouring rows in findCandidateRows.
	 */
	protected static final float CHAR_WIDTH_SCALE = 12f;
	protected static final float SEARCH_RADIUS = 30f;
	
	public SymbologyDecoder createReader ()
	{
		return new CodablockFReader();
	}
	
	/**
	 * Check whether the detector can start decoding from the provided data translation result.
	 *
	 * @param lastResult The data translation result.
	 */
	public static boolean isStartSequence (DetailedResult  lastResult)
	{
		// A line qualifies only with at least eight values, a first code of 103 and a second code
		// in 98..100; RowGroup's constructor throws for any other line, so callers must test this
		// first.
		if (7 < lastResult.values.length)
		{
			final int startCode = lastResult.values [0];
			final int nextCode = lastResult.values [1];
			
			if (103 == startCode && SHIFT_CODE <= nextCode && nextCode <= CODE_B)
			{
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Classify the scan lines into the proper rows of the barcode symbologies, then decode the data in each row.
	 *
	 * @param data The list of the data translation result from the scan lines.
	 * @param opts The options.
	 */
	public static List<DetailedResult> decodeRows(List<DetailedResult > data, DecodeOptions  opts)
	{
		opts.decodeHints.test(true);
		// The seed rows found by groupRows need every lower row index present, so toRows must
		// finish merging all lines before grouping starts.
		final List<RowGroup> rows = toRows (data);

		opts.decodeHints.test(true);
		final List<Block> blockSets = groupRows(rows, opts.decodeHints);
		opts.decodeHints.test(true);
		final List<Block> validSets = filterValid (blockSets, opts);
		opts.decodeHints.test(true);
		return buildResults(validSets);
	}

	/**
	 * Each block yields one result whose values are the codes of all its rows in block order;
	 * per-scan-line statistics are pooled across every line of every row.
	 */
	protected static List<DetailedResult> buildResults(List<Block> blockSets)
	{
		List<DetailedResult> results = new ArrayList<> ();
		for (Block set : blockSets)
		{
			DetailedResult res = new DetailedResult();
			res.type = DecodeType.CODABLOCK_F;

			List<Integer > valList = new ArrayList<> ();
			for (RowGroup row : set.rows)
				valList.addAll (Arrays.asList (row.codes));
			res.values = valList.toArray (new Integer[0]);

			res.count = set.status;
			res.text = set.text;
			res.label = set.checkText;

			float quality = 0f;
			float avgHeight = 0f;
			// Starts very high so the first scan line's ratio replaces it; the result keeps the
			// smallest ratio seen.
			float thicknessRatio = 2.1474836E09F;
			double confidence = 0f;
			double weight = 0f;
			
			List<IntPoint > leftCluster = new ArrayList<> ();
			List<IntPoint > rightCluster = new ArrayList<> ();

			int count = 0;

			for (RowGroup row : set.rows)
			{
				for(DetailedResult rowRes : row.rows)
				{
					count++;

					quality += rowRes.quality;
					avgHeight += rowRes.threshold;
					thicknessRatio = MathHelper.min(thicknessRatio, rowRes.ratio);

					leftCluster.add(rowRes.location.topLeft.copy());
					leftCluster.add(rowRes.location.bottomLeft.copy());
					rightCluster.add(rowRes.location.topRight.copy());
					rightCluster.add(rowRes.location.bottomRight.copy());

					weight += rowRes.weight;
					confidence += rowRes.confidence;
				}
			}

			if (0 != count)
			{
				quality /= count;
				avgHeight /= count;

				// The outer left and right edges over all scan lines form the quad of the whole
				// symbol, and its skew angle becomes the score.
				Line left = QuadGeometry.farthestPair(leftCluster);
				Line right = QuadGeometry.farthestPair(rightCluster);
				Quad location = QuadGeometry.alignPairs(left, right);
				double score = BarcodeGeometry.getSkewAngle(location);
				
				res.location = location;
				res.score = score;
				res.quality = quality;
				res.ratio = thicknessRatio;
				res.threshold = avgHeight;
				res.weight = weight;
				// Quality and height are averaged over scan lines, but confidence is divided by
				// the seed's rowNumber, while weight stays a plain sum.
				res.confidence = confidence / set.rowCount;

				results.add(res);
			}
		}

		return results;
	}

	protected static List<Block> filterValid(List<Block> blockSets, DecodeOptions opts)
	{
		List<Block> validSets = new ArrayList<> ();
		for(Block set : blockSets)
		{
			if (verifyChecksum(set, opts))
				validSets.add(set);
		}

		return validSets;
	}

	/**
	 * Decodes the text of all rows, then recomputes the two check characters and compares them.
	 * Sets text, checkText and status on the block as side effects; status becomes 3 on a match,
	 * otherwise 0, and a mismatched block is still kept when checksumMode is OFF.
	 */
	protected static boolean verifyChecksum(Block blocks, DecodeOptions  opts)
	{
		MutableText dataChars = new MutableText();
		MutableText checkChars = new MutableText();

		for(int i = 0; i < blocks.rows.size() - 1; i++)
		{
			RowGroup row = blocks.rows.get(i);
			dataChars.append(decodeText(row.codes, false));
		}

		RowGroup lastRow = blocks.rows.get(blocks.rows.size() - 1);
		dataChars.append(decodeText(lastRow.codes, true));
		
		// The two check characters sit at length-4 and length-3 of the last row; decodeText with
		// isLastRow stops two codes earlier so they are not read as data. With 12 codes, data is
		// codes[3..7] and checks are codes[8] and codes[9].
		checkChars.append((char)lastRow.codes[lastRow.codes.length - 4].intValue());
		checkChars.append((char)lastRow.codes[lastRow.codes.length - 3].intValue());

		final int codeSet = getCodeSetIndex(lastRow.codes);
		String result = dataChars.toString();
		final String checkResult = checkChars.toString();

		String verifiedResult = formatText(true, result);
		String[] extractResult=new String[]{""};
		
		// When the text parses as a GS1 element string, the parsed form is shown, and the checksum
		// runs on the raw text without its first character; otherwise both use formatText.
		boolean validResult = Gs1Helper.tryParseElementString(result, new char[] { }, true, extractResult);
		if (validResult)
			blocks.text = extractResult[0];
		else
			blocks.text = verifiedResult;

		blocks.checkText = checkResult;

		String checkData = "";
		if (validResult)
			checkData = StringHelper.substringFromIndex(result, 1);
		else
			checkData = formatText(true, result);
		String tmpRet=StringHelper.concatAll(new String[] { checkData, checkResult });
		
		if (!StringHelper.isNullOrEmpty(checkedValue(tmpRet, codeSet)))
		{
			blocks.status = 3;
			return true;
		}
		else
		{
			blocks.status = 0;
			return opts.checksumMode == ChecksumValidation.OFF;
		}
	}

	/**
	 * Scans backwards from length-5 down to index 1 for the last code-set switch: 99 gives 3, 100
	 * gives 2, 101 gives 1. With no switch found the result is 1.
	 */
	protected static int getCodeSetIndex(Integer[] codes)
	{
		int codeSet = FIRST_ROW;
		for (int i = codes.length - 5; 0 < i; i--)
		{
			final int code = codes [i];
			
			switch (code)
			{
			case 99:
				codeSet = CODE_C - 96;
				break;
				
			case 100:
				codeSet = CODE_B - 98;
				break;
				
			case 101:
				codeSet = FIRST_ROW;
				break;
				
			default:
				continue;
			}
			break;
		}
		return codeSet;
	}

	/**
	 * Rebuilds a Code 128 style value array for one row: a start code chosen from the row's mode
	 * code at index 1, followed by codes[3..length-4] (two fewer on the last row). For 12 codes on
	 * an inner row, end is 9, count is 7 and values gets 8 entries. An unknown mode code or too
	 * few codes yields an empty string.
	 */
	protected static String decodeText(Integer[] codes, boolean isLastRow)
 	{
		int start = 3;
		int end = codes.length - 3;
		if (isLastRow)
			end -= MIN_ROW_COUNT;

		if (end < start)
			return "";

		final int count = end - start + FIRST_ROW;
		
		Integer[] values = new Integer[count + 1];

		for (int j = 1, count1 = count + 1; j < count1; j++)
			values[j] = codes[start + j - FIRST_ROW];

		// Shift (98) maps to start value 103, Code C (99) to 105 and Code B (100) to 104.
		switch (codes[FIRST_ROW])
		{
		case 98:
			values[0] = 103;
			break;
			
		case 99:
			values[0] = 105;
			break;
			
		case 100:
			values[0] = 104;
			break;
			
		default:
			return "";
		}
		String writeRet = IntArrays.toTextWithCount(values, values.length);
		return normalizeText(writeRet);
	}

	/**
	 * Splits off the last two characters as the expected check pair; returns the pair on a match,
	 * or null for fewer than three characters or a mismatch.
	 */
	protected static String checkedValue(String text, int codeSet)
	{
		if (text.length() < MIN_ROW_COUNT + FIRST_ROW)
			return null;

		final String check = StringHelper.concatObjects(new Object[] { "",
				NumberUtil.charToString(text.charAt(text.length() - MIN_ROW_COUNT)),
				NumberUtil.charToString(text.charAt(text.length() - FIRST_ROW)) });
		final String data = StringHelper.substringRange(text, 0, text.length() - MIN_ROW_COUNT);

		final String value = computeChecksum(data, codeSet);
		if (value != null && StringHelper.equalsString(value, check))
			return value;
		else
			return null;
	}

	/**
	 * Both sums run modulo 86: the second adds factor = i*c mod 86 per character, the first adds
	 * (c + factor) mod 86. For "AB": i=0 gives factor 0 and first sum 65; i=1 gives factor 66,
	 * (66+66) mod 86 = 46, first sum 111 mod 86 = 25, second sum 66.
	 */
	protected static String computeChecksum(String data, int codeSet)
	{
		int checkA = 1 - 1;
		int checkB = 0;

		for (int i = 0; i < data.length(); i++)
		{
			data = StringHelper.replaceChar(data, '\u00CF', '\u001D');
			final int factor = (i * data.charAt(i)) % 86;

			final int charValue = (data.charAt(i) + factor) % 86;
			checkA = (checkA + charValue) % 86;
			checkB = (checkB + factor) % 86;
		}

		// For code sets 1 and 2 the 86 possible sums map to characters: 0..31 to 64..95, 32..47 to
		// 0..15, 48..85 to 26..63. The example sums map to 89 ('Y') and 44 (','); code set 3 keeps
		// the raw values.
		if (codeSet == 1 || codeSet == 2)
		{
			List<Integer> mapping = new ArrayList<> ();
			int begin = 64;
			int end = 95;
			int idx;
			for (idx = begin; idx <= end; idx++)
				mapping.add(idx);
			for(begin = 0, end = 15; begin <= end; begin++)
				mapping.add(begin);
			for (begin = 26, end = 63; begin <= end; begin++)
				mapping.add(begin);

			checkA = mapping.get(checkA);
			checkB = mapping.get(checkB);
		}

		return StringHelper.concatObjects(new Object[] { "", NumberUtil.charToString((char)checkA),
				NumberUtil.charToString((char)checkB) });
	}

	/**
	 * Every RowGroup with rowNumber of at least 2 seeds a block, and its rowNumber fixes how many
	 * rows the block must have. Rows with columnNumber 1..rowNumber-1 are chained in order, each
	 * picked near the previous one. One missing index drops the whole seed, and one RowGroup may
	 * end up in several blocks.
	 */
	protected static List<Block> groupRows(List<RowGroup> rows, BoolCheck normalVar)
	{
		List<RowGroup> rowSeeds = new ArrayList<> ();

		Map<Integer, List<RowGroup>> columnMap = new HashMap<>();
		
		for (int i = 0, e = rows.size(); i < e; i++)
		{
			final RowGroup row = rows.get(i);
			if (MIN_ROW_COUNT <= row.rowNumber)
			{
				rowSeeds.add(row);
			}

			List<RowGroup > branch = null;
			if (0 < row.columnNumber)
			{
				if (columnMap.containsKey(row.columnNumber))
				{
					branch = columnMap.get(row.columnNumber);
					branch.add(row);
				}
				else
				{
					branch = new ArrayList<> ();
					columnMap.put(row.columnNumber, branch);
					branch.add(row);
				}
			}
		}

		List<Block> blockSets = new ArrayList<> ();
		for (int i = 0, e = rowSeeds.size(); i < e; i++)
		{
			normalVar.test(true);
			final RowGroup seed = rowSeeds.get(i);
			final int maxRow = seed.rowNumber;
			Block group = new Block (seed);

			RowGroup prev = seed;
			boolean isFilled = true;
			for (int j = FIRST_ROW; j < maxRow; j++)
			{
				List<RowGroup> candidates = null;

				if (!columnMap.containsKey(j))
				{
					isFilled = false;
					break;
				}

				candidates = findCandidateRows (prev, columnMap.get(j), SEARCH_RADIUS);
				if (candidates.size() <= 0)
				{
					isFilled = false;
					break;
				}

				final RowGroup match = findNearestRow (prev, candidates);
				group.addRow (match);
				prev = match;
			}

			if (isFilled)
				blockSets.add(group);
		}

		return blockSets;
	}

	/**
	 * Picks the candidate whose bounds point is closest to the target's; on ties the earliest
	 * wins. The list must not be empty.
	 */
	protected static RowGroup findNearestRow(RowGroup target, List<RowGroup> candidates)
	{
		RowGroup bestCandidate = candidates.get(0);
		double bestDist = GeometryUtil.distance (target.bounds, bestCandidate.bounds);

		for (int i = 0, e = candidates.size(); i < e; i++)
		{
			final RowGroup candidate = candidates.get(i);
			final double dist = GeometryUtil.distance(target.bounds, candidate.bounds);
			
			if (dist < bestDist)
			{
				bestCandidate = candidate;
				bestDist = dist;
			}
		}
		return bestCandidate;
	}

	/**
	 * A row must first pass the isBetween test against the top edge of the target's first scan
	 * line. Within min(height)*radius of the target's bounds it is kept at once; e.g. heights 4
	 * and 5 with radius 30 give 120. Beyond that it is dropped only when both corner-to-corner
	 * distance and edge-midpoint-to-line distance also exceed that limit.
	 */
	protected static List<RowGroup> findCandidateRows(RowGroup target, List<RowGroup> candidates, float radius)
	{
		List<RowGroup> searchRows = new ArrayList<> ();
		for (int i = 0, e = candidates.size(); i < e; i++)
		{
			final RowGroup dstRow = candidates.get (i);
			if (!GeometryUtil.isBetween(target.rows.get(0).location.topLeft, target.rows.get(0).location.topRight, dstRow.bounds))
				continue;

			final float maxDist = MathHelper.min(target.averageHeight * radius, dstRow.averageHeight * radius);

			if (maxDist < (float)GeometryUtil.distance(target.bounds, dstRow.bounds))
			{
				List<IntPoint> topPoints = new ArrayList<> ();
				topPoints.add(dstRow.fitLine.topLeft.copy());
				topPoints.add(dstRow.fitLine.topRight.copy());

				final double dstDist = GeometryUtil.lineDistance (QuadGeometry.averagePoint (topPoints), target.fitLine.bottomLeft, target.fitLine.bottomRight);

				final double line1 = GeometryUtil.distance (target.fitLine.bottomLeft, dstRow.fitLine.topLeft);
				final double line2 = GeometryUtil.distance (target.fitLine.bottomRight, dstRow.fitLine.topRight);
				final double value = MathHelper.min(line1, line2);

				if (maxDist < MathHelper.min(value, dstDist))
				{
					continue;
				}
			}

			searchRows.add(dstRow);
		}
		return searchRows;
	}

	/**
	 * Only start-sequence lines are kept and bucketed by their value hash modulo 10. Within a
	 * bucket the first RowGroup that accepts a line takes it; otherwise a new group is started.
	 * The flattened output follows HashMap iteration order.
	 */
	protected static List<RowGroup> toRows(List<DetailedResult> data)
	{
		Map<Integer, List<RowGroup>> rows = new HashMap<>();
		for (int i = 0, e = data.size(); i < e; i++)
		{
			final DetailedResult res = data.get(i);
			if (!isStartSequence(res))
				continue;

			final int hash = NumberUtil.mod (ByteHasher.hash (res.values), 10);

			List<RowGroup > rowList = null;
			if (rows.containsKey(hash))
			{
				rowList = rows.get(hash);
				boolean hasAdded = false;

				for (int j = 0; j < rowList.size(); j++)
				{
					final RowGroup prevRow = rowList.get(j);
					if (prevRow.accepts(res))
					{
						rowList.get(j).tryAdd(res);
						hasAdded = true;
						break;
					}
				}

				if (!hasAdded)
				{
					rowList.add(new RowGroup(res));
				}

			}
			else
			{
				rowList = new ArrayList<> ();
				rowList.add(new RowGroup(res));

				rows.put (hash, rowList);
			}
		}

		List<RowGroup> buffer = new ArrayList<> ();

		List[] outRows = rows.values ().toArray (new List[0]);

		for (int i = 0; i < outRows.length; i++)
		{
			buffer.addAll (outRows [i]);
		}

		return buffer;
	}

	/**
	 * Holds the scan lines read across one physical row together with derived data. codes comes
	 * from the first line, bounds is the mean of the left-edge corners, fitLine spans the
	 * outermost edges and averageHeight is the mean threshold; -1 in rowNumber or columnNumber
	 * marks an out-of-range index.
	 */
	protected static class RowGroup
	{
		public List<DetailedResult > rows = new ArrayList<> ();
		public Integer[] codes;
		public IntPoint bounds = IntPoint.origin.copy ();
		public Quad fitLine = null;
		public float averageHeight = -1f;

		public int rowNumber = -1;
		public int columnNumber = -1;

		/**
		 * Update all decoded data for the CodablockF rows.
		 */
		protected void parseIndices()
		{
			// Both indices come from codes[2]. In Code C, 50 gives rowNumber 52 (out of range, so
			// -1) and columnNumber 8; in Code B, 70 gives rowNumber 8 and columnNumber 50 (so -1),
			// and 25 gives rowNumber -37+95=58 (-1) and columnNumber 5.
			if (99 == this.codes[FIRST_ROW].intValue())
			{	// Code C
				this.rowNumber = codes [MIN_ROW_COUNT] + MIN_ROW_COUNT;
				if (MAX_CODE_INDEX < this.rowNumber || this.rowNumber < MIN_ROW_COUNT)
					this.rowNumber = -1;

				this.columnNumber = codes [MIN_ROW_COUNT] - 42;
				if (MAX_GROUP_INDEX < this.columnNumber || this.columnNumber < MIN_ROW_COUNT - FIRST_ROW)
					this.columnNumber = -1;
			}
			else
			{	// Code B
				this.rowNumber = codes [MIN_ROW_COUNT] - 62;
				if (this.rowNumber <= 0)
					this.rowNumber += 95;
				if (MAX_CODE_INDEX < this.rowNumber || this.rowNumber < MIN_ROW_COUNT)
					this.rowNumber = -1;

				this.columnNumber = codes [MIN_ROW_COUNT];
				if (this.columnNumber < 20)
					this.columnNumber -= 10;
				else
					this.columnNumber -= 20;
				if (MAX_GROUP_INDEX < this.columnNumber || this.columnNumber < MIN_ROW_COUNT - FIRST_ROW)
					this.columnNumber = -1;
			}
		}

		/**
		 * Update all bounding and statistics of a group of barcode rows.
		 */
		protected void updateStatistics()
		{
			float avgHeight = 0f;
			List<IntPoint > leftCluster = new ArrayList<> ();
			List<IntPoint > fitCluster = new ArrayList<> ();
			List<IntPoint > rightCluster = new ArrayList<> ();

			for (int i = 0, e = this.rows.size(); i < e; i++)
			{
				DetailedResult row = this.rows.get(i);
				avgHeight += row.threshold;

				leftCluster.add(row.location.topLeft.copy());
				leftCluster.add(row.location.bottomLeft.copy());
				fitCluster.add(row.location.topLeft.copy());
				fitCluster.add(row.location.bottomLeft.copy());
				rightCluster.add(row.location.topRight.copy());
				rightCluster.add(row.location.bottomRight.copy());
			}

			// Must be recomputed after every change to rows; an empty list would divide by zero
			// and leave averageHeight as NaN.
			this.averageHeight = avgHeight / this.rows.size();
			this.bounds = QuadGeometry.averagePoint(leftCluster).copy();

			Line left = QuadGeometry.farthestPair(fitCluster);
			Line right = QuadGeometry.farthestPair(rightCluster);
			this.fitLine = QuadGeometry.alignPairs(left, right);
		}

		/**
		 * Whether the scan line is a part of the barcode rows, check for the condition of the detected barcode site,
		 * the height of the scan line.
		 *
		 * @param row The current parsed data.
		 *
		 * @return True if the scan line is a part of the barcode; otherwise, false.
		 */
		public boolean accepts(DetailedResult row)
		{
			// The line must carry the same number of codes as this group, compared element by
			// element.
			if (codes.length != row.values.length)
				return false;

			for (int i = 0, e = codes.length; i < e; i++)
			{
				if (codes[i] != row.values[i])
					return false;
			}

			float minHeight = MathHelper.min(row.threshold, this.averageHeight);
			float maxHeight = Math.max(row.threshold, this.averageHeight);
			float ratio = (maxHeight - minHeight) / maxHeight;
			// Heights below 3 may differ by at most 1 absolutely; taller ones by at most 30
			// percent, e.g. 10 against 12 gives 2/12 ≈ 0.17 and passes.
			if (minHeight < 3f)
			{
				if (1f < maxHeight - minHeight)
					return false;
			}
			else
			{
				if (0.3f < ratio)
					return false;
			}

			// The line's left-edge midpoint must lie within minHeight*12 of bounds, e.g. 120 for a
			// height of 10.
			final float minDistance = minHeight * CHAR_WIDTH_SCALE;
			List<IntPoint> location = new ArrayList<> ();

			location.add(row.location.topLeft.copy());
			location.add(row.location.bottomLeft.copy());
			if (minDistance < (float)GeometryUtil.distance (QuadGeometry.averagePoint(location), this.bounds))
				return false;

			return true;
		}

		/**
		 * Try to add a new scan line into the group, then update the information of a group of the barcode rows.
		 *
		 * @param row The current parsed data.
		 */
		public boolean tryAdd(DetailedResult row)
		{
			if (!accepts(row))
				return false;

			this.rows.add(row);
			updateStatistics();

			return true;
		}

		/**
		 * Throws ArgumentException unless the line is a start sequence; the indices and statistics
		 * are filled in from this first line.
		 */
		public RowGroup(DetailedResult genericRow)
		{
			if (!isStartSequence(genericRow))
				throw new ArgumentException("Incorrect CodeOneDResult in CodablockFTranslator");

			this.rows.add(genericRow);
			this.codes = NumberUtil.convertArray(genericRow.values, Integer[].class);
			parseIndices();
			updateStatistics();
		}
	}

	/**
	 * One candidate symbol: the seed row first, then the rows found for indices 1 upward. rowCount
	 * copies the seed's rowNumber; text, checkText and status stay at their defaults until
	 * verifyChecksum runs.
	 */
	protected static class Block
	{
		public List<RowGroup> rows = new ArrayList<> ();
		public int rowCount = -1;

		public String text = "";
		public String checkText = "";
		public int status = 0;

		/**
		 * Add a new group of barcode rows into the barcode symbology.
		 *
		 * @param row The current parsed data.
		 */
		public void addRow(RowGroup row)
		{
			this.rows.add(row);
		}

		public Block(RowGroup genericRow)
		{

			this.rows.add(genericRow);
			this.rowCount = genericRow.rowNumber;
		}
	}

	/**
	 * Registers the values 1, 2 and 3 with EnumBase under empty labels; the private constructor
	 * prevents instances.
	 */
	protected static final class ValidationMode extends EnumBase
	{
		public static final int MODE_ONE = 1;
		public static final int MODE_TWO = 2;
		public static final int MODE_THREE = 3;
		static
		{
			EnumBase.register (new EnumBase.PlainInfo (ValidationMode.class, Integer.class)
			{
				{
					addValue ("", 1L);
					addValue ("", 2L);
					addValue ("", 3L);
				}
			});
		}

		private ValidationMode ()
		{
		}
	}
};
