package com.aspose.python.pdf.internal.imaging.internal.shapes2;

public final class ElementPredicates
{
    /**
     * Determines whether the specified element has a non-identity matrix or an effect.
     */
    public static boolean hasTransformOrEffect(final FillOperation element)
    {
        // True if either holds; the brush matrix is checked first.
        return hasTransform(element) || hasEffect(element);
    }

    /**
     * Determines whether the specified element has a non-identity matrix.
     * 
     * @param element The element.
     * @return {@code true} if specified element has a non-identity matrix; otherwise, {@code false}.
     */
    public static boolean hasTransform(final FillOperation element)
    {
        // A null matrix counts as identity, so the result is false.
        return element.getMatrix() != null && !element.getMatrix().isIdentity();
    }

    /**
     * Determines whether the specified element has a non-empty effect.
     */
    public static boolean hasEffect(final FillOperation element)
    {
        // An effect group without children counts as no effect.
        return element.getContent() != null && element.getContent().getCount() != 0;
    }

    /**
     * Determines whether the specified group has a fill path or a stroke path.
     */
    public static boolean hasFillOrStrokePath(final ContentGroup element)
    {
        return element.getFill() != null || element.getStroke() != null;
    }

    /**
     * Static helpers only; the class is never instantiated.
     */
    private ElementPredicates()
    {
    }

}
