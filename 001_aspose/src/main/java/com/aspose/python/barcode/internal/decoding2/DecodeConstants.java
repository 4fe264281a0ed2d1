package com.aspose.python.barcode.internal.decoding2;

import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.geometry2.Line;
import com.aspose.python.barcode.internal.geometry2.PointBounds;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.timing.BoolCheck;

import java.util.ArrayList;
import java.util.List;

/**
 * The measures of a candidate symbol taken from its scans. A scan (ScanResult2) crosses the symbol
 * from startPoint to endPoint in reading order, spanning confidence pixels over endIndex modules
 * with match quality height. A candidate's angle runs along its bars, a quarter turn from the
 * scans; its left edge joins the starts of the scans and its right edge their ends.
 */
class DecodeConstants
{
	/**
	 * Sets the pattern width (startX, pixels), the module width (endX, pixels), the mean match
	 * quality (width), the center, the bar angle and the bounds of the points from the scans.
	 * Candidates without scans are left unchanged.
	 */
	public static void finishCluster(BarcodeCandidate candidate)
	{
		int n = candidate.results.size();
		if (n <= 0)
		{
			return;
		}
		double length = 0;
		double module = 0;
		double quality = 0;
		double cx = 0;
		double cy = 0;
		double dx = 0;
		double dy = 0;
		List<IntPoint> points = new ArrayList<IntPoint>();
		for (int i = 0; i < n; i++)
		{
			ScanResult2 scan = candidate.results.get(i);
			length += scan.confidence;
			module += scan.confidence / Math.max(1, scan.endIndex);
			quality += scan.height;
			cx += scan.centerPoint.getX();
			cy += scan.centerPoint.getY();
			double sx = scan.endPoint.getX() - scan.startPoint.getX();
			double sy = scan.endPoint.getY() - scan.startPoint.getY();
			double norm = Math.sqrt(sx * sx + sy * sy);
			if (0 < norm)
			{
				dx += sx / norm;
				dy += sy / norm;
			}
			points.add(scan.startPoint);
			points.add(scan.endPoint);
		}
		candidate.startX = (float) (length / n);
		candidate.endX = (float) (module / n);
		candidate.width = (float) (quality / n);
		candidate.centerPoint = new IntPoint((int) Math.round(cx / n), (int) Math.round(cy / n));
		candidate.angle = Math.atan2(dy, dx) + Math.PI / 2;
		candidate.region = new PointBounds(points);
	}

	/**
	 * Sets both edges from the scans: each edge lies across the scans at the mean position of
	 * their starts (left) or ends (right), and runs along the bars over the extent of all the scan
	 * points. margin pixels are added outwards at both ends of the scans.
	 */
	public static void computeEdges(BarcodeCandidate candidate, ByteBitmap bitmap, int margin)
	{
		int n = candidate.results.size();
		if (n <= 0)
		{
			return;
		}
		if (null == candidate.region)
		{
			finishCluster(candidate);
		}
		double ax = Math.cos(candidate.angle);
		double ay = Math.sin(candidate.angle);
		double sx = -ay;
		double sy = ax;
		double ox = candidate.centerPoint.getX();
		double oy = candidate.centerPoint.getY();
		double minAlong = Double.MAX_VALUE;
		double maxAlong = -Double.MAX_VALUE;
		double start = 0;
		double end = 0;
		for (int i = 0; i < n; i++)
		{
			ScanResult2 scan = candidate.results.get(i);
			double px = scan.startPoint.getX() - ox;
			double py = scan.startPoint.getY() - oy;
			double qx = scan.endPoint.getX() - ox;
			double qy = scan.endPoint.getY() - oy;
			start += px * sx + py * sy;
			end += qx * sx + qy * sy;
			minAlong = Math.min(minAlong, Math.min(px * ax + py * ay, qx * ax + qy * ay));
			maxAlong = Math.max(maxAlong, Math.max(px * ax + py * ay, qx * ax + qy * ay));
		}
		start = start / n;
		end = end / n;
		double outward = end < start ? 1 : -1;
		start += outward * margin;
		end -= outward * margin;
		candidate.leftEdge = new Line(point(ox, oy, sx, sy, ax, ay, start, minAlong), point(ox, oy, sx, sy, ax, ay, start, maxAlong));
		candidate.rightEdge = new Line(point(ox, oy, sx, sy, ax, ay, end, minAlong), point(ox, oy, sx, sy, ax, ay, end, maxAlong));
	}

	/**
	 * computeEdges for every candidate, testing the cancellation between candidates.
	 */
	public static void refineGroups(List<BarcodeCandidate> candidates, ByteBitmap bitmap, int margin, BoolCheck cancel)
	{
		for (int i = 0; i < candidates.size(); i++)
		{
			cancel.test(true);
			computeEdges(candidates.get(i), bitmap, margin);
		}
	}

	/**
	 * Moves the left (startSide) or right edge by pixels across the bars, away from the other
	 * edge.
	 */
	public static void shiftEdge(BarcodeCandidate candidate, boolean startSide, int pixels)
	{
		Line moved = startSide ? candidate.leftEdge : candidate.rightEdge;
		Line other = startSide ? candidate.rightEdge : candidate.leftEdge;
		double dx = (moved.start.getX() + moved.end.getX() - other.start.getX() - other.end.getX()) / 2.0;
		double dy = (moved.start.getY() + moved.end.getY() - other.start.getY() - other.end.getY()) / 2.0;
		double norm = Math.sqrt(dx * dx + dy * dy);
		if (norm <= 0)
		{
			return;
		}
		int ox = (int) Math.round(dx / norm * pixels);
		int oy = (int) Math.round(dy / norm * pixels);
		Line shifted = new Line(new IntPoint(moved.start.getX() + ox, moved.start.getY() + oy),
				new IntPoint(moved.end.getX() + ox, moved.end.getY() + oy));
		if (startSide)
		{
			candidate.leftEdge = shifted;
		}
		else
		{
			candidate.rightEdge = shifted;
		}
	}

	private static IntPoint point(double ox, double oy, double sx, double sy, double ax, double ay, double across, double along)
	{
		return new IntPoint((int) Math.round(ox + sx * across + ax * along), (int) Math.round(oy + sy * across + ay * along));
	}
}
