package com.aspose.python.barcode.internal.path2;

import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.graphics2.GraphicsPath;
import com.aspose.python.barcode.internal.outline.PathConsumer;
import com.aspose.python.barcode.internal.outline.PathReplayer;
import com.aspose.python.barcode.internal.imaging.GeometryUtil;

/**
 * Replays a shape object and collects path item objects into a path object.
 * Line commands whose point is close to the previous point are skipped.
 */
public class PathCollector implements PathConsumer
{
	/** Target path */
	private final Path path;

	/** End point of the last move, line or curve command, used to skip points close to it. */
	public final FloatPoint lastPoint;

	public PathCollector()
	{
		this.path = new Path();
		this.lastPoint = new FloatPoint();
	}

	public Path getPath()
	{
		return path;
	}

	@Override
	public void moveTo(float x, float y)
	{
		this.path.append(PathItem.moveTo(x, y));
		this.lastPoint.setX(x);
		this.lastPoint.setY(y);
	}

	@Override
	public void lineTo2(float x, float y)
	{
		// Drops a line landing within 1e-06 of lastPoint, so repeated points add nothing.
		if (GeometryUtil.pointsClose(this.lastPoint, new FloatPoint(x, y), 1e-06f))
		{
			return;
		}
		this.path.append(PathItem.lineTo(x, y));
		this.lastPoint.setX(x);
		this.lastPoint.setY(y);
	}

	/**
	 * Curves update lastPoint to their end point, so a following line is compared against the end of
	 * the curve.
	 */
	@Override
	public void quadTo2(float x1, float y1, float x2, float y2)
	{
		this.path.append(PathItem.quadTo(x1, y1, x2, y2));
		this.lastPoint.setX(x2);
		this.lastPoint.setY(y2);
	}

	@Override
	public void curveTo2(float x1, float y1, float x2, float y2, float x3, float y3)
	{
		this.path.append(PathItem.cubicTo(x1, y1, x2, y2, x3, y3));
		this.lastPoint.setX(x3);
		this.lastPoint.setY(y3);
	}

	@Override
	public void close()
	{
		this.path.append(PathItem.close());
	}

	@Override
	public void finish()
	{
	}

	public static Path collect(GraphicsPath shape)
	{
		PathCollector collector = new PathCollector();
		PathReplayer.replayShape(shape.getNativePath(), collector);
		return collector.getPath();
	}
}
