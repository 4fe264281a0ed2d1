/*
 * Decides which groups of decoded elements become barcode candidates. createResult builds a result
 * from a group and places it at the integer mean of the element centers. accept then checks that
 * the group's spread fits its height, and that its width and score clear thresholds. Those
 * thresholds are set in the constructor from the quality mode and the x-dimension. copy returns a
 * new filter with the same thresholds.
 */
package com.aspose.python.barcode.internal.detect;

import com.aspose.barcode.barcoderecognition.BarcodeQualityMode;
import com.aspose.python.barcode.internal.aztec.DecodeOptions;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.geometry2.Direction;
import com.aspose.python.barcode.internal.geometry2.GeometryUtil;
import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.scan.DecodeResult;
import com.aspose.python.barcode.internal.scan.DefaultGroupingStrategy;
import com.aspose.python.barcode.internal.scan.ElementGrouper;
import com.aspose.python.barcode.internal.scan.GroupingStrategy;
import com.aspose.python.barcode.internal.scan.ResultBuilder;
import com.aspose.python.barcode.internal.scan.ScanResult;

import java.util.List;

class ScanFilter extends DefaultGroupingStrategy{
	private float minRatio;
	private float maxRatio;
	private float minHeight;
	private float minScore;
	private final static float strongScore = 0.83f;
	private final static float strongHeight = 14f;
	private boolean dense;
	private boolean highQuality;
	public ScanFilter(DecodeOptions options, ElementGrouper.GroupingOptions groupingOptions){
		super(options.binarizer, groupingOptions);
		// LOW accepts a wider spread range and lower scores. HIGH and every other mode share the
		// spread range and differ only in minScore.
		switch (options.qualityMode){
			case LOW:
			{
				this.minRatio = 0.33f;
				this.maxRatio = 1.8f;
				this.minScore = 0.68f;
				break;
			}
			case HIGH:
			{
				this.minRatio = 0.4f;
				this.maxRatio = 1.6f;
				this.minScore = 0.77f;
				break;
			}
			default:
			{
				this.minRatio = 0.4f;
				this.maxRatio = 1.6f;
				this.minScore = 0.72f;
				break;
			}
		}
		// Minimum width for the general rule, seven x-dimensions, so xDimension 2 gives 14.
		this.minHeight = options.xDimension * 7.0f;
		this.dense = options.largeXDimension;
		this.highQuality = options.qualityMode == BarcodeQualityMode.HIGH;
	}
	public ScanFilter(ScanFilter other){
		super(other);
		this.minRatio = other.minRatio;
		this.maxRatio = other.maxRatio;
		this.minHeight = other.minHeight;
		this.minScore = other.minScore;
		this.dense = other.dense;
		this.highQuality = other.highQuality;
	}
	@Override
	public DecodeResult createResult(List<ScanResult> results, ByteBitmap image){
		DecodeResult result = ResultBuilder.buildResult(results);
		result.location = ScanFilter.centroid(result.results);
		return accept(result);
	}
	/**
	 * Spread must lie between minRatio and maxRatio times the height; with height 20 in the
	 * default mode that is 8 to 32. A result then passes by the strong rule, which is off in
	 * high-quality or dense mode, or by the general rule on minHeight and minScore. Failing both
	 * returns null.
	 */
	private DecodeResult accept(DecodeResult result){
		double spread = measureSpread(result);
		if (spread < result.height * this.minRatio || spread > result.height * this.maxRatio){
			return null;
		}
		// strong results pass unless the stricter checks are required
		if (!this.highQuality && !this.dense && result.score >= strongScore && result.width >= strongHeight){
			return result;
		}
		if (result.width >= this.minHeight && result.score >= this.minScore){
			return result;
		}
		return null;
	}
	/**
	 * Integer mean of the centers, truncated by integer division; centers (1,0) and (2,0) give
	 * (1,0).
	 */
	private static IntPoint centroid(List<ScanResult> results){
		int x = 0, y = 0;
		for (int i = 0; i < results.size(); i++) 
		{
			x += results.get(i).center.getX();
			y += results.get(i).center.getY();
		}
		return new IntPoint(x / results.size(), y / results.size());
	}
	/**
	 * Approximates the largest distance between two centers in two sweeps: find the point farthest
	 * from the first one, then the point farthest from that. Adding 1 makes a single element give
	 * 1, while an empty group gives 0.
	 */
	private double measureSpread(DecodeResult result){
		if (result.results.size() == 0){
			return 0;
		}
		// The centres relative to the location; the spread is the largest distance between two of them.
		GenericList2<FloatPoint> points = new GenericList2<FloatPoint>();
		for (int i = 0; i < result.results.size(); i++) 
		{
			IntPoint c = result.results.get(i).center;
			points.add(new FloatPoint(c.getX() - result.location.getX(), c.getY() - result.location.getY()));
		}
		double dist = 0;
		int index1 = 0;
		for (int i = 0; i < points.size(); i++) 
		{
			double curDist = GeometryUtil.distance(points.getAt(i), points.getAt(0));
			if (curDist > dist){
				index1 = i;
				dist = curDist;
			}
		}
		double lineSpread = 0;
		for (int i = 0; i < points.size(); i++) 
		{
			double curDist = GeometryUtil.distance(points.getAt(i), points.getAt(index1));
			if (curDist > lineSpread){
				lineSpread = curDist;
			}
		}
		return lineSpread + 1;
	}
	@Override 
	public GroupingStrategy copy(){
		return new ScanFilter(this);
	}
}
