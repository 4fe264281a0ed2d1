package com.aspose.python.barcode.internal.hanxindetection;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.python.barcode.internal.scan.ZebraGroup;
import com.aspose.python.barcode.internal.scan.ZebraPattern;

import java.util.ArrayList;
import java.util.List;

/**
 * Default HanXin parameters
 */
class HanXinSpec
{
	/**
	 * Default parameters
	 */
	public static final HanXinSpec DEFAULT;
	
	/**
	 * Gets minimum threshold for barcode element.
	 */
	public float getLowThreshold()
	{
		return 0.7f;
	}
	
	/**
	 * Gets maximum threshold for barcode element.
	 */
	public float getHighThreshold()
	{
		return 0.8f;
	}
	
	/**
	 * Gets extra threshold value for barcode element
	 */
	public float getOffset()
	{
		return 0.0f;
	}
	
	/**
	 * Barcode type.
	 */
	public SingleDecodeType decodeType = DecodeType.NONE;
	
	/**
	 * ZebraPattern table containing all patterns needed to decode
	 */
	public ZebraGroup patternTable;
	
	/**
	 * DEFAULT is built once and shared by every HanXinRowScanner, so changing its table or type
	 * affects all of them.
	 */
	static
	{
		DEFAULT = new HanXinSpec();
	}

	/**
	 * Initializes a new instance of the {@link HanXinSpec} class.
	 */
	public HanXinSpec()
	{
		this.decodeType = DecodeType.HAN_XIN;
		List<ZebraPattern> patterns = new ArrayList<ZebraPattern>();
		// This is the only template: five runs with relative widths 3:1:1:1:1. They add up to
		// seven units, matching the width/7 module size in PatternPair.
		patterns.add(new ZebraPattern(new byte[]
		{
				3, 1, 1, 1, 1
		}, 1, true));
		this.patternTable = new ZebraGroup(patterns, this.decodeType);
	}
}
