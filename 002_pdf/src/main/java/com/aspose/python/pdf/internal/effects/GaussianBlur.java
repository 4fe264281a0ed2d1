/*
 * Blurs an image as two separable passes: a horizontal convolution with sampled Gaussian weights,
 * then a vertical one, each run only when its sigma is positive. The first pass reads the input
 * named by the constructor's first argument, and the second reads this effect's own output, so it
 * blurs the horizontal result. process is empty because apply does all the work.
 */
package com.aspose.python.pdf.internal.effects;

import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.MathHelper;

public class GaussianBlur extends FilterEffect {
	private float sigmaX;
	private float sigmaY;
	private String name2;

	public GaussianBlur(String name, String name2, float sigmaX, float sigmaY, boolean linear) {
		super(name2, linear);
		this.name2 = name;
		this.sigmaX = sigmaX;
		this.sigmaY = sigmaY;
	}

	/**
	 * Normal density e^(-x²/2σ²)/√(2πσ²); for x=0 and σ=1 it gives about 0.399.
	 */
	public static float gaussian(float x, float sigma) {
		return (float) (MathHelper.exp((-x * x) / (2f * sigma * sigma)) / MathHelper
				.sqrt((Math.PI * 2) * sigma * sigma));
	}

	@Override
	protected void process(EffectContext context, IntRect bounds, PixelBitmap buffer) {
	}

	@Override
	public void apply(EffectContext context, IntRect bounds, IntRect underlyingBounds) {
		String name;

		name = name2;

		// separable blur: horizontal pass, then vertical pass on its result
		if (sigmaX > 0.0f) {
			// The kernel spans about three sigma scaled by the first factor; e.g. σ=2 and factor
			// 1.5 give 9 taps, and an offset of floor(4.5)=4 centres them.
			int size = TypeHelper.roundToInt(((sigmaX * 3f) * context.getParams().getFactors()[0]), 13);
			float[][] kernel = kernel(size, sigmaX, true);
			int offsetX,offsetY;
			offsetX = TypeHelper.roundToInt(MathHelper.floor(size / 2f), 14);
			offsetY = 0;
			ConvolutionFilter convolution = new ConvolutionFilter(name, this.getName(), false, kernel, size, 1, offsetX,
					offsetY,
					1f, 0f, new DefaultPixelConverter(), true);
			convolution.apply(context, bounds.copy(), underlyingBounds.copy());
			// If sigmaX is 0 this step is skipped, so name stays the input name and the vertical
			// pass reads the original image.
			name = this.getName();

		}
		if (sigmaY > 0.0f) {
			int size = TypeHelper.roundToInt(((sigmaY * 3f) * context.getParams().getFactors()[3]), 13);
			float[][] kernel = kernel(size, sigmaY, false);
			int offsetX,offsetY;
			offsetX=0;
			offsetY = TypeHelper.roundToInt(MathHelper.floor(size / 2f), 14);
			ConvolutionFilter convolution = new ConvolutionFilter(name, this.getName(), false, kernel, 1, size,
					offsetX, offsetY,
					1f, 0f, new DefaultPixelConverter(), true);
			convolution.apply(context, bounds.copy(), underlyingBounds.copy());


		}
		return;
	}

	/**
	 * Horizontal yields one row of size weights and vertical yields size rows of one weight each;
	 * samples sit at i-(size-1)/2, so size 5 samples x=-2..2.
	 */
	private float[][] kernel(int size, float sigma, boolean horizontal) {
		float offset = (size - 1) / 2f;

		float[][] array2;
		if (horizontal) {
			array2 = new float[1][];
			array2[0] = new float[size];
			for (int i = 0; i < size; i++) {
				array2[0][i] = gaussian((i - offset), sigma);

			}
		} else {
			array2 = new float[size][];
			for (int i = 0; i < size; i++) {
				array2[i] = new float[1];
				array2[i][0] = gaussian((i - offset), sigma);
			}


		}
		return array2;
	}

}
