package com.aspose.python.pdf.internal.gradient;

/**
 * The blend pattern of a gradient: relative intensities (factors) at relative positions along the
 * gradient, both arrays of the same length.
 */
public final class Blend {
	private float[] factors;
	private float[] positions;

	/**
	 * A blend of one factor and one position.
	 */
	public Blend() {
		this(1);
	}

	/**
	 * A blend of the given number of factors and positions, all zero.
	 */
	public Blend(int count) {
		this.factors = new float[count];
		this.positions = new float[count];
	}

	public float[] getFactors() {
		return factors;
	}

	public void setFactors(float[] value) {
		this.factors = value;
	}

	public float[] getPositions() {
		return positions;
	}

	public void setPositions(float[] value) {
		this.positions = value;
	}
}
