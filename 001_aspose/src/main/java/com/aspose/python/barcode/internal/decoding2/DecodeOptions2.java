/*
 * Holds the length, ratio, quiet-zone, pass and checksum settings read by the tracing decoders;
 * subclasses supply the horizontal and vertical scan settings and the two width maps.
 */
package com.aspose.python.barcode.internal.decoding2;

import com.aspose.python.barcode.internal.decode3.DecodeSettings;

import java.util.Map;

/**
 * Settings shared by decoders that trace candidate lines across the image.
 */
abstract class DecodeOptions2 extends DecoderBase2 {

    protected DecodeSettings horizontalScan = null;
	protected DecodeSettings verticalScan = null;
	protected Map<Integer, Integer> widthMap;
	protected Map<Integer, Integer> altWidthMap;

	/**
	 * decodeSegments passes minLength and maxLength as the length limits to scanLinesWithLimits
	 * and scanRegions.
	 */
	public int minLength = 6;

	public int maxLength = 12;

	public float threshold = 0.75F;

	public float qualityThreshold = 0.75F;

	public int minQuietZone = 0;

	public int extraPasses = 0;

	public boolean tryHarder = false;

	public int rowStep = 0;

	public boolean useCheckDigit = true;

	public boolean checkSum = true;

	public boolean strictMode = true;

	public float minRatio = 1.5F;

	public float maxRatio = 5.0F;

	public float scaleFactor = 2.0F;

	public boolean useAlternateMode = false;

	public abstract DecodeSettings getHorizontalScan();

	public abstract DecodeSettings getVerticalScan();

	public abstract Map<Integer, Integer> getWidthMap();

	public abstract Map<Integer, Integer> getAltWidthMap();

	/**
	 * minScale 0.5, maxScale 6.0 and extended mode are set before the null check, so they apply
	 * even when options is null.
	 */
	protected DecodeOptions2(DecodeOptions options)
	{
		super(options);
		this.minScale = (float)0.5;
		this.maxScale = (float)6.0;
		this.allowExtended = true;
		if (options == null)
		{
			return;
		}
	}

	protected DecodeOptions2()
	{
		super();
	}
}
