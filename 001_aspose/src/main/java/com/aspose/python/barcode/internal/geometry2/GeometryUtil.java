package com.aspose.python.barcode.internal.geometry2;

import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.graphics.IntPoint;

import java.util.List;

/**
 * Plane geometry of the readers: distances, angles, lines and their crossings.
 * <p>
 * A Direction is an undirected straight line. Its angle lies in (-pi/2, pi/2] and is measured
 * from the x axis towards the y axis (image coordinates, y down); getDx() is the tangent of the
 * angle, and getDy() the offset c of the line in normal form: the line holds the points p with
 * -sin(angle) * p.x + cos(angle) * p.y = c.
 */
public final class GeometryUtil
{
	private static final double EPSILON = 1e-9;

	private GeometryUtil()
	{
	}

	// ------------------------------------------------------------------ points and distances

	public static double distance(FloatPoint a, FloatPoint b)
	{
		return Math.hypot((double) a.getX() - b.getX(), (double) a.getY() - b.getY());
	}

	public static double distance(IntPoint a, IntPoint b)
	{
		return Math.hypot((double) a.getX() - b.getX(), (double) a.getY() - b.getY());
	}

	public static double distance(IntPoint a, FloatPoint b)
	{
		return Math.hypot(a.getX() - (double) b.getX(), a.getY() - (double) b.getY());
	}

	public static double distance(FloatPoint a, IntPoint b)
	{
		return distance(b, a);
	}

	/** The nearest pixel: each coordinate rounded half up. */
	public static IntPoint toIntPoint(FloatPoint p)
	{
		return new IntPoint((int) Math.floor(p.getX() + 0.5), (int) Math.floor(p.getY() + 0.5));
	}

	public static IntPoint roundPoint(FloatPoint p)
	{
		return toIntPoint(p);
	}

	/** The rotation by angle (radians) about center. */
	public static java.awt.geom.AffineTransform rotationAround(double angle, IntPoint center)
	{
		return java.awt.geom.AffineTransform.getRotateInstance(angle, center.getX(), center.getY());
	}

	/** The point moved by the transform. */
	public static FloatPoint transform(FloatPoint p, java.awt.geom.AffineTransform t)
	{
		java.awt.geom.Point2D r = t.transform(new java.awt.geom.Point2D.Double(p.getX(), p.getY()), null);
		return new FloatPoint((float) r.getX(), (float) r.getY());
	}

	public static FloatPoint toFloatPoint(IntPoint p)
	{
		return new FloatPoint(p.getX(), p.getY());
	}

	public static FloatPoint midpoint(FloatPoint a, FloatPoint b)
	{
		return new FloatPoint((a.getX() + b.getX()) / 2f, (a.getY() + b.getY()) / 2f);
	}

	public static FloatPoint midpoint(IntPoint a, IntPoint b)
	{
		return new FloatPoint((a.getX() + b.getX()) / 2f, (a.getY() + b.getY()) / 2f);
	}

	/** The mean of the points, with its nearest pixel. */
	public static PointPair centroid(List<?> points)
	{
		double x = 0;
		double y = 0;
		for (Object o : points)
		{
			FloatPoint p = asFloat(o);
			x += p.getX();
			y += p.getY();
		}
		int count = Math.max(1, points.size());
		return new PointPair(new FloatPoint((float) (x / count), (float) (y / count)));
	}

	/** Side c of a triangle with sides a and b that enclose the given angle. */
	public static double lawOfCosines(double a, double b, double angle)
	{
		return Math.sqrt(Math.max(0, a * a + b * b - 2 * a * b * Math.cos(angle)));
	}

	/** Twice the signed area of the triangle p0, p1, p2; positive when clockwise in image space. */
	private static double cross(FloatPoint p0, FloatPoint p1, FloatPoint p2)
	{
		return ((double) p1.getX() - p0.getX()) * ((double) p2.getY() - p0.getY()) - ((double) p1.getY() - p0.getY()) * ((double) p2.getX() - p0.getX());
	}

	/** Whether p0, p1, p2 turn clockwise on the screen (y axis down). */
	public static boolean isClockwise(FloatPoint p0, FloatPoint p1, FloatPoint p2)
	{
		return cross(p0, p1, p2) > 0;
	}

	public static boolean isClockwise(IntPoint p0, IntPoint p1, IntPoint p2)
	{
		return isClockwise(toFloatPoint(p0), toFloatPoint(p1), toFloatPoint(p2));
	}

	/** Whether the three points span a triangle, that is, are distinct and not on one line. */
	public static boolean isNonDegenerate(FloatPoint p0, FloatPoint p1, FloatPoint p2)
	{
		return Math.abs(cross(p0, p1, p2)) > EPSILON;
	}

	// ------------------------------------------------------------------ angles

	/** Folds an angle into (-pi/2, pi/2], the range of line angles. */
	public static double normalizeAngle(double angle)
	{
		double a = angle % Math.PI;
		if (a <= -Math.PI / 2)
		{
			a += Math.PI;
		}
		else if (a > Math.PI / 2)
		{
			a -= Math.PI;
		}
		return a;
	}

	/** The angle between two lines given by their angles, from 0 to pi/2. */
	public static double angleBetween(double a, double b)
	{
		return Math.abs(normalizeAngle(a - b));
	}

