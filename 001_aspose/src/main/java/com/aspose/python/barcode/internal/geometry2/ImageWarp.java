/*
 * Maps single-byte-per-pixel bitmaps and point sets through a 3x3 perspective transform. A
 * Homography is either copied from a 3x3 matrix or solved from four corner pairs through an 8x8
 * linear system, with m22 fixed at 1. Its transform methods divide by the third homogeneous
 * coordinate. Integer results are rounded by adding 0.5 and truncating. Each warp walks every
 * output pixel, maps it through the homography into the source bitmap and samples there, so the
 * homography must map output coordinates to source coordinates. The quad overloads build it from
 * the output rectangle's corners to the given quad.
 */
package com.aspose.python.barcode.internal.geometry2;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.graphics.IntSize;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;

import java.util.ArrayList;
import java.util.List;

public class ImageWarp
{
	// Replaces coordinates whose magnitude is below 1e-5 with 1e-5.
	protected static FloatPoint clampMinimum(FloatPoint p)
	{		
		float p_x=p.getX();
		// Sign is not kept: -3e-6 and exact 0 both become +1e-5. So a corner at the origin, such
		// as the output rectangle's (0,0), enters the solved system as (1e-5, 1e-5).
		if (MathHelper.abs(p_x)<1e-5f)
			p_x = 1e-5f;
		float p_y=p.getY();
		if (MathHelper.abs(p_y)<1e-5f)
			p_y = 1e-5f;
		return new FloatPoint(p_x, p_y);
	}
	
	/**
	 * Nine public, mutable fields form a row-major 3x3 matrix. The warp and search methods read
	 * them directly instead of calling transformPoint.
	 */
	public static class Homography
	{
		public float m00;
		public float m01;
		public float m02;

		public float m10;
		public float m11;
		public float m12;

		public float m20;
		public float m21;
		public float m22;

		/**
		 * Expects at least eight values in the order m00..m21. m22 is pinned to 1 because
		 * solveHomography's unknowns leave out the bottom-right entry.
		 */
		protected void setCoefficients(double[] coefficients)
		{
			m00 = (float)coefficients[0];
			m01 = (float)coefficients[1];
			m02 = (float)coefficients[2];

			m10 = (float)coefficients[3];
			m11 = (float)coefficients[4];
			m12 = (float)coefficients[5];

			m20 = (float)coefficients[6];
			m21 = (float)coefficients[7];
			m22 = 1.0f;
		}

		/**
		 * Each corner of from maps onto the same-named corner of to, e.g. from.topRight goes to
		 * to.topRight.
		 */
		public Homography(FloatQuad from, FloatQuad to)
		{
			setCoefficients(solveHomography(from, to));
		}

		public Homography(Quad from, Quad to)
		{
			setCoefficients(solveHomography(new FloatQuad(from), new FloatQuad(to)));
		}

		/**
		 * Copies all nine entries as given, so results of inverse or multiply need not have m22
		 * equal to 1.
		 */
		public Homography(double[][] matrix)
		{
			m00 = (float)matrix[0][0];
			m01 = (float)matrix[0][1];
			m02 = (float)matrix[0][2];

			m10 = (float)matrix[1][0];
			m11 = (float)matrix[1][1];
			m12 = (float)matrix[1][2];

			m20 = (float)matrix[2][0];
			m21 = (float)matrix[2][1];
			m22 = (float)matrix[2][2];
		}

		public Homography inverse()
		{
			double[][] temp = new double[3][3];

			temp[0][0] = m00;
			temp[0][1] = m01;
			temp[0][2] = m02;

			temp[1][0] = m10;
			temp[1][1] = m11;
			temp[1][2] = m12;

			temp[2][0] = m20;
			temp[2][1] = m21;
			temp[2][2] = m22;

			// The inverse maps points the other way, e.g. it turns an output-to-source transform
			// into a source-to-output one.
			double[][] b = com.aspose.python.barcode.internal.linalg.MatrixInverter.invert(temp);

			return new Homography(b);
		}

		/**
		 * Plain matrix product this times h on column vectors, so transforming a point by the
		 * result equals applying h first and then this.
		 */
		public final Homography multiply(Homography h)
		{
			double[][] result = new double[3][3];

			double[][] temp1 = new double[][]{{m00, m01, m02},
				{m10, m11, m12},
				{m20, m21, m22}};

			double[][] temp2 = new double[][]{{h.m00, h.m01, h.m02},
				{h.m10, h.m11, h.m12},
				{h.m20, h.m21, h.m22}};


			for (int row = 0; row < 3; row++)
				for (int col = 0; col < 3; col++)
				{
					double sum = 0.0;
					for (int idx = 0; idx < 3; idx++)
						sum += temp1[row][idx] * temp2[idx][col];

					result[row][col] = sum;
				}

			return new Homography(result);
		}

