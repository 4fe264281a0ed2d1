/*
 * Converts pixel rows through an ICC color transform. The constructor loads a CMYK profile and
 * then an RGB profile into one ColorTransform, and uses a default profile for either one whose
 * load throws ProfileException. convertLine scales each source byte to 0..1, transforms one pixel
 * at a time, and scales the results back to bytes. ColorKey compares and hashes double arrays by
 * their values.
 */
package com.aspose.python.barcode.internal.pixelconvert;

import com.aspose.python.barcode.internal.arrays.ByteConverter;
import com.aspose.python.barcode.internal.arrays.TypeHelper;
import com.aspose.python.barcode.internal.collections2.HashDictionary;
import com.aspose.python.barcode.internal.icc.ColorTransform;
import com.aspose.python.barcode.internal.icc.ColorTransformImpl;
import com.aspose.python.barcode.internal.icc.ProfileException;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ArrayUtils;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.IccProfileHelper;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.ImageStream;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelFormat;

public class IccColorConverter extends PixelConverter {
	protected ColorTransform colorTransform;
	private HashDictionary<IccColorConverter.ColorKey, double[]> cache = new HashDictionary<>();

	public IccColorConverter(int width, int height, int frameIndex,
			PixelFormat sourceFormat, PixelContext pixelContext,
			PixelFormat targetFormat, int line, ImageStream cmykProfile,
			ImageStream rgbProfile) {
		super(width, height, frameIndex, sourceFormat,
				pixelContext.copy(), targetFormat, line);
		// The CMYK profile is loaded before the RGB one. If a fallback load also throws, the
		// exception leaves the constructor.
		colorTransform = new ColorTransformImpl();
		try {
			colorTransform.load(cmykProfile.getProfileBytes());
		} catch (ProfileException e) {
			colorTransform.load(IccProfileHelper.getDefaultCmykProfile()
					.getData());
		}

		try {
			colorTransform.load(rgbProfile.getProfileBytes());
		} catch (ProfileException e) {
			colorTransform.load(IccProfileHelper.getDefaultRGBProfile()
					.getData());
		}

	}

	@Override
	protected void convertLine(byte[] source, int sourceStart,
			int sourceLength, int width, int height, byte[] dest, int destStart,
			int destStride) {
		// Bytes read and written per pixel follow the two formats' component counts. For example,
		// a 4-component source and a 3-component target read 4 bytes and write 3 per pixel.
		int srcChannels = sourceFormat.getComponentCount();
		int destChannels = destFormat.getComponentCount();

		for (int l = 0; l < height; l++) {
			// Rows here advance by the inherited sourceStride rather than sourceLineSize, and the
			// sourceLength argument is never read.
			int srcScan0Offset = sourceStart + sourceStride
					* l;
			int dstOffset = l * destStride
					+ destStart;
			// Both arrays are made once per row and reused for each of its pixels. pixelIn is
			// fully rewritten before every transform call.
			double[] pixelIn = new double[srcChannels];
			double[] pixelOut = new double[destChannels];
			int srcOffset = srcScan0Offset;

			for (int i = 0; i < width; i++) {
				for (int n = 0; n < srcChannels; n++) {
					// The & 255 mask reads the byte as unsigned: 0x80 becomes 128, and 128 / 255.0
					// is about 0.502.
					pixelIn[n] = (source[srcOffset++] & 255) / 255.0D;
				}

				colorTransform.transform(pixelIn, pixelOut);

				for (int k = 0; k < destChannels; k++) {
					// The result is truncated, not rounded: an output of 0.5 gives 127.5 and
					// stores 127.
					dest[dstOffset++] = (byte) (int) (pixelOut[k] * 255.0D);
				}
			}
		}

	}

	private void convertPixel(double[] in, double[] out) {
		IccColorConverter.ColorKey key = new IccColorConverter.ColorKey(in);
		double[][] value = new double[][] { null };
		boolean inCache = cache.tryGetValue(key, value);
		double[] cachedColor = value[0];
		if (inCache) {
			System.arraycopy(cachedColor, 0, out, 0, cachedColor.length);
		} else {
			colorTransform.transform(in, out);
			cache.set(key, ArrayUtils.copyArray(out));
		}
	}

	/**
	 * Key whose equality and hash depend on the channel values, not on which array holds them.
	 */
	static class ColorKey {
		private double[] values;

		public ColorKey(double[] in) {
			values = ArrayUtils.copyArray(in);
		}

		@Override
		public boolean equals(Object obj) {
			if (this == obj) {
				return true;
			} else if (obj != null
					&& TypeHelper.typeOf(this) == TypeHelper.typeOf(obj)) {
				IccColorConverter.ColorKey that = (IccColorConverter.ColorKey) obj;
				return arraysEqual(values, that.values);
			} else {
				return false;
			}
		}

		@Override
		public int hashCode() {
			return hashValues(values);
		}

		/**
		 * Starts at 1, then for each value takes the long from ByteConverter.doubleToLong, XORs
		 * its high half into its low half, and adds that to 31 times the running result. Null
		 * gives 0 and an empty array gives 1. One value whose long is 0 gives 31.
		 */
		public static int hashValues(double[] values) {
			if (values == null) {
				return 0;
			} else {
				int result = 1;
				for (int i = 0; i < values.length; i++) {
					long v = ByteConverter.doubleToLong(values[i]);
					result = 31 * result + (int) (v ^ v >> 32);
				}

				return result;
			}
		}

		/**
		 * Two arrays match when they are the same reference, or when both are non-null, have equal
		 * length and give equal doubleToLong results at every index. If only one is null, the
		 * result is false. Arrays that match here also get equal hashValues results.
		 */
		public static boolean arraysEqual(double[] values1, double[] values2) {
			if (values1 == values2) {
				return true;
			} else if (values1 != null && values2 != null) {
				if (values1.length != values2.length) {
					return false;
				} else {
					for (int i = 0; i < values1.length; i++) {
						if (ByteConverter.doubleToLong(values1[i]) != ByteConverter
								.doubleToLong(values2[i])) {
							return false;
						}
					}

					return true;
				}
			} else {
				return false;
			}
		}
	}
}
