/*
 * Holds a bounding rectangle and a list of points for one region. The rectangle is cloned on every
 * get and set, so callers cannot change the stored bounds. The point list is held and returned by
 * reference.
 */
package com.aspose.python.pdf.internal.imaging.internal.regions;

import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.collections.ObjectList;

/**  * Describes a segmented region.  */
public class RegionData
{
	private Rectangle2 bounds = new Rectangle2();
	private ObjectList<Point2> points;

	public RegionData()
	{
		setBounds(Rectangle2.getEmpty());
		points = new ObjectList<Point2>();
	}

	public final Rectangle2 getBounds()
	{
		return bounds.Clone();
	}

	public final void setBounds(Rectangle2 value)
	{
		bounds = value.Clone();
	}

	public final ObjectList<Point2> getPoints()
	{
		return points;
	}

	public final void setPoints(ObjectList<Point2> value)
	{
		points = value;
	}

	/**
	 * Width and height come from the bounds, not from the extent of the points.
	 */
	public final int getWidth()
	{
		return getBounds().getWidth();
	}

	public final int getHeight()
	{
		return getBounds().getHeight();
	}

	/**
	 * Counts entries in the current list, which setPoints may have replaced.
	 */
	public final int getPointCount()
	{
		return points.size();
	}
}
