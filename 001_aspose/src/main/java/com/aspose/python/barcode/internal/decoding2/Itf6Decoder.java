package com.aspose.python.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.DecodeType;

/**
 * ITF-6: interleaved 2 of 5 with exactly six digits (3 digit pairs), the last one a check digit; read as
 * ITF-14 reads its seven pairs.
 */
class Itf6Decoder extends Itf14Decoder
{
	Itf6Decoder()
	{
		super(3, DecodeType.ITF_6);
	}

	@Override
	public SymbologyDecoder copy()
	{
		return new Itf6Decoder();
	}
}
