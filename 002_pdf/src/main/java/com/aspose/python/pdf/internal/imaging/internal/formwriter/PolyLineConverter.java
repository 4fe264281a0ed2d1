/*
 * Converts NumberArray nodes to and from "PolyLine" entries. Each entry holds a LineColor followed
 * by one Point child per point, in the order the point collection iterates. Reading requires
 * LineColor, then walks every Point child and parses each one inside its own scope.
 */
package com.aspose.python.pdf.internal.imaging.internal.formwriter;

import com.aspose.python.pdf.internal.imaging.internal.shapes2.ContainerNode;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.NumberArray;
import com.aspose.python.pdf.internal.imaging.internal.graphics.Color2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;
import com.aspose.python.pdf.internal.imaging.internal.reading.NodeScope;
import com.aspose.python.pdf.internal.imaging.internal.reading.PointNode;
import com.aspose.python.pdf.internal.imaging.internal.util.TypeUtils;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.util.Iterator;

class PolyLineConverter extends ElementConverter
{
    @Override
    protected String getTypeName()
    {
        return "PolyLine";
    }
    
    @Override
    public boolean matches(ContainerNode obj)
    {
        return TypeUtils.isType(obj, NumberArray.class);
    }
    
    @Override
    protected void write(ContainerNode obj, ElementWriter output)
    {
        NumberArray node = TypeUtils.castTo(obj, NumberArray.class);
        output.getWriter().writeColorEntry("LineColor", node.getLineColor());

        // Points are written as repeated entries named Point, which read collects again through
        // getChildren("Point").
        Iterator i = node.getPoints().iterator();
        try
        {
            while (i.hasNext())
            {
                FloatPoint tempVar = (FloatPoint)i.next();
                output.getWriter().writePointEntry("Point", tempVar);
            }
        }
        finally
        {
            // The iterator is disposed only when it implements Disposable, and this finally runs
            // even if writing a point throws.
            if (TypeUtils.isInstance(i, Disposable.class))
                ((Disposable)i).dispose();
        }
    }
    
    @Override
    protected ContainerNode read(ElementReader input)
    {
        Color2 color = null;
        ObjectList points = new ObjectList();

        Color2[] colorHolder = {color};
        // Without a LineColor, no points are read and the method returns null.
        if (input.readColor("LineColor", colorHolder))
        {
            color = colorHolder[0];

            NodeScope tempVar2;
            Iterator i = input.getChildren("Point").iterator();
            try
            {
                while (i.hasNext())
                {
                    // Each NodeScope makes the current Point child the node that readPointXY
                    // parses, and it is disposed in the finally before the next child.
                    tempVar2 = new NodeScope((PointNode)i.next());
                    try
                    {
                        // A new FloatPoint for each child keeps every list entry a separate
                        // object.
                        FloatPoint point = new FloatPoint();
                        FloatPoint[] pointHolder = {point};

                        boolean hasPoint = input.readPointXY(pointHolder);
                        // Copy the parsed value into the local point before storing it
                        pointHolder[0].copyTo(point);
                        // Children that fail to parse are skipped, so three Point children with
                        // one bad one yield a two-point array.
                        if (hasPoint)
                        {
                            points.addItem(point);
                        }
                    }
                    finally
                    {
                        tempVar2.dispose();
                    }
                }
            }
            finally
            {
                if (TypeUtils.isInstance(i, Disposable.class))
                    ((Disposable)i).dispose();
            }

            return new NumberArray((FloatPoint[])points.toArray(new FloatPoint[0]), color);
        }
        return null;
    }
}
