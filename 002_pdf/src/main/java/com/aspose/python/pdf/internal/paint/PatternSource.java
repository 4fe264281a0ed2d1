package com.aspose.python.pdf.internal.paint;

import com.aspose.python.pdf.internal.renderer.BaseRenderer;

/**
 * A pattern colour (a tiling or shading pattern set as fill or stroke colour) in a page renderer's
 * graphics state. The colour components are the tint of an uncoloured pattern. Each kind of pattern
 * creates the paint it is drawn with.
 */
public abstract class PatternSource extends ColorValue {
    protected PatternSource(byte red, byte green, byte blue) {
        super(red, green, blue);
    }

    /**
     * The paint of this pattern for the renderer's current state.
     *
     * @param renderer the renderer it is painted in (its render mode and page size)
     * @param opacity the fill or stroke opacity
     * @param recursiveCall true when painted from within another paint (the shading family's render name)
     * @param patternMask in/out mask value of the pattern (callers pass { 0 })
     */
    public abstract ShadingPaint createPaint(BaseRenderer renderer, float opacity, boolean recursiveCall,
            Integer[] patternMask);
}
