/*
 * Builds the point data of an ImageShape from an ODF element. Coordinates are scaled from the
 * element's view box to the bounds that StyledShapeImporter already set, offset by the bounds'
 * location, and the result of SvgParser.readPoints is stored with setImage.
 */
package com.aspose.python.pdf.internal.imaging.internal.odf;

import com.aspose.python.pdf.internal.imaging.internal.odfstyle.SvgParser;
import com.aspose.python.pdf.internal.imaging.internal.resources.ResourceResolver;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.drawing3.Attributes;
import com.aspose.python.pdf.internal.imaging.internal.odfnodes.OdfStyleNode;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.shapes.ImageShape;
import com.aspose.python.pdf.internal.dom.NodeContext;

/**
 * Image importer.
 */
public class ImageImporter extends StyledShapeImporter {
    /**
     * Imports shape body.
     *
     * @param styleResolver Resource resolver.
     * @param shape         Target NodeBase.
     * @param sourceNode    Source ODF NodeBase.
     */
    @Override
    protected void importBody(ResourceResolver styleResolver, NodeContext shape, OdfStyleNode sourceNode) {
        final ImageShape image = (TypeChecks.tryCast(shape, ImageShape.class));
        if (image == null)
            return;
        if (sourceNode == null)
            return;

        final Attributes attributes = sourceNode.getAttributes();
        final Rectangle2 viewBox = SvgParser.readViewBox(attributes);
        // The scale stays 1 on any axis whose view box size is zero or negative, which also avoids
        // dividing by zero.
        double scaleX = 1.0;
        double scaleY = 1.0;
        final RectangleF bounds = image.getBounds();

        // The scale is the absolute ratio of bounds to view box. Bounds 200 wide over a view box
        // 1000 wide give 0.2, and a negative bounds width still gives a positive factor.
        if (viewBox.getWidth() > 0)
            scaleX = MathUtils.abs(bounds.getWidth() / viewBox.getWidth());
        if (viewBox.getHeight() > 0)
            scaleY = MathUtils.abs(bounds.getHeight() / viewBox.getHeight());
        image.setImage(SvgParser.readPoints(attributes, (float) scaleX, (float) scaleY, bounds.getLocation()));
    }
}
