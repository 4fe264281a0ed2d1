package com.aspose.python.barcode.internal.decoding2;

import com.aspose.python.barcode.internal.decoderesult.DetailedResult;
import com.aspose.python.barcode.internal.decoderesult.GeometryUtils;
import com.aspose.python.barcode.internal.geometry2.GeometryUtil;
import com.aspose.python.barcode.internal.geometry2.Quad;

import java.util.List;

/**
 * Measures of a read line: the symbols traced along it, in order, each a candidate with its
 * value (length), pattern width in pixels (startX), module width in pixels (endX), match quality
 * (width), scan lines (results) and outer edges.
 */
class BarcodeGeometry
{
	/**
	 * The values of the symbols in line order.
	 */
	public static Integer[] toIndexArray(List<BarcodeCandidate> candidates)
	{
		Integer[] values = new Integer[candidates.size()];
		for (int i = 0; i < candidates.size(); i++)
		{
			values[i] = Integer.valueOf(candidates.get(i).length);
		}
		return values;
	}

	/**
	 * The mean match quality of the symbols.
	 */
	public static float averageWidth(List<BarcodeCandidate> candidates)
	{
		float sum = 0;
		for (int i = 0; i < candidates.size(); i++)
		{
			sum += candidates.get(i).width;
		}
		return candidates.size() <= 0 ? 0 : sum / candidates.size();
	}

	/**
	 * Sets the result's location (from the first symbol's left edge to the last symbol's right
	 * edge) and its angle, the number of scan lines every symbol was read on (count), the mean and
	 * the lowest match quality (quality, ratio), the mean module width (threshold), the mean bar
	 * length (confidence) and the scan lines of all symbols together (weight).
	 */
	public static void applyMetrics(DetailedResult result, List<BarcodeCandidate> candidates)
	{
		if (candidates.size() <= 0)
		{
			return;
		}
		BarcodeCandidate first = candidates.get(0);
		BarcodeCandidate last = candidates.get(candidates.size() - 1);
		result.location = new Quad(first.leftEdge.start.copy(), last.rightEdge.start.copy(), last.rightEdge.end.copy(),
				first.leftEdge.end.copy());
		result.score = GeometryUtils.computeAngle(result.location);
		int count = Integer.MAX_VALUE;
		int scans = 0;
		float quality = 0;
		float lowest = Float.MAX_VALUE;
		float module = 0;
		double length = 0;
		for (int i = 0; i < candidates.size(); i++)
		{
			BarcodeCandidate c = candidates.get(i);
			count = Math.min(count, c.results.size());
			scans += c.results.size();
			quality += c.width;
			lowest = Math.min(lowest, c.width);
			module += c.endX;
			length += (GeometryUtil.distance(c.leftEdge.start, c.leftEdge.end)
					+ GeometryUtil.distance(c.rightEdge.start, c.rightEdge.end)) / 2.0;
		}
		result.count = count;
		result.weight = scans;
		result.quality = quality / candidates.size();
		result.ratio = lowest;
		result.threshold = module / candidates.size();
		result.confidence = length / candidates.size();
	}
}
