package com.aspose.python.pdf.internal.pdfa;

/**
 * The limits of a PDF/A profile that its validator checks against: the clause it implements,
 * the number ranges, nesting depths and sizes the profile allows.
 */
public interface PdfAValidator
{
    /** The clause of the profile that sets these limits (its implementation limits, "6.1.12" in PDF/A-1). */
    String getVersion();

    /** The smallest real value allowed. */
    float getMinValue();

    /** The largest real value allowed. */
    float getMaxValue();

    /** The largest unsigned 16-bit value allowed (array and dictionary sizes). */
    int getMaxUnsignedShort();

    /** The deepest nesting of q/Q graphics states allowed. */
    int getMaxGraphicsStateDepth();

    /** The largest character code allowed in a simple font. */
    int getMaxCharCode();

    /** Whether the value lies in [getMinValue(), getMaxValue()]. */
    boolean isInRange(double value);

    /** The largest buffer (string length) allowed. */
    int getMaxBufferSize();

    /** The most image placements on a page before the page is rasterized as a whole. */
    int getPlacementLimit();

    /** The clause under which font embedding problems are reported. */
    String getClause6_3_4();
}
