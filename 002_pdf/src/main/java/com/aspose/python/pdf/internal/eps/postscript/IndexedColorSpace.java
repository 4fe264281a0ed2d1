/*
 * Maps palette indices 0 to 255 to colors, either from a fixed Color array or by running a
 * PostScript lookup procedure that yields components in a base color space. Colors produced by the
 * procedure are converted to RGB and stored in the palette, so once an index is resolved, later
 * calls read it from there. getColorComponents is the entry point that resolves colors, while
 * getColor only reads what is already stored. Clones share the palette array and the built
 * procedure with the original.
 */
package com.aspose.python.pdf.internal.eps.postscript;

import com.aspose.python.pdf.internal.colors.ColorCache;

import java.awt.Color;

class IndexedColorSpace extends ColorSpace2 {
    private int hival;
    Color[] palette;
    PsProcedure lookupProcedure;

    public IndexedColorSpace(PsInterpreter interp, int hival, Color[] colArray) {
        super(interp);
        this.hival = hival;
        this.palette = colArray;
    }

    public IndexedColorSpace(PsInterpreter interp, int hival, PsProcedure proc, int components) {
        super(interp, proc, components);
        // Leaves palette null; it is allocated with 256 slots when the first index is resolved.
        this.hival = hival;
    }

    public java.awt.Color getColor(int n) {
        return palette[n];
    }

    public float[] getColorComponents(int n, OperandStack operandStack) {
        if (n < 0 || n > 255) {
            throw new IllegalArgumentException("Index of palette must be in range 0-255");
        }
        // An index past the end of a shorter fixed palette, or a slot that is still null, falls
        // through to the lookup procedure.
        if (palette != null && n < palette.length && palette[n] != null) {
            return com.aspose.python.pdf.internal.colors.ColorConverter.toComponents(palette[n]);
        } else {
            return com.aspose.python.pdf.internal.colors.ColorConverter.toComponents(resolveColor(n, operandStack));
        }
    }

    private Color resolveColor(int n, OperandStack operandStack) {
        if (lookup == null) {
            throw new IllegalArgumentException("Indexed colorspace without palette and procedure.");
        }
        // Resolved colors are cached in the palette.
        if (palette == null) {
            palette = new Color[256];
        }

        if (lookupProcedure == null) {
            // Build an executable copy of the lookup, terminated by an end marker.
            lookupProcedure = new PsProcedure(lookup.length() + 1, operandStack.isSuspended());
            lookupProcedure.setExecutable();
            for (int i = 0; i < lookup.length(); ++i) {
                PsValue value = lookup.getElement(i);
                if (value instanceof PsDeferredProcedure) {
                    value = ((PsDeferredProcedure) value).resolve(false);
                } else {
                    value = value.copy();
                }
                lookupProcedure.setElement(i, value);
            }
            lookupProcedure.setElement(lookup.length(), new MarkOtherSubrEnd());
        }
        if (colorCache == null) {
            colorCache = new ColorCache(1, componentCount);
        }

        float[] newCol = new float[3];

        // colorCache is only read here; on a miss the procedure is run with n pushed as a real
        // number.
        if (colorCache.lookup(new float[] { n }, newCol) == false) {
            operandStack.pushValue(new PsReal(n));
            operandStack.executeProcedure(lookupProcedure);
            float[] origCol = new float[componentCount];
            // Pops in reverse so the deepest result lands in slot 0: with three components, the
            // top value goes to slot 2, the next to slot 1 and the deepest to slot 0.
            for (int i = componentCount - 1; i > -1; --i) {
                origCol[i] = operandStack.popReal().floatValue();
            }
            // Converts the components to RGB using the base space's name.
            newCol = com.aspose.python.pdf.internal.colors.ColorConverter.toRgb(origCol, getBaseSpace().toString());

        }
        Color color = com.aspose.python.pdf.internal.colors.ColorConverter.toColor(newCol[0], newCol[1], newCol[2]);
        // Storing the color in the palette lets the next getColorComponents call for n skip the
        // procedure.
        palette[n] = color;
        return color;
    }

    @Override
    public Object clone() {
        IndexedColorSpace clonedColSpace = new IndexedColorSpace(interpreter, hival, palette);
        clonedColSpace.lookup = lookup;
        clonedColSpace.componentCount = componentCount;
        clonedColSpace.lookupProcedure = lookupProcedure;
        return clonedColSpace;
    }
}
