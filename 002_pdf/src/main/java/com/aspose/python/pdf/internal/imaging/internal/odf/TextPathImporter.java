/*
 * Fills a TextPathShape from an ODF element after the shared styling pass. It copies the raw svg:d
 * data and the style, layer and text style names. It then parses that path data into a path scaled
 * from the view box to the shape's bounds and starting at the bounds' location.
 */
package com.aspose.python.pdf.internal.imaging.internal.odf;

import com.aspose.python.pdf.internal.imaging.internal.odfstyle.PathParser;
import com.aspose.python.pdf.internal.imaging.internal.odfstyle.SvgParser;
import com.aspose.python.pdf.internal.imaging.internal.resources.ResourceResolver;
import com.aspose.python.pdf.internal.imaging.internal.odfnodes.OdfStyleNode;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.shapes.TextPathShape;
import com.aspose.python.pdf.internal.dom.NodeContext;

/**
 * TextPath importer.
 */
public class TextPathImporter extends StyledShapeImporter {
    /**
     * Imports shape body.
     *
     * @param styleResolver Resource resolver.
     * @param shape         Target NodeBase.
     * @param sourceNode    Source ODF NodeBase.
     */
    @Override
    protected void importBody(ResourceResolver styleResolver, NodeContext shape, OdfStyleNode sourceNode) {
        final TextPathShape textPath = (TypeChecks.tryCast(shape, TextPathShape.class));
        if (textPath == null)
            return;
        if (sourceNode == null)
            return;
        textPath.setPathData(SvgParser.getAttributeValue(sourceNode.getAttributes(), "svg:d"));
        textPath.setStyleName(SvgParser.getAttributeValue(sourceNode.getAttributes(), "draw:style-name"));
        textPath.setLayer(SvgParser.getAttributeValue(sourceNode.getAttributes(), "draw:layer"));
        textPath.setTextStyleName(SvgParser.getAttributeValue(sourceNode.getAttributes(), "draw:text-style-name"));
        Rectangle2 viewBox = SvgParser.readViewBox(sourceNode.getAttributes());
        // Each scale stays 1 when the view box size on its axis is not positive. Otherwise it is
        // bounds over view box with no absolute value taken, so a negative bounds width gives a
        // negative factor. Bounds 50 wide over a view box 100 wide give a scaleX of 0.5.
        double scaleX = 1.0;
        double scaleY = 1.0;
        if (viewBox.getWidth() > 0)
            scaleX = (double) textPath.getBounds().getWidth() / viewBox.getWidth();
        if (viewBox.getHeight() > 0)
            scaleY = (double) textPath.getBounds().getHeight() / viewBox.getHeight();
        // The start point is the location of the bounds that StyledShapeImporter read from the
        // node, and parsePath receives a clone of it.
        PointF initial = textPath.getBounds().getLocation();
        textPath.setPath(PathParser.parsePath(
                textPath.getPathData(), textPath, scaleX, scaleY, initial.Clone(), true));
    }
}
