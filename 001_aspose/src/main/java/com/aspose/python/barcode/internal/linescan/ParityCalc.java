package com.aspose.python.barcode.internal.linescan;

import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.geometry.MutablePoint;
import com.aspose.python.barcode.internal.geometry2.Binarizer;
import com.aspose.python.barcode.internal.geometry2.Candidate2;
import com.aspose.python.barcode.internal.geometry2.Direction;
import com.aspose.python.barcode.internal.geometry2.FloatCandidate;
import com.aspose.python.barcode.internal.geometry2.FloatLine;
import com.aspose.python.barcode.internal.geometry2.GeometryUtil;
import com.aspose.python.barcode.internal.geometry2.Line;
import com.aspose.python.barcode.internal.geometry2.LineSampler;
import com.aspose.python.barcode.internal.geometry2.PathSampler;
import com.aspose.python.barcode.internal.geometry2.Quad;
import com.aspose.python.barcode.internal.geometry2.Thresholder2;
import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.tuples.Pair;

import java.util.ArrayList;
import java.util.List;

/**
 * Pixel counts, colour thresholds and segment helpers shared by the Data Matrix line scan stages.
 */
public class ParityCalc
{
	/**
	 * Counts the pixels on the line from start to end: (white, black), where black is 0 in a binary
	 * bitmap. Pixels outside the bitmap are not counted.
	 */
	public static Pair<Integer, Integer> countPixels(IntPoint start, IntPoint end, ByteBitmap bitmap)
	{
		return countPixels(start, end, bitmap, (byte) 0xFF, (byte) 0);
	}

	/**
	 * Counts the pixels on the line from start to end: (white, black), where black is at or below
	 * the threshold (as Otsu's threshold splits), or above it when white is 0 (an inverted bitmap).
	 */
	public static Pair<Integer, Integer> countPixels(IntPoint start, IntPoint end, ByteBitmap bitmap, byte white, byte threshold)
	{
		int whiteCount = 0;
		int blackCount = 0;
		List<IntPoint> pixels = LineSampler.bresenhamPoints(start, end);
		for (int i = 0; i < pixels.size(); i++)
		{
			IntPoint p = pixels.get(i);
			if (p.getX() < 0 || p.getY() < 0 || p.getX() >= bitmap.width || p.getY() >= bitmap.height)
			{
				continue;
			}
			int value = bitmap.getValue(p.getX(), p.getY()) & 0xFF;
			boolean black = (white & 0xFF) != 0 ? value <= (threshold & 0xFF) : value > (threshold & 0xFF);
			if (black)
			{
				blackCount++;
			}
			else
			{
				whiteCount++;
			}
		}
		return new Pair<Integer, Integer>(whiteCount, blackCount);
	}

	/**
	 * Counts the pixels of a binary bitmap on the line from start to end: (dark, light).
	 */
	public static Pair<Integer, Integer> countLine(IntPoint start, IntPoint end, ByteBitmap bitmap)
	{
		Pair<Integer, Integer> counts = countPixels(start, end, bitmap);
		return new Pair<Integer, Integer>(counts.second, counts.first);
	}

	/**
	 * The middle of the region's two arm ends.
	 */
	public static IntPoint centerOf(Region region)
	{
		return GeometryUtil.roundPoint(GeometryUtil.midpoint(region.pointB, region.pointC));
	}

	/**
	 * The parallelogram spanned by the region's arms: pointB, the point opposite the corner, pointC
	 * and the corner pointA.
	 */
	public static Quad quadOf(Region region)
	{
		IntPoint opposite = new IntPoint(region.pointB.getX() + region.pointC.getX() - region.pointA.getX(), region.pointB.getY() + region.pointC.getY() - region.pointA.getY());
		return new Quad(region.pointB.copy(), opposite, region.pointC.copy(), region.pointA.copy());
	}

	/**
	 * Lines across the quad, from its left side (topLeft to bottomLeft) to its right side (topRight to
	 * bottomRight), count of them.
	 */
	public static List<Line> crossLines(Quad quad, int count)
	{
		return PathSampler.samplePairs(new Line(quad.topLeft, quad.bottomLeft), new Line(quad.topRight, quad.bottomRight), count);
	}

	/**
	 * The threshold of the region's parallelogram.
	 */
	public static byte sampleRegion(Region region, ByteBitmap bitmap)
	{
		return Binarizer.quadThreshold(bitmap, quadOf(region), 30);
	}

	/**
	 * The Otsu threshold of the pixels under the points of the lists (contour points of the finder
	 * sides).
	 */
	public static byte sampleLists(List[] pointLists, ByteBitmap bitmap)
	{
		int[] histogram = new int[256];
		for (int i = 0; i < pointLists.length; i++)
		{
			for (Object o : pointLists[i])
			{
				MutablePoint p = (MutablePoint) o;
				if (p.x >= 0 && p.y >= 0 && p.x < bitmap.width && p.y < bitmap.height)
				{
					histogram[bitmap.getValue(p.x, p.y) & 0xFF]++;
				}
			}
		}
		return Thresholder2.otsuThreshold(histogram);
	}

