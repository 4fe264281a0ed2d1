package com.aspose.python.barcode.internal.detection;

import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.geometry2.Quad;

/**
 * Bar code detection internal result
 *
 */
public class DetectionResult
{
	/**
	 * Constructor. Constructs empty detection result.
	 
	 */
	public DetectionResult()
	{
		// The quads and the bitmap stay null until the caller assigns them.
		moduleSize = 0.0f;
	}

	/**
	 * Copy constructor. Constructs duplicate of existing detection result.
	 
	 */
	public DetectionResult(DetectionResult original)
	{
		// Each field is rebuilt through its own constructor instead of sharing the original's
		// references.
		pointsA = new Quad(original.pointsA);
		pointsB = new Quad(original.pointsB);
		moduleSize = original.moduleSize;
		bits = new ByteBitmap(original.bits);
	}

	/**
	 * First barcode quad
	 
	 */
	public Quad pointsA;

	/**
	 * Second barcode quad.
	 
	 */
	public Quad pointsB;

	/**
	 * Module size.
	 
	 */
	public float moduleSize;

	/**
	 * Bitmap with detected barcode
	 
	 */
	public ByteBitmap bits;
}
