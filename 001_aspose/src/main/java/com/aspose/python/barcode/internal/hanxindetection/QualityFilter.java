package com.aspose.python.barcode.internal.hanxindetection;

import com.aspose.barcode.barcoderecognition.BarcodeQualityMode;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.scan.DecodeResult;
import com.aspose.python.barcode.internal.scan.DefaultGroupingStrategy;
import com.aspose.python.barcode.internal.scan.ElementGrouper;
import com.aspose.python.barcode.internal.scan.GroupingStrategy;
import com.aspose.python.barcode.internal.scan.ResultBuilder;
import com.aspose.python.barcode.internal.scan.ScanResult;
import com.aspose.python.barcode.internal.timing.BoolCheck;

import java.util.List;

/**
 * Grouping strategy that turns grouped HanXin finder hits into a result. The result is dropped
 * unless its element count, count-to-height ratio, width and score all pass.
 */
class QualityFilter extends DefaultGroupingStrategy
{
	/**
	 * Configures this filter based on the specified quality mode and module size.
	 * Sets element count thresholds, score limits, and grouping options.
	 */	
	public QualityFilter(BoolCheck alive, BarcodeQualityMode qualityMode, float moduleWidth, boolean strictMode, ElementGrouper.GroupingOptions options)
	{
		super(alive, options);
		// HIGH uses the narrowest ratio band and the highest score. LOW uses the widest band and
		// the lowest score. Every other mode gets the values in between.
		switch (qualityMode)
		{
			case LOW:
				this.minRatio = 0.4f;
				this.maxRatio = 7.5f;
				this.minScore = 0.6f;
				break;
			case HIGH:
				this.minRatio = 0.7f;
				this.maxRatio = 6.1f;
				this.minScore = 0.75f;
				break;
			default:
				this.minRatio = 0.55f;
				this.maxRatio = 6.5f;
				this.minScore = 0.74f;
				break;
		}
		// Seven module widths with 10% slack; a module width of 2 gives 12.6.
		this.minWidth = moduleWidth * 7f * 0.9f;
		this.strict = strictMode;
		this.highQuality = qualityMode == BarcodeQualityMode.HIGH;
	}
	
	/**
	 * Creates a deep copy of another QualityFilter
	 */
	public QualityFilter(QualityFilter other)
	{
		super(other);
		this.minRatio = other.minRatio;
		this.maxRatio = other.maxRatio;
		this.minWidth = other.minWidth;
		this.minScore = other.minScore;
		this.highQuality = other.highQuality;
		this.strict = other.strict;
	}
	
	/**
	 * Minimum number of elements required to consider a result valid.
	 */
	private static final int MIN_COUNT = 5;

	/**
	 * Score threshold used in non-strict mode for quick acceptance.
	 */
	private static final float SCORE_THRESHOLD = 0.83f;

	/**
	 * Width threshold used for quick acceptance.
	 */
	private static final float EDGE_THRESHOLD = 14.0f;

	/**
	 * Minimum element count ratio relative to the result height.
	 */
	private float minRatio;

	/**
	 * Maximum element count ratio relative to the result height.
	 */
	private float maxRatio;

	/**
	 * Minimum acceptable width for a valid result.
	 */
	private float minWidth;

	/**
	 * Minimum acceptable score for final result validation.
	 */
	private float minScore;

	/**
	 * Strict mode disables quick acceptance.
	 */
	private boolean strict;

	/**
	 * High quality mode disables quick acceptance.
	 */
	private boolean highQuality;

	/**
	 * Converts a list of ScanResult into a finalized DecodeResult.
	 * Validates the result and returns null if the quality is insufficient.
	 */
	@Override
	public DecodeResult createResult(List<ScanResult> elements, ByteBitmap source)
	{
		// Refinement runs before the checks, which read the result's height, width and score.
		DecodeResult result = ResultBuilder.buildResult(elements);
		ResultBuilder.refineDefault(result, source, 1);
		return isAcceptable(elements, result);
	}

	/**
	 * Evaluates whether a result meets quality thresholds.
	 */
	private DecodeResult isAcceptable(List<ScanResult> elements, DecodeResult candidate)
	{
		if (elements.size() < MIN_COUNT)
		{
			return null;
		}
		// In the default mode a height of 10 allows 5.5 to 65 elements, so counts from 6 through
		// 65 pass.
		if ((elements.size() < candidate.height * this.minRatio) || (elements.size() > candidate.height * this.maxRatio))
		{
			return null;
		}
		// Quick acceptance, skipped in HIGH and in strict mode. A score of at least 0.83 together
		// with a width of at least 14 passes even when the width is below minWidth.
		if (!this.highQuality && !this.strict && (candidate.score >= SCORE_THRESHOLD) && (candidate.width >= EDGE_THRESHOLD))
		{
			return candidate;
		}
		if ((candidate.width >= this.minWidth) && (candidate.score >= this.minScore))
		{
			return candidate;
		}
		return null;
	}

	/**
	 * Creates a copy of this grouping strategy.
	 */
	@Override
	public GroupingStrategy copy()
	{
		return new QualityFilter(this);
	}
}
