package com.aspose.python.pdf.internal.gradient;

import com.aspose.python.pdf.internal.brushes.Color2;

/**
 * The colors of a multicolor gradient and the relative positions (0 to 1) at which they stand.
 */
public final class ColorBlend {
	private Color2[] colors;
	private float[] positions;

	/**
	 * A color blend of one color and one position.
	 */
	public ColorBlend() {
		this(1);
	}

	/**
	 * A color blend of the given number of colors and positions.
	 */
	public ColorBlend(int count) {
		this.colors = new Color2[count];
		this.positions = new float[count];
	}

	public Color2[] getColors() {
		return colors;
	}

	public void setColors(Color2[] value) {
		this.colors = value;
	}

	public float[] getPositions() {
		return positions;
	}

	public void setPositions(float[] value) {
		this.positions = value;
	}
}
