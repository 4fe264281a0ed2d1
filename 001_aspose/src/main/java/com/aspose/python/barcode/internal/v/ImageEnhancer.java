package com.aspose.python.barcode.internal.v;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.bitmap.FloatBitmap;
import com.aspose.python.barcode.internal.bitmap.ShortBitmap;
import com.aspose.python.barcode.internal.geometry2.BitmapUtils;
import com.aspose.python.barcode.internal.graphics.IntRect;

/** 
 Enhances images in a variety of ways.
*/
public class ImageEnhancer {

	/** 
	 Turns a float bitmap into a byte bitmap. The values are quantized into a histogram, and the levels between
	 the two percentiles given by foracle are stretched to the [0-255] range; the tails are saturated.
	 
	 @param floats Source bitmap.
	 @param numLevels Resolution of the histogram.
	 @param foracle Ratio of pixels in each tail of the histogram, in [0.0-1.0] range.
	 @return Converted bitmap.
	*/
	public static ByteBitmap binarizeByHistogram(FloatBitmap floats, int numLevels, float foracle) {
		
		// Reads values[0] unconditionally, so an empty values array throws.
		float minv = floats.values[0];
		float maxv = floats.values[0];
		
		float[] vs = floats.values;
		
		for(int idx = 0 ; idx < vs.length; ++idx) { float v = vs[idx];
		
			if (v < minv) { minv = v; }
			if (maxv < v) { maxv = v; }		
		}
		
		float range = maxv - minv;
		// A flat image has nothing to stretch, so it falls back to a plain conversion.
		if (range <= 0)
		{
			return BitmapUtils.toByte(floats);
		}
		float numLevelsF = (float)numLevels;
		
		ShortBitmap bitmap = new ShortBitmap(floats.width, floats.height);
		
		short[] counts = bitmap.getData();
		
		for (int idx = 0 ; idx < vs.length; ++idx) { int n = idx;
			// Bucket index in 0..numLevels-1. With numLevels 256, min 0 and range 10, the maximum
			// v=10 gives s=256, clamped to 255. Buckets are stored as short, so numLevels must fit
			// in a short.
			float s = numLevelsF * (vs[n] - minv) / range;
			
			if (s < 0) { s = 0; }
			if (numLevelsF -1 < s) { s = numLevelsF -1; }
			
			counts[n] = (short)s;		
		}
		
		int lightLimit = numLevels -1;
		int darkLimit = 0;
		
		int[] histo = new int[numLevels];
		for (int idx = 0 ; idx < counts.length; ++idx) { int n = idx;
			histo[(int)counts[n]] ++;
		}
		
		// Pixels per tail, at least 1: a 100x100 image with foracle 0.01 gives 100.
		int count = (int)MathHelper.max(floats.width * floats.height * foracle, 1);
		
		int sum = 0;
		// lightLimit becomes the lowest level at which the running count from the bottom reaches
		// count. darkLimit below is the same search from the top.
		for (int idx = 0 ; idx < histo.length; ++idx) { int i = idx;
			sum += histo[i];
			lightLimit = i;
			if (count <= sum) { break; }		
		}
		
		sum = 0;
		for (int idx = histo.length -1 ; 0 <= idx; --idx) { int i = idx;
			sum += histo[i];
			darkLimit = i;
			if (count <= sum) { break; }		
		}
		
		int range2 = darkLimit - lightLimit;
		// The limits meet or cross when the two tails overlap, so there is no middle band to
		// stretch.
		if (range2 <= 0)
		{
			return BitmapUtils.toByte(floats);
		}
		
		ByteBitmap output = new ByteBitmap(floats.width, floats.height);
		
		byte[] result = output.data;
		
		for (int idx = 0 ; idx < counts.length; ++idx) { int n = idx;
			// With lightLimit 10 and darkLimit 200, level 105 gives 95*255/190 = 127. Levels
			// outside the band are clamped to 0 or 255.
			int an = (counts[n] - lightLimit) * 255 / range2;
			if (an < 0) { an = 0; }
			if (255 < an) { an = 255; }
			
			result[n] = (byte)an;
		}
		
		return output;
		
	}