	public static double angleBetween(Direction a, Direction b)
	{
		return angleBetween(a.getAngle(), b.getAngle());
	}

	public static double angleDifference(double a, double b)
	{
		return angleBetween(a, b);
	}

	/** The angle of the vector (x, y), from 0 to pi/2 when both are taken as magnitudes. */
	public static double angleOf(double x, double y)
	{
		return Math.atan2(Math.abs(y), Math.abs(x));
	}

	/** The angle at vertex between the rays to a and to b, from 0 to pi. */
	public static double angleAt(FloatPoint vertex, FloatPoint a, FloatPoint b)
	{
		double ax = (double) a.getX() - vertex.getX();
		double ay = (double) a.getY() - vertex.getY();
		double bx = (double) b.getX() - vertex.getX();
		double by = (double) b.getY() - vertex.getY();
		double la = Math.hypot(ax, ay);
		double lb = Math.hypot(bx, by);
		if (la < EPSILON || lb < EPSILON)
		{
			return 0;
		}
		double c = (ax * bx + ay * by) / (la * lb);
		return Math.acos(Math.max(-1, Math.min(1, c)));
	}

	// ------------------------------------------------------------------ lines

	/** The line at the angle through the point. */
	public static Direction lineAtAngle(double angle, FloatPoint p)
	{
		double a = normalizeAngle(angle);
		double c = -Math.sin(a) * p.getX() + Math.cos(a) * p.getY();
		return new Direction(Math.tan(a), c, a);
	}

	public static Direction lineAtAngle(double angle, IntPoint p)
	{
		return lineAtAngle(angle, toFloatPoint(p));
	}

	public static Direction lineThrough(double angle, FloatPoint p)
	{
		return lineAtAngle(angle, p);
	}

	/** The line through the point at right angles to the given angle. */
	public static Direction perpendicularAt(double angle, FloatPoint p)
	{
		return lineAtAngle(angle + Math.PI / 2, p);
	}

	/** Fits the line through two points: dx receives the tangent of its angle, dy its offset. */
	public static void fitLine(FloatPoint start, FloatPoint end, double[] dx, double[] dy)
	{
		double angle = Math.atan2((double) end.getY() - start.getY(), (double) end.getX() - start.getX());
		Direction line = lineAtAngle(angle, start);
		dx[0] = line.getDx();
		dy[0] = line.getDy();
	}

	public static void fitLine(IntPoint start, IntPoint end, double[] dx, double[] dy)
	{
		fitLine(toFloatPoint(start), toFloatPoint(end), dx, dy);
	}

	// ------------------------------------------------------------------ moving along lines

	/**
	 * The point at the given distance from 'from' along the angle; with toward set it lies on the
	 * side of 'reference', else on the other side.
	 */
	public static FloatPoint moveAlongAngle(double angle, double length, FloatPoint from, FloatPoint reference, boolean toward)
	{
		double ux = Math.cos(angle);
		double uy = Math.sin(angle);
		double dot = ux * ((double) reference.getX() - from.getX()) + uy * ((double) reference.getY() - from.getY());
		double sign = (dot >= 0) == toward ? 1 : -1;
		return new FloatPoint((float) (from.getX() + sign * ux * length), (float) (from.getY() + sign * uy * length));
	}

	public static FloatPoint projectPoint(Direction line, double length, FloatPoint from, FloatPoint reference, boolean toward)
	{
		return moveAlongAngle(line.getAngle(), length, from, reference, toward);
	}

	public static FloatPoint extendAlongDirection(Direction line, double length, FloatPoint from, FloatPoint reference, boolean toward)
	{
		return moveAlongAngle(line.getAngle(), length, from, reference, toward);
	}

	public static FloatPoint stepToward(Direction line, double length, FloatPoint from, FloatPoint reference, boolean toward)
	{
		return moveAlongAngle(line.getAngle(), length, from, reference, toward);
	}

	/** The segment of the line centered on the point, reaching halfLength to either side. */
	public static FloatLine segmentAlong(double halfLength, Direction line, FloatPoint center)
	{
		return segmentAtAngle(halfLength, line.getAngle(), center);
	}

	public static FloatLine segmentAtAngle(double halfLength, double angle, FloatPoint center)
	{
		float dx = (float) (Math.cos(angle) * halfLength);
		float dy = (float) (Math.sin(angle) * halfLength);
		return new FloatLine(new FloatPoint(center.getX() - dx, center.getY() - dy), new FloatPoint(center.getX() + dx, center.getY() + dy));
	}

	public static FloatLine extendLine(double halfLength, Direction line, FloatPoint center)
	{
		return segmentAtAngle(halfLength, line.getAngle(), center);
	}

	/**
	 * The line through start and end, stretched to span the projections of the points onto it.
	 */
	public static Line extendLine(IntPoint start, IntPoint end, IntPoint[] points)
	{
		IntPoint[] all = java.util.Arrays.copyOf(points, points.length + 2);
		all[points.length] = start;
		all[points.length + 1] = end;
		return new Line(projectExtent(new Direction(start, end), all));
	}

