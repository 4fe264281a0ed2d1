package com.aspose.python.barcode.internal.v;

/**
 * Gamma curve with the given exponent: level i maps to 255 * (i / 255)^factor, rounded and capped
 * at 255 (the same curve as ImageEnhancer.gammaCorrect).
 */
public class FactorTransform extends ByteTransform {
	public FactorTransform(double factor) {
		for (int i = 0; i < 256; i++) {
			this.lookup[i] = (byte) Math.min(255, (int) (255d * Math.pow(i / 255d, factor) + 0.5d));
		}
	}
}