	/** 
	 Normalizes a float bitmap to the [0.0-255.0] range, optionally limiting the value range.
	 
	 @param bitmap Image to normalize.
	 @param lowerCutoff Upper limit for the value range; values beyond it saturate to 255. Use 0 for no limit.
	 @return Resulting bitmap.
	*/
	public static FloatBitmap normalizeFloats(FloatBitmap bitmap, float lowerCutoff) {
		FloatBitmap output = new FloatBitmap(bitmap.width, bitmap.height);
		
		float minv = bitmap.values[0];
		float maxv = bitmap.values[0];
		
		float[] vs = bitmap.values;
		
		float[] ovs = output.values;
		
		for(int idx = 0 ; idx < vs.length; ++idx) { float v = vs[idx];
		
			if (v < minv) { minv = v; }
			if (maxv < v) { maxv = v; }
		
		}
		
		float range = maxv - minv;
		
		// A flat image is returned as an unscaled copy, not mapped to 0.
		if (range <= 0)
		{
			return (FloatBitmap)bitmap.copy();
		}
		float norm = 255.0f;
		
		// The cutoff replaces the divisor. Values more than lowerCutoff above the minimum exceed
		// 255 and saturate: with min 0 and cutoff 100, v=50 gives 127.5 and v=150 gives 255.
		if (lowerCutoff > 0 && range > lowerCutoff) { range = lowerCutoff; }
		
		for (int idx = 0 ; idx < vs.length; ++idx) { int n = idx;
			float sn = norm * (vs[n] - minv) / range;
			if (sn > 255.0f) { sn = 255.0f; }
			ovs[n] = sn;
		}
		
		return output;
	}

	/** 
	 Normalizes a short bitmap to the [0.0-255.0] range.
	 
	 @param bitmap Image to normalize.
	 @return Resulting bitmap.
	*/
	public static ShortBitmap normalizeShorts(ShortBitmap bitmap) {
		ShortBitmap output = new ShortBitmap(bitmap.getWidth(), bitmap.getHeight());
		
		short minv = bitmap.getData()[0];
		short maxv = bitmap.getData()[0];
		
		short[] vs = bitmap.getData();
		
		short[] ovs = output.getData();
		
		for(int idx = 0 ; idx < vs.length; ++idx) { short v = vs[idx];
		
			if (v < minv) { minv = v; }
			if (maxv < v) { maxv = v; }
		
		}
		
		short range = (short)(maxv - minv);
		
		if (range <= 0)
		{
			return (ShortBitmap)bitmap.copy();
		}
		
		for (int idx = 0 ; idx < vs.length; ++idx) { int n = idx;
			// Integer division truncates: min 0, range 1000 and v=500 give 127.
			ovs[n] = (short)((255 * (vs[n] - minv) / range));
		}
		
		return output;
	}

	/** 
	 Normalizes a byte bitmap to the [0-255] range.
	 
	 @param bitmap Byte bitmap to normalize.
	 @return Resulting bitmap.
	*/
	public static ByteBitmap normalizeBitmap(ByteBitmap bitmap) {
		ByteBitmap output = new ByteBitmap(bitmap.width, bitmap.height);
		byte[] bytes = bitmap.data;
		byte[] result = output.data;
		
		// Masking reads bytes as 0..255 instead of signed -128..127.
		int minv = bytes[0] & 0xff;
		int maxv = bytes[0] & 0xff;
		
		for(int idx = 0 ; idx < bytes.length; ++idx) { int i = idx;
		
			int v = bytes[i] & 0xff;
		
			if (v < minv) { minv = v; }
			if (maxv < v) { maxv = v; }
		
		}
		
		// Both ends are in 0..255, so the difference fits in 8 bits and is read back masked. With
		// min 20 and max 220, v=120 maps to 100*255/200 = 127.
		byte range = (byte)(maxv - minv);
		
		if ((range & 0xff) <= 0)
		{
			return (ByteBitmap)bitmap.copy();
		}
		
		for (int idx = 0 ; idx < bytes.length; ++idx) { int i = idx;
			result[i] = (byte)((255 * ((bytes[i] & 0xff) - minv) / (range & 0xff)));
		}
		
		return output;
	}

	/** 
	 Builds a histogram (frequency distribution) of color values for a byte bitmap.
	 
	 @param bitmap Image to process.
	 @return Array of 256 integers. The value at index <c>n</c> indicates the number of pixels that
	 have <c>n</c> as their color value.
	*/
	public static int[] histogram(ByteBitmap bitmap) {
		int[] result = new int[256];
		byte[] bytes = bitmap.data;
		
		for (int idx = 0 ; idx < bytes.length; ++idx) { int i = idx;
			result[0xff & bytes[i]] ++;
		}
		
		return result;
	}

