/*
 * Applies small one-dimensional integer kernels of three or five weights to byte or int sequences,
 * and offers a set of predefined sharpening and blurring kernels. Each convolve method scales the
 * weighted sum in integer math by round(50000 × scale) / 50000. It fills interior positions in a
 * loop, then handles edge positions separately by substituting in-range samples for the missing
 * neighbours. Byte variants read input as unsigned 0–255 and clamp results to that range. A kernel
 * of the wrong length, or an input shorter than the kernel, yields an unchanged copy.
 */
package com.aspose.python.barcode.internal.geometry2;

import java.util.Arrays;

public class Convolution {
	
	// one-dimensional kernel: integer weights and a scale factor applied to the weighted sum
	public static class Kernel {
		/**
		 * Returned as-is by getWeights, so writes through that array change the kernel.
		 */
		protected int[] weights;
		/**
		 * Multiplier applied to the weighted sum; the convolve methods turn it into a fixed-point
		 * factor over 50000.
		 */
		protected float scale = 1;
		
		public int getValue(int index) {
			return weights[index];
		}
		
		public void setValue(int index, int value) {
			weights[index] = value;
		}

		public int size() {
			return weights.length;
		}
		
		public int[] getWeights() {
			return this.weights;
		}

		public float getScale() {
			return this.scale;
		}
		
		public void setScale(float value) {
			this.scale = value;
		}
		
		public Kernel(int size, int value, float sc) {
			this.weights = new int[size];
			this.scale = sc;
			for (int i = 0; i < size; i++) {
				this.weights[i] = value;
			}
		}
		
		/**
		 * Copies values, so later changes to the caller's array leave the kernel untouched.
		 */
		public Kernel(int[] values, float sc) {
			this.weights = Arrays.copyOf(values, values.length);
			this.scale = sc;
		}
	}
	
	/**
	 * Shared static instances that are mutable through setValue and setScale, so a change affects
	 * every caller using them.
	 */
	public static Kernel laplacianWeak 		= new Kernel(new int[] {-1, 4, -1}, 0.5f);	
	public static Kernel laplacianMid 		= new Kernel(new int[] {-1, 3, -1}, 1.0f);
	public static Kernel laplacianStrong 	= new Kernel(new int[] {-1, -2, 7, -2, -1}, 1.0f);
	public static Kernel logStrong 			= new Kernel(new int[] {-1, -2, 8, -2, -1}, 0.5f);
	public static Kernel boxBlur3 			= new Kernel(new int[] {1, 1, 1}, 1 / 3.0f);
	public static Kernel binomialBlur3 		= new Kernel(new int[] {1, 2, 1}, 1 / 4.0f);
	public static Kernel binomialBlur5 		= new Kernel(new int[] {1, 4, 6, 4, 1}, 1 / 16.0f);
	
	/**
	 * Saturates to 0–255 and then narrows, so results above 127 come out as negative bytes;
	 * callers read them back with & 0xFF.
	 */
	protected static byte clamp(int x) {
		int r = x;
		if (r < 0) {
			r = 0;
		}
		if (255 < r) {
			r = 255;
		}
		
		return (byte)r;
	}

	public static byte[] convolve3(byte[] a, Kernel kernel) {
		if (kernel.size() != 3 || a.length < 3) {
			return Arrays.copyOf(a, a.length);
		}

		byte[] r = new byte[a.length];
		// Fixed-point denominator: binomialBlur3 (scale 1/4) gives mult = 12500, so neighbours 10,
		// 20, 30 sum to 80 and become 12500 * 80 / 50000 = 20. Division truncates toward zero,
		// including for negative sums.
		int multH = 50000;
		int mult = (int)(multH * kernel.getScale() + 0.5f); // round
		
		// memoize weights
		int w0 = kernel.getValue(0);
		int w1 = kernel.getValue(1);
		int w2 = kernel.getValue(2);
		
		int lastIndex = a.length - 1;
		// Covers interior positions 1..length-2; both ends are computed below because one
		// neighbour is missing there.
		for(int i = 1; i < lastIndex; ++i) {
            // & 0xFF reads each byte as unsigned, so a stored -56 counts as 200.
            int s = w0 * (a[i - 1] & 0xFF) + w1 * (a[i] & 0xFF) + w2 * (a[i + 1] & 0xFF);
            s = mult * s / multH;

            // clamp's byte result is sign-extended back into s; the cast below restores the same
            // low eight bits.
            s = clamp(s);
            r[i] = (byte)s;
		}
		
		{
			int i = 0;
            // At index 0, a[1] stands in for the missing a[-1], mirroring the sequence around its
            // first sample.
            int s = w0 * (a[i + 1] & 0xFF) + w1 * (a[i] & 0xFF) + w2 * (a[i + 1] & 0xFF);
            s = mult * s / multH;

            s = clamp(s);
            
            r[i] = (byte)s;
		}
		
		{
			int i = lastIndex;
            // At the last index, a[lastIndex - 1] stands in for the missing right neighbour.
            int s = w0 * (a[i - 1] & 0xFF) + w1 * (a[i] & 0xFF) + w2 * (a[i - 1] & 0xFF);
            s = mult * s / multH;

            s = clamp(s);
            
            r[i] = (byte)s;
		}
		
		return r;
	}
	
