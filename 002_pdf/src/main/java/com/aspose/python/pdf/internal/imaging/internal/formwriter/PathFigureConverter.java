/*
 * Converts Subpath nodes to and from "PathFigure" entries that carry only the IsClosed flag.
 */
package com.aspose.python.pdf.internal.imaging.internal.formwriter;

import com.aspose.python.pdf.internal.imaging.internal.shapes2.ContainerNode;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.Subpath;
import com.aspose.python.pdf.internal.imaging.internal.util.TypeUtils;

class PathFigureConverter extends ElementConverter
{
    @Override
    protected String getTypeName()
    {
        return "PathFigure";
    }
    
    @Override
    public boolean matches(ContainerNode obj)
    {
        return TypeUtils.isType(obj, Subpath.class);
    }
    
    @Override
    protected void write(ContainerNode obj, ElementWriter output)
    {
        Subpath node = TypeUtils.castTo(obj, Subpath.class);
        output.getWriter().writeBoolEntry("IsClosed", node.isClosed());
    }
    
    @Override
    protected ContainerNode read(ElementReader input)
    {
        // Read always returns a Subpath. When IsClosed is absent, setClosed is not called, so the
        // figure keeps the closed state a new Subpath starts with.
        Subpath result = new Subpath();
        boolean closed = false;

        boolean[] booleanHolder = {closed};

        if (input.readBoolean("IsClosed", booleanHolder))
        {
            closed = booleanHolder[0];
            result.setClosed(closed);
        }

        return result;
    }
}
