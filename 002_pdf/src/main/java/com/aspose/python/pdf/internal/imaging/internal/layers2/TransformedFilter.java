package com.aspose.python.pdf.internal.imaging.internal.layers2;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.graphics.ArgbPixelProcessor;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.Size2;

// <summary>
// Represents an image filter based on affine transformations.
// </summary>
public final class TransformedFilter implements ArgbPixelProcessor {
	// <summary>
	// The host object to represent an affine transform.
	// </summary>
	private final TransformMatrix transform = new TransformMatrix();
	// <summary>
	// The width.
	// </summary>
	private final int width;
	// <summary>
	// The height.
	// </summary>
	private final int height;
	// <summary>
	// The pixels.
	// </summary>
	private int[] pixels;
	// <summary>
	// The rectangle that affects other bounds.
	// </summary>
	private final Rectangle2 bounds;
		
	// <summary>
	// Initializes a new instance of the <see cref="TransformedFilter" /> class.
	// </summary>
	// <param name="matrix">The affine transformation matrix.</param>
	// <param name="width">The width of the original image.</param>
	// <param name="height">The height of the original image.</param>
	public TransformedFilter(double[] matrix, int width, int height) {
		this.transform.setMatrix(matrix);
		this.width = width;
		this.height = height;
		// The output always starts at the origin and takes its size from mapPoint.
		this.bounds = new Rectangle2(new Point2(), mapPoint(this.width, this.height));
		int cnt = getBounds().getWidth() * getBounds().getHeight();
		// One ARGB int per output pixel, row by row.
		this.pixels = new int[cnt];
	}
		
	// <summary>
	// Interpolation of ARGB.
	// </summary>
	// <param name="col1">The first color.</param>
	// <param name="col2">The second color.</param>
	// <param name="t">The t-parameter.</param>
	// <returns>The result.</returns>
	private static int interpolateArgb(int col1, int col2, double t) {
		// Each channel is mixed on its own. With t = 0.25, red values 100 and 200 give 125.
		byte r = TypeChecks.castToByte(MathUtils.round((double)((col1 >> 16) & 0xFF) * (1.0 - t) + (double)((col2 >> 16) & 0xFF) * t));
		byte g = TypeChecks.castToByte(MathUtils.round((double)((col1 >> 8) & 0xFF) * (1.0 - t) + (double)((col2 >> 8) & 0xFF) * t));
		byte b = TypeChecks.castToByte(MathUtils.round((double)((col1) & 0xFF) * (1.0 - t) + (double)((col2) & 0xFF) * t));
		byte a = TypeChecks.castToByte(MathUtils.round((double)((col1 >> 24) & 0xFF) * (1.0 - t) + (double)((col2 >> 24) & 0xFF) * t));
		// Masking with 0xFF undoes the sign extension of the byte casts before the channels are
		// repacked.
		return ((((int)a & 0xFF) << 24) | (((int)r & 0xFF) << 16) | (((int)g & 0xFF) << 8) | ((int)b & 0xFF));
	}
		
	// <summary>
	// Gets the pixels.
	// </summary>
	// <returns>The pixels.</returns>
	public final int[] getPixels() {
		return this.pixels;
	}
		
	// <summary>
	// Sets the pixels.
	// </summary>
	// <param name="value">The pixels.</param>
	public final void setPixels(int[] value) {
		this.pixels = value;
	}
		
	// <summary>
	// Gets the bounds for which pixel values can be counted.
	// </summary>
	// <returns>The bounds.</returns>
	public final Rectangle2 getBounds() {
		return this.bounds.Clone();
	}
		
	// <summary>
	// Processes a specified block of pixels.
	// </summary>
	// <param name="area">The target bounds.</param>
	// <param name="pixels">The pixels to process.</param>
	// <param name="parent">The parent container area.</param>
	// <param name="offset">The offset from the top-left corner.</param>
	@Override
	public final void process(Rectangle2 area, int[] pixels, Point2 parent, Point2 offset) {
	
		// The result goes into this filter's own buffer. The incoming pixels array is read as the
		// source image, width x height, row by row.
		int[] dstc = getPixels();
		
		int dstHeight = getBounds().getHeight();
		int dstWidth = getBounds().getWidth();
		
		int srcWidth = this.width;
		int srcHeight = this.height;
		
		// Both centres are taken so that the output centre maps onto the source centre.
		double cdx = dstWidth / 2.0;
		double cdy = dstHeight / 2.0;
		
		double cx = this.width / 2.0;
		double cy = this.height / 2.0;
		
		// After setPixels(null) the call does nothing.
		if (dstc != null) {
			double[] a = this.transform.getNormalizedMatrix();
			PointF sc = this.transform.getTranslation();
			PointF sc2 = new PointF(sc.getX() / sc.getY(), 1);
			
			int k2 = 0;
			for (int i = 0; i < dstHeight; ++i) {
				// Multiplying by the sign of the translation flips the row direction for a
				// negative component.
				double di = (i - cdy) * MathUtils.sign(sc.getY());
				
				for (int j = 0; j < dstWidth; ++j) {
					// transformation from coord to init index
					double dj = (j - cdx) / (sc2.getX() * sc2.getX()) * MathUtils.sign(sc.getX());
							
					// transformation from init coord to coord
					double sk = (a[0] * dj - a[2] * di) * MathUtils.sign(sc.getX()) + cx;
					double sl = (-a[1] * dj + a[3] * di) * MathUtils.sign(sc.getY()) + cy;
								
					// The fractional part of sk is the horizontal weight. Rows are not
					// interpolated; sl is truncated.
					double srci = sk - TypeChecks.castToInt(sk);
					
					int xi = TypeChecks.castToInt(sk);
					int yi = TypeChecks.castToInt(sl);
				
					int col = 0;
					// Blending needs xi + 1 in range, so the last column and row use the nearest
					// pixel instead. Points outside the source become 0, which is fully
					// transparent.
					if (sk >= 0 && sk < srcWidth - 1 && sl >= 0 && sl < srcHeight - 1) {
						// linear interpolation between horizontal neighbours
						int col1 = pixels[yi * this.width + xi];
						int col2 = pixels[yi * this.width + xi + 1];
						
						col = interpolateArgb(col1, col2, srci);
					} else if (sk >= 0 && sk < srcWidth && sl >= 0 && sl < srcHeight) {
						col = pixels[TypeChecks.castToInt(sl) * this.width + TypeChecks.castToInt(sk)];
					} else {
						col = 0;
					}
						
					// dstc must hold dstWidth x dstHeight entries.
					dstc[k2++] = col;
				}
			}
		}
	}
		
	// <summary>
	// Maps the point using the transformation matrix.
	// </summary>
	// <param name="width">The x-coordinate.</param>
	// <param name="height">The y-coordinate.</param>
	// <returns>The point.</returns>
	private Size2 mapPoint(int width, int height) {
		double[] matrix = transform.getMatrix();
		double det = this.transform.getDeterminant();
		// The size is the sum of the absolute matrix terms divided by det. With matrix[0] = 2,
		// matrix[2] = 0, det = 4 and width 100, w = 50. A zero determinant gives non-finite sizes,
		// so the matrix must be invertible.
		int w = TypeChecks.castToInt(MathUtils.round(MathUtils.abs((double)width * matrix[0] / det) + MathUtils.abs((double)height * matrix[2] / det)));
		int h = TypeChecks.castToInt(MathUtils.round(MathUtils.abs((double)width * matrix[1] / det) + MathUtils.abs((double)height * matrix[3] / det)));
		return new Size2(w, h);
	}
	
}
