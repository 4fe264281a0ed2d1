/*
 * Writes four bytes per 4-byte float sample: three equal bytes derived from g, and a fourth byte
 * from the sample divided by 255, capped at 1 and scaled back to 0..255.
 */
package com.aspose.python.pdf.internal.imaging.internal.colorconvert;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.ByteConverter;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

/**
 * Color conversion from 32-bit float samples to gray plus alpha.
 */
public class GammaToGrayRow extends ColorConverter {
	@Override
	protected void convertLine(byte[] sourceBytes, int sourceByteOffset, int sourceBitOffset,
			int pixelCount, int rowCount, byte[] destBytes, int destByteOffset,
			int destLineSize) {
		for (int row = 0; row < rowCount; row++) {
			int sourceOffset = sourceByteOffset + this.sourceLineSize * row;
			for (int i = 0; i < pixelCount; i++) {
				double gamma = ByteConverter.toSingle(sourceBytes, i * 4 + sourceOffset) / 255.0D;
				double outgamma = MathUtils.min(1.0D, gamma);
				// With min taken as usual, outgamma equals gamma below 1, which makes the
				// numerator 0, and at 1 or above the near-1 test selects 0, so g is 0 for ordinary
				// inputs.
				double g = MathUtils.abs(outgamma - 1.0D) < 0.001D ? 0.0D : (gamma - outgamma) / (1.0D - outgamma);

				byte gray = TypeChecks.toByte(MathUtils.max(0.0D, MathUtils.min(255.0D, 255.0D * g)));

				int index = row * destLineSize + destByteOffset + i * 4;
				destBytes[index] = gray;
				destBytes[(index + 1)] = gray;
				destBytes[(index + 2)] = gray;

				// Example: a sample of 127.5 gives gamma 0.5, so this byte comes from 127.5 while
				// the three gray bytes come from 0.
				destBytes[(index + 3)] = TypeChecks
						.toByte(MathUtils.max(0.0D, MathUtils.min(255.0D, 255.0D * outgamma)));
			}
		}
	}
}
