package com.aspose.python.barcode.internal.decoding2;

import com.aspose.python.barcode.internal.symbology.CodabarEncoder;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.python.barcode.internal.decode3.DecodeSettings;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * This class represent the settings of the CODABAR detector.
 */
class CodabarSettings extends DecodeOptions2
{
	protected List<DecodeSettings> variants = null;
	
	protected static final CodabarSettings DEFAULT = new CodabarSettings ();
	
	/**
	 * Get the settings for the horizontal scan.
	 */
	@Override
	public DecodeSettings getHorizontalScan ()
	{
		return DEFAULT.horizontalScan;
	}
	
	/**
	 * Get the settings for the vertical scan.
	 */
	@Override
	public DecodeSettings getVerticalScan ()
	{
		return DEFAULT.verticalScan;
	}
	
	/**
	 * Get the width map.
	 */
	@Override
	public Map<Integer, Integer> getWidthMap ()
	{
		return DEFAULT.widthMap;
	}
	
	/**
	 * Get the alternative width map.
	 */
	@Override
	public Map<Integer, Integer> getAltWidthMap ()
	{
		return DEFAULT.altWidthMap;
	}
	
	/**
	 * Constructs the CODABAR settings.
	 */
	public CodabarSettings (DecodeOptions  opts)
	{
		super (opts);
		
		decodeType = DecodeType.CODABAR;
		
		if (opts == null)
			return;
		
		allowExtended = true;
		minQuietZone = 0;
		minLength = 5;
		maxLength = 10;
		
		switch (opts.qualityMode)
		{
		case LOW:
			extraPasses = 2;
			minScale = 0.65f;
			threshold = 0.64f;
			qualityThreshold = 0.64f;
			minRatio = 1.5f;
			maxRatio = 8f;
			
			scaleFactor = 3.9f;
			break;
			
		case NORMAL:
			extraPasses = 0;
			minScale = 0.7f;
			threshold = 0.7f;
			qualityThreshold = 0.7f;
			minRatio = 1.7f;
			maxRatio = 8f;
			
			scaleFactor = 3.9f;
			break;
			
		case HIGH:
			minScale = 0.74f;
			extraPasses = 1;
			threshold = 0.77f;
			qualityThreshold = 0.77f;
			minRatio = 1.7f;
			maxRatio = 7f;
			
			scaleFactor = 7.8f;
			break;
		}
	}
	
	private CodabarSettings ()
	{
		decodeType = DecodeType.CODABAR;
		verticalScan = new DecodeSettings ();
		verticalScan.addElement (widthsOf ('A', false), 'A', true);
		verticalScan.addElement (widthsOf ('B', false), 'B', true);
		verticalScan.addElement (widthsOf ('C', false), 'C', true);
		verticalScan.addElement (widthsOf ('D', false), 'D', true);
		
		verticalScan.setDecodeType (decodeType);
		
		// One settings variant per start/stop symbol
		variants = new ArrayList<> ();
		for (int i = 0; i < verticalScan.patterns.size (); i++)
		{
			DecodeSettings settings = new DecodeSettings ();
			settings.addElement (verticalScan.patterns.get (i));
			settings.setDecodeType (decodeType);
			
			variants.add (settings);
		}
		
		horizontalScan = new DecodeSettings ();
		horizontalScan.addElement (widthsOf ('A', true), 'A', false);
		horizontalScan.addElement (widthsOf ('B', true), 'B', false);
		horizontalScan.addElement (widthsOf ('C', true), 'C', false);
		horizontalScan.addElement (widthsOf ('D', true), 'D', false);
		
		horizontalScan.addElement (widthsOf ('0', true), '0', false);
		horizontalScan.addElement (widthsOf ('1', true), '1', false);
		horizontalScan.addElement (widthsOf ('2', true), '2', false);
		horizontalScan.addElement (widthsOf ('3', true), '3', false);
		horizontalScan.addElement (widthsOf ('4', true), '4', false);
		horizontalScan.addElement (widthsOf ('5', true), '5', false);
		horizontalScan.addElement (widthsOf ('6', true), '6', false);
		horizontalScan.addElement (widthsOf ('7', true), '7', false);
		horizontalScan.addElement (widthsOf ('8', true), '8', false);
		horizontalScan.addElement (widthsOf ('9', true), '9', false);
		horizontalScan.addElement (widthsOf ('-', true), '-', false);
		horizontalScan.addElement (widthsOf ('$', true), '$', false);
		horizontalScan.addElement (widthsOf (':', true), ':', false);
		horizontalScan.addElement (widthsOf ('/', true), '/', false);
		horizontalScan.addElement (widthsOf ('.', true), '.', false);
		horizontalScan.addElement (widthsOf ('+', true), '+', false);
		
		horizontalScan.setDecodeType (decodeType);
		
		widthMap = identityMap (new int [] { 65, 66, 67, 68 });
		altWidthMap = identityMap (new int [] { 65, 66, 67, 68 });
	}
	
	/**
	 * The seven widths of a character, from the generator's pattern of it (CodabarEncoder): 1 and
	 * 2 are narrow and wide bars, 0 and * narrow and wide spaces (a wide one counts 2), and the
	 * last zero is the narrow gap after the character. In a line a character is read with the gap
	 * before it, so withGap puts a narrow space first.
	 */
	private static int[] widthsOf (char c, boolean withGap)
	{
		String pattern = CodabarEncoder.patternOf (c);
		List<Integer> widths = new ArrayList<> ();
		if (withGap)
			widths.add (1);
		int i = 0;
		while (widths.size () < (withGap ? 8 : 7))
		{
			char module = pattern.charAt (i++);
			widths.add (module == '*' ? 2 : module == '0' ? 1 : module - '0');
		}
		int[] result = new int [widths.size ()];
		for (int k = 0; k < result.length; k++)
			result [k] = widths.get (k);
		return result;
	}

	/**
	 * Get the scan settings for the given start/stop symbol.
	 */
	static DecodeSettings getAltPattern (int code)
	{
		// Convert to A/B/C/D
		return DEFAULT.variants.get (code - 65);
	}
}
