/*
 * Turns imaging-core points (PixelSink, PointF) into graphics FloatPoint and IntPoint values,
 * singly, as arrays, as arrays of arrays or as slices. The SystemArray entry points check the
 * runtime element type and hand the array to the matching slice method. The slice method checks
 * bounds, can make each point the sum of itself and the previous source point, and can close the
 * figure by repeating the first point at the end. Output arrays are allocated through
 * SystemArray.wrap with FloatPoint as element type.
 */
package com.aspose.python.barcode.internal.conversion;

import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelSink;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PointF;
import com.aspose.python.barcode.internal.util3.NumberUtil;

/// <summary>
/// Class for converting points.
/// </summary>
public class PointConverter {
	/// <summary>
	/// Converts PixelSink to IntPoint
	/// </summary>
	/// <param name="point">Point.</param>
	/// <returns>IntPoint.</returns>
	public static IntPoint convertPoint(PixelSink point) {
		return new IntPoint(point.getX(), point.getY());
	}

	/// <summary>
	/// Converts PointF to FloatPoint
	/// </summary>
	/// <param name="point">Point.</param>
	/// <returns>FloatPoint.</returns>
	public static FloatPoint convertPointF(PointF point) {
		return new FloatPoint(point.getX(), point.getY());
	}

	/// <summary>
	/// Converts PixelSink[] to FloatPoint[]
	/// </summary>
	/// <param name="points">PixelSink[].</param>
	/// <returns>FloatPoint[].</returns>
	public static FloatPoint[] convertPoints(PixelSink[] points) {
		// A null input gives null rather than an empty array, which lets convertPointGroups keep
		// null rows as null.
		if (points == null) {
			return null;
		}

		FloatPoint[] dest = (FloatPoint[]) SystemArray.unwrap(SystemArray.wrap(NumberUtil.typeOf(FloatPoint.class),
				points.length));
		for (int j = 0; j < points.length; j++) {
			dest[j] = new FloatPoint(points[j].getX(), points[j].getY());
		}

		return dest;
	}

	/// <summary>
	/// Converts PixelSink[] to FloatPoint[] with start point
	/// </summary>
	/// <param name="points">PixelSink[].</param>
	/// <param name="startPoint">Start point</param>
	/// <returns>FloatPoint[].</returns>
	public static FloatPoint[] convertPointsWithStart(PixelSink[] points, FloatPoint startPoint) {
		if (points == null) {
			return null;
		}

		FloatPoint[] dest = (FloatPoint[]) SystemArray.unwrap(SystemArray.wrap(NumberUtil.typeOf(FloatPoint.class),
				points.length + 1));

		// The start point's values are copied into slot 0 and each converted point moves up one
		// slot; e.g. two input points give [start, p0, p1]. startPoint must be non-null whenever
		// points is non-null.
		startPoint.copyTo(dest[0]);
		for (int j = 0; j < points.length; j++) {
			dest[j + 1] = new FloatPoint(points[j].getX(), points[j].getY());
		}

		return dest;
	}

	/// <summary>
	/// Converts PixelSink[][] to FloatPoint[][]
	/// </summary>
	/// <param name="points">PixelSink[][].</param>
	/// <returns>FloatPoint[][].</returns>
	public static FloatPoint[][] convertPointGroups(PixelSink[][] points) {
		// The outer array is not null-checked, while each null inner array becomes a null row
		// through convertPoints.
		FloatPoint[][] dest = new FloatPoint[points.length][];
		for (int i = 0; i < points.length; i++) {
			dest[i] = convertPoints(points[i]);
		}

		return dest;
	}

	/// <summary>
	/// Converts PixelSink[] or PointF[] to FloatPoint[]
	/// </summary>
	/// <param name="points">Array.</param>
	/// <returns>FloatPoint[].</returns>
	public static FloatPoint[] convertPointList(SystemArray points, boolean relative, boolean close) {
		// PixelSink arrays are tried before PointF, and any other element type ends in
		// ArgumentException. The whole array is taken from offset 0, so an empty array fails the
		// slice method's offset check.
		PixelSink[] castPoints = NumberUtil.castAs(SystemArray.unwrap(points), PixelSink[].class);
		if (castPoints != null) {
			return convertPointSlice(castPoints, 0, points.length(), relative, close);
		}

		PointF[] castPointsF = NumberUtil.castAs(SystemArray.unwrap(points), PointF[].class);
		if (castPointsF != null) {
			return convertPointSliceF(castPointsF, 0, points.length(), relative, close);
		}

		throw new ArgumentException(StringHelper.format("Support only {0} or {1} arrays.",
				new Object[] { NumberUtil.typeOf(PixelSink.class).getName(), NumberUtil.typeOf(PointF.class).getName() }),
				"pointsArray");
	}

