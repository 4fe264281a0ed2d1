package com.aspose.python.barcode.internal.conversion;

import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.graphics.RectF;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;
import com.aspose.python.barcode.internal.util3.NumberUtil;

/// <summary>
/// Class for converting rectangles
/// </summary>
public class ShapeConverter {
	/// <summary>
	/// Converts IntRect to PixelContext
	/// </summary>
	/// <param name="intRect">IntRect.</param>
	/// <returns>PixelContext.</returns>
	public static PixelContext convertToPixelContext(IntRect intRect) {
		// Right and bottom from the source go to the edge-based factory, so X 2, Y 3 with right 7
		// and bottom 9 keep those edges.
		return PixelContext.fromLTRB(intRect.getX(), intRect.getY(), intRect.getRight(), intRect.getBottom());
	}

	/// <summary>
	/// Converts PixelContext to IntRect
	/// </summary>
	/// <param name="tlbr">PixelContext.</param>
	/// <returns>IntRect.</returns>
	public static IntRect convertToIntRect(PixelContext tlbr) {
		// Built from the four edges, so the result's extent is right minus left and bottom minus
		// top.
		return IntRect.fromLTRB(tlbr.getLeft(), tlbr.getTop(), tlbr.getRight(), tlbr.getBottom());
	}

	/// <summary>
	/// Copies a RectF read from a record
	/// </summary>
	/// <param name="tlbr">RectF.</param>
	/// <returns>RectF.</returns>
	public static RectF convertToRectF(RectF tlbr) {
		// Built from the four edges, so the result's extent is right minus left and bottom minus
		// top.
		return RectF.fromLTRB(tlbr.getLeft(), tlbr.getTop(), tlbr.getRight(), tlbr.getBottom());
	}

	/// <summary>
	/// Converts PixelContext[] or RectF[] (records) to RectF[]
	/// </summary>
	/// <param name="sourceArray">Array.</param>
	/// <returns>RectF[].</returns>
	public static RectF[] convertToRectFArray(SystemArray sourceArray) {
		// PixelContext arrays are tried before RectF; any other element type throws
		// ArgumentException.
		PixelContext[] castInts = NumberUtil.castAs(SystemArray.unwrap(sourceArray), PixelContext[].class);
		if (castInts != null) {
			return convertPixelContextArray(castInts);
		}

		RectF[] castFloats = NumberUtil.castAs(SystemArray.unwrap(sourceArray), RectF[].class);
		if (castFloats != null) {
			return convertFloatRectArray(castFloats);
		}

		// The reported parameter name is "pointsArray" although the argument here is sourceArray.
		throw new ArgumentException(StringHelper.format("Support only {0} or {1} arrays.",
				new Object[] { NumberUtil.typeOf(PixelContext.class).getName(),
						NumberUtil.typeOf(RectF.class).getName() }),
				"pointsArray");
	}

	/// <summary>
	/// Converts PixelContext array to RectF array
	/// </summary>
	/// <param name="tlbrArray">PixelContext array.</param>
	/// <returns>RectF array.</returns>
	public static RectF[] convertPixelContextArray(PixelContext[] tlbrArray) {
		// The result has the same length as the input, and element m matches source m. An empty
		// input gives an empty result.
		RectF[] dest = (RectF[]) SystemArray.unwrap(SystemArray.wrap(NumberUtil.typeOf(RectF.class), tlbrArray.length));
		for (int m = 0; m < tlbrArray.length; ++m) {
			RectF.fromLTRB(tlbrArray[m].getLeft(), tlbrArray[m].getTop(), tlbrArray[m].getRight(),
					tlbrArray[m].getBottom()).copyTo(dest[m]);
		}

		return dest;
	}

	/// <summary>
	/// Copies a RectF array read from a record
	/// </summary>
	/// <param name="tlbrArray">RectF array.</param>
	/// <returns>RectF array.</returns>
	public static RectF[] convertFloatRectArray(RectF[] tlbrArray) {
		// The result has the same length as the input, and element m matches source m. An empty
		// input gives an empty result.
		RectF[] dest = (RectF[]) SystemArray.unwrap(SystemArray.wrap(NumberUtil.typeOf(RectF.class), tlbrArray.length));
		for (int m = 0; m < tlbrArray.length; ++m) {
			RectF.fromLTRB(tlbrArray[m].getLeft(), tlbrArray[m].getTop(), tlbrArray[m].getRight(),
					tlbrArray[m].getBottom()).copyTo(dest[m]);
		}

		return dest;
	}

	/**
	 * The region a shape encloses, as a clip is given to the Java2D graphics.
	 */
	public static java.awt.Shape convert(java.awt.Shape shape) {
		return new java.awt.geom.Area(shape);
	}
}
