package com.aspose.python.barcode.internal.scan;

/**
 * Tuning values that BarcodeLayout reads through createOptions.
 */
public class LayoutParameters {
	public double xScale;
	public double yScale;
	public double maxSpread;
	public double minSpread;
	/**
	 * Each row is (a, b): a is multiplied by the candidate height and b acts as a floor.
	 * sampleByRatios reads only the first two values of each row.
	 */
	public double[][] ratioTable;
	public double minWidth;
	public double maxWidth;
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

	public LayoutParameters(LayoutParameters arg2) {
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
		this.xScale = arg2.xScale;
		this.yScale = arg2.yScale;
		this.maxSpread = arg2.maxSpread;
		this.minSpread = arg2.minSpread;
		// ratioTable is copied row by row, so editing the copy's table leaves arg2 unchanged.
		this.ratioTable = new double[arg2.ratioTable.length][];
		for(int v = 0; v < this.ratioTable.length; ++v) {
			this.ratioTable[v] = new double[arg2.ratioTable[v].length];
			System.arraycopy(arg2.ratioTable[v], 0, this.ratioTable[v], 0, this.ratioTable
					[v].length);
		}

		this.minWidth = arg2.minWidth;
		this.maxWidth = arg2.maxWidth;
		this.quietZone = arg2.quietZone;
		this.maxLength = arg2.maxLength;
		this.paddingX = arg2.paddingX;
		this.paddingY = arg2.paddingY;
		this.spacing = arg2.spacing;
		this.spacingLimit = arg2.spacingLimit;
	}
}