		public FloatPoint transformPoint(FloatPoint p)
		{
			float x = p.getX();
			float y = p.getY();

			// z is the homogeneous divisor. Where z is 0, float division yields infinities or NaN
			// instead of throwing.
			float z = m20 * x + m21 * y + m22;

			float transformedX = (m00 * x + m01 * y + m02) / z;
			float transformedY = (m10 * x + m11 * y + m12) / z;

			return new FloatPoint(transformedX, transformedY);
		}
	

		public Quad transformQuad(Quad q)
		{			
			// Corners go through transformPixel, so the resulting quad has rounded integer corners
			// in the same order.
			return new Quad(transformPixel(q.topLeft), transformPixel(q.topRight), transformPixel(q.bottomRight), transformPixel(q.bottomLeft));
		}

		
		public IntPoint transformPixel(IntPoint p)
		{
			float x = p.getX();
			float y = p.getY();

			float z = m20 * x + m21 * y + m22;

			float transformedX = (m00 * x + m01 * y + m02) / z;
			float transformedY = (m10 * x + m11 * y + m12) / z;

			// Truncation after adding 0.5 rounds positive values to nearest: 2.6 gives 3 and 2.4
			// gives 2. A value of -1.2 becomes -0.7 and then 0.
			return new IntPoint((int)(transformedX + 0.5f), (int)(transformedY + 0.5f));
		}

		public List<FloatPoint> transformPoints(List<FloatPoint> p)
		{
			// Builds a new list in input order and leaves the input untouched; an empty input
			// gives an empty list.
			List<FloatPoint> result = new ArrayList<>();

			for (int idx = 0; idx < p.size(); ++idx)
			{
				FloatPoint p0 = p.get(idx);
				float x = p0.getX();
				float y = p0.getY();

				float z = m20 * x + m21 * y + m22;

				float transformedX = (m00 * x + m01 * y + m02) / z;
				float transformedY = (m10 * x + m11 * y + m12) / z;

				result.add(new FloatPoint(transformedX, transformedY));
			}

			return result;
		}

		public List<IntPoint> transformPixels(List<IntPoint> p)
		{
			List<IntPoint> result = new ArrayList<>();

			for (int idx = 0; idx < p.size(); ++idx)
			{
				IntPoint p0 = p.get(idx);
				float x = p0.getX();
				float y = p0.getY();

				float z = m20 * x + m21 * y + m22;

				float transformedX = (m00 * x + m01 * y + m02) / z;
				float transformedY = (m10 * x + m11 * y + m12) / z;

				result.add(new IntPoint((int)(transformedX + 0.5f), (int)(transformedY + 0.5f)));
			}

			return result;
		}

		public List<FloatPoint> transformPointList(List<FloatPoint> p)
		{
			List<FloatPoint> result = new ArrayList<>();

			for (int idx = 0; idx < p.size(); ++idx)
			{
				FloatPoint p0 = p.get(idx);
				float x = p0.getX();
				float y = p0.getY();

				float z = m20 * x + m21 * y + m22;

				// Same computation as transformPoints.
				float transformedX = (m00 * x + m01 * y + m02) / z;
				float transformedY = (m10 * x + m11 * y + m12) / z;

				result.add(new FloatPoint(transformedX, transformedY));
			}

			return result;
		}

		public FloatPoint[] transformPointArray(FloatPoint[] p)
		{
			// Output is index-aligned with the input array.
			FloatPoint[] result = new FloatPoint[p.length];

			for (int idx = 0; idx < p.length; ++idx)
			{
				FloatPoint p0 = p[idx];
				float x = p0.getX();
				float y = p0.getY();

				float z = m20 * x + m21 * y + m22;

				float transformedX = (m00 * x + m01 * y + m02) / z;
				float transformedY = (m10 * x + m11 * y + m12) / z;

				result[idx] = new FloatPoint(transformedX, transformedY);
			}

			return result;
		}

		public List<IntPoint> transformPixelList(List<IntPoint> p)
		{
			List<IntPoint> result = new ArrayList<>();

			for (int idx = 0; idx < p.size(); ++idx)
			{
				IntPoint p0 = p.get(idx);
				float x = p0.getX();
				float y = p0.getY();

				float z = m20 * x + m21 * y + m22;

				float transformedX = (m00 * x + m01 * y + m02) / z;
				float transformedY = (m10 * x + m11 * y + m12) / z;

				result.add(new IntPoint((int)(transformedX + 0.5f), (int)(transformedY + 0.5f)));
			}

			return result;
		}

