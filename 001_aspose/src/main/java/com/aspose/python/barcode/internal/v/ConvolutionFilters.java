package com.aspose.python.barcode.internal.v;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.bitmap.ShortBitmap;

/** 
 Basic convolution filters.
*/
class ConvolutionFilters {

	/** 
	 A <c>Kernel</c> is a matrix of values that is applied to a source bitmap via a convolution operation.
	*/
	public static class Kernel {
		
		
		/** 
		 Rectangular matrix in row-major order.
		*/
		protected int[] data;

		/** 
		 Width of the kernel's matrix.
		*/
		protected int width;
		
		protected int height;
		
		/** 
		 Scaling factor of the kernel's data.
		*/
		protected float scale;

		/**
		 * Row-major: element (x, y) is stored at y*width + x.
		 */
		public int get(int x, int y) {
			return this.data[y * this.width + x];
		}

		public void set(int x, int y, int value) {
			this.data[y * this.width + x] = value;
		}

		public int getWidth() {
			return width;
		}

		public int getHeight() {
			return height;
		}
		
		public int[] getData() {
			return data;
		}
		
		public float getScale() {
			return scale;
		}
		
		public void setScale(float value) {
			scale = value;
		}
		
		/** 
		 Initializes a new empty kernel.
		 
		 @param kWidth Width of the kernel's matrix.
		 @param kHeight Height of the kernel's matrix.
		*/
		public Kernel(int kWidth, int kHeight) {
			scale = 1f;
			this.width = kWidth;
			this.height = kHeight;
			
			this.data = new int[this.width * this.height];
		}

		/** 
		 Initializes a new filled kernel.
		 
		 @param kWidth Width of the kernel's matrix.
		 @param kHeight Height of the kernel's matrix.
		 @param filler Value to fill the kernel's data with.
		*/
		public Kernel(int kWidth, int kHeight, int filler) {
			scale = 1f;
			
			this.width = kWidth;
			this.height = kHeight;
			
			this.data = new int[this.width * this.height];
			
			// A new int array is already zero-filled, so filling with 0 is skipped.
			if (filler == 0)
			{
				return;
			}
			for (int idx = 0 ; idx < this.data.length; ++idx) { int i = idx;
				this.data[i] = filler;
		
			}
		}

		/** 
		 Initializes a new kernel with the given values, indexed as <c>filler[x][y]</c>, and scale factor.
		*/
		public Kernel(int kWidth, int kHeight, int[][] filler, float scale) {
			this.scale = 1f;
			this.width = kWidth;
			this.height = kHeight;
			
			this.data = new int[this.width * this.height];
			
			this.scale = scale;
			
			for (int y = 0; y < kHeight; ++y)
			{
				for (int x = 0; x < kWidth; ++x)
				{
					// Each inner array of filler is a column. The static 3x3 kernels here are
					// symmetric, so their orientation does not matter.
					this.set(x, y, filler[x][y]);
				}
			}
		}
		
	}

	/** 
	 Basic 3x3 sharpen kernel.
	*/
	public static Kernel sharpenKernel = new Kernel(3, 3, new int[][] { { -1, -1, -1 }, { -1, 18, -1 }, { -1, -1, -1 } }, 1f / 10f);

	/**
	 * Weights sum to 12-12 = 0, so a flat area gives 0 and only local variation survives. The
	 * sharpen kernel instead sums to 10 and is scaled by 1/10, which leaves flat areas unchanged.
	 */
	public static Kernel highPassKernel = new Kernel(3, 3, new int[][] { { 1, 2, 1 }, { 2, -12, 2 }, { 1, 2, 1 } }, 1f / 2);