	/**
	 * Projects the points onto the line and returns the segment between the two outermost
	 * projections.
	 */
	public static FloatLine projectExtent(Direction line, IntPoint[] points)
	{
		double ux = Math.cos(line.getAngle());
		double uy = Math.sin(line.getAngle());
		// the foot of the perpendicular from the origin
		double ox = -Math.sin(line.getAngle()) * line.getDy();
		double oy = Math.cos(line.getAngle()) * line.getDy();
		double min = Double.MAX_VALUE;
		double max = -Double.MAX_VALUE;
		for (IntPoint p : points)
		{
			double t = ux * p.getX() + uy * p.getY();
			min = Math.min(min, t);
			max = Math.max(max, t);
		}
		if (points.length == 0)
		{
			min = max = 0;
		}
		return new FloatLine(new FloatPoint((float) (ox + ux * min), (float) (oy + uy * min)), new FloatPoint((float) (ox + ux * max), (float) (oy + uy * max)));
	}

	// ------------------------------------------------------------------ crossings

	/** The crossing of two lines, or null when they are parallel. */
	public static PointPair intersect(Direction a, Direction b)
	{
		double sa = Math.sin(a.getAngle());
		double ca = Math.cos(a.getAngle());
		double sb = Math.sin(b.getAngle());
		double cb = Math.cos(b.getAngle());
		double det = -sa * cb + ca * sb;
		if (Math.abs(det) < EPSILON)
		{
			return null;
		}
		double x = (a.getDy() * cb - b.getDy() * ca) / det;
		double y = (-sa * b.getDy() + sb * a.getDy()) / det;
		return new PointPair(new FloatPoint((float) x, (float) y));
	}

	/** The crossing of two lines, or the fallback when they are parallel. */
	public static FloatPoint intersect(Direction a, Direction b, FloatPoint fallback)
	{
		PointPair p = intersect(a, b);
		return p == null ? fallback : p.getPoint();
	}

	public static PointPair intersectLines(Direction a, Direction b)
	{
		return intersect(a, b);
	}

	/** The crossing of two lines, or the fallback point when they are parallel. */
	public static FloatPoint intersectLines(Direction a, Direction b, FloatPoint fallback)
	{
		PointPair crossing = intersect(a, b);
		return crossing == null ? fallback.copy() : crossing.getPoint();
	}

	/**
	 * The quadrangle enclosed by the top, right, bottom and left side lines. With strict set a
	 * pair of parallel sides gives null; otherwise such a corner is the foot of the perpendicular
	 * from the origin onto the first side.
	 */
	public static FloatQuad intersectQuad(Direction top, Direction right, Direction bottom, Direction left, boolean strict)
	{
		FloatPoint[] corners = new FloatPoint[4];
		Direction[][] pairs = { { top, left }, { top, right }, { bottom, right }, { bottom, left } };
		for (int i = 0; i < 4; i++)
		{
			PointPair crossing = intersect(pairs[i][0], pairs[i][1]);
			if (crossing == null)
			{
				if (strict)
				{
					return null;
				}
				Direction side = pairs[i][0];
				corners[i] = new FloatPoint((float) (-Math.sin(side.getAngle()) * side.getDy()), (float) (Math.cos(side.getAngle()) * side.getDy()));
			}
			else
			{
				corners[i] = crossing.getPoint();
			}
		}
		return new FloatQuad(corners[0], corners[1], corners[2], corners[3]);
	}
	// ------------------------------------------------------------------ quadrangles

	private static FloatPoint[] corners(Quad q)
	{
		return new FloatPoint[] { toFloatPoint(q.topLeft), toFloatPoint(q.topRight), toFloatPoint(q.bottomRight), toFloatPoint(q.bottomLeft) };
	}

	/** The area enclosed by the four corners (shoelace formula). */
	public static double area(Quad q)
	{
		FloatPoint[] c = corners(q);
		double sum = 0;
		for (int i = 0; i < 4; i++)
		{
			FloatPoint a = c[i];
			FloatPoint b = c[(i + 1) % 4];
			sum += (double) a.getX() * b.getY() - (double) b.getX() * a.getY();
		}
		return Math.abs(sum) / 2;
	}

	private static FloatPoint center(FloatPoint[] c)
	{
		float x = 0;
		float y = 0;
		for (FloatPoint p : c)
		{
			x += p.getX();
			y += p.getY();
		}
		return new FloatPoint(x / c.length, y / c.length);
	}

	private static FloatPoint[] scale(FloatPoint[] c, double factor)
	{
		FloatPoint m = center(c);
		FloatPoint[] result = new FloatPoint[c.length];
		for (int i = 0; i < c.length; i++)
		{
			result[i] = new FloatPoint((float) (m.getX() + (c[i].getX() - m.getX()) * factor), (float) (m.getY() + (c[i].getY() - m.getY()) * factor));
		}
		return result;
	}

	/** Whether the point lies inside the convex polygon or on its border. */
	private static boolean contains(FloatPoint[] polygon, FloatPoint p)
	{
		boolean positive = false;
		boolean negative = false;
		for (int i = 0; i < polygon.length; i++)
		{
			double c = cross(polygon[i], polygon[(i + 1) % polygon.length], p);
			positive |= c > EPSILON;
			negative |= c < -EPSILON;
		}
		return !(positive && negative);
	}

