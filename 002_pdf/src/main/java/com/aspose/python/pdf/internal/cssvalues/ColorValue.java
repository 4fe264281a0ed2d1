package com.aspose.python.pdf.internal.cssvalues;

import com.aspose.python.pdf.internal.css.NumericValue;
import com.aspose.python.pdf.internal.html.dom.css.RGBColor;

/**
 * A color value (CSS_RGBCOLOR), written as rgb(r, g, b), or rgba(r, g, b, a) when it is not
 * opaque.
 */
public class ColorValue extends ReadOnlyPrimitiveValue {
    private final RGBColor color;

    public ColorValue(RGBColor color) {
        super(CSS_RGBCOLOR);
        this.color = color;
    }

    @Override
    public RGBColor getRGBColorValue() {
        return color;
    }

    @Override
    public String getCSSText() {
        float alpha = color.getAlpha().getFloatValue(CSS_NUMBER);
        String channels = color.getRed().getCSSText() + ", " + color.getGreen().getCSSText() + ", " + color.getBlue().getCSSText();
        return alpha >= 1 ? "rgb(" + channels + ")" : "rgba(" + channels + ", " + NumericValue.format(alpha) + ")";
    }
}