		// Converts each point to a pixel, transforms it and shifts the result by half a pixel.
		public List<FloatPoint> transformPointsOffset(List<FloatPoint> p)
		{			
			List<FloatPoint> result = new ArrayList<>();

			for (int idx = 0; idx < p.size(); ++idx)
			{
				// The point passes through toIntPoint before mapping, so any fractional part is
				// replaced by whatever integer that conversion returns.
				IntPoint p0 = p.get(idx).toIntPoint();
				float x = p0.getX();
				float y = p0.getY();

				float z = m20 * x + m21 * y + m22;

				float transformedX = (m00 * x + m01 * y + m02) / z;
				float transformedY = (m10 * x + m11 * y + m12) / z;

				// E.g. a mapped (10.0, 4.0) is stored as (10.5, 4.5).
				result.add(new FloatPoint(transformedX+0.5f, transformedY+0.5f));
			}

			return result;
		}

		public IntPoint[] transformPixelArray(IntPoint[] p)
		{
			IntPoint[] result = new IntPoint[p.length];

			for (int idx = 0; idx < p.length; ++idx)
			{
				IntPoint p0 = p[idx];
				float x = p0.getX();
				float y = p0.getY();

				float z = m20 * x + m21 * y + m22;

				float transformedX = (m00 * x + m01 * y + m02) / z;
				float transformedY = (m10 * x + m11 * y + m12) / z;

				// Same +0.5 truncation as transformPixel.
				result[idx] = new IntPoint((int)(transformedX + 0.5f), (int)(transformedY + 0.5f));
			}

			return result;
		}
	}

	/**
	 * Builds a new quad from clamped copies of the corners, so the caller's quad is not modified.
	 */
	protected static FloatQuad copyQuad(FloatQuad q)
	{
		FloatQuad result = new FloatQuad();

		result.topLeft = clampMinimum(q.topLeft);
		result.topRight = clampMinimum(q.topRight);
		result.bottomRight = clampMinimum(q.bottomRight);
		result.bottomLeft = clampMinimum(q.bottomLeft);

		return result;
	}

	// Solves the 8x8 linear system for the perspective coefficients mapping the src corners onto the dst corners.
	protected static double[] solveHomography(FloatQuad src, FloatQuad dst)
	{
		// Rebinding to clamped copies replaces any near-zero coordinate with 1e-5 before the rows
		// are built.
		src = copyQuad(src);
		dst = copyQuad(dst);

		// From x' = (a x + b y + c)/(g x + h y + 1), each corner gives x' = a x + b y + c - g x x'
		// - h y x' (first four rows) and the matching y' equation (last four rows). The unknown
		// order a..h matches m00, m01, m02, m10, m11, m12, m20, m21 in setCoefficients.
		double[][] a = new double[][]
		{
		{src.topLeft.getX(), src.topLeft.getY(), 1.0f, 0.0f, 0.0f, 0.0f, -src.topLeft.getX() * dst.topLeft.getX(), -src.topLeft.getY() * dst.topLeft.getX()},
		{src.topRight.getX(), src.topRight.getY(), 1.0f, 0.0f, 0.0f, 0.0f, -src.topRight.getX() * dst.topRight.getX(), -src.topRight.getY() * dst.topRight.getX()},
		{src.bottomRight.getX(), src.bottomRight.getY(), 1.0f, 0.0f, 0.0f, 0.0f, -src.bottomRight.getX() * dst.bottomRight.getX(), -src.bottomRight.getY() * dst.bottomRight.getX()},
		{src.bottomLeft.getX(), src.bottomLeft.getY(), 1.0f, 0.0f, 0.0f, 0.0f, -src.bottomLeft.getX() * dst.bottomLeft.getX(), -src.bottomLeft.getY() * dst.bottomLeft.getX()},

		{0.0f, 0.0f, 0.0f, src.topLeft.getX(), src.topLeft.getY(), 1.0f, -src.topLeft.getX() * dst.topLeft.getY(), -src.topLeft.getY() * dst.topLeft.getY()},
		{0.0f, 0.0f, 0.0f, src.topRight.getX(), src.topRight.getY(), 1.0f, -src.topRight.getX() * dst.topRight.getY(), -src.topRight.getY() * dst.topRight.getY()},
		{0.0f, 0.0f, 0.0f, src.bottomRight.getX(), src.bottomRight.getY(), 1.0f, -src.bottomRight.getX() * dst.bottomRight.getY(), -src.bottomRight.getY() * dst.bottomRight.getY()},
		{0.0f, 0.0f, 0.0f, src.bottomLeft.getX(), src.bottomLeft.getY(), 1.0f, -src.bottomLeft.getX() * dst.bottomLeft.getY(), -src.bottomLeft.getY() * dst.bottomLeft.getY()}
		};

		double[][] b = new double[][]
		{
		{dst.topLeft.getX()},
		{dst.topRight.getX()},
		{dst.bottomRight.getX()},
		{dst.bottomLeft.getX()},
		{dst.topLeft.getY()},
		{dst.topRight.getY()},
		{dst.bottomRight.getY()},
		{dst.bottomLeft.getY()}
		};

		// The solution is an 8x1 column. Identical source and destination quads give
		// 1,0,0,0,1,0,0,0.
		double[][] x = com.aspose.python.barcode.internal.linalg.LinearSolver.solve(a, b);

		double[] result = new double[8];

		for (int idx = 0; idx < result.length; ++idx)
			result[idx] = x[idx][0];

		return result;
	}

