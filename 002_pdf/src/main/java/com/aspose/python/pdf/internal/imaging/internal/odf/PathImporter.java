/*
 * Parses the svg:d path of an ODF element into a DrawableObject and also stores the element's
 * draw:name. The path is scaled so that the view box maps onto 11.820001 units on each axis,
 * starting from an empty origin point.
 */
package com.aspose.python.pdf.internal.imaging.internal.odf;

import com.aspose.python.pdf.internal.imaging.internal.odfstyle.PathParser;
import com.aspose.python.pdf.internal.imaging.internal.odfstyle.SvgParser;
import com.aspose.python.pdf.internal.imaging.internal.resources.ResourceResolver;
import com.aspose.python.pdf.internal.imaging.internal.odfnodes.OdfStyleNode;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.shapes.DrawableObject;
import com.aspose.python.pdf.internal.dom.NodeContext;

/**
 * Importer for draw:path data.
 */
public class PathImporter extends ShapeImporter {
    /*
    Imports shape body.

    @param styleResolver Resource resolver
    @param shape Target NodeBase
    @param sourceNode Source ODF NodeBase.
     */
    @Override
    protected void importContent(ResourceResolver styleResolver, NodeContext shape, OdfStyleNode sourceNode) {
        final DrawableObject obj = (TypeChecks.tryCast(shape, DrawableObject.class));
        if (obj == null)
            return;

        final String path = SvgParser.getAttributeValue(sourceNode.getAttributes(), "svg:d");
        obj.setName(SvgParser.getAttributeValue(sourceNode.getAttributes(), "draw:name"));
        // The view box is converted to a RectangleF only so that its width and height can be
        // tested and divided by.
        final Rectangle2 viewBox = SvgParser.readViewBox(sourceNode.getAttributes());
        final RectangleF bounds = RectangleF.to_RectangleF(viewBox);
        // A zero width or height stops the import before the path is parsed, which leaves the name
        // set but no path and avoids dividing by zero. A view box 1000 wide gives an X scale of
        // 11.820001 / 1000, about 0.0118.
        if (bounds.getWidth() == 0 || bounds.getHeight() == 0)
            return;
        obj.setPath(PathParser.parsePath(path, obj, 11.820001f / bounds.getWidth(),
                11.820001f / bounds.getHeight(),
                PointF.getEmpty(), true));
    }
}