	/** 
	 Builds a histogram (frequency distribution) of color values for a region in a byte bitmap.
	 
	 @param bitmap Image to process.
	 @param region Rectangle bounding the region to analyze.
	 @return Array of 256 integers. The value at index <c>n</c> indicates the number of pixels that
	 have <c>n</c> as their color value.
	*/
	public static int[] histogramInRegion(ByteBitmap bitmap, IntRect region) {
		if (bitmap == null)
		{
			throw new com.aspose.barcode.barcoderecognition.BarCodeReaderException("Null bitmap excpetion");
		}
		
		int[] result = new int[256];
		byte[] bytes = bitmap.data;
		
		int regX = region.getX();
		int regY = region.getY();
		int regW = region.getWidth();
		int regH = region.getHeight();
		
		int bmapW = bitmap.width;
		
		// If the region overruns the bitmap or starts at a negative coordinate, the origin is
		// clamped to 0. The size is then reset to reach the bitmap's right and bottom edges.
		if (bmapW < regX + regW || bitmap.height < regY + regH || regX < 0 || regY < 0)
		{
			regX = MathHelper.max(0, regX);
			regY = MathHelper.max(0, regY);
			regW = bmapW - regX;
			regH = bitmap.height - regY;
		}
		
		int rowPos1 = regY * bmapW + regX;
		// Scans rows regY to regY+regH-1, each starting at column regX. The stride is the full
		// bitmap width, not regW.
		int rowPos2 = (regY + regH) * bmapW + regX;
		int rowSize = bmapW;
		
		for (int start = rowPos1; start < rowPos2; start += rowSize)
		{
			int end = start + regW;
			
			for (int idx = start ; idx < end; ++idx) { int i = idx;
				result[0xff & bytes[i]] ++;
			}
		}
		
		return result;
	}

	/** 
	 Applies gamma correction to a byte bitmap. Values smaller than 1.0 broaden the dynamic
	 range of dark tones, values larger than 1.0 broaden the dynamic range of light tones.
	 
	 <param>Original image.</param>
	 <param>Power to raise the normalized color value by.</param>
	 <returns>Converted bitmap.</returns>
	*/
	public static ByteBitmap gammaCorrect(ByteBitmap gramma1, double gamma) {
		ByteBitmap gramma2 = new ByteBitmap(gramma1.width, gramma1.height);
		byte[] gramma3 = gramma1.data;
		byte[] gramma4 = gramma2.data;
		
		for (int idx = 0 ; idx < gramma4.length; ++idx) { int i = idx;
			// Adding 0.5 rounds to the nearest level, and min caps the result at 255. With gamma
			// 2, value 128 gives 255*(128/255)^2 = 64.25, so 64.
			gramma4[i] = (byte)MathHelper.min(255, (int)((255d * MathHelper.pow((0xff & gramma3[i]) / 255d, gamma)) + 0.5d));
		}
		
		return gramma2;
	}

	/** 
	 Adjusts contrast by considering the total ratio of dark pixels/light pixels.
	 
	 @param bitmap Original bitmap.
	 @param tailRatio Proportion of darkest pixels to saturate to black. Values larger than 0 expand contrast.
	 @return Converted bitmap.
	*/
	public static ByteBitmap thresholdByPercentile(ByteBitmap bitmap, float tailRatio) {
		ByteBitmap output = new ByteBitmap(bitmap.width, bitmap.height);
		
		int darkLimit = 0;
		int lightLimit = 255;
		
		int[] histo = histogram(bitmap);
		// Pixels per tail, at least 1. darkLimit is the lowest level whose running count from 0
		// reaches this. lightLimit is the same search from 255.
		int count = (int)MathHelper.max(bitmap.width * bitmap.height * tailRatio, 1);
		
		int sum = 0;
		for (int idx = 0 ; idx < histo.length; ++idx) { int i = idx;
			sum += histo[i];
			darkLimit = i;
			if (count <= sum) { break; }
		}
		
		sum = 0;
		for (int idx = histo.length -1 ; 0 <= idx; --idx) { int i = idx;
			sum += histo[idx];
			lightLimit = i;
			if (count <= sum) { break; }
		}
		
		ByteBitmap buffer = output;
		
		// Both limits are in 0..255, so the masked difference is the band width. Zero means the
		// tails met, and a copy is returned.
		byte limitRange = (byte)(lightLimit - darkLimit);
		
		if ((limitRange & 0xff) <= 0)
		{
			return (ByteBitmap)bitmap.copy();
		}
		
		byte[] src = bitmap.data;
		byte[] dst = output.data;
		
		for (int idx = 0 ; idx < src.length; ++idx) { int i = idx;
			int v = (0xff & src[i]) - darkLimit;
			// With darkLimit 30 and lightLimit 230, value 130 gives 100*255/200 = 127. Values
			// below darkLimit go negative and clamp to 0.
			v = 255 * v / (0xff & limitRange);
			if (v < 0) { v = 0; }
			if (255 < v) { v = 255; }
			dst[i] = (byte)v;
		
		}
		
		return buffer;
	}

