package com.aspose.python.pdf.internal.gradient;
import com.aspose.python.pdf.internal.graphics.TextFormat;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FontLoader;


import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.effects.GlyphRun;
import com.aspose.python.pdf.internal.effects.ImageEffect;
import com.aspose.python.pdf.internal.drawing2.BitmapImage;
import com.aspose.python.pdf.internal.drawing2.ClipRegion;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FontFamily;
import com.aspose.python.pdf.internal.drawing2.Graphics2;
import com.aspose.python.pdf.internal.drawing2.PathHolder;
import com.aspose.python.pdf.internal.drawing2.Pen;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.imaging.internal.geometry.GeometryUtils;
import com.aspose.python.pdf.internal.paths.PathInfo;
import com.aspose.python.pdf.internal.imaging.internal.geometry.PathIteratorBase;
import com.aspose.python.pdf.internal.imaging.internal.geometry.BoxedPoint;
import com.aspose.python.pdf.internal.imaging.internal.geometry.AffineTransformer;
import com.aspose.python.pdf.internal.imaging.internal.geometry.PointMapper;
import com.aspose.python.pdf.internal.paths.ShapeUtil;
import com.aspose.python.pdf.internal.helpers.Ref;
import com.aspose.python.pdf.internal.ms.System.ArgumentException2;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.ms.System.ArgumentNullException2;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.OutOfMemoryException;
import com.aspose.python.pdf.internal.ms.System.DeepCloneable;
import com.aspose.python.pdf.internal.ms.System.EnumBase;
import com.aspose.python.pdf.internal.ms.System.NotSupportedException3;

import java.awt.Shape;
import java.awt.font.FontRenderContext;
import java.awt.geom.AffineTransform;
import java.awt.geom.Arc2D;
import java.awt.geom.CubicCurve2D;
import java.awt.geom.Ellipse2D;
import java.awt.geom.GeneralPath;
import java.awt.geom.Line2D;
import java.awt.geom.RectangularShape;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Path built on a PathInfo. A dirty flag decides whether the next appended shape joins the current
 * figure. Point types use the byte layout read in setPathData: the low three bits give the segment
 * kind (0 move, 1 line, 3 cubic), 0x80 or 4 closes the figure, and 0x20 calls invalidate.
 */
public final class GraphicsPath extends PathHolder implements DeepCloneable
{
	public PathInfo getPath()
	{
		return getPathInfo();
	}
	/**
	 * Kept apart from the PathInfo fill mode because the int constructor stores values other than
	 * 0 and 1 here without passing them on.
	 */
	private int windingRule = 0;

	private GraphicsPath(PathInfo path)
	{
		super(path);
	}
	private GraphicsPath(GeneralPath path)
	{
		super(new PathInfo(path));
	}

	/**
	 * When true, the next append starts a new figure instead of joining the current one. Closing a
	 * figure and adding ellipses, rectangles, polygons and pies set it.
	 */
	private boolean dirty = true;

	/**
	 * Initializes a new instance of the {@link GraphicsPath} class with the alternate fill mode.
	 */
	public GraphicsPath()
	{
		this(0);
	}

	/**
	 * Initializes a new instance of the {@link GraphicsPath} class with the specified fill mode.
	 * 
	 * <param name="fillMode">A fill mode that determines how the interior of this
	 * path is filled.</param>
	 */
	public GraphicsPath(int fillMode)
	{
		this(new PathInfo());
		// Only 0 and 1 reach PathInfo; any other value is kept in windingRule alone.
		if (fillMode == 0 || fillMode == 1)
		{
			getPath().setFillMode(PathInfo.toFillMode(fillMode));
		}
		windingRule = fillMode;
	}

	public GraphicsPath(Point2[] pathDataPoints, byte[] pathDataTypes)
	{
		this(pathDataPoints, pathDataTypes, 0);
	}

	public GraphicsPath(PointF[] pathDataPoints, byte[] pathDataTypes)
	{
		this(pathDataPoints, pathDataTypes, 0);
	}

	GraphicsPath(BoxedPoint[] pathDataPoints, byte[] pathDataTypes, int fillMode)
	{
		this(new PathInfo());

		// The fill mode is passed straight through without the 0..1 check, and windingRule keeps
		// its default 0.
		getPath().setFillMode(PathInfo.toFillMode(fillMode));
		setPathData(pathDataPoints, pathDataTypes);
	}

	public GraphicsPath(Point2[] pathDataPoints, byte[] pathDataTypes, int fillMode)
	{
		this(BoxedPoint.toPoints(pathDataPoints), pathDataTypes, fillMode);
	}

	public GraphicsPath(PointF[] pathDataPoints, byte[] pathDataTypes, int fillMode)
	{
		this(BoxedPoint.toPoints(pathDataPoints), pathDataTypes, fillMode);
	}

	@Override
	public Object deepClone()
	{
		// Both flags are copied so the clone appends the same way this path would next.
		GraphicsPath clone = new GraphicsPath((PathInfo) getPath().deepClone());
		clone.windingRule = windingRule;
		clone.dirty = dirty;
		return clone;
	}

	/**
	 * Returns the stored value whenever it differs from the PathInfo fill mode, so an out-of-range
	 * value given to the int constructor is reported back unchanged. Otherwise it returns the fill
	 * mode itself.
	 */
	public int getWindingRule()
	{
		int f = getPath().getFillMode();

		if (f != windingRule)
		{
			return windingRule;
		}

		switch (f)
		{
			case 0:
				return 0;
			case 1:
				return 1;
			default:
				return f;
		}
	}

	public void setWindingRule(int value)
	{
		// Unlike the constructor, the setter rejects anything outside 0..1.
		if (value < 0 || value > 1)
		{
			throw new ArgumentOutOfRangeException("value");
		}
		getPath().setFillMode(PathInfo.toFillMode(value));
		windingRule = value;
	}

	/**
	 * Gets the {@link PathDataView} object for this {@link GraphicsPath} object.
	 */
	public PathDataView getPathData()
	{
		return new PathDataView(getPath());
	}

	/**
	 * Gets an array of {@link PointF} structures that represent the points in this
	 * {@link GraphicsPath} object.
	 */
	public PointF[] getPoints()
	{
		// Throws for an empty path rather than returning an empty array, so callers check
		// getPointCount first.
		if (getPointCount() < 1)
		{
			throw new ArgumentException2("Parameter is invalid"); //$NON-NLS-1$
		}

		return getPathData().getPoints();
	}

	/**
	 * Gets the point types for the points in this {@link GraphicsPath} object.
	 */
	public byte[] getTypes()
	{
		// The same rule applies to types; each getPathData call builds a new view.
		if (getPathData().getTypes().length < 1)
		{
			throw new ArgumentException2("Parameter is invalid"); //$NON-NLS-1$
		}

		return getPathData().getTypes();
	}


	/**
	 * Gets the number of points of this {@link GraphicsPath}.
	 */
	public int getPointCount()
	{
		return getPathData().getPoints().length;
	}

	/**
	 * Appends an elliptical arc to this {@link GraphicsPath} object.
	 * 
	 * <param name="rect">The bounding rectangle of the ellipse from which the arc is derived.</param>
	 * <param name="startAngle">The starting angle of the line in degrees measured clockwise from the
	 * x-axis.</param>
	 * <param name="sweepAngle">The arc angle in degrees measured clockwise from the x-axis.</param>
	 */
	public void appendArc(Rectangle2 rect, float startAngle, float sweepAngle)
	{
		appendArc(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(), startAngle, sweepAngle);
	}

	/**
	 * Appends an elliptical arc to this {@link GraphicsPath} object.
	 * 
	 * <param name="rect">The bounding rectangle of the ellipse from which the arc is derived.</param>
	 * <param name="startAngle">The starting angle of the line in degrees measured clockwise from the
	 * x-axis.</param>
	 * <param name="sweepAngle">The arc angle in degrees measured clockwise from the x-axis.</param>
	 */
	public void appendArc(RectangleF rect, float startAngle, float sweepAngle)
	{
		appendArc(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight(), startAngle, sweepAngle);
	}

	/**
	 * Appends an elliptical arc to this {@link GraphicsPath} object.
	 * 
	 * <param name="x">The x-coordinate of the upper-left corner of the rectangular region that defines
	 * the ellipse from which the arc is derived.</param>
	 * <param name="y">The y-coordinate of the upper-left corner of the rectangular region that defines
	 * the ellipse from which the arc is derived.</param>
	 * <param name="width">The width of the rectangular region that defines the ellipse from which the
	 * arc is derived.</param>
	 * <param name="height">The height of the rectangular region that defines the ellipse from which the
	 * arc is derived.</param>
	 * <param name="startAngle">The starting angle of the line in degrees measured clockwise from the
	 * x-axis.</param>
	 * <param name="sweepAngle">The arc angle in degrees measured clockwise from the x-axis.</param>
	 */
	public void appendArc(int x, int y, int width, int height, float startAngle,
			float sweepAngle)
	{

		appendArc((float) x, (float) y, (float) width, (float) height, startAngle,
				sweepAngle);

	}

	/**
	 * Appends an elliptical arc to this {@link GraphicsPath} object.
	 * 
	 * <param name="x">The x-coordinate of the upper-left corner of the rectangular region that defines
	 * the ellipse from which the arc is derived.</param>
	 * <param name="y">The y-coordinate of the upper-left corner of the rectangular region that defines
	 * the ellipse from which the arc is derived.</param>
	 * <param name="width">The width of the rectangular region that defines the ellipse from which the
	 * arc is derived.</param>
	 * <param name="height">The height of the rectangular region that defines the ellipse from which the
	 * arc is derived.</param>
	 * <param name="startAngle">The starting angle of the line in degrees measured clockwise from the
	 * x-axis.</param>
	 * <param name="sweepAngle">The arc angle in degrees measured clockwise from the x-axis.</param>
	 */
	public void appendArc(float x, float y, float width, float height, float startAngle,
			float sweepAngle)
	{

		RectangularShape shape;
		// A sweep of 360 or more appends a full ellipse and the start angle is ignored.
		if (sweepAngle >= 360)
		{
			shape = new Ellipse2D.Float(x, y, width, height);
		}
		else
		{
			double ratio = width / height;
			double ratio2 = ratio * ratio;

			double startAngle2 = toEllipseAngle(ratio2, startAngle);
			double sweepAngle2 = toEllipseAngle(ratio2, startAngle + sweepAngle) - startAngle2;

			// Arc2D angles run counter-clockwise while this API's run clockwise, hence the negated
			// start and sweep.
			shape = new Arc2D.Double(x, y, width, height, -startAngle2, -sweepAngle2,
					Arc2D.OPEN);
		}
		// Joins the current figure unless the dirty flag was set; consumeDirty also clears the
		// flag, so later appends join this figure.
		getPath().appendShape(shape, !consumeDirty());

	}

	/**
	 * Converts a clockwise angle on a circle into the angle Arc2D needs for this frame, where
	 * ratio2 is (width / height) squared. Arc2D measures angles relative to the bounding
	 * rectangle, so 45 always points at a corner. acos only returns 0 to 90, so the input's
	 * quadrant decides how the result is reflected, and then the sign and whole turns are
	 * restored. With ratio2 = 1 the angle comes back unchanged; with ratio2 = 4 (width twice the
	 * height), 45 becomes about 63.43.
	 */
	static double toEllipseAngle(double ratio2, double angle)
	{
		double a = Math.tan(Math.toRadians(angle));
		double angle2 = Math.toDegrees(Math.acos(1 / Math.sqrt(ratio2 * (a * a) + 1)));

		// Truncation toward zero and "& 3" give the quadrant within one turn: 135 gives 1, 200
		// gives 2, and 400 gives 0 because 400 / 90 = 4.
		switch (Math.abs((int) angle) / 90 & 3)
		{
			case 1: // 90_180
				angle2 = 180 - angle2;
				break;
			case 2: // 180_270
				angle2 = 180 + angle2;
				break;
			case 3: // 270_360
				angle2 = 360 - angle2;
				break;
			default: // 0_90
				break;
		}

		if (angle < 0)
		{
			angle2 = -angle2;
		}
		// Adds back the whole turns that tan drops. 400 resolves to 40 in the first quadrant and
		// returns 400; -30 returns -30 with no turn added.
		return angle2 + (int) angle / 360 * 360;
	}

