/*
 * Holds one path command as a type code plus a flat coordinate array, and replays it onto a
 * PathConsumer through emitTo. Factory methods build each of the five kinds; the point accessors
 * read or write the pair that the type places at the start or end of the array.
 */
package com.aspose.python.barcode.internal.path2;

import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.outline.PathConsumer;

import java.util.Arrays;

public class PathItem
{
	public static final int TYPE_MOVE = 2;

	public static final int TYPE_LINE = 4;

	public static final int TYPE_QUAD = 6;

	public static final int TYPE_CUBIC = 8;

	public static final int TYPE_CLOSE = 10;

	private int type;

	/**
	 * Layout by type: move and line hold [x, y], quad [cx, cy, x, y], cubic [c1x, c1y, c2x, c2y,
	 * x, y], and close holds nothing.
	 */
	private float[] coords;

	public static PathItem moveTo(float x0, float y0)
	{
		return new PathItem(TYPE_MOVE, new float[]{ x0, y0 });
	}

	public static PathItem lineTo(float x1, float y1)
	{
		return new PathItem(TYPE_LINE, new float[]{ x1, y1 });
	}

	public static PathItem quadTo(float x1, float y1, float x2, float y2)
	{
		return new PathItem(TYPE_QUAD, new float[]{ x1, y1, x2, y2 });
	}

	public static PathItem cubicTo(float x1, float y1, float x2, float y2, float x3, float y3)
	{
		return new PathItem(TYPE_CUBIC, new float[]{ x1, y1, x2, y2, x3, y3 });
	}

	public static PathItem close()
	{
		return new PathItem(TYPE_CLOSE, new float[]{});
	}

	public PathItem(PathItem other)
	{
		// Copies the coordinate array so the new item can be edited apart from the old one.
		this(other.getType(), Arrays.copyOf(other.coords, other.coords.length));
	}

	private PathItem(int type, float[] coords)
	{
		super();
		if (type != TYPE_MOVE && type != TYPE_LINE && type != TYPE_QUAD && type != TYPE_CUBIC && type != TYPE_CLOSE)
		{
			throw new IllegalArgumentException("Illegal type " + type + " for PathItem");
		}
		this.type = type;
		this.coords = coords;
	}

	public int getType()
	{
		return type;
	}

	/**
	 * Unlike the constructor this does no type check; an unknown type makes the point accessors
	 * throw and emitTo do nothing.
	 */
	public void setType(int type)
	{
		this.type = type;
	}

	/**
	 * Returns the array itself, so writes to it change this item.
	 */
	public float[] getCoords()
	{
		return coords;
	}

	/**
	 * Writes the first stored pair, which for a curve is its first control point; a close item has
	 * no slots and throws ArrayIndexOutOfBoundsException.
	 */
	public void setStartPoint(FloatPoint v)
	{
		coords[0] = v.getX();
		coords[1] = v.getY();
	}

	public void setEndPoint(FloatPoint v)
	{
		switch (type)
		{
			case TYPE_MOVE:
				coords[0] = v.getX();
				coords[1] = v.getY();
				break;
			case TYPE_LINE:
				coords[0] = v.getX();
				coords[1] = v.getY();
				break;
			case TYPE_QUAD:
				coords[2] = v.getX();
				coords[3] = v.getY();
				break;
			case TYPE_CUBIC:
				coords[4] = v.getX();
				coords[5] = v.getY();
				break;
			case TYPE_CLOSE:
				break;
			default:
				throw new IllegalArgumentException("Illegal type " + type + " for PathItem ");
		}
	}

	/**
	 * Returns the first stored pair, so for a line this is the same point getEndPoint returns, and
	 * for a curve it is the first control point, not the previous current point.
	 */
	public FloatPoint getStartPoint()
	{
		switch (type)
		{
			case TYPE_MOVE:
			case TYPE_LINE:
			case TYPE_QUAD:
			case TYPE_CUBIC:
				return new FloatPoint(coords[0], coords[1]);
			case TYPE_CLOSE:
				return null;
			default:
				throw new IllegalArgumentException("Illegal type " + type + " for PathItem ");
		}
	}

	public FloatPoint getEndPoint()
	{
		switch (type)
		{
			case TYPE_MOVE:
				return new FloatPoint(coords[0], coords[1]);
			case TYPE_LINE:
				return new FloatPoint(coords[0], coords[1]);
			case TYPE_QUAD:
				return new FloatPoint(coords[2], coords[3]);
			case TYPE_CUBIC:
				return new FloatPoint(coords[4], coords[5]);
			case TYPE_CLOSE:
				return null;
			default:
				throw new IllegalArgumentException("Illegal type " + type + " for PathItem ");
		}
	}

	public void emitTo(PathConsumer consumer)
	{
		switch (type)
		{
			case TYPE_MOVE:
				consumer.moveTo(coords[0], coords[1]);
				break;
			case TYPE_LINE:
				consumer.lineTo2(coords[0], coords[1]);
				break;
			case TYPE_QUAD:
				consumer.quadTo2(coords[0], coords[1], coords[2], coords[3]);
				break;
			case TYPE_CUBIC:
				consumer.curveTo2(coords[0], coords[1], coords[2], coords[3], coords[4], coords[5]);
				break;
			case TYPE_CLOSE:
				consumer.close();
				break;
		}
	}
}
