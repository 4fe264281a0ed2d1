/*
 * Reads Code 93 on top of MultiPassDecoder2 by plugging in four parts: a Code93Patterns settings
 * object, an acceptor that checks where '*' (value 42) may appear, a validator backed by
 * Code93Reader2, and Code93Reader2 as the only symbology decoder.
 */
package com.aspose.python.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.python.barcode.internal.collections2.GenericList2;

import java.util.List;

class Code93Reader extends MultiPassDecoder2
{
	@Override
	protected CandidateSelector.Acceptor createPrimaryFinder()
	{
		return new Code93EdgeValidator();
	}



	@Override
	protected CandidateSelector.Validator createSecondaryFinder()
	{
		return new Code93PatternValidator();
	}



	protected GenericList2<SymbologyDecoder> getDecoders(BaseDecodeType type)
	{
		// A fresh single-decoder list is built on every call, whatever type is asked for.
		GenericList2 decoders = new GenericList2();
		decoders.add(new Code93Reader2());
		return decoders;
	}



	@Override
	public boolean supportsType(BaseDecodeType type)
	{
		return type.containsAny(DecodeType.CODE_93);
	}



	@Override
	public void setTolerance(int tolerance)
	{
		pattern = Code93Patterns.getPatternsFor(tolerance);
	}
	@Override
	public BarcodeDecoder copy()
	{
		return new Code93Reader(this);
	}

	public Code93Reader(DecodeOptions options)
	{
		super(options);
		decoder = new Code93Patterns(options);
	}

	public Code93Reader(Code93Reader source)
	{
		// The copy shares the same Code93Patterns object with the source.
		super(source);
		decoder = source.decoder;
	}



	@Override
	protected List buildDecoders(BaseDecodeType decodeType)
	{
		return getDecoders(decodeType);
	}

	protected static class Code93PatternValidator implements CandidateSelector.Validator
	{
		public Code93Reader2 decoder = new Code93Reader2();



		@Override
		public boolean validate(Integer[] values)
		{
			return decoder.isValid(values);
		}
	}

	protected static class Code93EdgeValidator implements CandidateSelector.Acceptor
	{
		@Override
		public boolean accept(int value, int start, int end)
		{
			// end must be at least 5. Positions 0 and end-1 must then hold 42 and no other
			// position may: with end 7, 42 is accepted at 0 or 6 and rejected at 3.
			if (end < 5) {
				return false;
			}
			boolean result = true;
			// inner positions must not hold '*', the first and last must
			if (0 != start && end - 1 != start) {
				if (42 == value) {
					result = false;
				}
				return result;
			}
			if (value != 42) {
				result = false;
			}
			return result;
		}
	}
}
