/*
 * Tests floats and FloatPoint values for approximate equality by checking whether their absolute
 * difference is strictly below a tolerance. The tolerance is 0.00001 by default or one given by
 * the caller. Point checks require both coordinates to pass, and array checks apply the point
 * check element by element.
 */
package com.aspose.python.barcode.internal.imaging;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;

class ApproxComparer
{
	public static boolean nearlyEqual(float valueA, float valueB)
	{
		return nearlyEqual(valueA, valueB, 0.00001f);
	}

	public static boolean nearlyEqual(float valueA, float valueB, float epsilon)
	{
		// The test is strictly less than: with epsilon 0.5, the values 1.0 and 1.5 differ by
		// exactly 0.5 and are not equal.
		if (MathHelper.abs(valueA - valueB) < epsilon)
		{
			return true;
		}

		return false;
	}

	public static boolean pointsNearlyEqual(FloatPoint pointA, FloatPoint pointB)
	{
		return nearlyEqual(pointA.getX(), pointB.getX()) &&
				nearlyEqual(pointA.getY(), pointB.getY());
	}

	public static boolean pointsNearlyEqual(FloatPoint pointA, FloatPoint pointB, float epsilon)
	{
		return nearlyEqual(pointA.getX(), pointB.getX(), epsilon) &&
				nearlyEqual(pointA.getY(), pointB.getY(), epsilon);
	}

	public static boolean pointArraysNearlyEqual(FloatPoint[] pointsA, FloatPoint[] pointsB)
	{
		// Throws ArgumentNullException
		if (pointsA == null)
		{
			throw new ArgumentNullException("a");
		}

		if (pointsB == null)
		{
			throw new ArgumentNullException("b");
		}

		// Arrays of different length are unequal, and two empty arrays skip the loop and compare
		// equal. Null arrays throw instead of returning false.
		if (pointsA.length != pointsB.length)
		{
			return false;
		}

		for (int i = 0; i < pointsA.length; i++)
		{
			if (!pointsNearlyEqual(pointsA[i].copy(), pointsB[i].copy()))
			{
				return false;
			}
		}

		return true;
	}

	public static boolean pointArraysNearlyEqual(FloatPoint[] pointsA, FloatPoint[] pointsB, float epsilon)
	{
		// Throws ArgumentNullException
		if (pointsA == null)
		{
			throw new ArgumentNullException("a");
		}

		if (pointsB == null)
		{
			throw new ArgumentNullException("b");
		}

		if (pointsA.length != pointsB.length)
		{
			return false;
		}

		for (int i = 0; i < pointsA.length; i++)
		{
			if (!pointsNearlyEqual(pointsA[i].copy(), pointsB[i].copy(), epsilon))
			{
				return false;
			}
		}

		return true;
	}
}
