package com.aspose.python.barcode.internal.path2;

import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.graphics2.GraphicsPath;
import com.aspose.python.barcode.internal.margins.MarginRect;
import com.aspose.python.barcode.internal.offset.OffsetAlignment;
import com.aspose.python.barcode.internal.offset.PathAlignment;
import com.aspose.python.barcode.internal.outline.PathConsumer;
import com.aspose.python.barcode.internal.outline.PathReplayer;
import com.aspose.python.barcode.internal.outline.StrokeSpec;
import com.aspose.python.barcode.internal.imaging.GeometryUtil;
import com.aspose.python.barcode.internal.polynomial.PathSegment;
import com.aspose.python.barcode.internal.stroke.StrokeOutliner;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Creates outline geometry for paths.
 */
public class OutlineBuilder
{
	/** Stroke used for drawing outline. */
	private StrokeSpec stroke;

	/** Closed flag given at construction; not read while building. */
	private boolean closed;

	/** Builds a new outline builder for the given stroke.
	 *
	 * @param stroke Stroke used for drawing outline.
	 * @param closed Closed flag. */
	public OutlineBuilder(StrokeSpec stroke, boolean closed)
	{
		this.stroke = stroke;
		this.closed = closed;
	}

	/** Builds an outline for the given shape object. This method chooses an
	 * appropriate action to decompose the shape, depending on the kind of shape.
	 *
	 * @param shape Shape object.
	 * @return Shape decomposition including outlined geometry and some auxiliary
	 * objects.
	 */
	public ShapeResult build(GraphicsPath shape)
	{
		// Shapes with curves take the closed route; only curve-free shapes get a traced stroke
		// outline.
		if (shape.hasCurves())
		{
			return buildClosed(shape);
		}
		return buildOpen(shape);
}

	/** Builds an outline for a shape with open subpaths.
	 *
	 * @param shape Shape object.
	 * @return Shape decomposition including outlined geometry and some auxiliary
	 * objects.
	 */
	private ShapeResult buildOpen(GraphicsPath shape)
	{
		StrokeOutliner outliner = new StrokeOutliner();
		return outliner.traceOutline(stroke, flatten(shape));
	}

	/** Builds an outline for a shape with closed subpaths.
	 *
	 * @param shape Shape object.
	 * @return Shape decomposition including outlined geometry and some auxiliary
	 * objects.
	 */
	private ShapeResult buildClosed(GraphicsPath shape)
	{
		Object expanded = null;
		Path path;
		// A line join of 0 keeps the collected path as it is; any other join rebuilds it through
		// PathCloser.
		if (stroke.getParams().getLineJoin() == 0)
		{
			path = flatten(shape);
		}
		else
		{
			path = new PathCloser().close(shape);
		}
		// This result carries no end point, end tangent or caps.
		ShapeResult result = new ShapeResult();
		result.setPath(path);
		result.setEndPoint(null);
		result.setEndTangent(null);
		return result;
	}

	/** Converts a shape object to a path object - a list of commands.
	 *
	 * @param shape Shape object.
	 * @return Computed path object.
	 */
	private Path flatten(GraphicsPath shape)
	{
		return PathCollector.collect(shape);
	}

	/** Closes a path by joining its end point with the point of its last move command. */
	private static class PathCloser implements PathConsumer
	{
		/** Computed closed path */
		private Path path;

		/** Point of the last move command */
		private FloatPoint lastPoint;

		public PathCloser()
		{
		}