	/**
	 * Adds a cubic Bézier curve to the current figure.
	 * 
	 * <param name="pt1">A {@link Point2} that represents the starting point of the curve.</param>
	 * <param name="pt2">A {@link Point2} that represents the first control point for the curve.</param>
	 * <param name="pt3">A {@link Point2} that represents the second control point for the cubic
	 * curve.</param>
	 * <param name="pt4">A {@link Point2} that represents the ending point of the curve.</param>
	 */
	public void appendBezier(Point2 pt1, Point2 pt2, Point2 pt3, Point2 pt4)
	{
		appendBezier(pt1.getX(), pt1.getY(), pt2.getX(), pt2.getY(), pt3.getX(), pt3.getY(),
				pt4.getX(), pt4.getY());
	}

	/**
	 * Adds a cubic Bézier curve to the current figure.
	 * 
	 * <param name="pt1">A {@link PointF} that represents the starting point of the curve.</param>
	 * <param name="pt2">A {@link PointF} that represents the first control point for the curve.</param>
	 * <param name="pt3">A {@link PointF} that represents the second control point for the cubic
	 * curve.</param>
	 * <param name="pt4">A {@link PointF} that represents the ending point of the curve.</param>
	 */
	public void appendBezier(PointF pt1, PointF pt2, PointF pt3, PointF pt4)
	{
		appendBezier(pt1.getX(), pt1.getY(), pt2.getX(), pt2.getY(), pt3.getX(), pt3.getY(),
				pt4.getX(), pt4.getY());
	}


	/**
	 * Adds a cubic Bézier curve to the current figure.
	 * 
	 * <param name="x1">The x-coordinate of the starting point of the curve.</param>
	 * <param name="y1">The y-coordinate of the starting point of the curve.</param>
	 * <param name="x2">The x-coordinate of the first control point for the curve.</param>
	 * <param name="y2">The y-coordinate of the first control point for the curve.</param>
	 * <param name="x3">The x-coordinate of the second control point for the curve.</param>
	 * <param name="y3">The y-coordinate of the second control point for the curve.</param>
	 * <param name="x4">The x-coordinate of the ending point of the curve.</param>
	 * <param name="y4">The y-coordinate of the ending point of the curve.</param>
	 */
	public void appendBezier(int x1, int y1, int x2, int y2, int x3, int y3, int x4, int y4)
	{
		appendBezier((float) x1, (float) y1, (float) x2, (float) y2, (float) x3, (float) y3,
				(float) x4, (float) y4);
	}

	/**
	 * Adds a cubic Bézier curve to the current figure.
	 * 
	 * <param name="x1">The x-coordinate of the starting point of the curve.</param>
	 * <param name="y1">The y-coordinate of the starting point of the curve.</param>
	 * <param name="x2">The x-coordinate of the first control point for the curve.</param>
	 * <param name="y2">The y-coordinate of the first control point for the curve.</param>
	 * <param name="x3">The x-coordinate of the second control point for the curve.</param>
	 * <param name="y3">The y-coordinate of the second control point for the curve.</param>
	 * <param name="x4">The x-coordinate of the ending point of the curve.</param>
	 * <param name="y4">The y-coordinate of the ending point of the curve.</param>
	 */
	public void appendBezier(float x1, float y1, float x2, float y2, float x3, float y3,
			float x4, float y4)
	{
		CubicCurve2D curve = new CubicCurve2D.Float(x1, y1, x2, y2, x3, y3, x4, y4);

		// The curve iterator begins with a move to the start point; the connect flag decides
		// whether that starts a new figure or joins the current one.
		getPath().appendIterator(curve.getPathIterator(null), !consumeDirty());
	}

	private void appendBezierPoints(BoxedPoint[] points)
	{
		if (points == null)
		{
			throw new ArgumentNullException2("points"); //$NON-NLS-1$
		}

		// A start point plus three points per curve: 4, 7 and 10 points give 1, 2 and 3 curves.
		if (points.length < 4 || (points.length % 3) != 1)
		{
			throw new ArgumentException2("points"); //$NON-NLS-1$
		}

		appendBezier(points[0].getX().floatValue(), points[0].getY().floatValue(),
				points[1].getX().floatValue(), points[1].getY().floatValue(),
				points[2].getX().floatValue(), points[2].getY().floatValue(),
				points[3].getX().floatValue(), points[3].getY().floatValue());

		// The following curves continue from the previous end point without a new move.
		for (int i = 4; i < points.length; i += 3)
		{
			getPath().cubicTo(points[i].getX().floatValue(), points[i].getY().floatValue(),
					points[i + 1].getX().floatValue(), points[i + 1].getY().floatValue(),
					points[i + 2].getX().floatValue(), points[i + 2].getY().floatValue());
		}
	}

	/**
	 * Adds a cubic Bézier curve or a sequence of connected cubic Bézier curves to the current figure.
	 * 
	 * <param name="points">Array of {@link Point2} structures that represent the points that determine
	 * the curve.</param>
	 */
	public void appendBezierPoints(Point2[] points)
	{
		appendBezierPoints(BoxedPoint.toPoints(points));
	}

	/**
	 * Adds a cubic Bézier curve or a sequence of connected cubic Bézier curves to the current figure.
	 * 
	 * <param name="points">Array of {@link PointF} structures that represent the points that determine
	 * the curve.</param>
	 */
	public void appendBezierPoints(PointF[] points)
	{
		appendBezierPoints(BoxedPoint.toPoints(points));
	}

	/**
	 * Adds an ellipse to the current path.
	 * 
	 * <param name="x">The x-coordinate of the upper-left corner of the bounding rectangle that defines the
	 * ellipse.</param>
	 * <param name="y">The y-coordinate of the upper-left corner of the bounding rectangle that defines the
	 * ellipse.</param>
	 * <param name="width">The width of the ellipse.</param>
	 * <param name="height">The height of the ellipse.</param>
	 */
	public void appendEllipse(float x, float y, float width, float height)
	{
		Ellipse2D ellipse = new Ellipse2D.Float(x, y, width, height);

		// An empty ellipse still yields a closed figure of four curves collapsed onto (x, y),
		// matching the four-curve shape Ellipse2D gives for a real ellipse.
		if (ellipse.isEmpty())
		{
			appendBezier(new PointF(x, y), new PointF(x, y), new PointF(x, y), new PointF(x, y));
			appendBezier(new PointF(x, y), new PointF(x, y), new PointF(x, y), new PointF(x, y));
			appendBezier(new PointF(x, y), new PointF(x, y), new PointF(x, y), new PointF(x, y));
			appendBezier(new PointF(x, y), new PointF(x, y), new PointF(x, y), new PointF(x, y));

			closeFigure();
		}
		else
		{
			getPath().appendShape(ellipse, false);
		}
		// Forces the next append into a new figure.
		dirty = true;
	}