	/**
	 * Every output pixel starts as bg and is overwritten only when its mapped source position
	 * falls inside src.
	 */
	public static ByteBitmap warpBilinear(ByteBitmap src, IntSize size, Homography h, byte bg)
	{
		ByteBitmap result = new ByteBitmap(size.getWidth(), size.getHeight());
		
		byte[] outputPixels = result.data;
		byte[] inputPixels = src.data;

		int srcWidth = src.width;
		int dstWidth = result.width;

		for (int y = 0; y < result.height; y++)
		{
			for (int idx = 0; idx < dstWidth; ++idx)
			{
				outputPixels[y * dstWidth + idx] = bg;

				float z = h.m20 * (float)idx + h.m21 * (float)y + h.m22;

				float x0f = (h.m00 * (float)idx + h.m01 * (float)y + h.m02) / z;
				float y0f = (h.m10 * (float)idx + h.m11 * (float)y + h.m12) / z;

				// Casting truncates toward zero, so mapped values between -1 and 0 become 0 and
				// pass the bounds check.
				int x0 = (int)x0f;
				int y0 = (int)y0f;

				if (y0 >= 0 && y0 < src.height && x0 >= 0 && x0 < src.width)
				{
					// Interpolation needs the right and lower neighbours. On the last source row
					// or column, the truncated pixel is copied without interpolation.
					if (y0 < src.height - 1 && x0 < src.width - 1)
					{
						int idx0 = y0 * srcWidth + x0;

						// Masking with 0xFF reads each byte as 0..255 instead of a signed value.
						float p00 = inputPixels[idx0] & 0xFF;
						float p01 = inputPixels[idx0 + 1] & 0xFF;
						float p10 = inputPixels[idx0 + srcWidth] & 0xFF;
						float p11 = inputPixels[idx0 + srcWidth + 1] & 0xFF;

						float fx = x0f - (float)x0;
						float fy = y0f - (float)y0;

						float fdx = 1.0f - fx;
						float fdy = 1.0f - fy;

						// The four weights sum to 1. E.g. p00=0, p01=100, p10=0, p11=100, fx=0.25,
						// fy=0.5 gives 12.5 + 12.5 = 25, then 25.5 after rounding, stored as 25.
						float p = p00 * fdx * fdy + p01 * fx * fdy + p10 * fy * fdx + p11 * fx * fy;

						p += 0.5f;

						// Clamping keeps the value in byte range. 255 is stored as byte -1 and
						// reads back as 255 through the mask.
						if (p < 0.0f)
							p = 0.0f;

						if (p > 255.0f)
							p = 255.0f;
						
						outputPixels[y * dstWidth + idx] = (byte)p;
					}
					else
						outputPixels[y * dstWidth + idx] = inputPixels[y0 * srcWidth + x0];
				}
			}
		}

		return result;
	}

	/**
	 * Builds r's corners with the right and bottom edges at x+width and y+height, and uses
	 * background (byte)-1, which reads as 255.
	 */
	public static ByteBitmap warpRectangle(ByteBitmap src, IntRect r, IntSize dstSize)
	{
		IntPoint topRight = new IntPoint(r.getX() + r.getWidth(), r.getY());
		IntPoint bottomLeft = new IntPoint(r.getX(), r.getY() + r.getHeight());
		IntPoint bottomRight = new IntPoint(r.getX() + r.getWidth(), r.getY() + r.getHeight());

		return warpBilinear(src, dstSize, new FloatQuad(r.getLocation(), topRight, bottomRight, bottomLeft), (byte)-1);
	}

