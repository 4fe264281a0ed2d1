/*
 * Turns binary data into element widths and bit strings for a DataBar Expanded row.
 * encodeBinaryData cuts the data into 12-bit values and converts each one to interleaved outside
 * and inside widths through encodeValue, which uses a DataBarRangeTable row, encodeRowWidths and
 * binomial. It then builds a checksum character with computeChecksum and merges the checksum, the
 * finder patterns from DataBarExpandedTables and the data characters into one group list.
 * toAlternatingBits, encodeGeneralBits and addFrameBits turn width lists or bit strings into
 * '0'/'1' run strings with two-bit prefixes and suffixes. All methods are static and keep no state
 * of their own.
 */
package com.aspose.python.barcode.internal.databar;

import com.aspose.barcode.BarCodeException;
import com.aspose.python.barcode.internal.codewords.CodewordList;
import com.aspose.python.barcode.internal.codewords.CodewordGroupList;
import com.aspose.python.barcode.internal.arrays.ObjectConverter;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.collections.IEnumerable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DataBarExpandedEncoder2
{

	public static final String FIRST_ZERO_PREFIX = "01";
	public static final String FIRST_ONE_PREFIX = "10";
	public static final String LAST_ONE_SUFFIX = "10";
	public static final String LAST_ZERO_SUFFIX = "01";

	/**
	 * Wraps data in a two-bit prefix and suffix whose bit next to data differs from data's end
	 * bit: "0110" becomes "01" + "0110" + "10" = "01011010". charAt(0) fails on an empty string.
	 */
	public static String addFrameBits(String data)
	{
		String result = "";
		if ('0' == data.charAt(0))
			result += FIRST_ZERO_PREFIX + data;
		else
			result += FIRST_ONE_PREFIX + data;

		if ('0' == data.charAt(data.length() - 1))
			result += LAST_ONE_SUFFIX;
		else
			result += LAST_ZERO_SUFFIX;

		return result;
	}
	/**
	 * The runs begin with '0' right after the '1' that ends "01", so the bit alternates across
	 * that join.
	 */
	public static String encodeGeneralBits(IEnumerable<CodewordList> data)
	{
		String b = "01";
		b += toAlternatingBits(data, '0');

		// When the runs end on '0', one character of that run is removed before "10" is appended;
		// a run ending on '1' is kept whole, and its last module joins the '1' of "10".
		if (b.charAt(b.length() - 1) == '0')
		{
			b = StringHelper.removeRange(b, b.length() - 1, 1);
		}
		b += "10";
		return b;
	}

	/**
	 * Flattens every group's codewords, in order, into one width list, then emits one run per
	 * width and flips the bit after each run.
	 */
	public static String toAlternatingBits(IEnumerable<CodewordList> groups, char initialbit)
	{
		CodewordList width = new CodewordList();
		for (Iterator<CodewordList> groupIterator = groups.enumerator(); groupIterator.hasNext();)
		{
			CodewordList group = groupIterator.next();
			for (Iterator<Integer> codewordIterator = group.getEnumerator(); codewordIterator.hasNext();)
			{
				int c = codewordIterator.next();;
				width.add(c);
			}
		}
		int total = 0;
		for (int x = 0; x < width.size(); x++)
		{
			total += width.get(x).intValue();
		}
		String result = "";
		char usebit = initialbit;
		for (Iterator<Integer> widthIterator = width.getEnumerator(); widthIterator.hasNext();)
		{
			int w = widthIterator.next();;
			// padLeft to result.length() + w grows the string by exactly w copies of usebit;
			// widths 2, 1, 3 from '0' give six characters: two '0', one '1' and three '0'. A width
			// of 0 adds nothing but still flips the bit.
			result = StringHelper.padLeft(result, result.length() + w, usebit);
			usebit = usebit == '0' ? '1' : '0';
		}
		return result;
	}
	/**
	 * Encode the binaryData into a module-width list of codewords.
	 * Note - the binaryData length must be a multiple of 12, from 36 to 252.
	 * @param binaryData - the binary data to encode
	 */
	public static CodewordGroupList encodeBinaryData(String binaryData)
	{
		// The valid lengths give 3 to 21 codewords; any other length throws before any work is
		// done.
		if (binaryData.length() < 36 || 252 < binaryData.length() || 0 != binaryData.length() % 12)
		{
			throw new BarCodeException("Error in binary data encoding. binary data length:" + binaryData.length());
		}
		List<String> cwpart = new ArrayList<String>();
		String rest = binaryData;
		// The length check guarantees that every slice is a full 12 bits, so substring never runs
		// past the end.
		while (rest.length() > 0)
		{
			cwpart.add(rest.substring(0, 12));
			rest = StringHelper.removeRange(rest, 0, 12);
		}
		CodewordList codewords = new CodewordList();
		for (Iterator<String> partIterator = cwpart.iterator(); partIterator.hasNext();)
		{
			String bl = partIterator.next();;
			// Each slice is read in base 2, so values run from 0 to 4095; "000000000101" gives 5.
			codewords.add(ObjectConverter.parseInt32(bl, 2));
		}
		CodewordGroupList charset = new CodewordGroupList();
		for (Iterator<Integer> codewordIterator = codewords.getEnumerator(); codewordIterator.hasNext();)
		{
			int val = codewordIterator.next();;
			CodewordList chars = encodeValue(val);
			charset.add(chars);
		}
		// This runs before the reversal below, so the checksum weights each character's widths in
		// the order encodeValue returned them.
		CodewordList checksum = computeChecksum(charset);
		CodewordGroupList allsymbols = new CodewordGroupList();
		// The count includes the checksum character. The finderPatterns of the matching range
		// decides how many finder patterns are placed, and in which order.
		SymbolRange w = DataBarExpandedTables.getInstance().getSymbolRange(charset.size() + 1);
		for (int i : w.finderPatterns)
		{
			allsymbols.add(DataBarExpandedTables.getInstance().getPattern(i).toList());
		}
		//reverse the order of the modules on every other character
		for (int i = 0; i < charset.size(); i += 2)
		{
			// Only the even indices 0, 2, 4... are reversed. The checksum is not in charset, so
			// its widths keep their order.
			charset.get(i).reverse();
		}
		CodewordGroupList alllist = new CodewordGroupList();
		alllist.add(checksum);
		int j = 0;
		// Places the checksum first, then each finder pattern followed by up to two data
		// characters. With two patterns and three characters the result is checksum, F1, d0, d1,
		// F2, d2.
		for (int i = 0; i < allsymbols.size(); i++)
		{
			alllist.add(allsymbols.get(i));
			if (j < charset.size())
			{
				alllist.add(charset.get(j));
				j++;
			}
			if (j < charset.size())
			{
				alllist.add(charset.get(j));
				j++;
			}
		}
		return alllist;
	}

	/**
	 * Compute the checksum for the symbol
	 * @param charset - the list containing the values for each element of the encoded symbol
	 */
	protected static CodewordList computeChecksum(CodewordGroupList charset)
	{
		// Collects one weighted sum per data character, in charset order.
		CodewordList checksum = new CodewordList();
		for (Iterator<CodewordList> charsIterator = charset.getEnumerator(); charsIterator.hasNext();)
		{
			CodewordList chars = charsIterator.next();;
			int cksum = DataBarExpandedTables.calculateChecksum(chars, charset);
			checksum.add(cksum);
		}
		int wght = 211;
		int result;
		// The total is reduced mod 211, then offset by 211 for each symbol beyond four, counting
		// the checksum. With 3 data characters the offset is 0. With 5 it is 422, so a remainder
		// of 17 encodes 439.
		result = (checksum.sum().intValue() % wght);
		return encodeValue(result + (wght * (charset.size() + 1 - 4)));
	}

	/**
	 * Given a data value to encode, return the widths of the modules
	 * @param v value to encode
	 *
	 */
	protected static CodewordList encodeValue(int v)
	{
		// Picks the DataBarRangeTable row that contains v; that row supplies the side values,
		// module counts and maximum widths used below.
		RowRange rw = DataBarRangeTable.getInstance().getRange(v);
		if (null == rw)
		{
			// A value outside every row gives null rather than an exception.
			return null;
		}
		int ln = rw.getOutsideValue(v);
		int rn = rw.getInsideValue(v);
		int m = 4;
		// Each side gets four elements; only the outside side passes noNarrow 0.
		CodewordList outSide = encodeRowWidths(ln, rw.outsideModules, m, rw.outsideMaxWidth, 0);
		CodewordList inSide = encodeRowWidths(rn, rw.insideModules, m, rw.insideMaxWidth, 1);
		CodewordList b = new CodewordList();
		// Interleaves the sides as outside[0], inside[0], outside[1], inside[1], and so on.
		for (int i = 0; i < outSide.size(); i++)
		{
			b.add(outSide.get(i));
			b.add(inSide.get(i));
		}
		return b;
	}

	/**
	 * Converts val into widths for the elements, which together use all n modules. For each
	 * element except the last it tries widths 1, 2, ..., subtracting from val the number of
	 * combinations the later elements allow, and keeps the width at which val turns negative. With
	 * elements 2, n 5, maxWidth 8 and noNarrow 1, val 0 gives [1, 4] and val 1 gives [2, 3].
	 */
	protected static CodewordList encodeRowWidths(int val, int n, int elements, int maxWidth, int noNarrow)
	{
		int narrowMask = 0;
		int bar;
		// Only indices 0 to elements-1 are written, so elements must stay below 100.
		int[] widths = new int[100];
		for (bar = 0; bar < elements - 1; bar++)
		{
			int elmWidth = 1;
			int subVal;
			// The bit stays set only if width 1 is chosen for this bar, because passing over width
			// 1 clears it.
			narrowMask |= 1 << bar; // Set narrow bit of this bar
			for (; ; elmWidth++)
			{
				// Counts the ways to share the remaining n-elmWidth modules among the later
				// elements when each gets at least one module.
				subVal = binomial(n - elmWidth - 1, elements - bar - 2);
				// With noNarrow 0 and no narrow element so far (this one included), combinations
				// where no later element is narrow are also removed.
				if (0 == noNarrow && narrowMask == 0 && (n - elmWidth - (elements - bar - 1)) >= (elements - bar - 1))
				{
					subVal -= binomial(n - elmWidth - (elements - bar), elements - bar - 2);
				}
				// Removes combinations in which a later element would exceed maxWidth. With one
				// element left, its width is fixed at n-elmWidth, so at most one combination is
				// removed.
				if (elements - bar - 1 > 1)
				{
					int lessVal = 0;
					for (int mxwVal = n - elmWidth - (elements - bar - 2); mxwVal > maxWidth; mxwVal--)
					{
						lessVal += binomial(n - elmWidth - mxwVal - 1, elements - bar - 3);
					}
					subVal -= lessVal * (elements - 1 - bar);
				}
				else if (n - elmWidth > maxWidth)
				{
					subVal--;
				}
				// A negative val means val lies among this width's combinations; otherwise the
				// next width is tried.
				val -= subVal;

				if (val < 0)
					break;  // Found correct elmWidth
				else
					narrowMask &= ~(1 << bar); // Reset narrow bit of this bar
			}
			// Undoes the last subtraction so that val becomes the index within the chosen width's
			// combinations.
			val += subVal;
			n -= elmWidth;
			widths[bar] = elmWidth;
		}
		// the last element takes the remaining modules
		widths[bar] = n;
		CodewordList byteArray = new CodewordList();
		// Walks back from slot 99 and skips the unwritten zero slots at the end; after the
		// reverse, the list runs from widths[0] to the last nonzero width.
		for (int ii = widths.length - 1; ii >= 0; ii--)
		{
			if (widths[ii] != 0 || 0 != byteArray.size())
			{
				byteArray.add(widths[ii]);
			}
		}
		byteArray.reverse();
		return byteArray;
	}

	/**
	 * Returns C(np, rp) by multiplying from np down past the larger of rp and np-rp, dividing by
	 * 1, 2, 3... along the way. Each division is exact, because a product of k consecutive
	 * integers is divisible by k!. binomial(5, 2): 5/1 = 5, then 5*4/2 = 10; rp 0 gives 1.
	 */
	protected static int binomial(int np, int rp)
	{
		int npr;
		int rpr;
		if ((np - rp) > rp)
		{
			npr = rp;
			rpr = np - rp;
		}
		else
		{
			npr = np - rp;
			rpr = rp;
		}
		int npfact = 1;
		int npri = 1;
		for (int i = np; i > rpr; i--)
		{
			npfact *= i;
			if (npri <= npr)
			{
				npfact /= npri;
				npri++;
			}
		}
		for (; npri <= npr; npri++)
		{
			npfact /= npri;
		}
		return npfact;
	}
}