	/**
	 * Adds an ellipse to the current path.
	 * 
	 * <param name="rect">A {@link RectangleF} structure that bounds the ellipse.</param>
	 */
	public void appendEllipse(RectangleF rect)
	{
		appendEllipse(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
	}

	/**
	 * Adds an ellipse to the current path.
	 * 
	 * <param name="rect">A {@link Rectangle2} structure that bounds the ellipse.</param>
	 */
	public void appendEllipse(Rectangle2 rect)
	{
		appendEllipse(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
	}

	/**
	 * Adds an ellipse to the current path.
	 * 
	 * <param name="x">The x-coordinate of the upper left corner of the bounding rectangle that defines the
	 * ellipse.</param>
	 * <param name="y">The y-coordinate of the upper left corner of the bounding rectangle that defines the
	 * ellipse.</param>
	 * <param name="width">The width of the ellipse.</param>
	 * <param name="height">The height of the ellipse.</param>
	 */
	public void appendEllipse(int x, int y, int width, int height)
	{
		appendEllipse((float) x, (float) y, (float) width, (float) height);
	}

	/**
	 * Adds a line to the current figure.
	 * 
	 * <param name="x1">The x-coordinate of the starting point.</param>
	 * <param name="y1">The y-coordinate of the starting point.</param>
	 * <param name="x2">The x-coordinate of the ending point.</param>
	 * <param name="y2">The y-coordinate of the ending point.</param>
	 */
	public void appendLine(float x1, float y1, float x2, float y2)
	{
		Line2D.Float line2D = new Line2D.Float(x1, y1, x2, y2);
		getPath().appendShape(line2D, !consumeDirty());
	}

	/**
	 * Adds a line to the current figure.
	 * 
	 * <param name="pt1">A {@link Point2} structure that represents the starting point.</param>
	 * <param name="pt2">A {@link Point2} structure that represents the ending point.</param>
	 */
	public void appendLine(Point2 pt1, Point2 pt2)
	{
		appendLine(pt1.getX(), pt1.getY(), pt2.getX(), pt2.getY());
	}

	/**
	 * Adds a line to the current figure.
	 * 
	 * <param name="pt1">A {@link PointF} structure that represents the starting point.</param>
	 * <param name="pt2">A {@link PointF} structure that represents the ending point.</param>
	 */
	public void appendLine(PointF pt1, PointF pt2)
	{
		appendLine(pt1.getX(), pt1.getY(), pt2.getX(), pt2.getY());
	}

	/**
	 * Adds a line to the current figure.
	 * 
	 * <param name="x1">The x-coordinate of the starting point.</param>
	 * <param name="y1">The y-coordinate of the starting point.</param>
	 * <param name="x2">The x-coordinate of the ending point.</param>
	 * <param name="y2">The y-coordinate of the ending point.</param>
	 */
	public void appendLine(int x1, int y1, int x2, int y2)
	{
		appendLine((float) x1, (float) y1, (float) x2, (float) y2);
	}

	private void appendPolyline(BoxedPoint[] points)
	{
		if (points == null)
		{
			throw new ArgumentNullException2("Value of 'points' cannot be null"); //$NON-NLS-1$
		}

		if (points.length == 0)
		{
			throw new ArgumentException2("Value of 'points' cannot be empty"); //$NON-NLS-1$
		}

		// Starts a new figure when the flag was set or the current figure is closed; otherwise the
		// points are linked to it.
		if (consumeDirty() || getPath().isClosed())
		{
			getPath().moveTo(points[0].getX().floatValue(), points[0].getY().floatValue());
		}
		else
		{
			// A first point equal to the current last point is not repeated.
			if (points[0].getX().floatValue() != getLastPoint().getX()
					|| points[0].getY().floatValue() != getLastPoint().getY())
			{
				getPath().lineTo(points[0].getX().floatValue(), points[0].getY().floatValue());
			}
		}

		for (int i = 1; i < points.length; i++)
		{
			getPath().lineTo(points[i].getX().floatValue(), points[i].getY().floatValue());
		}
	}

	/**
	 * Adds a series of connected line segments to the current figure.
	 * 
	 * <param name="points">Array of {@link Point2} structures that represent the points of
	 * the line segments.</param>
	 */
	public void appendPolyline(Point2[] points)
	{
		appendPolyline(BoxedPoint.toPoints(points));
	}

	/**
	 * Adds a series of connected line segments to the current figure.
	 * 
	 * <param name="points">Array of {@link PointF} structures that represent the points of
	 * the line segments.</param>
	 */
	public void appendPolyline(PointF[] points)
	{
		appendPolyline(BoxedPoint.toPoints(points));
	}

	/**
	 * Adds a pie shape to the current path.
	 * 
	 * <param name="x">The x-coordinate of the upper-left corner of the rectangle that specifies the
	 * elliptical region that the pie shape derives from.</param>
	 * <param name="y">The y-coordinate of the upper-left corner of the rectangle that specifies the
	 * elliptical region that the pie shape derives from.</param>
	 * <param name="width">The width of the rectangle that specifies the elliptical region that the
	 * pie shape derives from.</param>
	 * <param name="height">The height of the rectangle that specifies the elliptical region that the
	 * pie shape derives from.</param>
	 * <param name="startAngle">The starting angle of the pie measured clockwise from the x-axis.</param>
	 * <param name="sweepAngle">The angle in degrees measured clockwise from the startAngle parameter to the
	 * end of the pie.</param>
	 */
	public void appendPie(float x, float y, float width, float height, float startAngle,
			float sweepAngle)
	{
		// Builds the pie in a temporary path, reorders its points and types, then appends the
		// result as a separate figure and sets the dirty flag.
		double ratio = width / height;
		double ratio2 = ratio * ratio;

		double startAngle2 = toEllipseAngle(ratio2, startAngle);
		double sweepAngle2 = toEllipseAngle(ratio2, startAngle + sweepAngle) - startAngle2;

		Arc2D.Double arc2d = new Arc2D.Double(x, y, width, height, -startAngle2, -sweepAngle2,
				Arc2D.PIE);

		GraphicsPath gp = new GraphicsPath();
		gp.getPath().appendShape(arc2d, false);

		PointF points[] = gp.getPoints();
		byte types[] = gp.getTypes();

		// Shift points from the end to the start
		PointF pointsTemp = points[points.length - 1];

		// Shifts every point one slot right, so the former last point becomes the first.
		for (int i = types.length - 1; i >= 1; i--)
			points[i] = points[i - 1];

		points[0] = pointsTemp;

		// Point 1 becomes a line and the last point a closing cubic: -125 is the byte 0x83, cubic
		// type 3 with the 0x80 close bit.
		types[1] = 1;
		types[types.length - 1] = -125;

		if (startAngle == 0 && sweepAngle % 360 == 0)
		{
			// The degenerate case of full ellipse has to be taken care of.
			points[0].setY((int) (y + height / 2));
			points[1].setY(points[0].getY());
			points[points.length - 1].setY(points[0].getY());
		}

		getPath().appendPath(new GraphicsPath(points, types).getPath(), false);

		dirty = true;
	}

	/**
	 * Adds a pie shape to the current path.
	 * 
	 * <param name="rect">A {@link Rectangle2} structure that specifies the elliptical region that the pie
	 * shape derives from.</param>
	 * <param name="startAngle">The starting angle of the pie measured clockwise from the x-axis.</param>
	 * <param name="sweepAngle">The angle in degrees measured clockwise from the startAngle parameter to the
	 * end of the pie.</param>
	 */
	public void appendPie(Rectangle2 rect, float startAngle, float sweepAngle)
	{
		appendPie((float) rect.getX(), (float) rect.getY(), (float) rect.getWidth(),
				(float) rect.getHeight(), startAngle, sweepAngle);
	}

	/**
	 * Adds a pie shape to the current path.
	 * 
	 * <param name="x">The x-coordinate of the upper-left corner of the rectangle that specifies the
	 * elliptical region that the pie shape derives from.</param>
	 * <param name="y">The y-coordinate of the upper-left corner of the rectangle that specifies the
	 * elliptical region that the pie shape derives from.</param>
	 * <param name="width">The width of the rectangle that specifies the elliptical region that the
	 * pie shape derives from.</param>
	 * <param name="height">The height of the rectangle that specifies the elliptical region that the
	 * pie shape derives from.</param>
	 * <param name="startAngle">The starting angle of the pie measured clockwise from the x-axis.</param>
	 * <param name="sweepAngle">The angle in degrees measured clockwise from the startAngle parameter to the
	 * end of the pie.</param>
	 */
	public void appendPie(int x, int y, int width, int height, float startAngle, float sweepAngle)
	{
		appendPie((float) x, (float) y, (float) width, (float) height, startAngle, sweepAngle);
	}

	/**
	 * Needs at least 3 points, always opens and closes its own figure, then sets the dirty flag. A
	 * trailing copy of the first point is dropped only when more than 3 points are given, so a
	 * 3-point input keeps it.
	 */
	private void appendPolygon(BoxedPoint[] points)
	{
		if (points == null)
		{
			throw new ArgumentNullException2("points"); //$NON-NLS-1$
		}

		if (points.length < 3)
		{
			throw new ArgumentException2("Invalid parameter used."); //$NON-NLS-1$
		}

		getPath().moveTo(points[0].getX().floatValue(), points[0].getY().floatValue());

		for (int i = 1; i < points.length; i++)
		{
			// a last point equal to the first one is skipped
			if (points.length > 3 && i == points.length - 1 && points[i].sameAs(points[0]))
			{
				break;
			}

			getPath().lineTo(points[i].getX().floatValue(), points[i].getY().floatValue());
		}

		getPath().closeFigure();
		dirty = true;
	}

	/**
	 * Adds a polygon to the current figure.
	 * 
	 * <param name="points">Array of {@link Point2} structures that represent the vertices of the polygon.</param>
	 */
	public void appendPolygon(Point2[] points)
	{
		appendPolygon(BoxedPoint.toPoints(points));
	}

	/**
	 * Adds a polygon to the current figure.
	 * 
	 * <param name="points">Array of {@link PointF} structures that represent the vertices of the polygon.</param>
	 */
	public void appendPolygon(PointF[] points)
	{
		appendPolygon(BoxedPoint.toPoints(points));
	}

	/**
	 * Adds a rectangle to the current path.
	 * 
	 * <param name="x">The x-coordinate of the upper-left corner of the rectangle.</param>
	 * <param name="y">The y-coordinate of the upper-left corner of the rectangle.</param>
	 * <param name="width">The width of the rectangle.</param>
	 * <param name="height">The height of the rectangle.</param>
	 */
	public void appendRect(float x, float y, float width, float height)
	{
		// Zero or negative sizes add nothing and leave the dirty flag unchanged; appendRects skips
		// such entries one by one.
		if (width <= 0 || height <= 0)
		{
			return;
		}

		getPath().moveTo(x, y);
		getPath().lineTo(x + width, y);
		getPath().lineTo(x + width, y + height);
		getPath().lineTo(x, y + height);
		getPath().closeFigure();
		dirty = true;
	}

	/**
	 * Adds a rectangle to the current path.
	 * 
	 * <param name="rect">A {@link RectangleF} structure that represents the rectangle to add.</param>
	 */
	public void appendRect(RectangleF rect)
	{
		appendRect(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
	}

	/**
	 * Adds a rectangle to the current path.
	 * 
	 * <param name="rect">A {@link Rectangle2} structure that represents the rectangle to add.</param>
	 */
	public void appendRect(Rectangle2 rect)
	{
		appendRect(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
	}

	/**
	 * Adds an array of rectangles to the current path.
	 * 
	 * <param name="rects">An array of type {@link Rectangle2} that represents the rectangles to add.</param>
	 * <exception cref="ArgumentException"><paramref name="rects"/> is empty.</exception>
	 * <exception cref="ArgumentNullException"><paramref name="rects"/> is null.</exception>
	 */
	public void appendRects(Rectangle2[] rects)
	{
		if (rects == null)
		{
			throw new ArgumentNullException2("Value of 'rects' cannot be null"); //$NON-NLS-1$
		}

		if (rects.length == 0)
		{
			throw new ArgumentException2("Value of 'rects' cannot be empty"); //$NON-NLS-1$
		}

		for (Rectangle2 rect : rects)
		{
			appendRect(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
		}
	}

	/**
	 * Adds an array of rectangles to the current path.
	 * 
	 * <param name="rects">An array of type {@link RectangleF} that represents the rectangles to add.</param>
	 * <exception cref="ArgumentException"><paramref name="rects"/> is empty.</exception>
	 * <exception cref="ArgumentNullException"><paramref name="rects"/> is null.</exception>
	 */
	public void appendRects(RectangleF[] rects)
	{
		if (rects == null)
		{
			throw new ArgumentNullException2("Value of 'rects' cannot be null"); //$NON-NLS-1$
		}

		if (rects.length == 0)
		{
			throw new ArgumentException2("Value of 'rects' cannot be empty"); //$NON-NLS-1$
		}

		for (RectangleF rect : rects)
		{
			appendRect(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
		}
	}

	/**
	 * Adds the specified path to the current path.
	 * 
	 * <param name="addingPath">The {@link GraphicsPath} object to add.</param>
	 * <param name="connect">Determines whether the first figure in path is a continuation of the last figure in
	 * the current path.</param>
	 */
	public void appendPath(GraphicsPath addingPath, boolean connect)
	{
		if (addingPath == null)
		{
			throw new ArgumentNullException2("Value of 'addingPath' cannot be null"); //$NON-NLS-1$
		}

		// consumeDirty runs first, so the flag is cleared even when a closed path would force
		// connect off anyway.
		if (consumeDirty())
		{
			connect = false;
		}

		if (getPath().isClosed())
		{
			connect = false;
		}
		if (addingPath.getPath().isClosed())
		{
			connect = false;
		}

		getPath().appendPath(addingPath.getPath(), connect);
	}

	/**
	 * Gets a {@link PointF} structure that represents the last point in this {@link GraphicsPath} object.
	 */
	public PointF getLastPoint()
	{
		return getPath().getLastPoint();
	}

	/**
	 * Clears the path data.
	 */
	public void reset()
	{
		getPath().reset();
	}

	/**
	 * Releases the path data; the path is empty afterwards.
	 */
	public void dispose()
	{
		reset();
	}

	/**
	 * Gets the bounding rectangle for the path.
	 */
	public RectangleF getBounds()
	{
		return getBounds((Matrix2) null, (Pen) null);
	}

	/**
	 * Gets the bounding rectangle for the path.
	 * 
	 * <param name="matrix">Optional {@link Matrix2} object that specifies a transformation to apply to the
	 * path before the bounding rectangle is calculated.</param>
	 */
	public RectangleF getBounds(Matrix2 matrix)
	{
		return getBounds(matrix, null);
	}

	/**
	 * Throws when PathInfo cannot produce bounds for the given matrix and pen.
	 */
	private RectangleF computeBounds(Matrix2 matrix, Pen pen)
	{

		Ref<RectangleF> rectF = new Ref<>(new RectangleF());

		if (getPath().getBounds(rectF, matrix, pen))
		{
			return rectF.value;
		}
		else
		{
			throw new ArgumentException2();
		}

	}

	/**
	 * Gets the bounding rectangle for the path. When the path bounds are not inside the clip
	 * bounds, a copy of the clip bounds is returned.
	 * 
	 * <param name="matrix">Optional {@link Matrix2} object that specifies a transformation to apply to the
	 * path before the bounding rectangle is calculated.</param>
	 * <param name="pen">Optional {@link Pen} object that specifies the width by which the outline of
	 * <c>this</c> path is expanded.</param>
	 */
	public RectangleF getBounds(Matrix2 matrix, Pen pen)
	{

		// Returns a copy of the clip-region bounds unless the path's bounds start strictly right
		// of and below the clip origin and are strictly narrower and shorter. Only in that case
		// are matrix and pen used. With clip (0,0,100,100), a path at (10,10,20,20) goes to
		// computeBounds, while a path at (0,10,20,20) gets the clip bounds.
		RectangleF bounds3;
		bounds3 = new RectangleF(ClipRegion.clipShape.getBounds());
		RectangleF bounds2 = new RectangleF(getPath().getBounds2D());

		if (bounds2.getX() <= bounds3.getX())
		{
			return bounds3.copy();
		}
		else if (bounds2.getY() <= bounds3.getY())
		{
			return bounds3.copy();
		}
		else if (bounds2.getWidth() >= bounds3.getWidth())
		{
			return bounds3.copy();
		}
		else if (bounds2.getHeight() >= bounds3.getHeight())
		{
			return bounds3.copy();
		}
		else
		{
			return computeBounds(matrix, pen);
		}
	}
	/**
	 * Applies a transformation to this path.
	 * 
	 * <param name="matrix">A {@link Matrix2} that defines the transformation to apply to this path.</param>
	 */
	public void transform(Matrix2 matrix)
	{
		if (matrix == null)
			throw new ArgumentNullException2("matrix"); //$NON-NLS-1$

		AffineTransform at = matrix.toAffineTransform();

		getPath().transform(at);
	}

	/**
	 * Indicates whether a specified point is contained within this path.
	 * 
	 * <param name="pt">The {@link Point2} to test.</param>
	 * 
	 * <returns><c>true</c> if the point is contained within the path; otherwise, <c>false</c>.</returns>
	 */
	public boolean contains(Point2 pt)
	{
		return contains(pt.getX(), pt.getY(), (Graphics2) null);
	}

	/**
	 * Indicates whether a specified point is contained within this path.
	 * 
	 * <param name="pt">The {@link PointF} to test.</param>
	 * 
	 * <returns><c>true</c> if the point is contained within the path; otherwise, <c>false</c>.</returns>
	 */
	public boolean contains(PointF pt)
	{
		return contains(pt.getX(), pt.getY(), (Graphics2) null);
	}

	/**
	 * Indicates whether the specified point is contained within this path.
	 * 
	 * <param name="x">The x-coordinate of the point to test.</param>
	 * <param name="y">The y-coordinate of the point to test.</param>
	 * 
	 * <returns><c>true</c> if the point is contained within the path; otherwise, <c>false</c>.</returns>
	 */
	public boolean contains(int x, int y)
	{
		return contains(x, y, (Graphics2) null);
	}

	/**
	 * Indicates whether the specified point is contained within this path.
	 * 
	 * <param name="x">The x-coordinate of the point to test.</param>
	 * <param name="y">The y-coordinate of the point to test.</param>
	 * 
	 * <returns><c>true</c> if the point is contained within the path; otherwise, <c>false</c>.</returns>
	 */
	public boolean contains(float x, float y)
	{
		return contains(x, y, (Graphics2) null);
	}

	/**
	 * Indicates whether a specified point is contained within this path.
	 * 
	 * <param name="pt">The {@link Point2} to test.</param>
	 * <param name="g">The {@link Graphics2} object; it is not used.</param>
	 * 
	 * <returns><c>true</c> if the point is contained within the path; otherwise, <c>false</c>.</returns>
	 */
	public boolean contains(Point2 pt, Graphics2 g)
	{
		return contains(pt.getX(), pt.getY(), g);
	}

	/**
	 * Indicates whether a specified point is contained within this path.
	 * 
	 * <param name="pt">The {@link PointF} to test.</param>
	 * <param name="g">The {@link Graphics2} object; it is not used.</param>
	 * 
	 * <returns><c>true</c> if the point is contained within the path; otherwise, <c>false</c>.</returns>
	 */
	public boolean contains(PointF pt, Graphics2 g)
	{
		return contains(pt.getX(), pt.getY(), g);
	}

	/**
	 * Indicates whether the specified point is contained within this path.
	 * 
	 * <param name="x">The x-coordinate of the point to test.</param>
	 * <param name="y">The y-coordinate of the point to test.</param>
	 * <param name="g">The {@link Graphics2} object; it is not used.</param>
	 * 
	 * <returns><c>true</c> if the point is contained within the path; otherwise, <c>false</c>.</returns>
	 */
	public boolean contains(int x, int y, Graphics2 g)
	{
		return contains((float) x, (float) y, (Graphics2) null);
	}

	/**
	 * Indicates whether the specified point, rounded to integer coordinates, is contained within this path.
	 * 
	 * <param name="x">The x-coordinate of the point to test.</param>
	 * <param name="y">The y-coordinate of the point to test.</param>
	 * <param name="g">The {@link Graphics2} object; it is not used.</param>
	 * 
	 * <returns><c>true</c> if the point is contained within the path; otherwise, <c>false</c>.</returns>
	 */
	public boolean contains(float x, float y, Graphics2 g)
	{

		// Coordinates are rounded to the nearest integer first, so (2.5, 3.4) is tested as (3, 3);
		// the graphics argument is not consulted.
		return getPath().contains(Math.round(x), Math.round(y));

	}

	/**
	 * Reverses the order of points in the path.
	 */
	public void reverse()
	{
		getPath().rewind();
	}

	/**
	 * Adds a closed spline curve through each point in the specified array. The tension of the curve is 1/2.
	 * 
	 * <param name="points">An array of {@link Point2} points that define the spline.</param>
	 */
	public void appendCurveThrough(Point2[] points)
	{
		this.appendCurveThrough(points, 0.5f);
	}

	/**
	 * Adds a closed spline curve through each point in the specified array. The tension of the curve is 1/2.
	 * 
	 * <param name="points">An array of {@link PointF} points that define the spline.</param>
	 */
	public void appendCurveThrough(PointF[] points)
	{
		this.appendCurveThrough(points, 0.5f);
	}

	/**
	 * Needs at least 3 points. ep holds the points wrapped as last, p0 to pn-1, p0, p1, so the
	 * curve returns to p0 with a smooth tangent. For 3 points the pairs are p2, p0, p1, p2, p0,
	 * p1, giving curves p0 to p1 to p2 to p0.
	 */
	private void appendCurveThrough(BoxedPoint[] points, float tension)
	{
		if (points == null)
		{
			throw new ArgumentNullException2("Value of 'points' cannot be null"); //$NON-NLS-1$
		}

		if (points.length < 3)
		{
			throw new ArgumentException2("Value of 'points' is not valid"); //$NON-NLS-1$
		}

		float[] ep = new float[(points.length + 3) * 2];
		int i = ep.length;

		ep[--i] = points[1].getY().floatValue();
		ep[--i] = points[1].getX().floatValue();

		ep[--i] = points[0].getY().floatValue();
		ep[--i] = points[0].getX().floatValue();

		for (int j = points.length - 1; j >= 0; j--)
		{
			ep[--i] = points[j].getY().floatValue();
			ep[--i] = points[j].getX().floatValue();
		}

		ep[--i] = points[points.length - 1].getY().floatValue();
		ep[--i] = points[points.length - 1].getX().floatValue();
		// Passing false always starts a new figure; closeFigure then sets the dirty flag.
		appendCurveSegments(ep, false, tension);
		closeFigure();
	}

	/**
	 * Adds a closed spline curve through each point in the specified array.
	 * 
	 * <param name="points">An array of {@link Point2} points that define the spline.</param>
	 * <param name="tension">A float value that specifies the tension of the curve.</param>
	 */
	public void appendCurveThrough(Point2[] points, float tension)
	{
		appendCurveThrough(BoxedPoint.toPoints(points), tension);
	}

	/**
	 * Adds a closed spline curve through each point in the specified array.
	 * 
	 * <param name="points">An array of {@link PointF} points that define the spline.</param>
	 * <param name="tension">A float value that specifies the tension of the curve.</param>
	 */
	public void appendCurveThrough(PointF[] points, float tension)
	{
		appendCurveThrough(BoxedPoint.toPoints(points), tension);
	}

	/**
	 * Adds a cardinal spline curve through all points of the array to the current figure.
	 * The tension of the curve is 1/2.
	 * 
	 * <param name="points">An array of {@link Point2} points that define the curve.</param>
	 */
	public void appendClosedCurve(Point2[] points)
	{
		this.appendClosedCurve(points, 0.5f);
	}

	/**
	 * Adds a cardinal spline curve through all points of the array to the current figure.
	 * The tension of the curve is 1/2.
	 * 
	 * <param name="points">An array of {@link PointF} points that define the curve.</param>
	 */
	public void appendClosedCurve(PointF[] points)
	{
		this.appendClosedCurve(points, 0.5f);
	}

	private void appendClosedCurve(BoxedPoint[] points, float tension)
	{
		if (points == null)
		{
			throw new ArgumentNullException2("Value of 'points' cannot be null"); //$NON-NLS-1$
		}

		this.appendCurveRange(points, 0, points.length - 1, tension);
	}

	/**
	 * Adds a cardinal spline curve through all points of the array to the current figure.
	 * 
	 * <param name="points">An array of {@link Point2} points that define the curve.</param>
	 * <param name="tension">A float value that specifies the amount that the curve bends between control
	 * points.</param>
	 */
	public void appendClosedCurve(Point2[] points, float tension)
	{
		appendClosedCurve(BoxedPoint.toPoints(points), tension);
	}

	/**
	 * Adds a cardinal spline curve through all points of the array to the current figure.
	 * 
	 * <param name="points">An array of {@link PointF} points that define the curve.</param>
	 * <param name="tension">A float value that specifies the amount that the curve bends between control
	 * points.</param>
	 */
	public void appendClosedCurve(PointF[] points, float tension)
	{
		appendClosedCurve(BoxedPoint.toPoints(points), tension);
	}

	/**
	 * Collects the points from offset to offset + numberOfSegments plus one neighbour on each
	 * side. Requires offset >= 0, numberOfSegments > 0 and offset + numberOfSegments <
	 * points.length.
	 */
	private void appendCurveRange(BoxedPoint[] points, int offset, int numberOfSegments,
			float tension)
	{
		if (points == null)
		{
			throw new ArgumentNullException2("Value of 'points' cannot be null"); //$NON-NLS-1$
		}

		if (points.length < 2)
		{
			throw new ArgumentException2("Value of 'points' is not valid"); //$NON-NLS-1$
		}

		if (numberOfSegments <= 0)
		{
			throw new ArgumentException2("Value of 'numberOfSegments' is not valid"); //$NON-NLS-1$
		}

		if (offset < 0)
		{
			throw new ArgumentException2("Value of 'offset' is not valid"); //$NON-NLS-1$
		}

		if (offset + numberOfSegments >= points.length)
		{
			throw new ArgumentException2("Value of 'offset' or 'numberOfSegments' is not valid"); //$NON-NLS-1$
		}

		int iterations = numberOfSegments + 1;

		// need two extra points for wrap-around, one at the start and one at the end
		float[] ep = new float[(iterations * 2) + 4];
		int i;
		i = ep.length;
		int k;
		// k starts at the point just after the range, the right-hand neighbour.
		k = offset + iterations;

		// When the range ends at the last point there is no right neighbour, so the last point
		// fills that slot too.
		if (k == points.length)
		{
			// one extra duplicate point at the end
			k--;
			ep[--i] = points[k].getY().floatValue();
			ep[--i] = points[k].getX().floatValue();
		}

		// Fills from the back and stops when the array is full or the points run out.
		while (i > 0 && k >= 0)
		{
			ep[--i] = points[k].getY().floatValue();
			ep[--i] = points[k].getX().floatValue();
			k--;
		}

		// Slot 0 is still empty only when offset is 0, so the first point repeats as the left
		// neighbour. With 4 points, offset 0 and 3 segments the pairs are p0, p0, p1, p2, p3, p3,
		// giving curves to p1, p2 and p3.
		if (i > 0)
		{
			// more room - duplicate first point
			ep[1] = points[0].getY().floatValue();
			ep[0] = points[0].getX().floatValue();
		}

		// Continues the current figure only if the dirty flag was clear and that figure is still
		// open.
		appendCurveSegments(ep, !consumeDirty() && !getPath().isClosed(), tension);
	}

	/**
	 * Adds a sequence of connected cardinal splines to the current figure.
	 * 
	 * <param name="points">Array of {@link Point2} structures that represent the points that determine
	 * the curve.</param>
	 * <param name="offset">Offset from the first element of the points array to the starting point in the
	 * curve.</param>
	 * <param name="numberOfSegments">The number of spline segments to include in the curve.</param>
	 * <param name="tension">The amount that the spline bends between control points.</param>
	 */
	public void appendCurveRange(Point2[] points, int offset, int numberOfSegments, float tension)
	{
		appendCurveRange(BoxedPoint.toPoints(points), offset, numberOfSegments, tension);
	}

	/**
	 * Adds a sequence of connected cardinal splines to the current figure.
	 * 
	 * <param name="points">Array of {@link PointF} structures that represent the points that determine
	 * the curve.</param>
	 * <param name="offset">Offset from the first element of the points array to the starting point in the
	 * curve.</param>
	 * <param name="numberOfSegments">The number of spline segments to include in the curve.</param>
	 * <param name="tension">The amount that the spline bends between control points.</param>
	 */
	public void appendCurveRange(PointF[] points, int offset, int numberOfSegments, float tension)
	{
		appendCurveRange(BoxedPoint.toPoints(points), offset, numberOfSegments, tension);
	}

	/**
	 * Emits a cardinal spline through pairs 1 to n-2 of the flat x, y array; the first and last
	 * pairs only steer the end tangents. Each control point is the point plus or minus tension / 3
	 * times (next minus previous). With tension 0.5, previous (0,0), point (3,3) and next (6,0),
	 * the incoming control is (2,3) and the outgoing one is (4,3).
	 */
	private void appendCurveSegments(float[] points, boolean hasFirstFigure, float tension)
	{
		float t = tension / 3f;

		int i = 2;
		if (hasFirstFigure)
		{
			// Joins with a line only when the start differs from the current last point, so no
			// zero-length segment is added.
			if (points[i] != getLastPoint().getX()
					|| points[i + 1] != getLastPoint().getY())
			{
				getPath().lineTo(points[i], points[i + 1]);
			}
		}
		else
		{
			getPath().moveTo(points[i], points[i + 1]);
		}

		float dx = points[i + 2] - points[i - 2];
		float dy = points[i + 3] - points[i - 1];
		float x = points[i] + t * dx;
		float y = points[i + 1] + t * dy;

		// The loop stops before the last pair, which serves only as a neighbour.
		int k = points.length - 2;
		for (i += 2; i < k; i += 2)
		{
			int j = i - 2;
			dx = points[i + 2] - points[j];
			dy = points[i + 3] - points[j + 1];
			float x2 = points[i] - t * dx;
			float y2 = points[i + 1] - t * dy;

			getPath().cubicTo(x, y, x2, y2, points[i], points[i + 1]);

			x = points[i] + t * dx;
			y = points[i + 1] + t * dy;
		}
	}

	/**
	 * Adds the outline of a string to this path.
	 * 
	 * <param name="s">The {@link String} object that contains the text to add.</param>
	 * <param name="family">The {@link FontFamily} object that represents the font family of this string.</param>
	 * <param name="style">The font style for this text.</param>
	 * <param name="emSize">The height of the font em-size in world coordinate system units.</param>
	 * <param name="origin">The location of the upper-left corner of the string.</param>
	 * <param name="format">{@link TextFormat} that specifies formatting attributes, such as line spacing and alignment, 
	 * that are applied to the new string.</param>
	 */
	public void appendText(String s, FontFamily family, int style, float emSize, Point2 origin,
			TextFormat format)
	{

		appendTextInternal(s, family, emSize, style, 2, origin.getX(), origin.getY(),
				Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, format);

	}

	/**
	 * Adds the outline of a string to this path.
	 * 
	 * <param name="s">The {@link String} object that contains the text to add.</param>
	 * <param name="family">The {@link FontFamily} object that represents the font family of this string.</param>
	 * <param name="style">The font style for this text.</param>
	 * <param name="emSize">The height of the font em-size in world coordinate system units.</param>
	 * <param name="origin">The location of the upper-left corner of the string.</param>
	 * <param name="format">{@link TextFormat} that specifies formatting attributes, such as line spacing and alignment, 
	 * that are applied to the new string.</param>
	 */
	public void appendText(String s, FontFamily family, int style, float emSize, PointF origin,
			TextFormat format)
	{
		appendTextInternal(s, family, emSize, style, 2, origin.getX(), origin.getY(),
				Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, format);
	}

	/**
	 * Adds the outline of a string to this path.
	 * 
	 * <param name="s">The {@link String} object that contains the text to add.</param>
	 * <param name="family">The {@link FontFamily} object that represents the font family of this string.</param>
	 * <param name="style">The font style for this text.</param>
	 * <param name="emSize">The height of the font em-size in world coordinate system units.</param>
	 * <param name="layoutRect">{@link Rectangle2} that represents the
	 * bounding rectangle that defines the outer limits of the string.</param>
	 * <param name="format">{@link TextFormat} that specifies formatting attributes, such as line spacing and alignment, 
	 * that are applied to the new string.</param>
	 */
	public void appendText(String s, FontFamily family, int style, float emSize,
			Rectangle2 layoutRect, TextFormat format)
	{
		appendTextInternal(s, family, emSize, style, 2, layoutRect.getX(), layoutRect.getY(),
				layoutRect.getWidth(), layoutRect.getHeight(), format);
	}

	/**
	 * Adds the outline of a string to this path.
	 * 
	 * <param name="s">The {@link String} object that contains the text to add.</param>
	 * <param name="family">The {@link FontFamily} object that represents the font family of this string.</param>
	 * <param name="style">The font style for this text.</param>
	 * <param name="emSize">The height of the font em-size in world coordinate system units.</param>
	 * <param name="layoutRect">{@link RectangleF} that represents the
	 * bounding rectangle that defines the outer limits of the string.</param>
	 * <param name="format">{@link TextFormat} that specifies formatting attributes, such as line spacing and alignment, 
	 * that are applied to the new string.</param>
	 */
	public void appendText(String s, FontFamily family, int style, float emSize,
			RectangleF layoutRect, TextFormat format)
	{

		appendTextInternal(s, family, emSize, style, 2, layoutRect.getX(), layoutRect.getY(),
				layoutRect.getWidth(), layoutRect.getHeight(), format);

	}

	// width and height are infinite when only an origin is given
	private void appendTextInternal(String s, FontFamily family, float emSize, int style,
			int fontUnit, float x, float y, float width, float height, TextFormat format)
	{

		if (s == null)
		{
			throw new ArgumentNullException("Value of 's' cannot be null"); //$NON-NLS-1$
		}

		if (family == null)
		{
			throw new ArgumentException2("Value of 'family' cannot be null"); //$NON-NLS-1$
		}

		s = s.replaceAll("\0", ""); // remove embedded NULL characters from the string

		// A non-positive size is replaced by 0.0001 so the font can still be built; such text
		// skips the round trip.
		FontLoader font2 = (emSize <= 0 ? new FontLoader(family, 0.0001f, style, fontUnit)
				: new FontLoader(family, emSize, style, fontUnit));

		FontLoader font = FontFamily.resolve(font2, s);
		FontLoader ROUND_TRIP_FONT = null;

		// Small text is rendered at an enlarged size and then scaled back down.
		int ROUND_TRIP_FONTSIZE_MULTIPLIER = 128;
		if (!(emSize <= 0))
		{
			ROUND_TRIP_FONT = new FontLoader(font.getFamily(),
					emSize * ROUND_TRIP_FONTSIZE_MULTIPLIER, style, fontUnit);
		}

		// The round trip runs only for sizes above 0 and below 80. With emSize 10 the glyphs are
		// laid out at 1280 and then scaled by 1/128 (0.0078125).
		boolean noROUND_TRIP = (ROUND_TRIP_FONT == null || !(emSize < 80));

		if (noROUND_TRIP)
		{
			appendGlyphs(null, font, s, x, y, width, height, format);
		}

		// Do a round trip
		else
		{
			GraphicsPath roundTripPath = new GraphicsPath();
			// Laid out at origin 0,0 because the scaling matrix supplies the x, y offset; infinite
			// width and height stay infinite when multiplied.
			roundTripPath.appendGlyphs(null, ROUND_TRIP_FONT, s, 0, 0, width
					* ROUND_TRIP_FONTSIZE_MULTIPLIER, height * ROUND_TRIP_FONTSIZE_MULTIPLIER,
					format);
			// Transform the path to a normal size.
			roundTripPath.transform(new Matrix2(1 / (float) ROUND_TRIP_FONTSIZE_MULTIPLIER, 0, 0,
					1 / (float) ROUND_TRIP_FONTSIZE_MULTIPLIER, x, y));
			appendGlyphs(roundTripPath, font, s, x, y, width, height, format);
		}
	}

	// x, y – the coordinates of the origin of the string in world unit.
	private void appendGlyphs(GraphicsPath roundTripPath, FontLoader font, String s, float x,
			float y, float width, float height, TextFormat format)
	{
		FontRenderContext frc = new FontRenderContext(null, true, true);

		ImageEffect v = new ImageEffect(null, s, font, frc, format, width, height);

		final int len = getPath().getSegmentCount();
		final int oldLen = len * 2;
		if (oldLen > 0)
		{
			getPath().truncateSegments(len);
		}

		if (roundTripPath == null)
		{
			// Embedded fonts with an italic angle of 0 take the outline overload that also
			// receives the font.
			boolean isAramaic = font.isEmbedded() && font.getFont().getItalicAngle() == 0.0f;
			for (GlyphRun v2 = v.nextGlyph(); v2 != null; v2 = v.nextGlyph())
			{
				Shape v3 = null;
				if (isAramaic)
					v3 = v2.getOutline(x, y, font);
				else
					v3 = v2.getOutline(x, y);

				getPath().appendShape(v3, false);
			}
		}
		else
		{
			// The round-trip path goes through appendPath, which also consumes the dirty flag.
			appendPath(roundTripPath, false);
		}

		invalidate();

		// The layout transform is applied only to the range that starts at oldLen.
		AffineTransform t = v.getTransform();
		if (t != null)
		{
			getPath().transformRange(t, oldLen, getPath().getPointTotal() - oldLen);
		}

	}

	/**
	 * Closes the current figure and starts a new figure.
	 */
	public void finish()
	{
		getPath().finishFigure();
	}

	/**
	 * Normalizes the path data and closes the path if it is not closed.
	 */
	public void normalize()
	{
		// An empty path is left alone; otherwise an open figure is closed and the next append
		// starts a new figure.
		if (getPointCount() < 1)
		{
			return;
		}

		PathInfo p = getPath();
		p.invalidate();

		if (!p.isClosed())
		{
			p.closeFigure();
		}

		dirty = true;

	}

	/**
	 * Closes the current figure. A line is drawn from the closing point to the starting point of the figure.
	 */
	public void closeFigure()
	{
		// With no segments nothing is closed, but the dirty flag is still set.
		if (getPath().getSegmentCount() > 0)
		{
			getPath().closeFigure();
		}
		dirty = true;
	}


	/**
	 * Converts each curve in this path into a sequence of line segments.
	 */
	public void flatten()
	{
		// Default flatness is 0.25.
		this.flatten((Matrix2) null, 0.25f);
	}

	/**
	 * Applies the specified transform matrix and flattens this path.
	 * 
	 * <param name="matrix">A {@link Matrix2} that represents the transform matrix to apply before the
	 * path is flattened. Can be <c>null</c>.</param>
	 */
	public void flatten(Matrix2 matrix)
	{
		this.flatten(matrix, 0.25f);
	}

	/**
	 * Applies the specified transform matrix and flattens this path.
	 * 
	 * <param name="matrix">A {@link Matrix2} that represents the transform matrix to apply before the
	 * path is flattened. Can be <c>null</c>.</param>
	 * <param name="flatness">A value that specifies the maximum error between the path and its flattened
	 * approximation.</param>
	 */
	public void flatten(Matrix2 matrix, float flatness)
	{
		AffineTransform m = null;
		if (matrix != null)
		{
			m = matrix.toAffineTransform();
		}
		// An empty path returns before the matrix is used, so the matrix has no effect in that
		// case.
		if (!hasSegments())
		{
			return;
		}

		PathIteratorBase flatPath = getPath().getPathIterator(m, flatness);
		appendIterator(flatPath);
	}

	private void appendFlattenedShape(GeneralPath shape, Matrix2 matrix, float flatness)
	{
		AffineTransform m = null;
		if (matrix != null)
		{
			m = matrix.toAffineTransform();
		}

		PathIteratorBase flatPath = ShapeUtil.toPathInfo(shape).getPathIterator(m, flatness);
		appendIterator(flatPath);
	}

	private void appendFlattenedPath(PathInfo addingPath, Matrix2 matrix, float flatness)
	{
		AffineTransform m = null;
		if (matrix != null)
		{
			m = matrix.toAffineTransform();
		}

		PathIteratorBase flatPath = addingPath.getPathIterator(m, flatness);

		appendIterator(flatPath);
	}

	// replaces the path data with the segments of the iterator
	private void appendIterator(PathIteratorBase pi)
	{
		// Builds a fresh PathInfo and swaps it in, so the old data is discarded rather than
		// extended.
		PathInfo addingPath = new PathInfo();

		addingPath.appendIterator(pi, false);

		setPathInfo(addingPath);
	}

	/**
	 * Indicates whether the specified point is contained within the widened path.
	 * 
	 * <param name="pt">The {@link Point2} object to test.</param>
	 * <param name="pen">The {@link Pen} object that determines the width of the widened path.</param>
	 * <returns><c>true</c>, if the <paramref name="pt"/> parameter is contained
	 * within the widened path; otherwise, <c>false</c>.</returns>
	 */
	public boolean contains(Point2 pt, Pen pen)
	{
		return strokeContains(pt.getX(), pt.getY(), pen, null);
	}

	/**
	 * Indicates whether the specified point is contained within the widened path.
	 * 
	 * <param name="pt">The {@link PointF} object to test.</param>
	 * <param name="pen">The {@link Pen} object that determines the width of the widened path.</param>
	 * <returns><c>true</c>, if the <paramref name="pt"/> parameter is contained
	 * within the widened path; otherwise, <c>false</c>.</returns>
	 */
	public boolean contains(PointF pt, Pen pen)
	{
		return strokeContains(pt.getX(), pt.getY(), pen, null);
	}

	/**
	 * Indicates whether the specified point is contained within the widened path.
	 * 
	 * <param name="x">The x-coordinate of the point to test.</param>
	 * <param name="y">The y-coordinate of the point to test.</param>
	 * <param name="pen">The {@link Pen} object that determines the width of the widened path.</param>
	 * <returns><c>true</c>, if the point is contained
	 * within the widened path; otherwise, <c>false</c>.</returns>
	 */
	public boolean contains(int x, int y, Pen pen)
	{
		return contains(x, y, pen, (Graphics2) null);
	}

	/**
	 * Indicates whether the specified point is contained within the widened path.
	 * 
	 * <param name="x">The x-coordinate of the point to test.</param>
	 * <param name="y">The y-coordinate of the point to test.</param>
	 * <param name="pen">The {@link Pen} object that determines the width of the widened path.</param>
	 * <returns><c>true</c>, if the point is contained
	 * within the widened path; otherwise, <c>false</c>.</returns>
	 */
	public boolean contains(float x, float y, Pen pen)
	{
		return strokeContains(x, y, pen, null);
	}

	/**
	 * Indicates whether the specified point is contained within the widened path.
	 * 
	 * <param name="pt">The {@link Point2} object to test.</param>
	 * <param name="pen">The {@link Pen} object that determines the width of the widened path.</param>
	 * <param name="g">The {@link Graphics2} object used during the test.</param>
	 * <returns><c>true</c>, if the <paramref name="pt"/> parameter is contained
	 * within the widened path; otherwise, <c>false</c>.</returns>
	 */
	public boolean contains(Point2 pt, Pen pen, Graphics2 g)
	{
		return strokeContains(pt.getX(), pt.getY(), pen, g);
	}

	/**
	 * Indicates whether the specified point is contained within the widened path.
	 * 
	 * <param name="pt">The {@link PointF} object to test.</param>
	 * <param name="pen">The {@link Pen} object that determines the width of the widened path.</param>
	 * <param name="g">The {@link Graphics2} object used during the test.</param>
	 * <returns><c>true</c>, if the <paramref name="pt"/> parameter is contained
	 * within the widened path; otherwise, <c>false</c>.</returns>
	 */
	public boolean contains(PointF pt, Pen pen, Graphics2 g)
	{
		return strokeContains(pt.getX(), pt.getY(), pen, g);
	}

	/**
	 * Indicates whether the specified point is contained within the widened path.
	 * 
	 * <param name="x">The x-coordinate of the point to test.</param>
	 * <param name="y">The y-coordinate of the point to test.</param>
	 * <param name="pen">The {@link Pen} object that determines the width of the widened path.</param>
	 * <param name="g">The {@link Graphics2} object used during the test.</param>
	 * <returns><c>true</c>, if the point is contained
	 * within the widened path; otherwise, <c>false</c>.</returns>
	 */
	public boolean contains(int x, int y, Pen pen, Graphics2 g)
	{
		return strokeContains((float) x, (float) y, pen, g);
	}

	/**
	 * Hit-tests against the pen outline narrowed by half a unit, at rounded coordinates. Without a
	 * graphics object it draws into a 1x1 bitmap. With one, that object's clip and interpolation
	 * are saved and put back afterwards, but fillPath still draws onto it.
	 */
	private static boolean strokeContainsPoint(GraphicsPath path, float x, float y, Pen pen,
			Graphics2 g2)
	{
		if (path == null || pen == null)
		{
			throw new ArgumentNullException2();
		}

		boolean ret;
		int oldHint = 2;
		Graphics2 g = null;
		PathData oldClip = null;

		if (g2 != null)
		{
			g = g2;
			oldClip = g.newState();
			oldHint = g.getLineJoin();
		}
		else
		{
			BitmapImage image = new BitmapImage(1, 1);
			g = Graphics2.create(image);
		}

		g.setInterpolation(2);

		// the pen is narrowed by half a unit for the hit test
		Pen pen2 = new Pen(pen.getBrush(), pen.getWidth() - 0.5f);

		g.fillPath(pen2, path);

		// Only this shape test decides the result.
		ret = pen2.createStrokedShape(ShapeUtil.toShape(path.getPath()))
				.contains(Math.round(x), Math.round(y));

		if (g2 != null)
		{
			g2.restore(oldClip);
			g.setInterpolation(oldHint);
		}

		return ret;
	}

	private static boolean penContainsPoint(GraphicsPath path, float x, float y, Pen pen, Graphics2 g2)
	{

		if (path == null || pen == null)
		{
			throw new ArgumentNullException2();
		}

		boolean ret;
		int oldHint = 2;
		Graphics2 g = null;
		PathData oldClip = null;

		if (g2 != null)
		{
			g = g2;
			oldClip = g.newState();
			oldHint = g.getLineJoin();
		}
		else
		{
			BitmapImage image = new BitmapImage(1, 1);
			g = Graphics2.create(image);
		}

		g.setInterpolation(2);

		ret = pen.createStrokedShape(ShapeUtil.toShape(path.getPath()))
				.contains(Math.round(x), Math.round(y)) && g.containsPoint(x, y);

		if (g2 != null)
		{
			g2.restore(oldClip);
			g.setInterpolation(oldHint);
		}

		return ret;
	}

	public boolean strokeContains(float x, float y, Pen pen, Graphics2 graphics)
	{

		if (pen == null)
		{
			throw new ArgumentNullException2("pen"); //$NON-NLS-1$
		}

		return strokeContainsPoint(this, x, y, pen, graphics);
	}
	/**
	 * Normalizes the segments in PathInfo.
	 */
	public void invalidate()
	{
		getPath().normalizeSegments();
	}

	/**
	 * Marks the path so that the next added figure is not connected to the previous one.
	 */
	public void markDirty()
	{
		dirty = true;
	}

	/**
	 * Returns the flag and clears it in one step. The first append after the flag is set starts a
	 * new figure, and later appends join that figure until something sets the flag again. The flag
	 * starts true, so the first append on a new path starts a figure.
	 */
	private boolean consumeDirty()
	{
		boolean val = dirty;
		dirty = false;
		return val;
	}

	/**
	 * Converts each curve in this path into a sequence of line segments, mapping the path
	 * to the shape described by destPoints.
	 * 
	 * <param name="destPoints">An array of points that describe the destination shape.</param>
	 * <param name="src">The source rectangle.</param>
	 */
	public void mapPoints(PointF[] destPoints, RectangleF src)
	{
		mapPoints(destPoints, src.copy(), null, 0, 0.25f);
	}

	/**
	 * Converts each curve in this path into a sequence of line segments, mapping the path
	 * to the shape described by destPoints.
	 * 
	 * <param name="destPoints">An array of points that describe the destination shape.</param>
	 * <param name="src">The source rectangle.</param>
	 * <param name="matrix">Optional {@link Matrix2} that applies a transformation to this path.</param>
	 */
	public void mapPoints(PointF[] destPoints, RectangleF src, Matrix2 matrix)
	{
		mapPoints(destPoints, src.copy(), matrix, 0, 0.25f);
	}

	/**
	 * Converts each curve in this path into a sequence of line segments, mapping the path
	 * to the shape described by destPoints.
	 * 
	 * <param name="destPoints">An array of points that describe the destination shape.</param>
	 * <param name="src">The source rectangle.</param>
	 * <param name="matrix">Optional {@link Matrix2} that applies a transformation to this path.</param>
	 * <param name="mode">The mapping mode (0 or 1).</param>
	 */
	public void mapPoints(PointF[] destPoints, RectangleF src, Matrix2 matrix, int mode)
	{
		mapPoints(destPoints, src.copy(), matrix, mode, 0.25f);
	}

	public boolean hasSegments()
	{
		return getPath().hasSegments();
	}

	/**
	 * A path that PathInfo reports as open counts as open at once. Otherwise, a move whose
	 * previous point lacks 0x80 shows that an earlier figure was left open. Types 0, 1, 1, 0, 1,
	 * 0x81 count as open because index 2 lacks the close bit.
	 */
	public boolean hasOpenFigure()
	{
		if (!getPath().isClosed())
		{
			return true;
		}

		byte[] pathTypes = getTypes();
		for (int i = 1; i < pathTypes.length; i++)
		{
			// 0x80 marks the point that closes a figure
			if (pathTypes[i] == 0 && (pathTypes[i - 1] & 0x80) == 0)
			{
				return true;
			}
		}

		return false;
	}

	/**
	 * Returns false for an empty path and true for any closed one; otherwise it returns true when
	 * any type carries 0x80.
	 */
	public boolean hasCurves()
	{
		if (getPointCount() == 0)
		{
			return false;
		}
		if (getPath().isClosed())
		{
			return true;
		}

		byte[] pathTypes = getTypes();
		for (int i = 0; i < pathTypes.length; i++)
		{
			if ((pathTypes[i] & 0x80) != 0)
			{
				return true;
			}
		}
		return false;
	}


	/**
	 * Checks consecutive point triples within each figure that ends in 0x80. The first triple that
	 * is not straight within 0.499 returns true; open paths return false.
	 */
	boolean hasNonLinearCurves()
	{
		if (!getPath().isClosed())
		{
			return false;
		}


		byte[] pathTypes = getTypes();
		PointF[] pathPoints = getPoints();

		int prev = 0;
		for (int i = 0; i < pathTypes.length; i++)
		{
			if ((pathTypes[i] & 0x80) != 0)
			{

				if ((i - prev) >= 2)
				{
					for (int j = prev; (j + 2) <= i; j++)
					{

						// need to look ahead 2 points
						if (!GeometryUtils.isStraight(pathPoints[j], pathPoints[j + 1], pathPoints[j
								+ 2], 0.499F))
						{
							return true;
						}
					}
				}

				prev = i + 1;
			}
		}

		return false;
	}

	private void transform(Matrix2 matrix, float flatness)
	{
		if (hasSegments())
		{
			flatten(matrix, flatness);
		}
		else
		{
			// A missing or identity matrix leaves the points as they are.
			if (matrix != null && !matrix.isIdentity())
				transform(matrix);
		}
	}

	/**
	 * Converts each curve in this path into a sequence of line segments, mapping the path
	 * to the shape described by destPoints.
	 * 
	 * <param name="destPoints">An array of points that describe the destination shape.</param>
	 * <param name="src">The source rectangle.</param>
	 * <param name="matrix">Optional {@link Matrix2} that applies a transformation to this path.</param>
	 * <param name="mode">The mapping mode (0 or 1); other values reset the path.</param>
	 * <param name="flatness">Flatness used for flattening; values outside [0, 1] are replaced by 0.5.</param>
	 */
	public void mapPoints(PointF[] destPoints, RectangleF src, Matrix2 matrix, int mode,
			float flatness)
	{
		// The early exits run in this order: an empty path returns; an invalid mode or a one-point
		// path resets; a negative src size returns unchanged; an empty src clears everything;
		// fewer than three destination points clear the segments and apply only the matrix.
		if (destPoints == null)
		{
			throw new ArgumentNullException2("destPoints"); //$NON-NLS-1$
		}

		if (destPoints.length < 1)
		{
			throw new ArgumentException2("destPoints"); //$NON-NLS-1$
		}

		final int originalPathPointCount = getPointCount();
		if (originalPathPointCount == 0)
		{
			return;
		}

		if ((mode != 0 && mode != 1) || originalPathPointCount == 1)
		{
			reset();
			return;
		}

		if (src.getWidth() < 0 || src.getHeight() < 0)
		{
			return;
		}

		if (src.isEmpty())
		{
			getPath().clearAll();
			return;
		}

		if (destPoints.length < 3)
		{
			getPath().clearSegments();

			if (matrix != null)
			{
				transform(matrix);
			}

			return;
		}

		if (destPoints.length == 3)
		{
			// Three points become four so computeControlPoints always receives a full quad.
			destPoints = GeometryUtils.quadToCubic(destPoints[0], destPoints[1], destPoints[2]);
		}

		PointF[] destLines = GeometryUtils.computeControlPoints(destPoints[0], destPoints[1],
				destPoints[2], destPoints[3]);

		double w = GeometryUtils.distance(destLines[0], destLines[1]);
		double h = GeometryUtils.distance(destLines[1], destLines[2]);
		double a = GeometryUtils.angle(destLines[0], destLines[1]);
		double d = GeometryUtils.angle(destLines[0], destLines[3]);

		// A zero width or height is replaced by 1, so fx and fy are nonzero and 1 / fx and 1 / fy
		// stay finite.
		RectangleF pathBounds = new RectangleF((float) getPathInfo().getBounds2D().getX(),
				(float) getPathInfo().getBounds2D().getY(),
				(float) getPathInfo().getBounds2D().getWidth() == 0 ? 1 : (float) getPathInfo().getBounds2D().getWidth(),
				(float) getPathInfo().getBounds2D().getHeight() == 0 ? 1 : (float) getPathInfo().getBounds2D().getHeight())
						.copy();

		// sourcePath ends up with the bounds of src. Path bounds (10,10,100,50) with src
		// (0,0,200,100) give fx = fy = 0.5; the rectangle scales to (20,20,200,100), and the
		// translations move it back to (0,0).
		GraphicsPath sourcePath = new GraphicsPath();
		sourcePath.appendRect(pathBounds);

		Matrix2 sourceTransform = new Matrix2();
		double fx = pathBounds.getWidth() / src.getWidth();
		double fy = pathBounds.getHeight() / src.getHeight();

		sourceTransform.scale((float) (1 / fx), (float) (1 / fy));

		sourcePath.transform(sourceTransform);

		Matrix2 m = new Matrix2();
		m.translate(-(float) (pathBounds.getX() * 1.0F / fx), -(float) (pathBounds.getY() * 1.0F / fy));
		m.translate(-(-src.getX() * 1.0F), -(-src.getY() * 1.0F));
		sourcePath.transform(m);

		PointF[] pathPoints = getPoints();

		if (mode == 0)
		{
			for (int i = 0; i < pathPoints.length; i++)
			{
				pathPoints[i] = PointMapper.mapPoint(sourcePath.getBounds(),
						destLines[0], w, h, a, d, pathPoints[i]);
			}

			setPathData(pathPoints, getTypes());

			// Flatness outside [0, 1] falls back to 0.5: 1.5 becomes 0.5, while 0 and 1 are kept.
			float f = flatness;
			if (f < 0 || f > 1)
			{
				f = 0.5F;
			}

			// Mode 0 applies the matrix while flattening. Mode 1 below transforms first and then
			// flattens with a new default Matrix2.
			flatten(matrix, f);
		}

		else
		{
			PointF[] pathPointsCache = getPoints();

			AffineTransformer mapper = new AffineTransformer(sourcePath.getBounds().getLeft(),
					sourcePath.getBounds().getTop(),
					sourcePath.getBounds().getRight(),
					sourcePath.getBounds().getBottom(),
					new float[] { destLines[0].getX(), destLines[0].getY(), destLines[1].getX(),
							destLines[1].getY(), destLines[2].getX(), destLines[2].getY(),
							destLines[3].getX(), destLines[3].getY() });

			for (int i = 0; i < pathPointsCache.length; i++)
			{
				pathPointsCache[i] = mapper.mapPoint(pathPointsCache[i]);
			}

			setPathData(pathPointsCache, getTypes());

			if (matrix != null)
			{
				transform(matrix);
			}

			float f = flatness;
			if (f < 0 || f > 1)
			{
				f = 0.5F;
			}

			flatten(new Matrix2(), f);
		}
	}

	/**
	 * Widens the path by the specified {@link Pen} object.
	 * 
	 * <param name="pen">The {@link Pen} object to widen this path with.</param>
	 */
	public void widen(Pen pen)
	{

		widen(pen, null);
	}


	/**
	 * Widens the path by the specified {@link Pen} object and a separate transform
	 * matrix.
	 * 
	 * <param name="pen">The {@link Pen} object to widen this path with.</param>
	 * <param name="matrix">Optional {@link Matrix2} object that represents a transformation
	 * matrix to apply to the path data before it is widened.</param>
	 */
	public void widen(Pen pen, Matrix2 matrix)
	{
		// Default flatness when none is given is 0.6666667 (two thirds).
		widen(pen, matrix, 0.6666667f);
	}

	/**
	 * Splits the current path into sub paths.
	 * 
	 * <param name="connect">Must be <c>false</c>; connecting sub paths is not supported.</param>
	 */
	public GraphicsPath[] split(boolean connect)
	{
		// Fewer than two subpaths return a single clone, and connect is not checked in that case.
		if (getPath().getSubpathCount() < 2)
		{
			return new GraphicsPath[] { (GraphicsPath) this.deepClone() };
		}

		byte[] pathTypes = getTypes();
		int[] indexes = new int[pathTypes.length];
		int i = 0;
		for (int k = 0; k < pathTypes.length; k++)
		{
			// A type of exactly 0 starts a subpath. For types 0, 1, 0x81, 0, 3, 3, 0x83 the starts
			// are 0 and 3, giving lengths 3 and 4.
			if (pathTypes[k] == 0)
			{
				indexes[i++] = k;
			}
		}
		int numberOfSubpaths = i;

		if (numberOfSubpaths == 1)
		{
			return new GraphicsPath[] { (GraphicsPath) this.deepClone() };
		}

		PointF[] pathPoints = getPoints();

		List<GraphicsPath> subpaths = new ArrayList<GraphicsPath>();
		for (int k = 0; k < numberOfSubpaths; k++)
		{
			int length = (k == numberOfSubpaths - 1) ? pathTypes.length : indexes[k + 1];
			length -= indexes[k];

			byte[] types = new byte[length];
			PointF[] points = new PointF[length];

			for (int j = 0; j < length; j++)
			{
				points[j] = pathPoints[indexes[k] + j].copy();
				types[j] = pathTypes[indexes[k] + j];
			}

			GraphicsPath subPath = new GraphicsPath(points, types);

			// Thrown only once at least two subpath starts were found.
			if (connect)
			{
				throw new NotSupportedException3();
			}

			subpaths.add(subPath);
		}

		return subpaths.toArray(new GraphicsPath[subpaths.size()]);
	}

	/**
	 * Flattens and strokes one subpath into a new path. With a matrix, flattening happens in
	 * transformed space so flatness is measured there. The points are then mapped back so the pen
	 * strokes in path space, and the outline is transformed again, so the result is in transformed
	 * coordinates.
	 */
	private static GraphicsPath widenSubpath(GraphicsPath subpath, Pen pen, Matrix2 matrix,
			float flatness)
	{
		final GraphicsPath flatPath = (GraphicsPath) subpath.deepClone();
		final GraphicsPath flatPath2D = new GraphicsPath();

		if (matrix != null)
		{
			flatPath.transform(matrix);
			flatPath.flatten((Matrix2) null, flatness);

			// Copied because invert changes the matrix in place, and the caller's matrix is
			// applied again below.
			Matrix2 m = matrix.copy();
			m.invert();
			flatPath.transform(m);

			flatPath2D.setPathInfo(ShapeUtil.toPathInfo(pen
					.strokeShape(ShapeUtil.toShape(flatPath.getPath()))));

			flatPath2D.transform(matrix);
		}
		else
		{
			flatPath.flatten((Matrix2) null, flatness);

			flatPath2D.setPathInfo(ShapeUtil.toPathInfo(pen
					.strokeShape(ShapeUtil.toShape(flatPath.getPath()))));
		}

		return flatPath2D;
	}

	/**
	 * Widens the path by the specified {@link Pen} object and a separate transform
	 * matrix.
	 * 
	 * <param name="pen">The {@link Pen} object to widen this path with.</param>
	 * <param name="matrix">Optional {@link Matrix2} object that represents a transformation
	 * matrix to apply to the path data before it is widened.</param>
	 * <param name="flatness">The flatness used when the path is flattened.</param>
	 */
	public void widen(Pen pen, Matrix2 matrix, float flatness)
	{

		if (pen == null)
		{
			throw new ArgumentNullException2("pen");
		}

		if (getPointCount() == 0)
		{
			return;
		}

		if (getPointCount() <= 1)
		{
			// Only a single point fails here; an empty path already returned above.
			throw new OutOfMemoryException("Path count must be greater than 1");
		}

		// Custom caps are used only when some figure is open and there are at least two subpaths.
		// Otherwise both ends stay null and no cap geometry is added.
		final boolean needExtraEnds = hasOpenFigure() && (getPath().getSubpathCount() >= 2);
		LineEnds[] ends = needExtraEnds ? pen.getCustomCaps() : new LineEnds[] { null, null };

		final boolean needWideFigureCorner = ends[0] != null || ends[1] != null;

		// Work on a clone so that applying line ends leaves this path untouched until setPathInfo
		// at the end.
		GraphicsPath srcPath = (GraphicsPath) this.deepClone();

		if (ends[0] != null)
		{
			GraphicsPath[] twoPaths = LineEnds.applyLineEnd(srcPath, pen.getEffectiveWidth(),
					ends[0], true);
			srcPath = twoPaths[1];
		}

		if (ends[1] != null)
		{
			GraphicsPath[] twoPaths = LineEnds.applyLineEnd(srcPath, pen.getEffectiveWidth(),
					ends[1], false);
			srcPath = twoPaths[1];
		}

		// Widen each sub path separately
		GraphicsPath[] splitedPaths = srcPath.split(false);

		GraphicsPath bodyPath = new GraphicsPath();
		for (GraphicsPath p1 : splitedPaths)
		{
			GraphicsPath flatPath2D = widenSubpath(p1, pen, matrix, flatness);
			flatPath2D.normalize();

			if (!p1.getPath().isClosed())
			{
				flatPath2D.getTypes()[flatPath2D.getPointCount() - 1] &= ~0x80;
			}
			bodyPath.appendPath(flatPath2D, false);
		}

		// Cap stroke paths use a clone with join and caps set to 0, so the caller's pen keeps its
		// settings.
		Pen penCutWide = (Pen) pen.deepClone();
		penCutWide.setLineJoin(0);
		penCutWide.setCaps(0, 0, penCutWide.getDashCap());

		GraphicsPath extraEnd2D = new GraphicsPath();

		Matrix2[] lineEndsMatrices = new Matrix2[] { new Matrix2(), new Matrix2() };
		if (needWideFigureCorner)
		{
			LineEnds.computeLineEnds(penCutWide, ShapeUtil.toShape(getPath()), ends[0],
					ends[1], lineEndsMatrices);
		}

		GraphicsPath endPath = null;
		float lineWidth = 1;
		if (needWideFigureCorner)
		{
			for (int i = 0; i < 2; i++)
			{
				if (ends[i] != null)
				{
					if (ends[i].strokePath != null)
					{
						endPath = ends[i].strokePath;
					}
					else if (ends[i].fillPath != null)
					{
						endPath = ends[i].fillPath;
					}

					if (i == 0)
					{
						if (ends[i].strokePath != null)
						{
							endPath.transform(lineEndsMatrices[0]);
							endPath = widenSubpath(endPath, penCutWide, matrix, flatness);
						}
						else
						{
							lineEndsMatrices[0].scale(lineWidth, lineWidth);
							endPath.transform(lineEndsMatrices[0]);
						}

						// The start cap goes before the body and the end cap after it, so figures
						// run start cap, body, end cap.
						extraEnd2D.appendPath(endPath, false);
						extraEnd2D.appendPath(bodyPath, false);
					}
					else
					{
						if (ends[i].strokePath != null)
						{
							endPath.transform(lineEndsMatrices[1]);
							endPath = widenSubpath(endPath, penCutWide, matrix, flatness);
						}
						else
						{
							lineEndsMatrices[1].scale(lineWidth, lineWidth);
							endPath.transform(lineEndsMatrices[1]);
						}

						// The body is appended here only when no start cap has already brought it
						// in.
						if (extraEnd2D.getPointCount() <= 0)
						{
							extraEnd2D.appendPath(bodyPath, false);
						}
						extraEnd2D.appendPath(endPath, false);
					}
				}
			}
		}

		// With no caps the body is appended to a fresh path, whose dirty flag makes appendPath
		// drop connect.
		if (extraEnd2D.getPointCount() <= 0)
		{
			extraEnd2D.appendPath(bodyPath, true);
		}

		setPathInfo(extraEnd2D.getPath());
		// The result always carries winding rule 1, whatever this path had before.
		setWindingRule(1);
	}

	private void widenSegments(Pen pen, Matrix2 matrix, float flatness)
	{

		if (pen == null)
		{
			throw new ArgumentNullException2("pen"); //$NON-NLS-1$
		}

		if (getPointCount() == 0)
		{
			return;
		}
 
		if (getPointCount() <= 1)
		{
			throw new OutOfMemoryException("Path count must be greater than 1");
		}

		GraphicsPath endPath = new GraphicsPath();
		LineEnds[] ends = new LineEnds[] { null, null };

		try
		{
			ends[0] = pen.getCustomStartCap();
		}
		catch (Exception e)
		{
			// no custom start cap
		}

		try
		{
			ends[1] = pen.getCustomEndCap();
		}
		catch (Exception e)
		{
			// no custom end cap
		}

		Matrix2[] lineEndsMatrices = new Matrix2[] { new Matrix2(), new Matrix2() };
		LineEnds.computeLineEnds(pen, ShapeUtil.toShape(getPath()), ends[0], ends[1],
				lineEndsMatrices);

		if (pen.getTransform() != null)
		{
		}

		GraphicsPath capPath = null;
		if (!getPath().isClosed() && getPath().getSubpathCount() >= 2)
		{
			for (int i = 0; i < 2; i++)
			{
				if (ends[i] != null)
				{
					if (ends[i].strokePath != null)
					{
						capPath = ends[i].strokePath;
					}
					else if (ends[i].fillPath != null)
					{
						capPath = ends[i].fillPath;
					}

					if (i == 0)
					{
						capPath.transform(lineEndsMatrices[0]);
						endPath.appendPath(capPath, false);
						endPath.appendPath(this, false);
					}
					else
					{
						capPath.transform(lineEndsMatrices[1]);

						if (endPath.getPointCount() <= 0)
						{
							endPath.appendPath(this, false);
						}
						endPath.appendPath(capPath, false);
					}
				}
			}
		}

		if (endPath.getPointCount() <= 0)
		{
			endPath.appendPath(this, true);
		}

		if (matrix != null)
		{
			endPath.transform(matrix);

			endPath.flatten((Matrix2) null, flatness);

			Matrix2 m = matrix.copy();
			m.invert();
			endPath.transform(m);

			setPathInfo(ShapeUtil.toPathInfo(pen.strokeShape(ShapeUtil.toShape(endPath.getPath()))));

			this.transform(matrix);
		}
		else
		{

			endPath.flatten((Matrix2) null, flatness);

			setPathInfo(ShapeUtil.toPathInfo(pen.strokeShape(ShapeUtil.toShape(endPath.getPath()))));

		}
	}

	private static boolean isCollinear(PointF p1, PointF p2, PointF p3)
	{
		float y1 = p2.getY() - p1.getY();
		float x1 = p2.getX() - p1.getX();
		float y2 = p3.getY() - p2.getY();
		float x2 = p3.getX() - p2.getX();
		if (x1 == 0 && y1 == 0 || x2 == 0 && y2 == 0)
		{
			return p1.equals(p3) && p2.equals(p3);
		}
		if (p1.getX() == p2.getX() && p1.getX() == p3.getX())
		{
			return true;
		}

		if (p1.getY() == p2.getY() && p1.getY() == p3.getY())
		{
			return true;
		}

		return Math.abs(y1 / x1 - y2 / x2) < 0.01f;
	}

	private void removeRedundantPoints()
	{
		PointF[] pArray = getPoints();

		if (pArray.length < 3)
		{
			return;
		}

		byte[] tArray = getTypes();

		LinkedList<PointF> pl = new LinkedList<PointF>();
		LinkedList<Integer> tl = new LinkedList<Integer>();
		for (PointF pt : pArray)
		{
			pl.add(pt);
		}

		for (byte t : tArray)
		{
			tl.add(t & 0xFF);
		}

		for (int i = 2; i < pl.size(); i++)
		{
			if (isCollinear(pl.get(i), pl.get(i - 1), pl.get(i - 2)))
			{
				if (tl.get(i - 1) != 0
						&& (tl.get(i - 1) & 0x80) != 0
						&& (tl.get(i - 1) & 0x20) != 0)
				{
					pl.remove(i - 1);
					tl.remove(i - 1);
				}
				else if (tl.get(i - 2) != 0
						&& (tl.get(i - 2) & 0x80) != 0
						&& (tl.get(i - 2) & 0x20) != 0)
				{
					pl.remove(i - 2);
					tl.remove(i - 2);
				}
				else if (tl.get(i) != 0
						&& (tl.get(i) & 0x80) != 0
						&& (tl.get(i) & 0x20) != 0)
				{
					pl.remove(i);
					tl.remove(i);
				}
			}
		}

		PointF[] pNewArray = new PointF[pl.size()];
		byte[] tNewArray = new byte[tl.size()];
		for (int i = 0; i < tl.size(); i++)
		{
			pNewArray[i] = pl.get(i);
			tNewArray[i] = tl.get(i).byteValue();
		}
		setPathData(pNewArray, tNewArray);
	}

	void setPathData(PointF[] pts, byte[] types)
	{
		setPathData(BoxedPoint.toPoints(pts), types);
	}

	/**
	 * Rebuilds the path from parallel point and type arrays. All checks run before the reset, so a
	 * rejected call leaves the path as it was.
	 */
	private void setPathData(BoxedPoint[] pts, byte[] types)
	{
		if (pts == null)
		{
			throw new ArgumentNullException2("Value of 'pts' cannot be null"); //$NON-NLS-1$
		}

		if (types == null)
		{
			throw new ArgumentNullException("Value of 'types' cannot be null"); //$NON-NLS-1$
		}

		if (pts.length != types.length)
		{
			throw new ArgumentException2("Value of 'pts.length' must be equal to 'types.length'"); //$NON-NLS-1$
		}

		getPath().reset();

		// the first point always starts a figure
		if (types.length > 0 && (types[0] & 0xFF & 0x07) != 0)
		{
			// This writes into the caller's types array.
			types[0] = 0;
		}

		for (int i = 0; i < pts.length; i++)
		{
			// Only kinds 0, 1 and 3 add points. Kind 2 and other values fall to the default case,
			// and their point is dropped, though their flag bits are still applied.
			switch ((types[i] & 0xFF) & 0x07)
			{
				case 0:
					getPath().moveTo(pts[i].getX().floatValue(), pts[i].getY().floatValue());
					break;

				case 1:
					getPath().lineTo(pts[i].getX().floatValue(), pts[i].getY().floatValue());
					break;

				case 3:

					// Three consecutive type-3 entries form one cubic whose third point is the end
					// point. i moves past them, so the flags are read from the last entry. Types
					// 0, 3, 3, 0x83 give a move and one closed cubic.
					if ((i + 2 < pts.length)
							&& (((types[i + 1] & 0xFF) & 0x07) == 3)
							&& (((types[i + 2] & 0xFF) & 0x07) == 3))
					{
						float x1 = pts[i].getX().floatValue(), y1 = pts[i].getY().floatValue();

						++i;
						float x2 = pts[i].getX().floatValue(), y2 = pts[i].getY().floatValue();

						++i;
						float x3 = pts[i].getX().floatValue(), y3 = pts[i].getY().floatValue();

						getPath().cubicTo(x1, y1, x2, y2, x3, y3);
					}
					else
					{
						// an incomplete cubic segment leaves an empty path
						setPathData(new PointF[0], new byte[0]);
						return;
					}
					break;

				default:
					break;
			}

			if (((types[i] & 0xFF) & 0x80) != 0)
			{
				getPath().closeFigure();
			}

			if (((types[i] & 0xFF) & 4) != 0)
			{
				getPath().closeFigure();
			}

			if (i == pts.length - 1 && pts.length == types.length - 1)
			{
				if (((types[i + 1] & 0xFF) & 0x80) != 0)
				{
					getPath().closeFigure();
				}

				if (((types[i + 1] & 0xFF) & 4) != 0)
				{
					getPath().closeFigure();
				}
			}

			// Points flagged 0x20 normalize the segments built so far.
			if (((types[i] & 0xFF) & 0x20) != 0)
			{
				invalidate();
			}
		}
	}

	/**
	 * Returns the {@link java.awt.Shape} object equivalent of a {@link GraphicsPath} object.
	 * 
	 * <param name="path">{@link GraphicsPath} object to convert to a {@link java.awt.Shape} object.</param>
	 * 
	 * <returns>The {@link java.awt.Shape} object equivalent of the {@link GraphicsPath} object.</returns>
	 */
	public static Shape toShape(GraphicsPath path)
	{
		if (path == null)
		{
			return null;
		}

		return path.getPath().toAwtShape();
	}

	/**
	 * Converts the source {@link java.awt.Shape} to a {@link GraphicsPath} object.
	 * 
	 * <param name="shape">The source {@link java.awt.Shape} to be converted.</param>
	 * <returns>The {@link GraphicsPath} equivalent object of the source shape.</returns>
	 */
	public static GraphicsPath fromShape(Shape shape)
	{
		// Null maps to null; GeneralPath inputs use the GeneralPath constructor.
		if (shape == null)
		{
			return null;
		}

		if (shape instanceof GeneralPath)
		{
			return new GraphicsPath((GeneralPath) shape);
		}
		else
		{
			return new GraphicsPath(new PathInfo(shape));
		}
	}

	/**
	 * These values match the low type bits read in setPathData, where 0, 1 and 3 are handled and 2
	 * falls to the default case.
	 */
	public final static class SegmentType
	{

		public final static int MOVE_TO = 0;

		public final static int LINE_TO = 1;

		public final static int QUAD_TO = 2;

		public final static int CUBIC_TO = 3;

		public final static int CLOSE = 4;

		static
		{
			EnumBase.register(new EnumBase.ValueNameMapper(SegmentType.class, Integer.class)
			{
				{
					addValue("SegMoveTo", 0L);
					addValue("SegLineTo", 1L);
					addValue("SegQuadTo", 2L);
					addValue("SegCubicTo", 3L);
					addValue("SegClose", 4L);
				}

			});
		}
	}
}
