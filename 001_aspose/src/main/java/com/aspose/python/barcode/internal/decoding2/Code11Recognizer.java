/*
 * Plugs the Code 11 decoder into BarcodeDecoder2: buildDecoders returns a list holding one
 * Code11Decoder when the requested types include CODE_11 and an empty list otherwise, and the
 * options object is a Code11Patterns built from the given DecodeOptions.
 */
package com.aspose.python.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.python.barcode.internal.collections2.GenericList2;

import java.util.List;

class Code11Recognizer extends BarcodeDecoder2
{
	protected GenericList2<SymbologyDecoder> createRecognizers(BaseDecodeType decodeTypes)
	{
		GenericList2<SymbologyDecoder> modeRecognizers = new GenericList2<SymbologyDecoder>();
		if (decodeTypes.containsAny(DecodeType.CODE_11))
			modeRecognizers.add3(new Code11Decoder());
		return modeRecognizers;
	}

	@Override
	public boolean supportsType(BaseDecodeType barcodeDescription)
	{
		return barcodeDescription.containsAny(DecodeType.CODE_11);
	}

	@Override
	public void setTolerance(int length)
	{
		// Any length selects the vertical-scan table of the shared Code11Patterns instance.
		currentScanLine = Code11Patterns.tableFor(length);
	}

	@Override
	public BarcodeDecoder copy()
	{
		return new Code11Recognizer(this);
	}


	public Code11Recognizer(DecodeOptions options)
	{
		super(options);
		this.options2 = new Code11Patterns(options);
	}

	public Code11Recognizer(Code11Recognizer decoder)
	{
		super(decoder);
		// The copy shares the same Code11Patterns object instead of building a new one.
		this.options2 = decoder.options2;
	}

	@Override
	protected List buildDecoders(BaseDecodeType decodeTypes)
	{
		return createRecognizers(decodeTypes);
	}
}
