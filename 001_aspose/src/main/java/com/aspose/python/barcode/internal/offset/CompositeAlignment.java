/*
 * Wraps one base alignment together with a list of component alignments. Every normal and offset
 * query goes straight to the base, and the parts are only handed out through getParts. It always
 * reports itself as composite and never as mirrored.
 */
package com.aspose.python.barcode.internal.offset;

import com.aspose.python.barcode.internal.margins.MarginRect;
import com.aspose.python.barcode.internal.margins.PathSegment;
import java.util.List;

public class CompositeAlignment implements PathAlignment
{
    private final PathAlignment base;
    private final List<PathAlignment> parts;


    public CompositeAlignment(PathAlignment base, List<PathAlignment> parts)       
    {
        this.base = base;
        // The list reference is kept as passed in, so later changes made by the caller show
        // through getParts.
        this.parts = parts;
    }

    @Override
    public boolean isComposite()
    {
        return true;
    }
    
    @Override
    public List<PathAlignment> getParts()
    {
        return parts;
    }
    
    @Override
    public boolean isMirror()
    {
        return false;
    }

    @Override
    public MarginRect normalAt(float dx, float dy)
    {
        return base.normalAt(dx, dy);
    }
    
    @Override
    public MarginRect normalAtEnd(float dx, float dy)
    {
        return base.normalAtEnd(dx, dy);
    }

    @Override
    public PathSegment offsetSegment(float[] array, int offset)
    {
        return base.offsetSegment(array, offset);
    }

    @Override
    public PathSegment offsetCurve(float[] array, int offset)
    {
        return base.offsetCurve(array, offset);
    }
}
