package com.aspose.python.pdf.internal.colorspace;

import com.aspose.python.pdf.internal.dashing.PdfName;

/**
 * A color set under the Pattern color space: the component given with the operator (the tint of
 * an uncolored pattern) and the name of the color space resource it was selected under.
 */
public final class PatternValue extends ColorValue {
    private final double tint;
    private PdfName colorSpaceName;

    public PatternValue(double tint) {
        this.tint = tint;
    }

    public double getTint() {
        return tint;
    }

    public PdfName getColorSpaceName() {
        return colorSpaceName;
    }

    public void setColorSpaceName(PdfName value) {
        colorSpaceName = value;
    }

    /** The name of the Pattern resource the colour paints with (scn's name operand); null when none was named. */
    private String patternName;

    public String getPatternName() {
        return patternName;
    }

    public void setPatternName(String value) {
        patternName = value;
    }
}
