/*
 * Colour made of four CSS primitive values for red, green, blue and alpha. Scripts see it as
 * RGBColor, and toNative converts it into a Color2 for drawing.
 */
package com.aspose.python.pdf.internal.html.dom.css;

import com.aspose.python.pdf.internal.html.dom.DOMObject;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

@DOMObjectAttribute
@DOMNameAttribute(name = "RGBColor")
public class RGBColor extends DOMObject {
	private final CSSPrimitiveValue red;
	private final CSSPrimitiveValue green;
	private final CSSPrimitiveValue blue;
	/**
	 * Unlike the three channels, alpha has no DOMNameAttribute, so its getter gets no exposed
	 * name.
	 */
	private final CSSPrimitiveValue alpha;

	public RGBColor(CSSPrimitiveValue red, CSSPrimitiveValue green,
			CSSPrimitiveValue blue) {
		// The three-channel form fills alpha with the shared default alpha value.
		this(CSSDefaults.PrimitiveValues.DEFAULT_ALPHA, red, green, blue);
	}

	/**
	 * Alpha comes first, matching the argument order of Color2.fromArgb.
	 */
	public RGBColor(CSSPrimitiveValue alpha, CSSPrimitiveValue red,
			CSSPrimitiveValue green, CSSPrimitiveValue blue) {
		this.alpha = alpha;
		this.red = red;
		this.green = green;
		this.blue = blue;
	}

	@DOMNameAttribute(name = "red")
	public CSSPrimitiveValue getRed() {
		return red;
	}

	@DOMNameAttribute(name="green")
	public CSSPrimitiveValue getGreen() {
		return green;
	}

	@DOMNameAttribute(name="blue")
	public CSSPrimitiveValue getBlue() {
		return blue;
	}

	public CSSPrimitiveValue getAlpha() {
		return alpha;
	}

	/**
	 * Each channel is read with getFloatValue(1). Only alpha is scaled, so red, green and blue
	 * pass through unscaled and must already lie in the byte range. For example, alpha 0.5 gives
	 * 127.5 before TypeHelper.toInt converts it, while red 200 stays 200.
	 */
	public Color2 toNative() {
		// Alpha is stored as a 0..1 number and scaled to a byte; the 13 is the target type code.
		return Color2.fromArgb(
				TypeHelper.toInt(Float.valueOf(getAlpha().getFloatValue(1) * 255.0F), 13),
				TypeHelper.toInt(Float.valueOf(getRed().getFloatValue(1)), 13),
				TypeHelper.toInt(Float.valueOf(getGreen().getFloatValue(1)), 13),
				TypeHelper.toInt(Float.valueOf(getBlue().getFloatValue(1)), 13)
		);
	}
}
