package com.aspose.python.pdf.internal.imaging.internal.layers2;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

// <summary>
// Represents a bounded piece of an image.
// </summary>
public final class PixelLayer {
	// <summary>
	// The bounds of the layer.
	// </summary>
	private Rectangle2 bounds = new Rectangle2();
	// <summary>
	// The grayscale image.
	// </summary>
	private byte[] pixels;
	
	// <summary>
	// Initializes a new instance of the <see cref="PixelLayer"/> class.
	// </summary>
	// <param name="width">The width.</param>
	// <param name="height">The height.</param>
	public PixelLayer(int width, int height) {
		this.setBounds(new Rectangle2(0, 0, width, height));
		// One grayscale byte per pixel, row by row; a 4 x 3 layer gets 12 bytes.
		this.pixels = new byte[getBounds().getWidth() * getBounds().getHeight()];
	}
		
	// <summary>
	// Gets the pixels.
	// </summary>
	// <returns>The pixels.</returns>
	public final byte[] getPixels() {
		// Returns the live array, so writes to it change the layer.
		return this.pixels;
	}
		
	// <summary>
	// Sets the pixels.
	// </summary>
	// <param name="value">The pixels.</param>
	public final void setPixels(byte[] value) {
		this.pixels = value;
	}
		
	// <summary>
	// Gets the bounds of the layer.
	// </summary>
	// <returns>The bounds.</returns>
	public final Rectangle2 getBounds() {
		return this.bounds.Clone();
	}
		
	// <summary>
	// Sets the bounds.
	// </summary>
	// <param name="value">The bounds.</param>
	private void setBounds(Rectangle2 value) {
		this.bounds = value.Clone();
	}
	
	// <summary>
	// Resamples the specified data.
	// </summary>
	// <param name="data">The data.</param>
	// <param name="widthSrc">The width of the data.</param>
	// <param name="heightSrc">The height of the data.</param>
	// <param name="widthRes">The width of the result.</param>
	// <param name="heightRes">The height of the result.</param>
	// <returns>The result.</returns>
	private static byte[] resampleBilinear(byte[] data, int widthSrc, int heightSrc, int widthRes, int heightRes) {
		byte[] res = new byte[widthRes * heightRes];
		
		// Dividing width - 1 by the result width keeps xori at most widthSrc - 2, so data[k + 1]
		// stays in the row. For example, 5 source columns and 2 result columns give a scale of 2
		// and samples at x = 0 and 2. The source needs at least 2 columns and 2 rows.
		float xScale = (float)(widthSrc - 1) / (float)widthRes;
		float yScale = (float)(heightSrc - 1) / (float)heightRes;
		
		int k2 = 0;
		for (int j = 0; j < heightRes; ++j) {
			for (int i = 0; i < widthRes; ++i) {
				int xori = TypeChecks.castToInt(xScale * i);
				int yori = TypeChecks.castToInt(yScale * j);
				
				float srci = xScale * i - xori;
				float srcj = yScale * j - yori;
				
				int k = yori * widthSrc + xori;
				
				// Samples are shifted to [-0.5, 0.5]. The weights sum to 1, so adding 0.5 back
				// gives the plain bilinear value.
				double v1 = (double)(data[k] & 0xff) / (double)255 - 0.5f;
				double v2 = (double)(data[k + 1] & 0xff) / (double)255 - 0.5f;
				double v3 = (double)(data[k + widthSrc] & 0xff) / (double)255 - 0.5f;
				double v4 = (double)(data[k + widthSrc + 1] & 0xff) / (double)255 - 0.5f;
				
				double v = v1 * (1 - srci) * (1 - srcj) + v2 * srci * (1 - srcj) + v3 * srcj * (1 - srci) + v4 * (srci * srcj);
				
				// Four samples of 255 give v = 0.5 and vv = 255. The clamp keeps the result in [0,
				// 255].
				double vv = MathUtils.max(0.0, MathUtils.min(255.0, (v + 0.5) * 255));
				
				res[k2++] = TypeChecks.castToByte(vv);
			}
		}
		
		return res;
	}

	// <summary>
	// Resamples the specified pixels into the bounds of the layer.
	// </summary>
	// <param name="src">The bounds of the source pixels.</param>
	// <param name="pixels">The source pixels.</param>
	public final void resample(Rectangle2 src, byte[] pixels) {
		Rectangle2 dst = getBounds();
		
		// pixels must hold src width x height bytes, row by row. The result takes the size of this
		// layer's bounds.
		this.pixels = resampleBilinear(pixels, src.getWidth(), src.getHeight(), dst.getWidth(), dst.getHeight());
	}
	
}