	/** 
	 Basic 3x3 laplacian kernel.
	*/
	public static Kernel laplacianKernel =new Kernel(3, 3, new int[][] { { -1, -1, -1 }, { -1, 8, -1 }, { -1, -1, -1 } }, 1);

	
	/** 
	 Processes a {@link ByteBitmap} with the given kernel a given number of times.
	 
	 @param source The bitmap to transform.
	 @param kernel The kernel to apply to each pixel of the source.
	 @param iterations Number of times to apply the kernel to the source bitmap.
	 @param generator Value of the area outside the image's boundaries.
	 @return A new bitmap of the same dimensions with the result of the transformation.
	*/
	public static ByteBitmap convolve(ByteBitmap source, Kernel kernel, int iterations, byte generator) {
		// Pads every side by the larger kernel dimension, which is more than the kernel's
		// half-extent. Kernel reads near the edges therefore stay inside the buffer and see the
		// generator value.
		int oob = MathHelper.max(kernel.getWidth(), kernel.getHeight());
		ByteBitmap input = new ByteBitmap(source.width + oob * 2, source.height + oob * 2, generator);
		ByteBitmap target = new ByteBitmap(source.width + oob * 2, source.height + oob * 2, generator);
		
		int sourcePitch = source.width;
		int sourceHeight = source.height;
		byte[] pixels = source.data;
		byte[] buffer = input.data;
		
		for (int i = 0; i < sourceHeight; ++i)
		{
			int scan = i * sourcePitch;
			int scanLimit = scan + sourcePitch;
			int pos = (i + oob) * target.width + oob;
			for (int n = scan; n < scanLimit; ++n)
			{
				buffer[pos++] = pixels[n];
			}
		}
		
		for (int _t = 0; _t < iterations; ++_t)
		{
			
			int[] kData = kernel.getData();
			byte[] data2 = input.data;
			
			for (int y = 0; y < source.height; ++y)
			{
				for (int x = 0; x < source.width; ++x)
				{
					int cy = y + oob;
					int cx = x + oob;
					// Centres the kernel on (cx, cy); for a 3x3 kernel the origin is one pixel up
					// and left.
					int originY = cy - kernel.getHeight() / 2;
					int originX = cx - kernel.getWidth() / 2;
					
					int sum = 0;
					int n = 0;
					
					for (int ky = 0; ky < kernel.getHeight(); ++ky)
					{
						int offset = (ky + originY) * input.width + originX;
						// n walks kData in the same row-major order as the pixel offsets.
						for (int kx = 0; kx < kernel.getWidth(); ++kx, ++n)
						{
							sum += (0xff & data2[kx + offset]) * kData[n];
						}
					}
					
					// Adding 0.99 rounds positive fractions up, so a scaled 127.3 becomes 128. The
					// result is then clamped to the byte range.
					sum = (int)(sum * kernel.getScale() + 0.99);
					if (sum < 0) { sum = 0; }
					if (255 < sum) { sum = 255; }
					
					// Only the interior is written, so the padding keeps the generator value.
					target.setValue(cx, cy, (byte)sum);
				}
			}
			
			ByteBitmap previous = input;
			input = target;
			target = previous;
		}
		
		ByteBitmap output = new ByteBitmap(source.width, source.height);
		pixels = input.data;
		buffer = output.data;
		
		for (int j = 0; j < sourceHeight; ++j)
		{
			int scan = j * sourcePitch;
			int scanLimit = scan + sourcePitch;
			// Copies the interior back out, dropping the padding.
			int pos = (j + oob) * input.width + oob;
			for (int i = scan; i < scanLimit; ++i)
			{
				buffer[i] = pixels[pos++];
			}
		}
		
		return output;
	}

	/** 
	 Processes a {@link ShortBitmap} with the given kernel a given number of times.
	 
	 @param source The bitmap to transform.
	 @param kernel The kernel to apply to each pixel of the source.
	 @param iterations Number of times to apply the kernel to the source bitmap.
	 @param generator Value of the area outside the image's boundaries.
	 @return A new bitmap of the same dimensions with the result of the transformation.
	*/
	public static ShortBitmap convolveShorts(ShortBitmap source, Kernel kernel, int iterations, short generator) {
		
		int oob = MathHelper.max(kernel.getWidth(), kernel.getHeight());
		
		ShortBitmap input = new ShortBitmap(source.getWidth() + oob * 2, source.getHeight() + oob * 2, generator);
		ShortBitmap target = new ShortBitmap(source.getWidth() + oob * 2, source.getHeight() + oob * 2, generator);
		
		int sourcePitch = source.getWidth();
		int sourceHeight = source.getHeight();
		short[] pixels = source.getData();
		short[] buffer = input.getData();
		
		for (int i = 0; i < sourceHeight; ++i)
		{
			int scan = i * sourcePitch;
			int scanLimit = scan + sourcePitch;
			int pos = (i + oob) * target.getWidth() + oob;
			for (int n = scan; n < scanLimit; ++n)
			{
				buffer[pos++] = pixels[n];
			}
		}
		
		for (int _t = 0; _t < iterations; ++_t)
		{
			
			int[] kData = kernel.getData();
			short[] data2 = input.getData();
			
			for (int y = 0; y < source.getHeight(); ++y)
			{
				for (int x = 0; x < source.getWidth(); ++x)
				{
					int cy = y + oob;
					int cx = x + oob;
					int originY = cy - kernel.getHeight() / 2;
					int originX = cx - kernel.getWidth() / 2;
					
					int sum = 0;
					int n = 0;
					
					for (int ky = 0; ky < kernel.getHeight(); ++ky)
					{
						int offset = (ky + originY) * input.getWidth() + originX;
						for (int kx = 0; kx < kernel.getWidth(); ++kx, ++n)
						{
							// No mask here; short samples are signed and used as is.
							sum += data2[kx + offset] * kData[n];
						}
					}
					
					// Rounded with 0.5 and not clamped, so negative responses are kept.
					sum = (int)(sum * kernel.getScale() + 0.5f);
					target.set(cx, cy, (short)sum);
				}
			}

			ShortBitmap previous = input;
			input = target;
			target = previous;
		}
		
		ShortBitmap output = new ShortBitmap(source.getWidth(), source.getHeight());
		pixels = input.getData();
		buffer = output.getData();
		for (int j = 0; j < sourceHeight; ++j)
		{
			int scan = j * sourcePitch;
			int scanLimit = scan + sourcePitch;
			int pos = (j + oob) * input.getWidth() + oob;
			for (int i = scan; i < scanLimit; ++i)
			{
				buffer[i] = pixels[pos++];
			}
		}
		return output;
	}

}