		/** Closes a shape: the last one or two items are dropped and the path is
		 * started with a move to the resulting end point and a line to the point of
		 * the last move command.
		 *
		 * @param shape Shape object.
		 * @return The computed closed path.
		 */
		public Path close(GraphicsPath shape)
		{
			this.path = new Path();
			this.lastPoint = null;
			PathReplayer.replayShape(shape.getNativePath(), this);
			if (this.lastPoint == null)
			{
				this.lastPoint = new FloatPoint(0, 0);
			}
			// Only line, quad and cubic items are collected, so a shape with no drawing command
			// throws here. All subpaths land in one path, and lastPoint holds only the last move.
			Iterator<PathItem> iterator = path.descendingIterator();
			FloatPoint pt0 = iterator.next().getEndPoint();
			int remove = 1;
			float tol = 0.0001f;
			// When the final item already returns to the move point, the item before it is dropped
			// too, so the closing edge is not doubled. Example: move(0,0), line(5,0), line(5,5),
			// line(0,0) becomes move(5,5), line(0,0), line(5,0), close.
			if (iterator.hasNext())
			{
				if (GeometryUtil.pointsClose(pt0, this.lastPoint, tol))
				{
					remove = 2;
					pt0 = iterator.next().getEndPoint();
				}
			}
			// Snapping makes the prepended move and line meet exactly rather than only within the
			// tolerance.
			if (GeometryUtil.pointsClose(pt0, this.lastPoint, tol))
			{
				pt0 = this.lastPoint;
			}
			// Removes from the tail the one or two items counted above.
			Iterator<PathItem> removeIterator = path.descendingIterator();
			for (int i = 0; i < remove; i++)
			{
				removeIterator.next();
				removeIterator.remove();
			}
			this.path.prepend(PathItem.lineTo(this.lastPoint.getX(), this.lastPoint.getY()));
			this.path.prepend(PathItem.moveTo(pt0.getX(), pt0.getY()));
			this.path.append(PathItem.close());
			return this.path;
		}

		@Override
		public void moveTo(float x, float y)
		{
			this.lastPoint = new FloatPoint(x, y);
		}

		@Override
		public void lineTo2(float x, float y)
		{
			this.path.append(PathItem.lineTo(x, y));
		}

		@Override
		public void quadTo2(float x1, float y1, float x2, float y2)
		{
			this.path.append(PathItem.quadTo(x1, y1, x2, y2));
		}

		@Override
		public void curveTo2(float x1, float y1, float x2, float y2, float x3, float y3)
		{
			this.path.append(PathItem.cubicTo(x1, y1, x2, y2, x3, y3));
		}

		@Override
		public void close()
		{
		}

		@Override
		public void finish()
		{
		}
	}

	private static class PathOffsetter implements PathConsumer
	{
		private final PathAlignment stroker;

		private Path path;

		private List<PathSegment> segments;

		private float startX = 0;

		private float startY = 0;

		private float currentX = 0;

		private float currentY = 0;

		public PathOffsetter(float offset)
		{
			this.stroker = new OffsetAlignment(offset);
		}

		/**
		 * Each shifted segment is intersected with the next, with the last wrapping to the first,
		 * and that final corner becomes the leading move. Pairs that do not intersect add no
		 * point.
		 */
		public Path offset(Path input)
		{
			this.path = new Path();
			this.segments = new ArrayList<PathSegment>();
			PathReplayer.replayPrimary(input, this);
			for (int i = 0; i < segments.size(); i++)
			{
				PathSegment seg = segments.get(i);
				PathSegment next = null;
				if (i == segments.size() - 1)
				{
					next = segments.get(0);
				}
				else
				{
					next = segments.get(i + 1);
				}
				FloatPoint pt = seg.intersect(next);
				if (pt != null)
				{
					if (i == segments.size() - 1)
					{
						this.path.prepend(PathItem.moveTo(pt.getX(), pt.getY()));
					}
					else
					{
						this.path.append(PathItem.lineTo(pt.getX(), pt.getY()));
					}
				}

			}
			return this.path;
		}

		@Override
		public void moveTo(float x, float y)
		{
			this.startX = x;
			this.startY = y;
			this.currentX = x;
			this.currentY = y;
		}

		@Override
		public void lineTo2(float x, float y)
		{
			float dx = x - currentX;
			float dy = y - currentY;
			MarginRect margin = stroker.normalAt(dx, dy);
			if (this.path.size() == 0)
			{
			}
			// Each edge is shifted by the margin derived from its direction before it is stored.
			segments.add(new PathSegment(currentX + margin.right, currentY + margin.bottom, x + margin.right, y + margin.bottom));
			currentX = x;
			currentY = y;
		}

		@Override
		public void quadTo2(float x1, float y1, float x2, float y2)
		{
		}

		@Override
		public void curveTo2(float x1, float y1, float x2, float y2, float x3, float y3)
		{

		}

		@Override
		public void close()
		{
			// Closing adds the edge back to the subpath start, so the ring of segments is
			// complete.
			lineTo2(this.startX, this.startY);
		}

		@Override
		public void finish()
		{
		}
	}
}
