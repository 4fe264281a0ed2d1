/*
 * Turns an 8-bit grayscale ByteBitmap into a two-level bitmap. Pixels above a computed threshold
 * become 255 (byte -1), and every other pixel keeps the initial value of the freshly allocated
 * result. Each strategy takes its threshold from a 256-bin histogram. softThreshold works out a
 * threshold for each pixel from the global mean and the pixel's own value; thresholdByStdDev uses
 * one threshold built from the mean and standard deviation; thresholdByMean scales the mean by a
 * sensitivity. Overloads without a histogram build one with Thresholder2.histogram. quadHistogram
 * and quadThreshold sample only along lines spanning a Quad, and quadThreshold hands that
 * histogram to Thresholder2.otsuThreshold.
 */
package com.aspose.python.barcode.internal.geometry2;

public class Binarizer {
	public static com.aspose.python.barcode.internal.bitmap.ByteBitmap softThreshold(com.aspose.python.barcode.internal.bitmap.ByteBitmap bitmap) {
		return softThreshold(bitmap, Thresholder2.histogram(bitmap), 0.05f);
	}

	public static com.aspose.python.barcode.internal.bitmap.ByteBitmap softThreshold(com.aspose.python.barcode.internal.bitmap.ByteBitmap bitmap, float threshold) {
		return softThreshold(bitmap, Thresholder2.histogram(bitmap), threshold);
	}

	public static com.aspose.python.barcode.internal.bitmap.ByteBitmap softThreshold(com.aspose.python.barcode.internal.bitmap.ByteBitmap bitmap, int[] hist) {
		return softThreshold(bitmap, hist, 0.05f);
	}

	/**
	 * Value 0 is never set and value 255 is set without further work. For any other value,
	 * lightness is the signed offset from the mean, and the threshold is mean * |1 + k *
	 * (lightness / (255 - lightness) - 1)|, plus 0.5 and capped at 255. Example: mean 100, k 0.05,
	 * value 150 gives lightness 50 and 50/205 ≈ 0.244. Then 1 + 0.05 * (-0.756) ≈ 0.962, so the
	 * threshold is about 96.7 and the pixel becomes 255.
	 */
	public static com.aspose.python.barcode.internal.bitmap.ByteBitmap softThreshold(com.aspose.python.barcode.internal.bitmap.ByteBitmap bitmap, int[] hist, float threshold) {
		float mean = (float)Binarizer.mean(hist);
		byte[] bytemap = bitmap.data;
		com.aspose.python.barcode.internal.bitmap.ByteBitmap result = new com.aspose.python.barcode.internal.bitmap.ByteBitmap(bitmap.width, bitmap.height);
		byte[] binmap = result.data;
		for (int y = 0; y < bitmap.height; y++) {
            for (int x = 0; x < bitmap.width; x++) {
                int n0 = y * bitmap.width + x;
                // Masking with 0xff reads the signed Java byte as 0..255, so bright pixels are not
                // treated as negative.
                float value = (float) (0xff & bytemap[n0]);
                if (value != 0f) {
                    if (value == 255f) {
                        binmap[n0] = (byte)-1;
                    } else {
                        // Value here is in 1..254. If the histogram has non-negative counts, the
                        // mean is in 0..255, so 255 - lightness is at least 1 and the division on
                        // the next line cannot be by zero.
                        float lightness = value - mean;
                        float thresh = mean * com.aspose.python.barcode.internal.arrays.MathHelper.abs(1f + threshold * (lightness / (255f - lightness) - 1f)) + 0.5f;
                        if (255f < thresh) {
                            thresh = 255f;
                        }
                        // The comparison is strict, so a pixel exactly at its threshold stays 0.
                        if (thresh < value) {
                            binmap[n0] = (byte)-1;
                        }
                    }
                }
            }
		}
		return result;
	}

	public static com.aspose.python.barcode.internal.bitmap.ByteBitmap thresholdByStdDev(com.aspose.python.barcode.internal.bitmap.ByteBitmap bitmap) {
		return thresholdByStdDev(bitmap, Thresholder2.histogram(bitmap), 0.5f);
	}

	public static com.aspose.python.barcode.internal.bitmap.ByteBitmap thresholdByStdDev(com.aspose.python.barcode.internal.bitmap.ByteBitmap bitmap, float threshold) {
		return thresholdByStdDev(bitmap, Thresholder2.histogram(bitmap), threshold);
	}

	public static com.aspose.python.barcode.internal.bitmap.ByteBitmap thresholdByStdDev(com.aspose.python.barcode.internal.bitmap.ByteBitmap bitmap, int[] hist) {
		return thresholdByStdDev(bitmap, hist, 0.5f);
	}

