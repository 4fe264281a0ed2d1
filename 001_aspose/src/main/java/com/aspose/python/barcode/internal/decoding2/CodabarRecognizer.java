package com.aspose.python.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.python.barcode.internal.collections2.GenericList2;

import java.util.List;

/**
 * Detect the CODABAR symbologies from the barcode scan line.
 */
class CodabarRecognizer extends BarcodeDecoder2
{
	/**
	 * Create the translator of the supported symbology.
	 */
	protected GenericList2<SymbologyDecoder> createReaders (BaseDecodeType  decodeType)
	{
		GenericList2<SymbologyDecoder> decoders = new GenericList2<> ();
		
		if (decodeType.containsAny (DecodeType.CODABAR))
			decoders.addItem (new CodabarTranslator ());
		
		return decoders;
	}
	
	/**
	 * Whether the symbology is supported.
	 */
	@Override
	public boolean supportsType (BaseDecodeType decodeType)
	{
		return decodeType.containsAny (DecodeType.CODABAR);
	}
	
	/**
	 * Select the scan settings of the given start/stop symbol.
	 *
	 * @param code The symbol code.
	 */
	@Override
	public void setTolerance (int code)
	{
		currentScanLine = CodabarSettings.getAltPattern (code);
	}
	
	/**
	 * Create a copy of the detector.
	 */
	@Override
	public BarcodeDecoder copy ()
	{
		return new CodabarRecognizer (this);
	}
	
	/**
	 * Create an instance of CODABAR detector with the provided decoding options.
	 *
	 * @param opts The options.
	 */
	public CodabarRecognizer (DecodeOptions  opts)
	{
		super (opts);
		options2 = new CodabarSettings (opts);
	}
	
	public CodabarRecognizer (CodabarRecognizer  other)
	{
		super (other);
		
		options2 = other.options2;
	}
	
	@Override
	protected List buildDecoders (BaseDecodeType decodeType)
	{
		return createReaders (decodeType);
	}
};