	public static boolean isInside(Quad q, IntPoint p)
	{
		return contains(corners(q), toFloatPoint(p));
	}

	/**
	 * Whether two quadrangles overlap, within the tolerance in pixels: two findings of one symbol
	 * do, two symbols side by side do not.
	 */
	public static boolean overlaps(Quad a, Quad b, double tolerance)
	{
		return intersects(a, b, tolerance);
	}

	private static boolean segmentsCross(FloatPoint a, FloatPoint b, FloatPoint c, FloatPoint d)
	{
		double d1 = cross(a, b, c);
		double d2 = cross(a, b, d);
		double d3 = cross(c, d, a);
		double d4 = cross(c, d, b);
		return ((d1 > 0 && d2 < 0) || (d1 < 0 && d2 > 0)) && ((d3 > 0 && d4 < 0) || (d3 < 0 && d4 > 0));
	}

	/**
	 * Whether the quadrangles, the first grown by margin pixels on every side, share any point.
	 */
	public static boolean intersects(Quad a, Quad b, double margin)
	{
		FloatPoint[] ca = corners(a);
		if (margin != 0)
		{
			double size = Math.max(1, Math.sqrt(area(a)));
			ca = scale(ca, 1 + 2 * margin / size);
		}
		FloatPoint[] cb = corners(b);
		for (FloatPoint p : ca)
		{
			if (contains(cb, p))
			{
				return true;
			}
		}
		for (FloatPoint p : cb)
		{
			if (contains(ca, p))
			{
				return true;
			}
		}
		for (int i = 0; i < 4; i++)
		{
			for (int j = 0; j < 4; j++)
			{
				if (segmentsCross(ca[i], ca[(i + 1) % 4], cb[j], cb[(j + 1) % 4]))
				{
					return true;
				}
			}
		}
		return false;
	}
	/**
	 * One quadrangle covering two findings of the same symbol: each corner is the one of the two
	 * matching corners that lies farther from the common center.
	 */
	public static Quad mergeQuads(Quad a, Quad b)
	{
		FloatPoint[] ca = corners(a);
		FloatPoint[] cb = corners(b);
		FloatPoint[] all = new FloatPoint[8];
		System.arraycopy(ca, 0, all, 0, 4);
		System.arraycopy(cb, 0, all, 4, 4);
		FloatPoint m = center(all);
		IntPoint[] result = new IntPoint[4];
		for (int i = 0; i < 4; i++)
		{
			result[i] = toIntPoint(distance(ca[i], m) >= distance(cb[i], m) ? ca[i] : cb[i]);
		}
		return new Quad(result[0], result[1], result[2], result[3]);
	}
	// ------------------------------------------------------------------ the same under the names other callers use

	public static double pointDistance(FloatPoint a, FloatPoint b)
	{
		return distance(a, b);
	}

	public static double pointDistance(IntPoint a, IntPoint b)
	{
		return distance(a, b);
	}

	public static double distanceSquared(IntPoint a, IntPoint b)
	{
		double dx = (double) a.getX() - b.getX();
		double dy = (double) a.getY() - b.getY();
		return dx * dx + dy * dy;
	}

	public static double length(FloatLine line)
	{
		return distance(line.start, line.end);
	}

	public static double lineLength(FloatLine line)
	{
		return distance(line.start, line.end);
	}

	public static double length(Line line)
	{
		return distance(line.start, line.end);
	}

	public static IntPoint copyOf(IntPoint p)
	{
		return p.copy();
	}

	public static IntPoint copyPoint(IntPoint p)
	{
		return p.copy();
	}

	public static FloatPoint centerOf(FloatPoint a, FloatPoint b)
	{
		return midpoint(a, b);
	}

	public static FloatPoint centroidOf(List<IntPoint> points)
	{
		return centroid(points).getPoint();
	}

	public static double angleAt(IntPoint vertex, IntPoint a, IntPoint b)
	{
		return angleAt(toFloatPoint(vertex), toFloatPoint(a), toFloatPoint(b));
	}

	/** The difference of two direction angles, from 0 to pi. */
	public static double angularDistance(double a, double b)
	{
		double d = Math.abs(a - b) % (2 * Math.PI);
		return d > Math.PI ? 2 * Math.PI - d : d;
	}

	/** The angle of the line at right angles to a line of the given angle. */
	public static double perpendicularAngle(double angle)
	{
		return normalizeAngle(angle + Math.PI / 2);
	}

	public static Direction perpendicular(double angle, FloatPoint p)
	{
		return perpendicularAt(angle, p);
	}

	public static Direction perpendicular(double angle, IntPoint p)
	{
		return perpendicularAt(angle, toFloatPoint(p));
	}

	public static Direction perpendicularThrough(double angle, IntPoint p)
	{
		return perpendicularAt(angle, toFloatPoint(p));
	}

	public static FloatPoint offsetPoint(double angle, double length, FloatPoint from, FloatPoint reference, boolean toward)
	{
		return moveAlongAngle(angle, length, from, reference, toward);
	}

	public static FloatPoint pointAlong(double angle, double length, FloatPoint from, FloatPoint reference, boolean toward)
	{
		return moveAlongAngle(angle, length, from, reference, toward);
	}