	/**
	 * Same scheme as the byte version but on raw ints, with no masking and no clamping, so results
	 * can be negative or exceed 255.
	 */
	static int[] convolve3(int[] a, Kernel kernel) {
		if (kernel.size() != 3 || a.length < 3) {
			return Arrays.copyOf(a, a.length);
		}

		int[] r = new int[a.length];
		int multH = 50000;
		int mult = (int)(multH * kernel.getScale() + 0.5f); // round
		
		// memoize weights
		int w0 = kernel.getValue(0);
		int w1 = kernel.getValue(1);
		int w2 = kernel.getValue(2);
		
		int lastIndex = a.length - 1;
		for(int i = 1; i < lastIndex; ++i) {
      r[i] = mult * (w0 * a[i - 1] + w1 * a[i] + w2 * a[i + 1]) / multH;
		}
		
		r[0] = mult * (w0 * a[1] + w1 * a[0] + w2 * a[1]) / multH;
		r[lastIndex] = mult * (w0 * a[lastIndex - 1] + w1 *a[lastIndex] + w2 * a[lastIndex - 1]) / multH;
		
		return r;
	}
	
	public static byte[] convolve5(byte[] a, Kernel kernel) {
		if (kernel.size() != 5 || a.length < 5) {
			return Arrays.copyOf(a, a.length);
		}

		byte[] r = new byte[a.length];
		int multH = 50000;
		int mult = (int)(multH * kernel.getScale() + 0.5f); // round
		
		// memoize weights
		int w0 = kernel.getValue(0);
		int w1 = kernel.getValue(1);
		int w2 = kernel.getValue(2);
		int w3 = kernel.getValue(3);
		int w4 = kernel.getValue(4);
		
		// The loop covers 2..length-3; with exactly five elements only index 2 is computed here,
		// and the four edge blocks fill the rest.
		int lastIndex = a.length - 2;
		for(int i = 2; i < lastIndex; ++i) {
            int s = w0 * (a[i - 2] & 0xFF) + w1 * (a[i - 1] & 0xFF) + w2 * (a[i] & 0xFF) + w3 * (a[i + 1] & 0xFF) + w4 * (a[i + 2] & 0xFF);
            s = mult * s / multH;

            s = clamp(s);
            r[i] = (byte)s;
		}
		
		{
			// Index 0 uses a[2] and a[1] in place of a[-2] and a[-1]; the following blocks
			// substitute in-range samples for out-of-range taps as each expression shows.
			int i = 0;
            int s = w0 * (a[i + 2] & 0xFF) + w1 * (a[i + 1] & 0xFF) + w2 * (a[i] & 0xFF) + w3 * (a[i + 1] & 0xFF) + w4 * (a[i + 2] & 0xFF);
            s = mult * s / multH;
            s = clamp(s);
            r[i] = (byte)s;
		}
		
		{
			int i = 1;
            int s = w0 * (a[i + 2] & 0xFF) + w1 * (a[i - 1] & 0xFF) + w2 * (a[i] & 0xFF) + w3 * (a[i + 1] & 0xFF) + w4 * (a[i + 2] & 0xFF);
            s = mult * s / multH;
            s = clamp(s);
            r[i] = (byte)s;
		}
		
		{
			int i = a.length - 1;
            int s = w0 * (a[i - 2] & 0xFF) + w1 * (a[i - 1] & 0xFF) + w2 * (a[i] & 0xFF) + w3 * (a[i - 1] & 0xFF) + w4 * (a[i - 2] & 0xFF);
            s = mult * s / multH;
            s = clamp(s);
            r[i] = (byte)s;
		}
		
		{
			int i = a.length - 2;
            int s = w0 * (a[i - 2] & 0xFF) + w1 * (a[i - 1] & 0xFF) + w2 * (a[i] & 0xFF) + w3 * (a[i + 1] & 0xFF) + w4 * (a[i - 2] & 0xFF);
            s = mult * s / multH;
            s = clamp(s);
            r[i] = (byte)s;
		}
		
		return r;
	}
	
	/**
	 * Int counterpart of the byte convolve5, with the same edge substitutions but no masking or
	 * clamping.
	 */
	static int[] convolve5(int[] a, Kernel kernel) {
		if (kernel.size() != 5 || a.length < 5) {
			return Arrays.copyOf(a, a.length);
		}

		int[] r = new int[a.length];
		int multH = 50000;
		int mult = (int)(multH * kernel.getScale() + 0.5f); // round
		
		// memoize weights
		int w0 = kernel.getValue(0);
		int w1 = kernel.getValue(1);
		int w2 = kernel.getValue(2);
		int w3 = kernel.getValue(3);
		int w4 = kernel.getValue(4);
		
		int lastIndex = a.length - 2;
		for(int i = 2; i < lastIndex; ++i) {
      r[i] = mult * (w0 * a[i - 2] + w1 * a[i - 1] + w2 * a[i] + 
                         w3 * a[i + 1] + w4 * a[i + 2]) / multH;
		}
		
		{
			int i = 0;
      r[i] = mult * (w0 * a[i + 2] + w1 * a[i + 1] + w2 * a[i] + 
                         w3 * a[i + 1] + w4 * a[i + 2]) / multH;
		}
		
		{
			int i = 1;
      r[i] = mult * (w0 * a[i + 2] + w1 * a[i - 1] + w2 * a[i] + 
                         w3 * a[i + 1] + w4 * a[i + 2]) / multH;
		}
		
		{
			int i = a.length - 1;
      r[i] = mult * (w0 * a[i - 2] + w1 * a[i - 1] + w2 * a[i] + 
                         w3 * a[i - 1] + w4 * a[i - 2]) / multH;
		}
		
		{
			int i = a.length - 2;
      r[i] = mult * (w0 * a[i - 2] + w1 * a[i - 1] + w2 * a[i] + 
                         w3 * a[i + 1] + w4 * a[i - 2]) / multH;
		}
		
		return r;
	}
}
