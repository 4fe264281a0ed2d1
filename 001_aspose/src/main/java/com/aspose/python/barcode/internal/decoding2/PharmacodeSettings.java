/*
 * Sets the Pharmacode scan limits. Run lengths and the quiet zone are fixed, and each ratio bound
 * scales a base weight by one minus or one plus a deviation. NORMAL and HIGH quality use the
 * tighter deviations, and any other mode uses looser ones. A shared DEFAULT instance supplies the
 * image buffer.
 */
package com.aspose.python.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.python.barcode.internal.decode3.DecodeSettings;

/**
 * Pharmacode Barcode parameters.
 */
class PharmacodeSettings extends ScanParamsBase
{
	public int quietZone;
	public int startIndex;
	public float threshold;

	private static final float UNIT_WEIGHT = (float)1.000;
	private static final float WIDE_WEIGHT = 3.000f;
	private static final float NARROW_WEIGHT = 2.000f;

	public PharmacodeSettings(DecodeOptions decodeOptions)
	{
		super(decodeOptions);

		decodeType = DecodeType.PHARMACODE;

		if (decodeOptions == null)
		{
			// With null options only decodeType is set, and all other fields keep their default
			// values.
			return;
		}

		quietZone = 8;
		startIndex = 0;
		minRunLength = 4;
		maxRunLength = 16;
		sharpness = 0.35f;
		maxDeviation = 4.10f;

		float tightDeviation;
		float looseDeviation;

		switch (decodeOptions.qualityMode)
		{
			case NORMAL:
			case HIGH:
				tightDeviation = 0.350f;
				looseDeviation = 0.500f;
				minScale = 0.830f;
				threshold = 6.200f;
				break;
			default:
				tightDeviation = 0.450f;
				looseDeviation = 0.600f;
				minScale = 0.800f;
				threshold = 5.000f;
				break;
		}

		// For example, a tightDeviation of 0.35 gives minSpaceRatio 1 × 0.65 = 0.65 and spaceRatio
		// 3 × 1.35 = 4.05.
		minSpaceRatio = UNIT_WEIGHT * (1.000f - tightDeviation);
		spaceRatio = WIDE_WEIGHT * (1.000f + tightDeviation);
		minBarRatio = NARROW_WEIGHT * (1.000f - tightDeviation);
		barRatio = NARROW_WEIGHT * (1.000f + tightDeviation);
		minGapRatio = 0.33333334f * (1.000f - tightDeviation);
		gapRatio = UNIT_WEIGHT * (1.000f + tightDeviation);
		minEdgeRatio = 0.6666667f * (1.000f - tightDeviation);
		edgeRatio = 0.6666667f * (1.000f + tightDeviation);
		maxRatio = WIDE_WEIGHT * (1.000f + looseDeviation);
		tolerance = WIDE_WEIGHT * (1.000f - looseDeviation);
		quietZoneScale = UNIT_WEIGHT * (1.000f + looseDeviation);
	}

	protected static final PharmacodeSettings DEFAULT;
	
	@Override
	public DecodeSettings createBuffer()
	{
		// Every instance returns DEFAULT's buffer, the same object each time.
		return DEFAULT.imageBuffer;
	
	}

	private PharmacodeSettings()
	{
		this.decodeType = DecodeType.PHARMACODE;
	}

	static
	{
		DEFAULT = new PharmacodeSettings();
	}

}