	public static FloatPoint offsetAlong(double angle, int length, FloatPoint from, FloatPoint reference, boolean toward)
	{
		return moveAlongAngle(angle, length, from, reference, toward);
	}

	public static FloatPoint pointAlong(Direction line, double length, FloatPoint from, FloatPoint reference, boolean toward)
	{
		return projectPoint(line, length, from, reference, toward);
	}

	public static FloatPoint searchPoint(Direction line, float length, FloatPoint from, FloatPoint reference, boolean toward)
	{
		return projectPoint(line, length, from, reference, toward);
	}

	/** Distance of the point from the line. */
	public static double distanceToLine(FloatPoint p, Direction line)
	{
		return Math.abs(-Math.sin(line.getAngle()) * p.getX() + Math.cos(line.getAngle()) * p.getY() - line.getDy());
	}

	public static double distanceToLine(IntPoint p, Direction line)
	{
		return distanceToLine(toFloatPoint(p), line);
	}

	/** Signed position of the point along the line, measured from the foot of the origin. */
	/** Distance of the point from the line. */
	public static double projectDistance(IntPoint p, Direction line)
	{
		return Math.abs(signedOffset(toFloatPoint(p), line));
	}

	/** Position of the point's projection along the line's direction. */
	public static double positionAlong(IntPoint p, Direction line)
	{
		return Math.cos(line.getAngle()) * p.getX() + Math.sin(line.getAngle()) * p.getY();
	}

	public static double positionAlong(FloatPoint p, Direction line)
	{
		return Math.cos(line.getAngle()) * p.getX() + Math.sin(line.getAngle()) * p.getY();
	}

	public static double projectedDistance(IntPoint p, Direction line)
	{
		return projectDistance(p, line);
	}

	/** The foot of the perpendicular from the point onto the line. */
	public static FloatPoint projectOnto(FloatPoint p, Direction line)
	{
		double t = Math.cos(line.getAngle()) * p.getX() + Math.sin(line.getAngle()) * p.getY();
		double x = -Math.sin(line.getAngle()) * line.getDy() + Math.cos(line.getAngle()) * t;
		double y = Math.cos(line.getAngle()) * line.getDy() + Math.sin(line.getAngle()) * t;
		return new FloatPoint((float) x, (float) y);
	}

	public static IntPoint closestPointOn(IntPoint p, Direction line)
	{
		return toIntPoint(projectOnto(toFloatPoint(p), line));
	}

	/** The line at the angle through the point. */
	public static Direction projectOnto(double angle, FloatPoint p)
	{
		return lineAtAngle(angle, p);
	}

	// ------------------------------------------------------------------ fitted lines

	private static FloatPoint asFloat(Object p)
	{
		return p instanceof IntPoint ? toFloatPoint((IntPoint) p) : (FloatPoint) p;
	}

	/**
	 * The least-squares line through the points (IntPoint or FloatPoint): it passes through their
	 * centroid along their principal axis. Null for fewer than two points or when all coincide.
	 */
	public static Direction fitDirection(List<?> points)
	{
		int n = points.size();
		if (n < 2)
		{
			return null;
		}
		double mx = 0;
		double my = 0;
		for (Object o : points)
		{
			FloatPoint p = asFloat(o);
			mx += p.getX();
			my += p.getY();
		}
		mx /= n;
		my /= n;
		double sxx = 0;
		double syy = 0;
		double sxy = 0;
		for (Object o : points)
		{
			FloatPoint p = asFloat(o);
			double dx = p.getX() - mx;
			double dy = p.getY() - my;
			sxx += dx * dx;
			syy += dy * dy;
			sxy += dx * dy;
		}
		if (sxx + syy < EPSILON)
		{
			return null;
		}
		double angle = 0.5 * Math.atan2(2 * sxy, sxx - syy);
		return lineAtAngle(angle, new FloatPoint((float) mx, (float) my));
	}

	public static Direction directionOf(List<?> points)
	{
		return fitDirection(points);
	}

	public static Direction directionOf(double angle, FloatPoint p)
	{
		return lineAtAngle(angle, p);
	}

	public static Direction directionOf(double angle, IntPoint p)
	{
		return lineAtAngle(angle, p);
	}

	/**
	 * The fitted line cut to the extent of the points' projections. A single point, or points that
	 * all coincide, give the zero-length line at that point; no points give null.
	 */
	public static Line lineFromPoints(List<?> points)
	{
		if (points.isEmpty())
		{
			return null;
		}
		Direction line = fitDirection(points);
		if (line == null)
		{
			IntPoint p = points.get(0) instanceof IntPoint ? (IntPoint) points.get(0) : roundPoint((FloatPoint) points.get(0));
			return new Line(p.copy(), p.copy());
		}
		IntPoint[] pixels = new IntPoint[points.size()];
		for (int i = 0; i < pixels.length; i++)
		{
			Object o = points.get(i);
			pixels[i] = o instanceof IntPoint ? (IntPoint) o : roundPoint((FloatPoint) o);
		}
		return new Line(projectExtent(line, pixels));
	}

