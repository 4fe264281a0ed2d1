/*
 * Computes one output pixel of a 2D convolution over int arrays holding four ints per pixel, with
 * red at offset 2, green 1, blue 0 and alpha 3. The cols by rows kernel is stored row-major and
 * placed so that cell (targetX, targetY) sits over pixel (x, y); samples outside the image follow
 * the edge mode. Each channel sum is divided by div, offset by bias and clamped to 0..255.
 */
package com.aspose.python.pdf.internal.imaging.internal.filters3;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.ms.System.EnumBase;

public final class Convolution {
	private static final int RED_INDEX = 2;
	private static final int GREEN_INDEX = 1;
	private static final int BLUE_INDEX = 0;
	private static final int ALPHA_INDEX = 3;

	/**
	 * Pins value into 0..size-1, e.g. clamp(-3, 10) is 0 and clamp(12, 10) is 9.
	 */
	static int clamp(int value, int size) {
		return MathUtils.min(MathUtils.max(value, 0), size - 1);
	}

	public static void convolvePixels(int[] src, int[] dst, int width, int height, int stride, int x, int y, int edgeMode,
			float[] kmat, float div, float bias, boolean preserveAlpha, int cols, int rows, int targetX, int targetY) {
		float r, g, b, a;
		int col, row, dx, dy;
		boolean exteriorRow, exteriorCol;

		r = g = b = a = 0;

		int[] srcArrayOffsets = new int[]{RED_INDEX, GREEN_INDEX, BLUE_INDEX, ALPHA_INDEX};
		float[] resultArray = new float[] { r, g, b, a };
		// With preserveAlpha only red, green and blue, the first three offsets, are accumulated
		// and written; alpha is copied from the source at the end.
		int length = preserveAlpha ? 3 : 4;
		for (row = 0; row < rows; row++) {
			// For each scanline
			dy = y + row - targetY;
			exteriorRow = (dy < 0) || (dy >= height);
			for (col = 0; col < cols; col++) {
				// Apply convolution kernel
				dx = x + col - targetX;
				exteriorCol = (dx < 0) || (dx >= width);
				for (int i = 0; i < length; i++) {
					if (exteriorRow || exteriorCol) {
						switch (edgeMode) {
							case EdgeMode.DUPLICATE:
								int off = (clamp(dy, height) * stride + 4 * clamp(dx, width)) + srcArrayOffsets[i];
								resultArray[i] += src[off] * kmat[cols * row + col];
								break;
							case EdgeMode.WRAP:
								// Java's % keeps the sign of the dividend, so adding height before
								// the second % maps dy = -1 with height 10 to row 9.
								off = ((dy % height + height) % height) * stride + 4 * ((dx % width + width) % width) + srcArrayOffsets[i];
								resultArray[i] += src[off] * kmat[cols * row + col];
								break;
                            // NONE, like any mode value not listed, adds nothing for exterior
                            // samples, while the sum is still divided by the full div.
                            case EdgeMode.NONE:
                                break;
						}
					} else {
						resultArray[i] += src[dy * stride + 4 * dx + srcArrayOffsets[i]] * kmat[cols * row + col];
					}
				}
			}
		}
		for (int i = 0; i < length; i++) {
			// The scaled value is truncated to int before clamping: a sum of 600 with div 2 and
			// bias 0 gives 300, stored as 255.
			dst[y * stride + 4 * x + srcArrayOffsets[i]] = clamp((int) (resultArray[i] / div + bias), 256);
		}
		if (preserveAlpha) {
			dst[y * stride + 4 * x + ALPHA_INDEX] = src[y * stride + 4 * x + ALPHA_INDEX];
		}
	}

	private static final class EdgeMode extends EnumBase {
		/**
		 * Extend the input image by duplicating the pixels at the borders of the
		 * source.
		 */
		public static final int DUPLICATE = 0;

		/**
		 * Extend the input image by wrapping pixels across an orthogonal direction.
		 */
		public static final int WRAP = 1;

		/**
		 * Don't process input pixels approaching the border of the source image.
		 */
		public static final int NONE = 2;

		static {
			register(new EdgeModeRegistrar());
		}

		private static final class EdgeModeRegistrar extends EnumBase.EnumBuilder {
			EdgeModeRegistrar() {
				super(EdgeMode.class, Integer.class);
				addConstant("EDGEMODE_DUPLICATE", DUPLICATE);
				addConstant("EDGEMODE_WRAP", WRAP);
				addConstant("EDGEMODE_NONE", NONE);
			}
		}

	}

}
