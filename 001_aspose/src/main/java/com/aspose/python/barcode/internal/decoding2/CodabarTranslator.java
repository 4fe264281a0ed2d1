package com.aspose.python.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.generation.CodabarSymbol;
import com.aspose.python.barcode.internal.arrays.StringHelper;

/**
 * Translate the CODABAR symbologies.
 */
class CodabarTranslator extends SymbologyDecoder
{
	/**
	 * Create a copy of the translator.
	 */
	@Override
	public SymbologyDecoder copy ()
	{
		return new CodabarTranslator ();
	}
	
	/**
	 * Translate the symbol patterns from the scan line of the detected barcode.
	 *
	 * @param elements    The decoded symbol values.
	 * @param decodeType  The symbologies need to detect.
	 * @param opts        The options.
	 *
	 * @return The result of the translation.
	 */
	@Override
	public DecodeResult decode (Integer  elements [], BaseDecodeType  decodeType, DecodeOptions  opts)
	{
		DecodeResult res = new DecodeResult (DecodeType.CODABAR, elements);
		
		if (elements.length < 3)
			return null;
		
		final String encodableChars = IntArrays.rangeToText (elements, 1, elements.length - 2);
		if (StringHelper.isNullOrEmpty (encodableChars))
			return null;
		
		res.text = encodableChars;
		res.startSymbol = toSymbol (elements [0]);
		res.stopSymbol = toSymbol (elements [elements.length - 1]);
		
		return res;
	}
	
	private CodabarSymbol toSymbol (int c)
	{
		switch ((char) c)
		{
		case 'B':
			return com.aspose.barcode.generation.CodabarSymbol.B;
			
		case 'C':
			return com.aspose.barcode.generation.CodabarSymbol.C;
			
		case 'D':
			return CodabarSymbol.D;
			
		default:
			return CodabarSymbol.A;
		}
	}
}