	/**
	 * The line at the given angle through the median of the points' offsets, cut to the extent of
	 * their projections; an outlier moves it no further than one rank. Null without points.
	 */
	public static Line robustLine(List<IntPoint> points, double angle)
	{
		if (points.isEmpty())
		{
			return null;
		}
		double[] offsets = new double[points.size()];
		for (int i = 0; i < offsets.length; i++)
		{
			offsets[i] = signedOffset(toFloatPoint(points.get(i)), lineAtAngle(angle, FloatPoint.ORIGIN));
		}
		java.util.Arrays.sort(offsets);
		double median = offsets[offsets.length / 2];
		double a = normalizeAngle(angle);
		Direction line = new Direction(Math.tan(a), median, a);
		return new Line(projectExtent(line, points.toArray(new IntPoint[0])));
	}

	/**
	 * The line at the given angle through the point lying nearest to the line perp (farthest from
	 * it with farthest set), the same choice for the points of either side. Null without points.
	 */
	public static Line selectLine(List<IntPoint> points, double angle, Direction perp, boolean farthest)
	{
		if (points.isEmpty())
		{
			return null;
		}
		IntPoint best = points.get(0);
		for (IntPoint p : points)
		{
			double t = Math.abs(signedOffset(toFloatPoint(p), perp));
			double b = Math.abs(signedOffset(toFloatPoint(best), perp));
			if (farthest ? t > b : t < b)
			{
				best = p;
			}
		}
		return new Line(projectExtent(lineAtAngle(angle, best), points.toArray(new IntPoint[0])));
	}

	// ------------------------------------------------------------------ signed offsets

	/** Signed distance of the point from the line; positive on the side its normal points to. */
	public static double signedOffset(FloatPoint p, Direction line)
	{
		return -Math.sin(line.getAngle()) * p.getX() + Math.cos(line.getAngle()) * p.getY() - line.getDy();
	}

	public static double project(FloatPoint p, Direction line)
	{
		return signedOffset(p, line);
	}

	public static double project(IntPoint p, Direction line)
	{
		return signedOffset(toFloatPoint(p), line);
	}

	public static double dotProduct(IntPoint p, Direction line)
	{
		return signedOffset(toFloatPoint(p), line);
	}

	/** The signed offset of each point (IntPoint or FloatPoint) from the line, in order. */
	public static List<Double> projectAll(List<?> points, Direction line)
	{
		List<Double> result = new java.util.ArrayList<Double>(points.size());
		for (Object o : points)
		{
			result.add(signedOffset(asFloat(o), line));
		}
		return result;
	}

	/** The distance of each point (IntPoint or FloatPoint) from the line, in order. */
	public static List<Double> distancesToLine(List<?> points, Direction line)
	{
		List<Double> result = new java.util.ArrayList<Double>(points.size());
		for (Object o : points)
		{
			result.add(Math.abs(signedOffset(asFloat(o), line)));
		}
		return result;
	}

	public static double valueGap(double a, double b)
	{
		return Math.abs(a - b);
	}

	// ------------------------------------------------------------------ quadrangles from sides

	/** The quadrangle between a left side and a right side, both running top to bottom. */
	public static Quad quadFromLines(Line left, Line right)
	{
		return new Quad(left.start, right.start, right.end, left.end);
	}

	public static FloatQuad quadFromLines(FloatLine left, FloatLine right)
	{
		return new FloatQuad(left.start, right.start, right.end, left.end);
	}

	/** The quadrangle enclosed by the four side lines; parallel neighbours give null. */
	public static Quad quadFromLines(Direction top, Direction right, Direction bottom, Direction left)
	{
		FloatQuad q = intersectQuad(top, right, bottom, left, true);
		return q == null ? null : new Quad(q);
	}

	public static Line diagonalOf(Quad q)
	{
		return new Line(q.topLeft, q.bottomRight);
	}

	/** The line from the middle of the left side to the middle of the right side. */
	public static Line centerLine(Quad q)
	{
		return new Line(roundPoint(midpoint(q.topLeft, q.bottomLeft)), roundPoint(midpoint(q.topRight, q.bottomRight)));
	}

	/**
	 * Whether c lies on the clockwise side of the directed line a to b (in image coordinates, below
	 * a line that points right): the side that the following rows of a stacked symbol take.
	 */
	public static boolean isSameSide(IntPoint a, IntPoint b, IntPoint c)
	{
		return (b.getX() - a.getX()) * (double) (c.getY() - a.getY()) - (b.getY() - a.getY()) * (double) (c.getX() - a.getX()) > 0;
	}

	/** The top-left corner of the bounding rectangle. */
	public static IntPoint originOf(Quad q)
	{
		com.aspose.python.barcode.internal.graphics.IntRect r = q.getBounds();
		return new IntPoint(r.getLeft(), r.getTop());
	}

	/** The mean of the four corners, rounded. */
	public static IntPoint centerOf(Quad q)
	{
		return roundPoint(center(corners(q)));
	}

	public static double perimeter(Quad q)
	{
		return distance(q.topLeft, q.topRight) + distance(q.topRight, q.bottomRight)
			+ distance(q.bottomRight, q.bottomLeft) + distance(q.bottomLeft, q.topLeft);
	}

	public static FloatPoint lineCenter(Line line)
	{
		return midpoint(line.start, line.end);
	}

	// ------------------------------------------------------------------ angles of segments

