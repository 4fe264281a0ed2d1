package com.aspose.python.barcode.internal.hanxindetection;

import com.aspose.python.barcode.internal.geometry2.RunLengthUtils.Run;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.hanxin.ExtendedPattern;
import com.aspose.python.barcode.internal.scan.ColorMode;
import com.aspose.python.barcode.internal.scan.Estimator;
import com.aspose.python.barcode.internal.scan.ScanUtils;
import com.aspose.python.barcode.internal.scan.ScanResult;
import com.aspose.python.barcode.internal.scan.ZebraGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Classic row scanner for HanXin symbology
 */
class HanXinRowScanner implements Estimator
{
	/**
	 * Gets default HanXin parameters for row scanning
	 */
	protected final HanXinSpec getDefaults()
	{
		return HanXinSpec.DEFAULT;
	}

	/**
	 * Initializes a new instance of the {@link HanXinRowScanner} class.
	 */
	public HanXinRowScanner(ColorMode color)
	{
		this.color = color;
	}
	
	/**
	 * Initializes a new instance of the {@link HanXinRowScanner} class.
	 */
	public HanXinRowScanner(HanXinRowScanner other)
	{
		this.color = other.color;
	}

	/**
	 * Target value for barcode elements
	 */
	private ColorMode color = ColorMode.Black;

	/**
	 * Estimates possible barcode result for specified lengths
	 */
	@Override
	public List<ScanResult> estimate(List<Run> runs)
	{
		List<ScanResult> results = new ArrayList<ScanResult>();
		// The pattern table and thresholds always come from the shared HanXinSpec.DEFAULT. Only
		// the color varies per instance.
		results.addAll(scanRows(runs, this.getDefaults().patternTable, this.color, this.getDefaults().getLowThreshold(), this.getDefaults().getHighThreshold(), this.getDefaults().getOffset()));
		return results;
	}

	/**
	 * Gets score for current estimator.
	 */
	@Override
	public double getScore()
	{
		return 4;
	}

	/**
	 * Gets a deep copy of this object.
	 */
	@Override
	public Estimator copy()
	{
		return new HanXinRowScanner(this);
	}
	
	/**
	 * Scans a row and extracts barcode-like patterns using ZebraPattern comparison.
	 */
	private static List<ScanResult> scanRows(List<Run> source, ZebraGroup patterns, ColorMode target, float minThreshold, float maxThreshold, float fuzzy)
	{
		List<ScanResult> results = new ArrayList<ScanResult>();
		// Every run index is tried as a start, and the matches from all of them are kept without
		// deduplication.
		for (int x = 0; x < source.size(); x++)
		{
			List<ScanResult> significant = ScanUtils.scanGroupAt(source, x, patterns, target, minThreshold, maxThreshold, fuzzy);
			// A null from decodeRow means nothing matched at this run.
			if (null != significant)
			for (int i = 0; i < significant.size(); i++)
			{
				// Positions here are along the sampled line. start is the match's startPoint x
				// plus the length of run x, with y 0, and end is a copy of startPoint. A
				// startPoint x of 40 and a run of 6 give start 46 and end 40.
				// HanXinDetector.updatePoints later maps these to image points.
				results.add(new ExtendedPattern(significant.get(i), new IntPoint(significant.get(i).startPoint.getX() + source.get(x).length, 0), significant.get(i).startPoint.copy()));
			}

		}
		return results;
	}
	
}
