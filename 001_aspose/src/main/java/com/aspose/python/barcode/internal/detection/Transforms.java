package com.aspose.python.barcode.internal.detection;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.geometry2.BitmapUtils;
import com.aspose.python.barcode.internal.geometry2.GeometryUtil;
import com.aspose.python.barcode.internal.geometry2.Sampler;
import com.aspose.python.barcode.internal.geometry2.Quad;
import com.aspose.python.barcode.internal.geometry2.Resampler;
import com.aspose.python.barcode.internal.geometry2.Thresholder2;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.graphics.IntSize;
import com.aspose.python.barcode.internal.util3.NumberUtil;

/**
 * 
 * Image processing helpers
 *
 */
public class Transforms
{
	/**
	 *  <summary>Compute the maximum displacement between any quad corner and the corresponding rect corner.</summary>
	 
	 */
	public static double computeError(Quad quad, IntRect rect)
	{
		// Starts the max at 0.0, so the result is never negative. Rect corners are inclusive
		// pixels: x=10 with width 5 puts the right corner at x=14.
		return MathHelper.max(MathHelper.max(MathHelper.max(
			MathHelper.max(0.0, GeometryUtil.distance(quad.topLeft, new IntPoint(rect.getX(), rect.getY()))),
			GeometryUtil.distance(quad.bottomLeft, new IntPoint(rect.getX(), rect.getY() + rect.getHeight() - 1))),
			GeometryUtil.distance(quad.topRight, new IntPoint(rect.getX() + rect.getWidth() - 1, rect.getY()))),
			GeometryUtil.distance(quad.bottomRight, new IntPoint(rect.getX() + rect.getWidth() - 1, rect.getY() + rect.getHeight() - 1)));
	}

	/**
	 * Is quad within threshold of its own bounding rect?
	 
	 */
	public static boolean isWithin(Quad quad, double threshold)
	{
		// True when every corner lies within threshold pixels of its own bounding rect, meaning
		// the quad is near enough to axis-aligned for a plain crop.
		return computeError(quad, quad.getBounds()) <= threshold;
	}

	/**
	 * Crops the image to the bounding rectangle of the quad, clamped to the image.
	 
	 */
	public static ByteBitmap rotate(ByteBitmap source, Quad quad)
	{
		// Only crops; no rotation is applied. Clamping keeps the rect inside the source when the
		// quad overhangs the image.
		return BitmapUtils.crop(source, BitmapUtils.clipRect(source, quad.getBounds()));
	}

	/**
	 * Scales result uniformly using the default threshold.
	 
	 */
	public static DetectionResult scaleDefault(DetectionResult val, boolean bilinear)
	{
		return scaleUniform(val, bilinear, 2.0);
	}
	
	public static DetectionResult scaleUniform(DetectionResult val, boolean bilinear, double threshold)
	{
		// Scales up until moduleSize / 17 reaches threshold. Example: moduleSize 8.5 gives 0.5;
		// threshold 2 gives factor 4, a new module size of 34, and 34 / 17 = 2.
		double minScaleFactor = val.moduleSize / 17.0;
		if (threshold <= minScaleFactor)
			return val;
		else
		{
			int scaleFactor = (int)MathHelper.ceiling(threshold / minScaleFactor);
			return scaleResult(val, bilinear, scaleFactor, scaleFactor);
		}
	}
	
	/**
	 * Scales detection result.
	 
	 */
	public static DetectionResult scaleResult(DetectionResult val, boolean bilinear, double scaleX, double scaleY)
	{
		DetectionResult scaledVal = new DetectionResult();
		scaledVal.pointsA = new Quad(val.pointsA);
		scaledVal.pointsB = new Quad(val.pointsB);
		// Module size follows scaleX only, and the quads keep their unscaled coordinates.
		scaledVal.moduleSize = (float)(val.moduleSize * scaleX);
			
		// Scale
		IntSize sz = new IntSize((int)(val.bits.width * scaleX + 0.5), (int)(val.bits.height * scaleY + 0.5));
		// The target size rounds half up: width 101 at scale 1.5 gives 152.
		if (bilinear)
			scaledVal.bits = Resampler.resizeBilinear(val.bits, sz);
		else
			scaledVal.bits = Resampler.resizeNearest(val.bits, sz);
		return scaledVal;
	}
	
	// Cut the white border from the barocded image
	
	/**
	 * Cut the white margin.
	 
	 */
	public static ByteBitmap trimBlank(ByteBitmap image, float moduleSize)
	{
		return trimMargins(image, moduleSize, 4, 0.1f);
	}
	
	/**
	 * Cut the light margin.
	 
	 */
	public static ByteBitmap trimMargins(ByteBitmap image, float moduleSize, int minBlackCount, float thresholdFactor)
	{
		// For tall images use only the top and bottom strips
		
		ByteBitmap picture;
		// Images over 100 rows are reduced to their first and last 15 rows, stacked into a 30-row
		// picture. Trimming then looks only at those strips.
		int LM = 15;
		if (image.height <= 100)
			picture = image;
		else
		{
			picture = new ByteBitmap(image.width, 2 * LM);
			System.arraycopy(image.data, 0, picture.data, 0, picture.width * LM);
			// Relies on row-major data of exactly width*height bytes. This copies the last 15 rows
			// into picture rows 15 to 29.
			System.arraycopy(image.data, image.data.length - picture.width * LM, picture.data, picture.width * LM, picture.width * LM);
		}
		
		// Binarize the image
		int strongness = 13;
		float factor = 0.5f;
		// The binarization window is a quarter of the module size, at least 3. Example: module
		// size 20 gives 5.
		int k = MathHelper.max(NumberUtil.toInt(moduleSize / 2 * factor, strongness), 3);
		ByteBitmap binary = Thresholder2.sauvolaBinarize(picture, 0.05f, k);
		
		// Calculate pixel sum for each row
		int[] sums = Sampler.rowSums(binary);
		
		// This is the sum of an all-white row, so each difference below is the dark pixel count
		// times 255.
		float fullWidth = binary.width * 0xff;
		int[] lines = new int[sums.length];
		
		for (int i = 0; i < sums.length; i++)
		{			
			float diff = MathHelper.abs(fullWidth - sums[i]);
			int np = NumberUtil.toInt(diff / 0xff + 0.5f, strongness);
			float thresholdSum = diff / fullWidth;
			lines[i] = 1;
			// A row counts as content only if both limits pass. Example: width 200 with 8 dark
			// pixels passes the count of 4, but 0.04 is below 0.1, so the row is blank.
			if ((np < minBlackCount) || (thresholdSum < thresholdFactor))
				lines[i] = 0;
		}
		
		int top = -1;
		for (int i = 0; i < lines.length; i++)
		{
			if (lines[i] == 0)
				top = i;
			else
				break;
		}
		
		// top becomes the first content row, or lines.length when every row is blank.
		top++;
		
		// bottom is the exclusive end of the content and stays lines.length when the last row has
		// content.
		int bottom = lines.length;
		for (int i = lines.length - 1; i >= 0; i--)
		{
			if (lines[i] == 0)
				bottom = i;
			else
				break;
		}
		
		// Map the bottom line back to the rows of the original image
		int newHeight = image.height - (picture.height - bottom) - top;
		
		// Returns the same instance, untrimmed, when nothing is cut or no row has content.
		if ((newHeight == image.height) || (top >= bottom))
			return image;
		else
		{
			ByteBitmap trimmed = new ByteBitmap(image.width, newHeight);
			System.arraycopy(image.data, top * trimmed.width, trimmed.data, 0, newHeight * trimmed.width);
			return trimmed;
		}
	}
}