	/** The angle between the lines through the two segments, from 0 to pi/2. */
	public static double angleBetweenSegments(IntPoint a0, IntPoint a1, IntPoint b0, IntPoint b1)
	{
		return angleBetween(new Direction(a0, a1), new Direction(b0, b1));
	}

	public static double angleDeviation(double a, double b)
	{
		return Math.abs(a - b);
	}

	/** The mean of two line angles, taking the shorter way round between them. */
	public static double averageAngle(double a, double b)
	{
		double d = normalizeAngle(b - a);
		return normalizeAngle(a + d / 2);
	}

	public static double mean(List<Double> values)
	{
		double sum = 0;
		for (double v : values)
		{
			sum += v;
		}
		return values.isEmpty() ? 0 : sum / values.size();
	}

	/** Whether p0, p1, p2 turn counter-clockwise on the screen (y down). */
	public static boolean isCounterClockwise(IntPoint p0, IntPoint p1, IntPoint p2)
	{
		return cross(toFloatPoint(p0), toFloatPoint(p1), toFloatPoint(p2)) < 0;
	}

	/** The point at the given distance from 'from' along the line; see moveAlongAngle. */
	public static IntPoint pointAlong(Direction line, double length, IntPoint from, IntPoint reference, boolean toward)
	{
		return roundPoint(moveAlongAngle(line.getAngle(), length, toFloatPoint(from), toFloatPoint(reference), toward));
	}

	// ------------------------------------------------------------------ points against lines

	/** Distance of p from the line through a and b; the distance to a when they coincide. */
	public static double perpendicularDistance(IntPoint a, IntPoint p, IntPoint b)
	{
		double len = distance(a, b);
		if (len < EPSILON)
		{
			return distance(a, p);
		}
		return Math.abs(cross(toFloatPoint(a), toFloatPoint(b), toFloatPoint(p))) / len;
	}

	public static double lineDistance(IntPoint p, IntPoint a, IntPoint b)
	{
		return perpendicularDistance(a, p, b);
	}

	/** Whether the foot of p on the line through a and b lies between a and b. */
	public static boolean isBetween(IntPoint a, IntPoint b, IntPoint p)
	{
		double dx = (double) b.getX() - a.getX();
		double dy = (double) b.getY() - a.getY();
		double t = dx * ((double) p.getX() - a.getX()) + dy * ((double) p.getY() - a.getY());
		return 0 <= t && t <= dx * dx + dy * dy;
	}

	/**
	 * Whether c lies across the line through a and b from a, within 15 degrees of its normal: the
	 * centre of the next row of a stacked symbol, seen from the centre a of a row running to b.
	 */
	public static boolean isAligned(IntPoint a, IntPoint b, IntPoint c)
	{
		return Math.abs(angleBetween(new Direction(a, b), new Direction(a, c)) - Math.PI / 2) < Math.PI / 12;
	}

	/** Mean distance of the points from the line; lower fits better. */
	public static double scoreDirection(List<IntPoint> points, Direction line)
	{
		double sum = 0;
		for (IntPoint p : points)
		{
			sum += distanceToLine(p, line);
		}
		return points.isEmpty() ? 0 : sum / points.size();
	}

	/**
	 * How far the midpoints of two segments lie apart: 0 for the two diagonals of a
	 * parallelogram, which bisect each other.
	 */
	public static double lineDeviation(Line a, Line b)
	{
		return distance(new FloatPoint((a.start.getX() + a.end.getX()) / 2f, (a.start.getY() + a.end.getY()) / 2f),
			new FloatPoint((b.start.getX() + b.end.getX()) / 2f, (b.start.getY() + b.end.getY()) / 2f));
	}

	/** Rejects a segment whose ends coincide. */
	public static void checkSegment(FloatPoint a, FloatPoint b)
	{
		if (distance(a, b) < EPSILON)
		{
			throw new ArithmeticException("The segment has no length.");
		}
	}

	public static double magnitude(double x, double y)
	{
		return Math.hypot(x, y);
	}

	/**
	 * The angle of the normal of a line at the given angle: the angle of the normal form
	 * r = x cos a + y sin a that the projections use.
	 */
	public static double magnitude(double angle)
	{
		return perpendicularAngle(angle);
	}

	public static double pathLength(IntPoint a, IntPoint b, IntPoint c)
	{
		return distance(a, b) + distance(b, c);
	}

	// ------------------------------------------------------------------ triangles and crossings

	public static double triangleArea(IntPoint a, IntPoint b, IntPoint c)
	{
		return Math.abs(cross(toFloatPoint(a), toFloatPoint(b), toFloatPoint(c))) / 2;
	}

	/** Whether p lies inside the triangle or on its border. */
	public static boolean isInTriangle(IntPoint a, IntPoint b, IntPoint c, IntPoint p)
	{
		FloatPoint fa = toFloatPoint(a);
		FloatPoint fb = toFloatPoint(b);
		FloatPoint fc = toFloatPoint(c);
		FloatPoint fp = toFloatPoint(p);
		double d1 = cross(fa, fb, fp);
		double d2 = cross(fb, fc, fp);
		double d3 = cross(fc, fa, fp);
		boolean negative = d1 < 0 || d2 < 0 || d3 < 0;
		boolean positive = d1 > 0 || d2 > 0 || d3 > 0;
		return !(negative && positive);
	}

