/*
 * Reads grayscale bitmap values at evenly spaced points along an integer segment and returns them
 * as a one-row bitmap, using either the nearest pixel or bilinear interpolation, and maps sample
 * indexes back to image coordinates. The sample count comes from stepLength and the spacing from
 * directionStep. Both use the same direction vector, lengthened by one pixel along the dominant
 * axis, so pointAlong and pointsAlong return the positions the samplers read for the same count.
 * Each sampler has a fast loop without bounds checks, used only when the endpoints prove that
 * every sample lies in the image, and a checked loop that writes the background byte for samples
 * outside it.
 */
package com.aspose.python.barcode.internal.geometry2;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.graphics.IntPoint;

public class LineSampler2 {
	/**
	 * Returns how many samples to take: the Chebyshev length n picks the dominant axis, the vector
	 * is lengthened by one pixel along it, and its Euclidean length times stepLength is rounded
	 * up. From (0,0) to (3,4): n=4, the vector is (3.75,5) with length 6.25, so stepLength 1 gives
	 * 7. When start equals end the vector is (1,0), and the result is stepLength rounded up.
	 */
	public static int stepLength(IntPoint start, IntPoint end, double stepLength) {
		int xDiff = end.getX() - start.getX();
		int yDiff = end.getY() - start.getY();
		int n = xDiff;
		if (n < -xDiff) {
			n = -xDiff;
		}
		if (n < yDiff) {
			n = yDiff;
		}
		if (n < -yDiff) {
			n = -yDiff;
		}
		float xStep = xDiff;
		float yStep = yDiff;
		if (n == 0) {
			xStep = xDiff + 1.0f;
		} else {
			xStep += (float) xDiff / n;
			yStep += (float) yDiff / n;
		}
		return (int) MathHelper.ceiling(MathHelper.sqrt(xStep * xStep + yStep * yStep) * stepLength);
	}

	public static ByteBitmap sampleNearest(ByteBitmap image, IntPoint start, IntPoint end, double stepSize,
			byte background) {
		// stepSize scales the sample density: for the (0,0)-(3,4) segment, 1 gives 7 samples and 2
		// gives 13.
		return sampleNearestPoints(image, start, end, stepLength(start, end, stepSize), background);
	}

	public static ByteBitmap sampleNearestPoints(ByteBitmap image, IntPoint start, IntPoint end, int count,
			byte background) {
		float xPos = start.getX();
		float yPos = start.getY();
		// Sample j lies at start plus j steps, so the first sample sits exactly at start.
		FloatPoint delta = directionStep(start, end, count);
		float xStep = delta.getX();
		float yStep = delta.getY();
		ByteBitmap output = new ByteBitmap(count, 1);
		byte[] sampleData = output.data;
		int imgWdth = image.width;
		byte[] imgData = image.data;
		// When the start lies inside the image and the end at least one pixel away from every
		// edge, the per-sample bounds check is skipped.
		boolean inBounds = 0 <= start.getX() && 0 <= start.getY() && image.width > start.getX()
				&& image.height > start.getY();
		// The last sample can land up to a pixel beyond end along the dominant axis, which is why
		// end must stay a pixel away from each edge for the unchecked loop.
		if (0 >= end.getX() || 0 >= end.getY() || image.width - 1 <= end.getX() || image.height - 1 <= end.getY()) {
			inBounds = false;
		}
		if (inBounds) {
			for (int j = 0; j < count; j++) {
				float xPix = xPos + xStep * j;
				float yPix = yPos + yStep * j;
				int xPixInt = (int) MathHelper.round(xPix, (short) 1);
				int yPixInt = (int) MathHelper.round(yPix, (short) 1);
				sampleData[j] = imgData[xPixInt + yPixInt * imgWdth];
			}
		} else {
			for (int k = 0; k < count; k++) {
				float xPix2 = xPos + xStep * k;
				float yPix2 = yPos + yStep * k;
				int xPixInt2 = (int) MathHelper.round(xPix2, (short) 1);
				int yPixInt2 = (int) MathHelper.round(yPix2, (short) 1);
				// Each position is checked after rounding, and one outside the image yields the
				// background byte, so a segment may run past the image.
				if (0 <= xPixInt2 && 0 <= yPixInt2 && image.width > xPixInt2 && image.height > yPixInt2) {
					sampleData[k] = imgData[xPixInt2 + yPixInt2 * imgWdth];
				} else {
					sampleData[k] = background;
				}
			}
		}
		return output;
	}

	public static ByteBitmap sampleBilinear(ByteBitmap image, IntPoint start, IntPoint end, double nsteps,
			byte background) {
		return sampleBilinearPoints(image, start, end, stepLength(start, end, nsteps), background);
	}

