/*
 * Holds the Code 11 bar-width patterns and tuning values. A single INSTANCE, built by the private
 * constructor, owns the scan tables, and each getter reads that INSTANCE, so objects made by the
 * public constructor carry only quality-dependent settings and share its tables. tableFor returns
 * the vertical-scan table for any length.
 */
package com.aspose.python.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.python.barcode.internal.decode3.DecodeSettings;

import java.util.Map;

class Code11Patterns extends DecodeOptions2
{
	protected static final Code11Patterns INSTANCE = new Code11Patterns();

	@Override
	public DecodeSettings getHorizontalScan()
	{
		return INSTANCE.horizontalScan;
	}

	@Override
	public DecodeSettings getVerticalScan()
	{
		return INSTANCE.verticalScan;
	}

	@Override
	public Map<Integer, Integer> getWidthMap()
	{
		return INSTANCE.widthMap;
	}

	@Override
	public Map<Integer, Integer> getAltWidthMap()
	{
		return INSTANCE.altWidthMap;
	}

	public Code11Patterns(DecodeOptions options)
	{
		super(options);
		this.decodeType = DecodeType.CODE_11;
		// With null options only decodeType is set and every other setting keeps its inherited
		// value.
		if (options == null)
			return;
		allowExtended = true;
		maxScale = 6f;
		minLength = 5;
		maxLength = 6;
		minQuietZone = 0;

		// Thresholds rise from 0.64 for LOW through 0.70 to 0.77 for HIGH, and HIGH alone uses no
		// extra pass and scale factor 6.
		switch (options.qualityMode)
		{
			case LOW :
				minScale = 0.65f;
				threshold = 0.64f;
				qualityThreshold = 0.64f;
				minRatio = 1.5f;
				maxRatio = 8f;
				scaleFactor = 3.0f;
				extraPasses = 1;
				break;
			case NORMAL :
				minScale = 0.70f;
				threshold = 0.70f;
				qualityThreshold = 0.70f;
				minRatio = 1.7f;
				maxRatio = 8f;
				scaleFactor = 3.0f;
				extraPasses = 1;
				break;
			case HIGH :
				minScale = 0.76f;
				threshold = 0.77f;
				qualityThreshold = 0.77f;
				minRatio = 1.7f;
				maxRatio = 7f;
				extraPasses = 0;
				scaleFactor = 6.0f;
				break;
		}
	}

	private Code11Patterns()
	{
		this.decodeType = DecodeType.CODE_11;

		// vertical scan
		verticalScan = new DecodeSettings();
		// The vertical table holds only the six-element pattern coded 10000.
		verticalScan.addElement(new int[] { 1, 1, 3, 3, 1, 1 }, 10000, true);
		verticalScan.setDecodeType(decodeType);

		// horizontal scan
		horizontalScan = new DecodeSettings();
		// Codes 20000 and 30000 are five- and six-element forms of the same 1 1 3 3 pattern; codes
		// 0 to 10 below are six-element character patterns.
		horizontalScan.addElement(new int[] { 1, 1, 3, 3, 1 }, 20000, true);
		horizontalScan.addElement(new int[] { 1, 1, 3, 3, 1, 1 }, 30000, true);

		horizontalScan.addElement(new int[] { 1, 1, 1, 1, 3, 1 }, 0, true);
		horizontalScan.addElement(new int[] { 3, 1, 1, 1, 3, 1 }, 1, true);
		horizontalScan.addElement(new int[] { 1, 3, 1, 1, 3, 1 }, 2, true);
		horizontalScan.addElement(new int[] { 3, 3, 1, 1, 1, 1 }, 3, true);
		horizontalScan.addElement(new int[] { 1, 1, 3, 1, 3, 1 }, 4, true);
		horizontalScan.addElement(new int[] { 3, 1, 3, 1, 1, 1 }, 5, true);
		horizontalScan.addElement(new int[] { 1, 3, 3, 1, 1, 1 }, 6, true);
		horizontalScan.addElement(new int[] { 1, 1, 1, 3, 3, 1 }, 7, true);
		horizontalScan.addElement(new int[] { 3, 1, 1, 3, 1, 1 }, 8, true);
		horizontalScan.addElement(new int[] { 3, 1, 1, 1, 1, 1 }, 9, true);
		horizontalScan.addElement(new int[] { 1, 1, 3, 1, 1, 1 }, 10, true);
		horizontalScan.setDecodeType(decodeType);

		// widthMap lists the vertical code and altWidthMap the two horizontal ones.
		widthMap = identityMap(new int[] { 10000 });

		altWidthMap = identityMap(new int[] { 20000, 30000 });

	}

	static DecodeSettings tableFor(int length)
	{
		Code11Patterns details = Code11Patterns.INSTANCE;
		return details.verticalScan;
	}
}