	public static boolean isValidTriangle(IntPoint a, IntPoint b, IntPoint c)
	{
		return isNonDegenerate(toFloatPoint(a), toFloatPoint(b), toFloatPoint(c));
	}

	/** Whether p, a, b turn clockwise on the screen. */
	public static boolean isOrdered(IntPoint p, IntPoint a, IntPoint b)
	{
		return isClockwise(toFloatPoint(p), toFloatPoint(a), toFloatPoint(b));
	}

	/** Whether the corners turn the same way at all four and no three are on one line. */
	public static boolean isConvexQuad(Quad q)
	{
		FloatPoint[] c = corners(q);
		int sign = 0;
		for (int i = 0; i < 4; i++)
		{
			double z = cross(c[i], c[(i + 1) % 4], c[(i + 2) % 4]);
			if (Math.abs(z) < EPSILON)
			{
				return false;
			}
			int s = z > 0 ? 1 : -1;
			if (sign != 0 && s != sign)
			{
				return false;
			}
			sign = s;
		}
		return true;
	}

	/** The crossing of segments a0-a1 and b0-b1, or null when they do not cross. */
	public static PointPair intersectSegments(IntPoint a0, IntPoint a1, IntPoint b0, IntPoint b1)
	{
		double rx = (double) a1.getX() - a0.getX();
		double ry = (double) a1.getY() - a0.getY();
		double sx = (double) b1.getX() - b0.getX();
		double sy = (double) b1.getY() - b0.getY();
		double den = rx * sy - ry * sx;
		if (Math.abs(den) < EPSILON)
		{
			return null;
		}
		double qx = (double) b0.getX() - a0.getX();
		double qy = (double) b0.getY() - a0.getY();
		double t = (qx * sy - qy * sx) / den;
		double u = (qx * ry - qy * rx) / den;
		if (t < 0 || t > 1 || u < 0 || u > 1)
		{
			return null;
		}
		return new PointPair(new FloatPoint((float) (a0.getX() + t * rx), (float) (a0.getY() + t * ry)));
	}

	/**
	 * The crossing of the line through a0 and a1 with the line through b0 and b1, rounded, or the
	 * fallback when they are parallel.
	 */
	public static IntPoint intersectLines(IntPoint a0, IntPoint a1, IntPoint b0, IntPoint b1, IntPoint fallback)
	{
		return intersection(new Direction(a0, a1), new Direction(b0, b1), fallback);
	}

	/** The crossing of two lines, rounded, or the fallback when they are parallel. */
	public static IntPoint intersection(Direction a, Direction b, IntPoint fallback)
	{
		PointPair crossing = intersect(a, b);
		return crossing == null ? fallback.copy() : crossing.getPixel();
	}

	/** The quadrangle turned by angle (radians) about the center; clockwise on screen when set. */
	public static FloatQuad rotateQuad(FloatPoint center, FloatQuad quad, double angle, boolean clockwise)
	{
		double a = clockwise ? angle : -angle;
		return new FloatQuad(rotateAbout(quad.topLeft, center, a), rotateAbout(quad.topRight, center, a),
			rotateAbout(quad.bottomRight, center, a), rotateAbout(quad.bottomLeft, center, a));
	}

	private static FloatPoint rotateAbout(FloatPoint p, FloatPoint center, double angle)
	{
		double c = Math.cos(angle);
		double s = Math.sin(angle);
		double dx = p.getX() - center.getX();
		double dy = p.getY() - center.getY();
		return new FloatPoint((float) (center.getX() + c * dx - s * dy), (float) (center.getY() + s * dx + c * dy));
	}

	/** The point at distance 'offset' from 'from' along the line; see moveAlongAngle. */
	public static FloatPoint intersectLine(double offset, Direction line, FloatPoint from, FloatPoint reference, boolean toward)
	{
		return moveAlongAngle(line.getAngle(), offset, from, reference, toward);
	}

	public static IntPoint intersectLine(double offset, Direction line, IntPoint from, IntPoint reference, boolean toward)
	{
		return pointAlong(line, offset, from, reference, toward);
	}

	/** Signed position of the point along the line; see projectDistance. */
	public static double projectPoint(IntPoint p, Direction line)
	{
		return projectDistance(p, line);
	}

	/** The foot of the perpendicular from the point onto the line. */
	public static FloatPoint projectPoint(FloatPoint p, Direction line)
	{
		return projectOnto(p, line);
	}

	/** The quadrangle with every corner multiplied by scale and then moved by (dx, dy). */
	public static Quad scaleLocation(Quad q, int scale, int dx, int dy)
	{
		return new Quad(new IntPoint(q.topLeft.getX() * scale + dx, q.topLeft.getY() * scale + dy),
			new IntPoint(q.topRight.getX() * scale + dx, q.topRight.getY() * scale + dy),
			new IntPoint(q.bottomRight.getX() * scale + dx, q.bottomRight.getY() * scale + dy),
			new IntPoint(q.bottomLeft.getX() * scale + dx, q.bottomLeft.getY() * scale + dy));
	}

	public static FloatPoint projectOnto(IntPoint p, Direction line)
	{
		return projectOnto(toFloatPoint(p), line);
	}

}
