/*
 * Tunable numbers for scan-line layout, all public and mutable. The no-argument constructor fills
 * in the defaults, and the copy constructor writes the same defaults before overwriting every
 * field from other.
 */
package com.aspose.python.barcode.internal.scan;

public class LayoutParameters {
	/**
	 * BarcodeLayout.collectElements clamps height*xScale into [minSpread, maxSpread]; with height
	 * 10 and the defaults, min(max(10, 2), 5) = 5.
	 */
	public double xScale;
	public double yScale;
	public double maxSpread;
	public double minSpread;
	/**
	 * Each row must hold at least two values, which sampleByRatios reads as (ratio, minimum).
	 */
	public double[][] ratioTable;
	/**
	 * Used as startShift = min(max(height*minWidth, maxWidth), 20); with height 10 and the
	 * defaults that is 10.
	 */
	public double minWidth;
	public double maxWidth;
	/**
	 * Used as endShift = min(max(height*quietZone, maxLength), 300); with height 10 and the
	 * defaults that is 70.
	 */
	public double quietZone;
	public double maxLength;
	public double paddingX;
	public double paddingY;
	public double spacing;
	public double spacingLimit;
	public LayoutParameters() {
		super();
		this.xScale = 1;
		this.yScale = 1;
		this.maxSpread = 5;
		this.minSpread = 2;
		this.ratioTable = new double[][]{new double[]{0.5, 1.5}, new double[]{1, 2.5}, new double
				[]{1.5, 3}};
		this.minWidth = 1;
		this.maxWidth = 3;
		this.quietZone = 7;
		this.maxLength = 20;
		this.paddingX = 2;
		this.paddingY = 3;
		this.spacing = 2;
		this.spacingLimit = 3;
	}

	public LayoutParameters(LayoutParameters other) {
		super();
		this.xScale = 1;
		this.yScale = 1;
		this.maxSpread = 5;
		this.minSpread = 2;
		this.ratioTable = new double[][]{new double[]{0.5, 1.5}, new double[]{1, 2.5}, new double
				[]{1.5, 3}};
		this.minWidth = 1;
		this.maxWidth = 3;
		this.quietZone = 7;
		this.maxLength = 20;
		this.paddingX = 2;
		this.paddingY = 3;
		this.spacing = 2;
		this.spacingLimit = 3;
		this.xScale = other.xScale;
		this.yScale = other.yScale;
		this.maxSpread = other.maxSpread;
		this.minSpread = other.minSpread;
		// ratioTable is copied row by row, so editing the copy's table leaves other unchanged.
		this.ratioTable = new double[other.ratioTable.length][];
		for(int i = 0; i < this.ratioTable.length; ++i) {
			this.ratioTable[i] = new double[other.ratioTable[i].length];
			System.arraycopy(other.ratioTable[i], 0, this.ratioTable[i], 0, this.ratioTable
					[i].length);
		}

		this.minWidth = other.minWidth;
		this.maxWidth = other.maxWidth;
		this.quietZone = other.quietZone;
		this.maxLength = other.maxLength;
		this.paddingX = other.paddingX;
		this.paddingY = other.paddingY;
		this.spacing = other.spacing;
		this.spacingLimit = other.spacingLimit;
	}
}
