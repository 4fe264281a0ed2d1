package com.aspose.python.barcode.internal.drawing;

import com.aspose.python.barcode.internal.diagnostics.Diagnostics;
import com.aspose.python.barcode.internal.graphics.Graphics2;
import com.aspose.python.barcode.internal.util3.NumberUtil;

/**
 * Represents style of component edges.
 */
public class EdgeStyle {

	/**
	 * Whether component edges are drawn with a pixel offset.
	 */
	protected boolean enabled;

	public boolean getEnabled() {
		return enabled;
	}

	/**
	 * Initializes a new instance of the <see cref="EdgeStyle"/> class.
	 * @param enabled Whether component edges are drawn with a pixel offset.
	 */
	public EdgeStyle(boolean enabled) {
		this.enabled = enabled;
	}

	/**
	 * Initializes a new instance of the <see cref="EdgeStyle"/> class.
	 * @param other Other related instance.
	 */
	public EdgeStyle(EdgeStyle other) {
		// Copy constructor; other must not be null.
		this.enabled = other.enabled;
	}

	/**
	 * Applies current style to the given graphics context.
	 * @param graphics The graphics context instance.
	 */
	public void apply(Graphics2 graphics) {
		applyTo(graphics, this.enabled);
	}

	/**
	 * Applies the specified edge setting to the graphics context.
	 * @param graphics The graphics context instance.
	 * @param enabled Whether component edges are drawn with a pixel offset.
	 */
	protected static void applyTo(Graphics2 graphics, boolean enabled) {
		Diagnostics.assertTrue(graphics != null);

		// Smoothing mode is the same in both branches; only pixel offset mode and interpolation mode
		// depend on enabled.
		graphics.setSmoothingMode(3);

		if (enabled) {
			graphics.setPixelOffsetMode(5);
			graphics.setInterpolationMode(7);
		} else {
			graphics.setPixelOffsetMode(1);
			graphics.setInterpolationMode(5);
		}
	}

	@Override
	public boolean equals(Object obj) {
		if (obj instanceof EdgeStyle) {
			// Compares only the enabled flag, which is also the only input to hashCode.
			return enabled == NumberUtil.cast(obj, EdgeStyle.class).getEnabled();
		}

		return false;
	}

	@Override
	public int hashCode() {
		return Boolean.hashCode(enabled);
	}
}
