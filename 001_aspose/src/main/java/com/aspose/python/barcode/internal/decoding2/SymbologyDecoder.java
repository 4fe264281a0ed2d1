package com.aspose.python.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.python.barcode.internal.checksum.ChecksumCalculator;
import com.aspose.python.barcode.internal.checksum.ChecksumFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns the symbol values read from one scan line into the text of one symbology. Each reader
 * keeps its own copies, so a decoder may hold state while it decodes.
 */
public abstract class SymbologyDecoder
{
	/**
	 * The text decoded from one line, with its checksum and the values it came from.
	 * checksumStatus is 0 when no checksum was looked at, 1 for a read that passed without one and
	 * 3 when a check character was verified.
	 */
	public static class DecodeResult
	{
		public SingleDecodeType decodeType = DecodeType.NONE;
		public Integer[] values = null;
		public String text = "";
		public String checksumText = "";
		public int checksumStatus = 0;
		public float quality = 0;
		public float threshold = 0;
		public com.aspose.barcode.generation.CodabarSymbol startSymbol = com.aspose.barcode.generation.CodabarSymbol.A;
		public com.aspose.barcode.generation.CodabarSymbol stopSymbol = com.aspose.barcode.generation.CodabarSymbol.A;

		public DecodeResult()
		{
		}

		public DecodeResult(SingleDecodeType decodeType, Integer[] values)
		{
			this.decodeType = decodeType;
			this.values = values;
		}
	}

	/**
	 * A text split into its body and its check characters. count is the checksum status that the
	 * caller stores with its result.
	 */
	public static class ChecksumSplit
	{
		public String body = "";
		public String checksum = "";
		public int count = 0;
	}

	public abstract SymbologyDecoder copy();

	/**
	 * Returns null when the values do not form a text of this symbology.
	 */
	public abstract DecodeResult decode(Integer[] values, BaseDecodeType decodeType, DecodeOptions options);

	/**
	 * Decoders that add a check of their own override this; the others accept every sequence.
	 */
	public boolean isValid(Integer[] values)
	{
		return true;
	}

	/**
	 * Takes the last checksumLength characters of text as its check characters and verifies them
	 * with the symbology's checksum calculator over the rest. Returns null when they do not match
	 * or the symbology has no calculator; otherwise the split, with count 3.
	 */
	protected ChecksumSplit decodeWithCheck(String text, SingleDecodeType decodeType, int checksumLength)
	{
		if (null == text || text.length() <= checksumLength)
		{
			return null;
		}
		String body = text.substring(0, text.length() - checksumLength);
		String checksum = text.substring(text.length() - checksumLength);
		ChecksumCalculator calculator = new ChecksumFactory().forDecodeType(decodeType, body);
		if (null == calculator)
		{
			return null;
		}
		String expected = calculator.calculate();
		if (null == expected || !expected.equals(checksum))
		{
			return null;
		}
		ChecksumSplit split = new ChecksumSplit();
		split.body = body;
		split.checksum = checksum;
		split.count = 3;
		return split;
	}

	/**
	 * One copy of each decoder, in the same order.
	 */
	public static List<SymbologyDecoder> copyDecoders(List<SymbologyDecoder> decoders)
	{
		List<SymbologyDecoder> copies = new ArrayList<SymbologyDecoder>(decoders.size());
		for (int i = 0; i < decoders.size(); i++)
		{
			copies.add(decoders.get(i).copy());
		}
		return copies;
	}
}