	/**
	 * One threshold serves the whole image. Example: mean 120, stddev 64, k 0.5 gives 1 + 0.5 *
	 * (0.5 - 1) = 0.75. Then (int)(90 + 0.5) = 90, so pixels 91..255 become 255. The mean is
	 * narrowed to float before it is stored as a double, so it carries float precision.
	 */
	public static com.aspose.python.barcode.internal.bitmap.ByteBitmap thresholdByStdDev(com.aspose.python.barcode.internal.bitmap.ByteBitmap bitmap, int[] hist, float threshold) {
		double mean = (float)Binarizer.mean(hist);
		float stddev = (float)Binarizer.stdDev(hist, mean);
		// single global threshold from mean and deviation, capped at 255
		int thresh = com.aspose.python.barcode.internal.arrays.MathHelper.min((int)(mean * com.aspose.python.barcode.internal.arrays.MathHelper.abs(1.0 + threshold * (stddev / 128.0 - 1.0)) + 0.5), 255);
		byte[] bytemap = bitmap.data;
		com.aspose.python.barcode.internal.bitmap.ByteBitmap result = new com.aspose.python.barcode.internal.bitmap.ByteBitmap(bitmap.width, bitmap.height);
		byte[] binmap = result.data;
		for (int y = 0; y < bitmap.height; y++) {
            for (int x = 0; x < bitmap.width; x++) {
                int n0 = y * bitmap.width + x;
                int n2 = 0xff & bytemap[n0];
                // Strictly greater, so a pixel equal to the threshold stays 0.
                if (thresh < n2) {
                    binmap[n0] = (byte)-1;
                }
            }
		}
		return result;
	}

	public static com.aspose.python.barcode.internal.bitmap.ByteBitmap thresholdByMean(com.aspose.python.barcode.internal.bitmap.ByteBitmap bitmap, int[] hist) {
		return thresholdByMean(bitmap, hist, 0.9f);
	}

	/**
	 * Example: mean 200 and sensitivity 0.9 give (int)(180 + 0.5) = 180, so pixels 181..255 become
	 * 255. A sensitivity above 1 can push the product past 255, which the min caps.
	 */
	public static com.aspose.python.barcode.internal.bitmap.ByteBitmap thresholdByMean(com.aspose.python.barcode.internal.bitmap.ByteBitmap bitmap, int[] hist, float sensitivity) {
		float mean = (float)Binarizer.mean(hist);
		int thresh = com.aspose.python.barcode.internal.arrays.MathHelper.min((int)((double)mean * (double)sensitivity + 0.5), 255);
		byte[] bytemap = bitmap.data;
		com.aspose.python.barcode.internal.bitmap.ByteBitmap result = new com.aspose.python.barcode.internal.bitmap.ByteBitmap(bitmap.width, bitmap.height);
		byte[] binmap = result.data;
		for (int y = 0; y < bitmap.height; y++) {
            for (int x = 0; x < bitmap.width; x++) {
                int n0 = y * bitmap.width + x;
                int n2 = 0xff & bytemap[n0];
                if (thresh < n2) {
                    binmap[n0] = (byte)-1;
                }
            }
		}
		return result;
	}

	/**
	 * Averages the bin indices weighted by their counts. For an empty or all-zero histogram, the
	 * divisor becomes 1 and the result is 0.
	 */
	public static double mean(int[] histogram) {
		double sum = 0;
		int total = 0;
		for (int i = 0; i < histogram.length; i++) {
            int n = histogram[i];
            if (0 != n) {
                total += n;
                sum += (double)i * n;
            }
		}
		return sum / com.aspose.python.barcode.internal.arrays.MathHelper.max(total, 1);
	}

	/**
	 * Gives the population standard deviation around the given mean, dividing by the pixel count
	 * rather than count - 1. An empty histogram gives 0.
	 */
	public static double stdDev(int[] histogram, double mean) {
		double squareSum = 0;
		int count = 0;
		for (int i = 0; i < histogram.length; i++) {
            int n = histogram[i];
            if (0 != n) {
                count += n;
				double n2 = mean - i;
                squareSum += n2 * n2 * n;
            }
		}
		return com.aspose.python.barcode.internal.arrays.MathHelper.sqrt(squareSum / com.aspose.python.barcode.internal.arrays.MathHelper.max(count, 1));
	}

	public static int[] quadHistogram(com.aspose.python.barcode.internal.bitmap.ByteBitmap bitmap, Quad quad) {
		return Binarizer.quadHistogram(bitmap, quad, 20);
	}

	/**
	 * Accumulates into one histogram from two sampling passes: first between the left and right
	 * edges, then between the top and bottom edges. Lines is passed unchanged to
	 * PathSampler.samplePairs for each pass.
	 */
	public static int[] quadHistogram(com.aspose.python.barcode.internal.bitmap.ByteBitmap bitmap, Quad quad, int lines) {
		int[] hist = new int[256];
		PathSampler.accumulateHistogram(PathSampler.samplePairs(
			new Line(quad.topLeft, quad.bottomLeft),
			new Line(quad.topRight, quad.bottomRight),
			lines), bitmap, hist);
		PathSampler.accumulateHistogram(PathSampler.samplePairs(
			new Line(quad.topLeft, quad.topRight),
			new Line(quad.bottomLeft, quad.bottomRight),
			lines), bitmap, hist);
		return hist;
	}

	/**
	 * Builds the same two-pass histogram as quadHistogram, then reduces it to a single threshold
	 * with Otsu's method.
	 */
	public static byte quadThreshold(com.aspose.python.barcode.internal.bitmap.ByteBitmap bitmap, Quad quad, int lines) {
		int[] hist = new int[256];
		PathSampler.accumulateHistogram(PathSampler.samplePairs(
			new Line(quad.topLeft, quad.bottomLeft),
			new Line(quad.topRight, quad.bottomRight),
			lines), bitmap, hist);
		PathSampler.accumulateHistogram(PathSampler.samplePairs(
			new Line(quad.topLeft, quad.topRight),
			new Line(quad.bottomLeft, quad.bottomRight),
			lines), bitmap, hist);
		return Thresholder2.otsuThreshold(hist);
	}
}