	/** 
	 Equalizes a byte bitmap. This may deviate from whites to 255 and blacks to 0,
	 and as such it is not recommended for use as preprocessing.
	 
	 @param bitmap Original bitmap.
	 @return Converted bitmap.
	*/
	public static ByteBitmap equalize(ByteBitmap bitmap) {
		ByteBitmap output = new ByteBitmap(bitmap.width, bitmap.height);
		
		int[] histo = histogram(bitmap);
		float area = (float)(bitmap.width * bitmap.height);
		float[] normHisto = new float[histo.length];
		
		for (int idx = 0 ; idx < histo.length; ++idx) { int i = idx;
		
			normHisto[i] = histo[i] / area; // normalized histogram
		}
		
		float[] intHisto = new float[histo.length]; // integration of histogram
		
		// Running sum of the normalized histogram scaled by 255, i.e. the cumulative distribution
		// in 0..255.
		intHisto[0] = 255.0f * normHisto[0];
		
		for (int idx = 1 ; idx < histo.length; ++idx) { int i = idx;
		
			intHisto[i] = 255.0f * normHisto[i] + intHisto[i -1];
		
		}
		
		byte[] lookup = new byte[histo.length];
		// Starts at 1, so lookup[0] stays 0 and level 0 always maps to 0.
		for (int idx = 1 ; idx < histo.length; ++idx) { int i = idx;
			// Adding 0.99 rounds almost any fraction up: 127.3 becomes 128.
			float v = intHisto[i] + 0.99f;
		
			if (v < 0) { v = 0; }
			if (255.0f < v) { v = 255.0f; }
		
			lookup[i] = (byte)v;
		}
		
		byte[] src = bitmap.data;
		byte[] dst = output.data;
		
		for (int idx = 0 ; idx < src.length; ++idx) { int i = idx;
			dst[i] = lookup[(0xff & src[i])];
		}
		
		return output;
	}

	/** 
	 Applies gamma correction to a byte bitmap using a default exponent of 1.8.
	 
	 @param bitmap Original bitmap.
	 @return Converted bitmap.
	*/
	public static ByteBitmap gammaCorrectDefault(ByteBitmap bitmap) {
		return gammaCorrect(bitmap, 1.8);
	}

	/** 
	 Applies a power curve to a byte bitmap.
	 
	 <param>Original bitmap.</param>
	 <param>Coefficient to multiply the normalized color value by.</param>
	 <param>Power to raise the normalized color value by.</param>
	 <returns>Converted bitmap.</returns>
	*/
	public static ByteBitmap powerCurve(ByteBitmap bitmap, float scale, float power) {
		ByteBitmap gramma = new ByteBitmap(bitmap.width, bitmap.height);
		for (int idx = 0 ; idx < bitmap.data.length; ++idx) { int i = idx;
			// Output is v*scale*v^power/255, capped at 255. With the defaults (16, 0.5), v=64
			// gives 64*16*8/255 = 32.1, so 32.
			float uno = scale * (float)MathHelper.pow(bitmap.data[i] & 0xff, power) / 255f;
			gramma.data[i] = (byte)MathHelper.min((bitmap.data[i] & 0xff) * uno, 255f);
		
		}
		
		return gramma;
	}

	public static ByteBitmap powerCurveDefault(ByteBitmap bitmap) {
		return powerCurve(bitmap, 16f, 0.5f);
	}

	/** 
	 Default contrast enhancement.
	*/
	public static ByteBitmap contrastEnhance(ByteBitmap bitmap) {
		return logCurve(bitmap, 106f, 10f);
	}

	public static ByteBitmap logCurve(ByteBitmap bitmap, float scale, float base) {
		ByteBitmap logar = new ByteBitmap(bitmap.width, bitmap.height);
		float den = (float)MathHelper.log(base);
		for (int idx = 0 ; idx < bitmap.data.length; ++idx) { int i = idx;
			// Output is v*scale*log_base(v)/255. With the defaults (106, 10), v=100 gives
			// 100*106*2/255 = 83.1, so 83, and v=255 gives about 255.1, capped to 255.
			float uno = scale * (float)(MathHelper.log(bitmap.data[i] & 0xff) / den) / 255f;
			logar.data[i] = (byte)MathHelper.min((bitmap.data[i] & 0xff) * uno, 255f);
		
		}
		
		return logar;
	}
}