	public static ByteBitmap warpBilinear(ByteBitmap src, IntSize size, Quad q, byte bg)
	{
		return warpBilinear(src, size, new FloatQuad(q), bg);
	}
	
	public static ByteBitmap warpBilinear(ByteBitmap src, IntSize size, FloatQuad q, byte bg)
	{
		// Corners stop at width-1 and height-1, so the corner output pixels map exactly onto q's
		// corners. E.g. for 100x50, output (99,49) maps to q.bottomRight.
		FloatQuad srcRect = new FloatQuad(
			new FloatPoint(0.0f, 0.0f),
			new FloatPoint(size.getWidth() - 1, 0.0f),
			new FloatPoint(size.getWidth() - 1, size.getHeight() - 1),
			new FloatPoint(0.0f, size.getHeight() - 1));

		Homography h = new Homography(srcRect, q);

		return warpBilinear(src, size, h, bg);
	}

	public static ByteBitmap warpBilinear(ByteBitmap src, IntSize size, FloatQuad from, FloatQuad to, byte bg)
	{
		// from and to must be output-space and source-space corners respectively, since the warp
		// maps each output pixel through this homography into src.
		return warpBilinear(src, size, new Homography(from, to), bg);
	}

	public static ByteBitmap warpNearest(ByteBitmap src, IntSize size, Quad q, byte bg)
	{
		return warpNearest(src, size, new FloatQuad(q), bg);
	}

	public static ByteBitmap warpNearest(ByteBitmap src, IntSize size, FloatQuad q, byte bg)
	{
		FloatQuad srcRect = new FloatQuad(
			new FloatPoint(0.0f, 0.0f),
			new FloatPoint(size.getWidth() - 1, 0.0f),
			new FloatPoint(size.getWidth() - 1, size.getHeight() - 1),
			new FloatPoint(0.0f, size.getHeight() - 1));

		Homography h = new Homography(srcRect, q);

		return warpNearest(src, size, h, bg);
	}

	public static ByteBitmap warpNearest(ByteBitmap src, IntSize size, FloatQuad from, FloatQuad to, byte bg)
	{
		return warpNearest(src, size, new Homography(from, to), bg);
	}

	/**
	 * Writes no background itself. Pixels whose mapped point falls outside src keep the value the
	 * three-argument ByteBitmap constructor sets from bg.
	 */
	public static ByteBitmap warpNearest(ByteBitmap src, IntSize size, Homography h, byte bg)
	{
		ByteBitmap result = new ByteBitmap(size.getWidth(), size.getHeight(), bg);
		
		byte[] outputPixels = result.data;
		byte[] inputPixels = src.data;

		int srcWidth = src.width;
		int dstWidth = result.width;

		for (int y = 0; y < result.height; y++)
		{
			for (int x = 0; x < dstWidth; ++x)
			{
				float z = h.m20 * (float)x + h.m21 * (float)y + h.m22;

				float x0f = (h.m00 * (float)x + h.m01 * (float)y + h.m02) / z;
				float y0f = (h.m10 * (float)x + h.m11 * (float)y + h.m12) / z;

				// Truncation instead of rounding: a mapped 3.9 samples column 3.
				int x0 = (int)x0f;
				int y0 = (int)y0f;

				if (y0 >= 0 && y0 < src.height && x0 >= 0 && x0 < src.width)
				{
					outputPixels[y * dstWidth + x] = inputPixels[y0 * srcWidth + x0];
				}
			}
		}

		return result;
	}


	// Finds the output pixel whose mapped position is nearest (Manhattan distance) to src.
	public static IntPoint findClosestPixel(int width, int height, Homography h, IntPoint src)
	{
		// width + 2*height is the starting bound. If no mapped pixel comes strictly closer, the
		// result stays (0,0).
		int distance = width + height * 2;
		IntPoint result = new IntPoint(0, 0);

		for (int y = 0; y < height; y++)
		{
			for (int x = 0; x < width; ++x)
			{
				float z = h.m20 * (float)x + h.m21 * (float)y + h.m22;

				float x0f = (h.m00 * (float)x + h.m01 * (float)y + h.m02) / z;
				float y0f = (h.m10 * (float)x + h.m11 * (float)y + h.m12) / z;

				int x0 = (int)x0f;
				int y0 = (int)y0f;

				// A strict comparison keeps the first pixel in row-major order among ties.
				if (MathHelper.abs(x0 - src.getX()) + MathHelper.abs(y0 - src.getY()) < distance)
				{
					distance = MathHelper.abs(x0 - src.getX()) + MathHelper.abs(y0 - src.getY());
					result = new IntPoint(x, y);
				}
			}
		}

		return result;
	}
}
