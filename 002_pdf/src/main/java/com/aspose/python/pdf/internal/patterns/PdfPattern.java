package com.aspose.python.pdf.internal.patterns;

import com.aspose.python.pdf.internal.dashing.ContentItem;
import com.aspose.python.pdf.internal.dashing.PdfDictionary;
import com.aspose.python.pdf.internal.dashing.PdfObjectRef;

/**
 * A pattern of a Pattern resource dictionary (PatternType 1 tiling, 2 shading).
 */
public class PdfPattern
{
    private final PdfObjectRef reference;

    protected PdfPattern(PdfObjectRef reference)
    {
        this.reference = reference;
    }

    /**
     * The pattern of the object: a {@link PdfTilingPattern} for PatternType 1; null for a
     * reference to nothing.
     */
    public static PdfPattern create(PdfObjectRef reference)
    {
        if (reference == null || reference.toDictionary() == null)
        {
            return null;
        }
        PdfPattern pattern = new PdfPattern(reference);
        return pattern.getPatternType() == 1 ? new PdfTilingPattern(reference) : pattern;
    }

    public final PdfObjectRef getReference()
    {
        return reference;
    }

    /**
     * PatternType: 1 tiling, 2 shading; 0 when it is missing.
     */
    public final int getPatternType()
    {
        PdfDictionary dict = reference.toDictionary();
        ContentItem type = dict.containsKey("PatternType") ? dict.get("PatternType") : null;
        return type != null && type.isNumber() ? type.toNumber().toInt() : 0;
    }

    /** The Shading of a shading pattern (PatternType 2); null for another pattern or one without. */
    public final PdfShading getShading()
    {
        ContentItem shading = getPatternType() == 2 ? reference.toDictionary().find("Shading") : null;
        return shading == null || shading.toDictionary() == null ? null : new PdfShading(shading.toDictionary());
    }
}