	/// <summary>
	/// Converts PixelSink[] or PointF[] to FloatPoint[]
	/// </summary>
	/// <param name="points">Array.</param>
	/// <param name="offset">Offset.</param>
	/// <param name="count">Count.</param>
	/// <returns>FloatPoint[].</returns>
	public static FloatPoint[] convertPointRange(SystemArray points, int offset, int count, boolean relative,
			boolean close) {
		// Same type dispatch as convertPointList, but offset and count pass through for the slice
		// methods to validate.
		PixelSink[] castPoints = NumberUtil.castAs(SystemArray.unwrap(points), PixelSink[].class);
		if (castPoints != null) {
			return convertPointSlice(castPoints, offset, count, relative, close);
		}

		PointF[] castPointsF = NumberUtil.castAs(SystemArray.unwrap(points), PointF[].class);
		if (castPointsF != null) {
			return convertPointSliceF(castPointsF, offset, count, relative, close);
		}

		throw new ArgumentException(StringHelper.format("Support only {0} or {1} arrays.",
				new Object[] { NumberUtil.typeOf(PixelSink.class).getName(), NumberUtil.typeOf(PointF.class).getName() }),
				"pointsArray");
	}

	/// <summary>
	/// Converts PixelSink[] to FloatPoint[]
	/// </summary>
	/// <param name="points">PixelSink[].</param>
	/// <param name="offset">Offset.</param>
	/// <param name="count">Count.</param>
	/// <returns>FloatPoint[].</returns>
	public static FloatPoint[] convertPointSlice(PixelSink[] points, int offset, int count, boolean relative,
			boolean close) {
		// Offset must index an existing element, so an empty array always throws here, even when
		// count is zero.
		if ((offset < 0) || (offset > points.length - 1)) {
			throw new ArgumentOutOfRangeException("offset");
		}
		// The slice must end inside the array; e.g. with 5 points, offset 3 and count 3 give 6 > 5
		// and throw.
		if (offset + count > points.length) {
			throw new ArgumentOutOfRangeException("count");
		}

		// When close is set, one extra slot is reserved for the repeated first point.
		FloatPoint[] dest = (FloatPoint[]) SystemArray.unwrap(SystemArray.wrap(NumberUtil.typeOf(FloatPoint.class),
				count + (close ? 1 : 0)));

		if (relative) {
			float dx = 0;
			float dy = 0;
			for (int k = 0; k < count; k++) {
				// In relative mode each output adds the previous source point, not the previous
				// output, starting from zero; e.g. (1,1),(2,3),(4,4) become (1,1),(3,4),(6,7).
				dest[k] = new FloatPoint(points[k + offset].getX() + dx, points[k + offset].getY() + dy);
				dx = points[k + offset].getX();
				dy = points[k + offset].getY();
			}
		} else {
			for (int k = 0; k < count; k++) {
				dest[k] = new FloatPoint(points[k + offset].getX(), points[k + offset].getY());
			}
		}

		if (close) {
			// The last slot receives the first output point's values; e.g. count 3 with close
			// gives four points, the fourth equal to the first.
			dest[0].copyTo(dest[dest.length - 1]);
		}

		return dest;
	}

	/// <summary>
	/// Converts PointF[] to FloatPoint[]
	/// </summary>
	/// <param name="points">PointF[].</param>
	/// <param name="offset">Offset.</param>
	/// <param name="count">Count.</param>
	/// <returns>FloatPoint[].</returns>
	public static FloatPoint[] convertPointSliceF(PointF[] points, int offset, int count, boolean relative,
			boolean close) {
		// Same bounds rules as the PixelSink slice: offset inside the array, and offset + count no
		// larger than its length.
		if ((offset < 0) || (offset > points.length - 1)) {
			throw new ArgumentOutOfRangeException("offset");
		}
		if (offset + count > points.length) {
			throw new ArgumentOutOfRangeException("count");
		}

		FloatPoint[] dest = (FloatPoint[]) SystemArray.unwrap(SystemArray.wrap(NumberUtil.typeOf(FloatPoint.class),
				count + (close ? 1 : 0)));

		if (relative) {
			float dx = 0;
			float dy = 0;
			for (int k = 0; k < count; k++) {
				dest[k] = new FloatPoint(points[k + offset].getX() + dx, points[k + offset].getY() + dy);
				dx = points[k + offset].getX();
				dy = points[k + offset].getY();
			}
		} else {
			for (int k = 0; k < count; k++) {
				dest[k] = new FloatPoint(points[k + offset].getX(), points[k + offset].getY());
			}
		}

		if (close) {
			// Closing copies the first output point into the extra slot reserved above.
			dest[0].copyTo(dest[dest.length - 1]);
		}

		return dest;
	}
}