	public static FloatPoint midpoint(FloatPoint a, FloatPoint b)
	{
		return GeometryUtil.midpoint(a, b);
	}

	/**
	 * The end of the segment farther from the point.
	 */
	public static IntPoint farEnd(IntPoint point, Line segment)
	{
		return GeometryUtil.distance(point, segment.start) < GeometryUtil.distance(point, segment.end) ? segment.end.copy() : segment.start.copy();
	}

	public static FloatPoint farEnd(FloatPoint point, FloatLine segment)
	{
		return GeometryUtil.distance(point, segment.start) < GeometryUtil.distance(point, segment.end) ? segment.end.copy() : segment.start.copy();
	}

	/**
	 * The end of the segment nearer to the point.
	 */
	public static IntPoint nearEnd(IntPoint point, Line segment)
	{
		return GeometryUtil.distance(point, segment.start) < GeometryUtil.distance(point, segment.end) ? segment.start.copy() : segment.end.copy();
	}

	public static FloatPoint nearEnd(FloatPoint point, FloatLine segment)
	{
		return GeometryUtil.distance(point, segment.start) < GeometryUtil.distance(point, segment.end) ? segment.start.copy() : segment.end.copy();
	}

	/**
	 * The arm end of a segment seen from a crossing point: its far end.
	 */
	public static IntPoint projectOnLine(IntPoint point, Line segment)
	{
		return farEnd(point, segment);
	}

	/**
	 * The candidate's points with the other's added, and the segment refitted over them. With
	 * extend set the segment reaches the outermost points; else it keeps the first candidate's
	 * length.
	 */
	public static FloatCandidate mergeCandidate(FloatCandidate first, FloatCandidate second, boolean extend)
	{
		List<MutablePoint> points = new ArrayList<MutablePoint>(first.points);
		points.addAll(second.points);
		List<IntPoint> ends = new ArrayList<IntPoint>();
		ends.add(GeometryUtil.roundPoint(first.segment.start));
		ends.add(GeometryUtil.roundPoint(first.segment.end));
		if (extend)
		{
			ends.add(GeometryUtil.roundPoint(second.segment.start));
			ends.add(GeometryUtil.roundPoint(second.segment.end));
		}
		FloatLine segment = fitSegment(points, ends);
		return new FloatCandidate(segment == null ? new FloatLine(first.segment) : segment, points);
	}

	/**
	 * Refits the side over the base candidate and the merged edges, from the anchor (the corner)
	 * to the farthest point reached.
	 */
	public static FloatCandidate refineRegion(List<Candidate2> edges, FloatCandidate base, FloatCandidate current, FloatPoint reference, FloatPoint anchor)
	{
		List<MutablePoint> points = new ArrayList<MutablePoint>(base.points);
		List<IntPoint> ends = new ArrayList<IntPoint>();
		ends.add(GeometryUtil.roundPoint(anchor));
		ends.add(GeometryUtil.roundPoint(farEnd(anchor, current.segment)));
		for (int i = 0; i < edges.size(); i++)
		{
			points.addAll(edges.get(i).points);
		}
		FloatLine segment = fitSegment(points, ends);
		if (segment == null)
		{
			return current;
		}
		return new FloatCandidate(segment, points);
	}

	/**
	 * The chord moved onto the line fitted through the points that lie near it, and stretched over
	 * the points' extent.
	 */
	public static FloatLine snapLine(FloatLine chord, List<MutablePoint> points)
	{
		Direction line = new Direction(chord.start, chord.end);
		List<IntPoint> near = new ArrayList<IntPoint>();
		for (int i = 0; i < points.size(); i++)
		{
			IntPoint p = points.get(i).toShortPoint();
			if (GeometryUtil.distanceToLine(p, line) <= 1.5)
			{
				near.add(p);
			}
		}
		Direction fitted = near.size() < 2 ? null : GeometryUtil.fitDirection(near);
		if (fitted == null)
		{
			fitted = line;
		}
		IntPoint[] all = new IntPoint[points.size() + 2];
		for (int i = 0; i < points.size(); i++)
		{
			all[i] = points.get(i).toShortPoint();
		}
		all[points.size()] = GeometryUtil.roundPoint(chord.start);
		all[points.size() + 1] = GeometryUtil.roundPoint(chord.end);
		FloatLine extent = GeometryUtil.projectExtent(fitted, all);
		// keep the chord's direction: its start stays the end nearer to chord.start
		if (GeometryUtil.distance(extent.start, chord.start) > GeometryUtil.distance(extent.end, chord.start))
		{
			extent = new FloatLine(extent.end, extent.start);
		}
		return extent;
	}

	private static FloatLine fitSegment(List<MutablePoint> points, List<IntPoint> ends)
	{
		List<IntPoint> pixels = new ArrayList<IntPoint>();
		for (int i = 0; i < points.size(); i++)
		{
			pixels.add(points.get(i).toShortPoint());
		}
		Direction line = GeometryUtil.fitDirection(pixels.size() < 2 ? ends : pixels);
		if (line == null)
		{
			return null;
		}
		return GeometryUtil.projectExtent(line, ends.toArray(new IntPoint[0]));
	}
}
