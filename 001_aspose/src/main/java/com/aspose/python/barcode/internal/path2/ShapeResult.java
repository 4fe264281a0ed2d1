package com.aspose.python.barcode.internal.path2;

import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.graphics2.OutlinedPath;

/**
 * Contains geometry of a module and some additional objects describing it.
 */
public class ShapeResult
{
	/** Module geometry. */
	private Path path;

	/** Geometry at the start of a module. */
	private OutlinedPath startCap;

	/** Geometry at the end of a module. */
	private OutlinedPath endCap;

	/** Start point of a module. */
	private FloatPoint startPoint;

	/** End point of a module. */
	private FloatPoint endPoint;

	/** Direction vector at the start position. */
	private FloatPoint startTangent;

	/** Direction vector at the end position. */
	private FloatPoint endTangent;

	/** Gets module geometry.
	 *
	 * @return Module geometry.
	 */
	public Path getPath()
	{
		// Returns the stored reference, as do all getters here; nothing is copied.
		return path;
	}

	/** Sets module geometry.
	 *
	 * @param path Module geometry.
	 */
	public void setPath(Path path)
	{
		this.path = path;
	}

	/** Gets the start point of a module.
	 *
	 * @return The start point of a module.
	 */
	public FloatPoint getStartPoint()
	{
		// Every field starts null. Results from OutlineBuilder's closed route carry only a path,
		// so points, tangents and caps must be null-checked.
		return startPoint;
	}

	/** Sets the start point of a module.
	 *
	 * @param startPoint The start point of a module.
	 */
	public void setStartPoint(FloatPoint startPoint)
	{
		this.startPoint = startPoint;
	}

	/** Gets the end point of a module.
	 *
	 * @return The end point of a module.
	 */
	public FloatPoint getEndPoint()
	{
		return endPoint;
	}

	/**
	 * Sets the end point of a module.
	 *
	 * @param endPoint The end point of a module.
	 */
	public void setEndPoint(FloatPoint endPoint)
	{
		this.endPoint = endPoint;
	}

	/**
	 * Gets the start tangent of a module.
	 *
	 * @return The start tangent of a module.
	 */
	public FloatPoint getStartTangent()
	{
		return startTangent;
	}

	/**
	 * Sets the start tangent of a module.
	 *
	 * @param startTangent The start tangent of a module.
	 */
	public void setStartTangent(FloatPoint startTangent)
	{
		this.startTangent = startTangent;
	}

	/**
	 * Gets the end tangent of a module.
	 *
	 * @return The end tangent of a module.
	 */
	public FloatPoint getEndTangent()
	{
		return endTangent;
	}

	/** Sets the end tangent of a module.
	 *
	 * @param endTangent The end tangent of a module.
	 */
	public void setEndTangent(FloatPoint endTangent)
	{
		this.endTangent = endTangent;
	}

	/**
	 * Geometry at the start of a module; null unless set.
	 */
	public OutlinedPath getStartCap()
	{
		return startCap;
	}

	public void setStartCap(OutlinedPath startCap)
	{
		this.startCap = startCap;
	}

	/**
	 * Geometry at the end of a module; null unless set.
	 */
	public OutlinedPath getEndCap()
	{
		return endCap;
	}

	public void setEndCap(OutlinedPath endCap)
	{
		this.endCap = endCap;
	}

}
