/*
 * Turns a java.awt Shape into two parallel arrays: one point per coordinate pair the path iterator
 * yields, and one type byte per point. The type byte holds the PathIterator segment code. Its high
 * bit marks a figure closed by SEG_CLOSE, and bit 0x20 marks positions a PathShape reports as
 * empty-started figures. deepClone builds a copy that shares neither the arrays nor the points.
 */
package com.aspose.python.barcode.internal.graphics2;

import com.aspose.python.barcode.internal.graphics.FloatPoint;

import java.awt.Shape;
import java.awt.geom.PathIterator;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public final class PathData implements com.aspose.python.barcode.internal.arrays.DeepCloneable
{
	public PathData()
	{
	}

	public PathData(Shape path)
	{
		com.aspose.python.barcode.internal.geometry3.PathShape pathShape;
		// Indices into the types array that get bit 0x20. Only a PathShape supplies them, so any
		// other shape gets an empty set.
		Set<Integer> emptyStartedFigurePositions;
		if (path instanceof com.aspose.python.barcode.internal.geometry3.PathShape)
		{
			pathShape = (com.aspose.python.barcode.internal.geometry3.PathShape) path;
			emptyStartedFigurePositions = pathShape.getEmptyStartedFigurePositions();
		}
		else
		{
			pathShape = new com.aspose.python.barcode.internal.geometry3.PathShape(path);
			emptyStartedFigurePositions = new HashSet<Integer>();
		}

		// Each growth adds the current length, capped at 500: 20, 40, 80, 160, 320, 640, then
		// 1140, 1640.
		final int initialArraySize = 20;
		final int maxArrayGrow = 500;
		byte[] typesArray = new byte[initialArraySize];
		float[] coords = new float[6];
		FloatPoint[] pointsArray = new FloatPoint[initialArraySize];

		int typesCount = 0;
		int pointsCount = 0;

		for (PathIterator pieter = pathShape.getPathIterator(null); !pieter.isDone(); pieter.next())
		{
			byte segmentType = (byte) pieter.currentSegment(coords);

			// Grows before writing, so the at most three types and three points a single segment
			// adds always fit.
			if (typesCount + 3 >= typesArray.length)
			{	// reserve for use CubicTo
				int newSize = typesArray.length;
				if (newSize > maxArrayGrow)
				{
					newSize = maxArrayGrow;
				}
				typesArray = Arrays.copyOf(typesArray, typesArray.length + newSize);
			}

			if (pointsCount + 6 >= pointsArray.length)
			{
				int newSize = pointsArray.length;
				if (newSize > maxArrayGrow)
				{
					newSize = maxArrayGrow;
				}
				pointsArray = Arrays.copyOf(pointsArray, pointsArray.length + newSize);
			}

			switch (segmentType)
			{
				case PathIterator.SEG_MOVETO:
				{
					typesArray[typesCount++] = segmentType;
					pointsArray[pointsCount++] = new FloatPoint(coords[0], coords[1]);
					break;
				}
				case PathIterator.SEG_LINETO:
				{
					typesArray[typesCount++] = segmentType;
					pointsArray[pointsCount++] = new FloatPoint(coords[0], coords[1]);
					break;
				}
				case PathIterator.SEG_QUADTO:
				{
					// One type entry for each of the two points a quadratic segment stores, so
					// types and points stay equal in count.
					typesArray[typesCount++] = segmentType;
					typesArray[typesCount++] = segmentType;
					pointsArray[pointsCount++] = new FloatPoint(coords[0], coords[1]);
					pointsArray[pointsCount++] = new FloatPoint(coords[2], coords[3]);
					break;
				}
				case PathIterator.SEG_CUBICTO:
				{
					// A cubic stores three points and so writes three matching type entries.
					typesArray[typesCount++] = segmentType;
					typesArray[typesCount++] = segmentType;
					typesArray[typesCount++] = segmentType;
					pointsArray[pointsCount++] = new FloatPoint(coords[0], coords[1]);
					pointsArray[pointsCount++] = new FloatPoint(coords[2], coords[3]);
					pointsArray[pointsCount++] = new FloatPoint(coords[4], coords[5]);
					break;
				}
				case PathIterator.SEG_CLOSE:
				{
					// A close adds no point. It flags the type of the last stored point with the
					// high bit instead.
					typesArray[typesCount - 1] |= 0b10000000;
					break;
				}
			}
		}

		// These positions are applied after the whole iteration, so they index the finished types
		// array.
		for (Integer integer : emptyStartedFigurePositions)
		{
			typesArray[integer] |= 0b00100000;
		}

		// Trims both buffers to the entries actually written, dropping the spare growth capacity.
		setTypes(Arrays.copyOf(typesArray, typesCount));
		setPoints(Arrays.copyOf(pointsArray, pointsCount));
	}

	private FloatPoint[] m_points;

	/**
	 * Returns the stored array itself, so changes to it change this PathData.
	 */
	public FloatPoint[] getPoints()
	{
		return m_points;
	}

	public void setPoints(FloatPoint[] m_points)
	{
		this.m_points = m_points;
	}

	private byte[] m_types;

	public byte[] getTypes()
	{
		return m_types;
	}

	public void setTypes(byte[] m_types)
	{
		this.m_types = m_types;
	}

	@Override
	public Object deepClone()
	{
		PathData pathData = new PathData();

		// If either array is unset, the clone keeps both arrays null rather than copying just one.
		if (this.m_types == null || this.m_points == null)
		{
			return pathData;
		}

		// If either array is empty, both arrays in the clone are empty, even if the other array
		// had entries.
		if (this.m_types.length == 0 || this.m_points.length == 0)
		{
			pathData.setPoints(new FloatPoint[0]);
			pathData.setTypes(new byte[0]);

			return pathData;
		}

		byte[] newTypes = new byte[this.m_types.length];
		com.aspose.python.barcode.internal.arrays.SystemArray.copy(this.m_types, 0, newTypes, 0, this.m_types.length);

		FloatPoint[] newPoints = new FloatPoint[this.m_points.length];
		// Builds a new FloatPoint for each entry, so editing a cloned point leaves the source
		// unchanged.
		for (int i = 0; i < this.m_points.length; i++)
		{
			FloatPoint pointFloat = this.m_points[i];
			newPoints[i] = new FloatPoint(pointFloat.getX(), pointFloat.getY());
		}

		pathData.setPoints(newPoints);
		pathData.setTypes(newTypes);

		return pathData;
	}
}
