package com.aspose.python.barcode.internal.decoding2;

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
		verticalScan.addElement (new int [] { }, 'A', true);
		verticalScan.addElement (new int [] { }, 'B', true);
		verticalScan.addElement (new int [] { }, 'C', true);
		verticalScan.addElement (new int [] { }, 'D', true);
		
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
		horizontalScan.addElement (new int [] { }, 'A', false);
		horizontalScan.addElement (new int [] { }, 'B', false);
		horizontalScan.addElement (new int [] { }, 'C', false);
		horizontalScan.addElement (new int [] { }, 'D', false);
		
		horizontalScan.addElement (new int [] { }, '0', false);
		horizontalScan.addElement (new int [] { }, '1', false);
		horizontalScan.addElement (new int [] { }, '2', false);
		horizontalScan.addElement (new int [] { }, '3', false);
		horizontalScan.addElement (new int [] { }, '4', false);
		horizontalScan.addElement (new int [] { }, '5', false);
		horizontalScan.addElement (new int [] { }, '6', false);
		horizontalScan.addElement (new int [] { }, '7', false);
		horizontalScan.addElement (new int [] { }, '8', false);
		horizontalScan.addElement (new int [] { }, '9', false);
		horizontalScan.addElement (new int [] { }, '-', false);
		horizontalScan.addElement (new int [] { }, '$', false);
		horizontalScan.addElement (new int [] { }, ':', false);
		horizontalScan.addElement (new int [] { }, '/', false);
		horizontalScan.addElement (new int [] { }, '.', false);
		horizontalScan.addElement (new int [] { }, '+', false);
		
		horizontalScan.setDecodeType (decodeType);
		
		widthMap = identityMap (new int [] { 65, 66, 67, 68 });
		altWidthMap = identityMap (new int [] { 65, 66, 67, 68 });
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