	public static ByteBitmap sampleBilinearPoints(ByteBitmap image, IntPoint start, IntPoint end, int count,
			byte background) {
		float xPos = start.getX();
		float yPos = start.getY();
		FloatPoint delta = directionStep(start, end, count);
		float xStep = delta.getX();
		float yStep = delta.getY();
		ByteBitmap output = new ByteBitmap(count, 1);
		byte[] sampleData = output.data;
		int imgWidth = image.width;
		byte[] imgData = image.data;
		// Start must be at least a pixel short of the right and bottom edges, because each sample
		// also reads the pixel to its right and the one below.
		boolean inBounds = 0 <= start.getX() && 0 <= start.getY() && image.width - 1 > start.getX()
				&& image.height - 1 > start.getY();
		if (0 > end.getX() || 0 > end.getY() || image.width - 1 <= end.getX() || image.height - 1 <= end.getY()) {
			inBounds = false;
		}
		if (inBounds) {
			for (int j = 0; j < count; j++) {
				float xPix2 = xPos + xStep * j;
				float yPix2 = yPos + yStep * j;
				// Casting truncates, so the base pixel is the top-left of the four being blended,
				// and the fractions are the weights toward the right and lower neighbours.
				int xPixInt = (int) xPix2;
				int yPixInt = (int) yPix2;
				float xPixFrac = xPix2 - xPixInt;
				float yPixFrac = yPix2 - yPixInt;
				int imgIdx = xPixInt + yPixInt * imgWidth;
				float imgValue00 = imgData[imgIdx] & 0xFF;
				float imgValue10 = imgData[imgIdx + 1] & 0xFF;
				float imgValue01 = imgData[imgIdx + imgWidth] & 0xFF;
				float imgValue11 = imgData[imgIdx + imgWidth + 1] & 0xFF;
				// A weighted blend of the four pixels, truncated to a byte: values 100 and 200
				// side by side with xPixFrac 0.25 and yPixFrac 0 give 125.
				sampleData[j] = (byte) (imgValue00 * (1.0f - xPixFrac) * (1.0f - yPixFrac)
						+ imgValue10 * xPixFrac * (1.0f - yPixFrac) + imgValue01 * yPixFrac * (1.0f - xPixFrac)
						+ imgValue11 * xPixFrac * yPixFrac);
			}
		} else {
			for (int k = 0; k < count; k++) {
				float xPix = xPos + xStep * k;
				float yPix = yPos + yStep * k;
				int xPixInt2 = (int) xPix;
				int yPixInt2 = (int) yPix;
				float xPixFrac2 = xPix - xPixInt2;
				float yPixFrac2 = yPix - yPixInt2;
				if (0 <= xPixInt2 && 0 <= yPixInt2 && image.width - 1 > xPixInt2 && image.height - 1 > yPixInt2) {
					int imgIdx2 = xPixInt2 + yPixInt2 * imgWidth;
					float imgValue00_ = imgData[imgIdx2] & 0xFF;
					float imgValue10_ = imgData[imgIdx2 + 1] & 0xFF;
					float imgValue01_ = imgData[imgIdx2 + imgWidth] & 0xFF;
					float imgValue11_ = imgData[imgIdx2 + imgWidth + 1] & 0xFF;
					sampleData[k] = (byte) (imgValue00_ * (1.0f - xPixFrac2) * (1.0f - yPixFrac2)
							+ imgValue10_ * xPixFrac2 * (1.0f - yPixFrac2) + imgValue01_ * yPixFrac2 * (1.0f - xPixFrac2)
							+ imgValue11_ * xPixFrac2 * yPixFrac2);
				} else if (0 <= xPixInt2 && 0 <= yPixInt2 && image.width > xPixInt2 && image.height > yPixInt2) {
					sampleData[k] = imgData[xPixInt2 + yPixInt2 * imgWidth];
				} else {
					sampleData[k] = background;
				}
			}
		}
		return output;
	}

	/**
	 * Gives the position of sample step among numSteps, using the same step vector as the
	 * samplers: from (0,0) to (4,0) with 5 steps each step is 1, so step 2 is (2,0).
	 */
	public static IntPoint pointAlong(IntPoint start, IntPoint end, int numSteps, int step) {
		float xPos = start.getX();
		float yPos = start.getY();
		FloatPoint delta = directionStep(start, end, numSteps);
		float xStep = delta.getX();
		float yStep = delta.getY();
		float xPix = xPos + xStep * step;
		float yPix = yPos + yStep * step;
		return new IntPoint((int) MathHelper.round(xPix, (short) 1), (int) MathHelper.round(yPix, (short) 1));
	}

	/**
	 * Works like pointAlong for every index in steps but computes the step vector once; the output
	 * keeps the order of steps.
	 */
	public static IntPoint[] pointsAlong(IntPoint start, IntPoint end, int numSteps, int[] steps) {
		float xPos = start.getX();
		float yPos = start.getY();
		FloatPoint delta = directionStep(start, end, numSteps);
		float xStep = delta.getX();
		float yStep = delta.getY();
		IntPoint[] output = new IntPoint[steps.length];
		for (int i = 0; i < steps.length; i++) {
			float xPix = xPos + xStep * steps[i];
			float yPix = yPos + yStep * steps[i];
			output[i] = new IntPoint((int) MathHelper.round(xPix, (short) 1), (int) MathHelper.round(yPix, (short) 1));
		}
		return output;
	}

	// Per-sample step; the segment is lengthened by one pixel along its dominant axis
	// so that the end point itself is covered by the samples.
	protected static FloatPoint directionStep(IntPoint start, IntPoint end, int count) {
		int xDiff = end.getX() - start.getX();
		int yDiff = end.getY() - start.getY();
		int n = xDiff;
		if (n < -xDiff) {
			n = -xDiff;
		}
		if (n < yDiff) {
			n = yDiff;
		}
		if (n < -yDiff) {
			n = -yDiff;
		}
		float xStep = xDiff;
		float yStep = yDiff;
		if (n == 0) {
			xStep = xDiff + 1.0f;
		} else {
			xStep += (float) xDiff / n;
			yStep += (float) yDiff / n;
		}
		// Dividing by count spreads the samples over the lengthened vector, so the last one falls
		// one step short of its far end; a count of 0 gives infinite or NaN steps.
		return new FloatPoint(xStep / count, yStep / count);
	}
}
