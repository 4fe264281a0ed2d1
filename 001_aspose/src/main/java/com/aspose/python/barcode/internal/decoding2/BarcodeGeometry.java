package com.aspose.python.barcode.internal.decoding2;

import com.aspose.python.barcode.internal.decoderesult.DetailedResult;
import com.aspose.python.barcode.internal.decoderesult.GeometryUtils;
import com.aspose.python.barcode.internal.geometry2.Direction;
import com.aspose.python.barcode.internal.geometry2.GeometryUtil;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.geometry2.Quad;
import com.aspose.python.barcode.internal.tuples.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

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
	 * edge, along the bars as far as the scans of all the symbols reach) and its angle, the number
	 * of scan lines every symbol was read on (count), the mean and the lowest match quality
	 * (quality, ratio), the mean module width (threshold), the mean bar length (confidence) and the
	 * area the symbols were read over, each symbol's scan lines times its scan length in pixels
	 * (weight: an area, as DecodePass.scaleResults scales it).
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
		spanAllScans(result.location, candidates);
		result.score = GeometryUtils.computeAngle(result.location);
		int count = Integer.MAX_VALUE;
		double scans = 0;
		float quality = 0;
		float lowest = Float.MAX_VALUE;
		float module = 0;
		double length = 0;
		for (int i = 0; i < candidates.size(); i++)
		{
			BarcodeCandidate c = candidates.get(i);
			count = Math.min(count, c.results.size());
			scans += c.results.size() * c.startX;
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

	/**
	 * Lays the location's sides along the bars, through the middle of the first symbol's left edge
	 * and of the last one's right edge, from the first to the last scan that read any symbol. A
	 * symbol's edges stand a quarter turn from its scans and reach only as far as they do: scans
	 * cross turned bars aslant, and where a mark crosses the bars the symbols are traced on one
	 * side of it, so the first symbol, traced last, may keep a short piece of its bars. The bars
	 * run through the scan starts of the symbol read on the most scans.
	 */
	private static void spanAllScans(Quad location, List<BarcodeCandidate> candidates)
	{
		BarcodeCandidate most = candidates.get(0);
		for (BarcodeCandidate c : candidates)
		{
			most = c.results.size() > most.results.size() ? c : most;
		}
		// Scans cut by the window they were made in end at its side: the quarter points hold.
		IntPoint from = most.leftEdge.start;
		double ex = most.leftEdge.end.getX() - from.getX();
		double ey = most.leftEdge.end.getY() - from.getY();
		List<IntPoint> starts = new ArrayList<IntPoint>();
		for (ScanResult2 scan : most.results)
		{
			starts.add(scan.startPoint);
		}
		starts.sort((p, q) -> Double.compare(offset(from, p, ex, ey), offset(from, q, ex, ey)));
		IntPoint low = starts.isEmpty() ? null : starts.get(starts.size() / 4);
		IntPoint high = starts.isEmpty() ? null : starts.get(starts.size() * 3 / 4);
		double length = low == null ? 0 : GeometryUtil.distance(low, high);
		if (length <= 0)
		{
			return;
		}
		double dx = (high.getX() - low.getX()) / length;
		double dy = (high.getY() - low.getY()) / length;
		// The first symbol's own left edge keeps telling its top end from its bottom end.
		if (offset(location.topLeft, location.bottomLeft, dx, dy) < 0)
		{
			dx = -dx;
			dy = -dy;
		}
		double lx = (location.topLeft.getX() + location.bottomLeft.getX()) / 2.0;
		double ly = (location.topLeft.getY() + location.bottomLeft.getY()) / 2.0;
		double rx = (location.topRight.getX() + location.bottomRight.getX()) / 2.0;
		double ry = (location.topRight.getY() + location.bottomRight.getY()) / 2.0;
		double top = Double.MAX_VALUE;
		double bottom = -Double.MAX_VALUE;
		for (BarcodeCandidate c : candidates)
		{
			for (ScanResult2 scan : c.results)
			{
				for (IntPoint p : new IntPoint[]{scan.startPoint, scan.endPoint})
				{
					top = Math.min(top, (p.getX() - lx) * dx + (p.getY() - ly) * dy);
					bottom = Math.max(bottom, (p.getX() - lx) * dx + (p.getY() - ly) * dy);
				}
			}
		}
		double right = (rx - lx) * dx + (ry - ly) * dy;
		location.topLeft = moved(lx, ly, top, dx, dy);
		location.bottomLeft = moved(lx, ly, bottom, dx, dy);
		location.topRight = moved(rx, ry, top - right, dx, dy);
		location.bottomRight = moved(rx, ry, bottom - right, dx, dy);
	}

	private static double offset(IntPoint from, IntPoint to, double dx, double dy)
	{
		return (to.getX() - from.getX()) * dx + (to.getY() - from.getY()) * dy;
	}

	private static IntPoint moved(double x, double y, double distance, double dx, double dy)
	{
		return new IntPoint((int) Math.round(x + distance * dx), (int) Math.round(y + distance * dy));
	}

	/**
	 * The lowest match quality of the symbols.
	 */
	public static float minWidth(List<BarcodeCandidate> candidates)
	{
		float lowest = candidates.size() <= 0 ? 0 : Float.MAX_VALUE;
		for (int i = 0; i < candidates.size(); i++)
		{
			lowest = Math.min(lowest, candidates.get(i).width);
		}
		return lowest;
	}

	/**
	 * The mean module width in pixels of the symbols.
	 */
	public static float averageHeight(List<BarcodeCandidate> candidates)
	{
		float sum = 0;
		for (int i = 0; i < candidates.size(); i++)
		{
			sum += candidates.get(i).endX;
		}
		return candidates.size() <= 0 ? 0 : sum / candidates.size();
	}

	/**
	 * The mean number of scan lines each symbol was read on.
	 */
	public static float averageElementCount(List<BarcodeCandidate> candidates)
	{
		float sum = 0;
		for (int i = 0; i < candidates.size(); i++)
		{
			sum += candidates.get(i).results.size();
		}
		return candidates.size() <= 0 ? 0 : sum / candidates.size();
	}

	/**
	 * The sum of the angles of the symbols' left edges.
	 */
	public static double sumEdgeAngles(List<BarcodeCandidate> candidates)
	{
		double sum = 0;
		for (int i = 0; i < candidates.size(); i++)
		{
			BarcodeCandidate c = candidates.get(i);
			sum += GeometryUtil.angleOf(c.leftEdge.end.getX() - c.leftEdge.start.getX(),
					c.leftEdge.end.getY() - c.leftEdge.start.getY());
		}
		return sum;
	}

	/**
	 * The mean bar length of the symbols (the mean of their left and right edge lengths).
	 */
	public static double averageEdgeLength(List<BarcodeCandidate> candidates)
	{
		double length = 0;
		for (int i = 0; i < candidates.size(); i++)
		{
			BarcodeCandidate c = candidates.get(i);
			length += (GeometryUtil.distance(c.leftEdge.start, c.leftEdge.end)
					+ GeometryUtil.distance(c.rightEdge.start, c.rightEdge.end)) / 2.0;
		}
		return candidates.size() <= 0 ? 0 : length / candidates.size();
	}

	/**
	 * The rectangle, across the bar edges (of the first candidate), that holds the ends of every
	 * bar edge; a candidate added to stretch the box along the bars does not turn it.
	 */
	public static Quad buildBoundingQuad(List<BarcodeCandidate> candidates)
	{
		double angle = GeometryUtil.perpendicularAngle(new Direction(candidates.get(0).leftEdge).getAngle());
		double ux = Math.cos(angle), uy = Math.sin(angle);
		double vx = -uy, vy = ux;
		double minA = Double.MAX_VALUE, maxA = -Double.MAX_VALUE, minB = Double.MAX_VALUE, maxB = -Double.MAX_VALUE;
		for (BarcodeCandidate c : candidates)
		{
			for (com.aspose.python.barcode.internal.graphics.IntPoint p : new com.aspose.python.barcode.internal.graphics.IntPoint[]{c.leftEdge.start, c.leftEdge.end, c.rightEdge.start, c.rightEdge.end})
			{
				double a = p.getX() * ux + p.getY() * uy;
				double b = p.getX() * vx + p.getY() * vy;
				minA = Math.min(minA, a);
				maxA = Math.max(maxA, a);
				minB = Math.min(minB, b);
				maxB = Math.max(maxB, b);
			}
		}
		return new Quad(corner(minA, minB, ux, uy, vx, vy), corner(maxA, minB, ux, uy, vx, vy), corner(maxA, maxB, ux, uy, vx, vy), corner(minA, maxB, ux, uy, vx, vy));
	}

	private static com.aspose.python.barcode.internal.graphics.IntPoint corner(double a, double b, double ux, double uy, double vx, double vy)
	{
		return new com.aspose.python.barcode.internal.graphics.IntPoint((int) Math.round(a * ux + b * vx), (int) Math.round(a * uy + b * vy));
	}

	/**
	 * The angle of a read region, as applyMetrics sets it.
	 */
	public static double getSkewAngle(Quad location)
	{
		return GeometryUtils.computeAngle(location);
	}

	/**
	 * Whether a value between the first and the last one is a key of either map (a start or stop
	 * code inside the line).
	 */
	public static boolean hasMappedInterior(Integer[] values, Map<Integer, Integer> map, Map<Integer, Integer> altMap)
	{
		for (int i = 1; i < values.length - 1; i++)
		{
			if ((map != null && map.containsKey(values[i])) || (altMap != null && altMap.containsKey(values[i])))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * The values without those between the first and the last one that are keys of either map.
	 */
	public static Integer[] removeMappedInterior(Integer[] values, Map<Integer, Integer> map, Map<Integer, Integer> altMap)
	{
		List<Integer> kept = new ArrayList<Integer>();
		for (int i = 0; i < values.length; i++)
		{
			boolean interior = i > 0 && i < values.length - 1;
			if (interior && ((map != null && map.containsKey(values[i])) || (altMap != null && altMap.containsKey(values[i]))))
			{
				continue;
			}
			kept.add(values[i]);
		}
		return kept.toArray(new Integer[0]);
	}

	/**
	 * The mean (first) and the range (second, highest less lowest) of the pixel values inside the
	 * bounding box of the region.
	 */
	public static Pair<Double, Double> measureBarRange(Quad location, ByteBitmap bitmap)
	{
		int left = Math.max(0, Math.min(Math.min(location.topLeft.getX(), location.bottomLeft.getX()),
				Math.min(location.topRight.getX(), location.bottomRight.getX())));
		int right = Math.min(bitmap.width - 1, Math.max(Math.max(location.topLeft.getX(), location.bottomLeft.getX()),
				Math.max(location.topRight.getX(), location.bottomRight.getX())));
		int top = Math.max(0, Math.min(Math.min(location.topLeft.getY(), location.bottomLeft.getY()),
				Math.min(location.topRight.getY(), location.bottomRight.getY())));
		int bottom = Math.min(bitmap.height - 1, Math.max(Math.max(location.topLeft.getY(), location.bottomLeft.getY()),
				Math.max(location.topRight.getY(), location.bottomRight.getY())));
		int lowest = 255;
		int highest = 0;
		double sum = 0;
		int count = 0;
		for (int y = top; y <= bottom; y++)
		{
			for (int x = left; x <= right; x++)
			{
				int value = bitmap.data[(y * bitmap.width) + x] & 0xFF;
				lowest = Math.min(lowest, value);
				highest = Math.max(highest, value);
				sum += value;
				count++;
			}
		}
		if (count == 0)
		{
			return new Pair<Double, Double>(0.0, 0.0);
		}
		return new Pair<Double, Double>(sum / count, (double) (highest - lowest));
	}
}
