/*
 * Sets the endpoints of a LineShape from an ODF line element and then moves the shape's origin and
 * target by one offset vector. The direction of that vector comes from the line angle less 90
 * degrees, and its length comes from a fixed base plus the style's margins. Finally it sets bounds
 * at 0,0 whose width is the distance between the start and end points and whose height is the
 * style's font height.
 */
package com.aspose.python.pdf.internal.imaging.internal.odf;

import com.aspose.python.pdf.internal.imaging.internal.odfstyle.GraphicsConverter;
import com.aspose.python.pdf.internal.imaging.internal.odfstyle.SvgParser;
import com.aspose.python.pdf.internal.imaging.internal.resources.ResourceResolver;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.odfnodes.OdfStyleNode;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.shapes.LineShape;
import com.aspose.python.pdf.internal.dom.NodeContext;

/**
 * Line importer.
 */
public class LineImporter extends StyledShapeImporter {
    /**
     * Imports shape body.
     *
     * @param styleResolver Resource resolver.
     * @param shape         Target NodeBase.
     * @param sourceNode    Source ODF NodeBase.
     */
    @Override
    protected void importBody(ResourceResolver styleResolver, NodeContext shape, OdfStyleNode sourceNode) {
        final LineShape line = (TypeChecks.tryCast(shape, LineShape.class));
        if (line == null)
            return;
        if (sourceNode == null)
            return;
        PointF[] startRef = {null};
        PointF[] endRef = {null};
        SvgParser.readLine(sourceNode.getAttributes(), startRef, endRef);
        PointF start = startRef[0];
        PointF end = endRef[0];
        line.setStart(start);
        line.setEnd(end);
        // The angle is measured on the points just read, before they are offset. The length below
        // is measured after rotateEndpoints has run.
        rotateEndpoints(GraphicsConverter.angleBetween(start, end), line);
        final float lineLength = GraphicsConverter.distanceBetween(line.getStart(), line.getEnd());
        // Bounds always start at 0,0 rather than at the line's position. getStyle() must return a
        // style with a font, because its height becomes the bounds height.
        line.setBounds(new RectangleF(0f, 0f, lineLength, line.getStyle().getFont().getHeight()));
    }

    private void rotateEndpoints(float lineAngle, LineShape line) {
        final float baseOffset = 31.520002f;
        // h is the fixed base offset, plus the top margin when that margin is nonzero.
        final float h = (line.getStyle().getTopMargin() != 0)
                ? line.getStyle().getTopMargin() + baseOffset
                : baseOffset;
        // w is the larger of the right and left margins. Only the sum h + w is used.
        final float w = (line.getStyle().getRightMargin() > line.getStyle().getLeftMargin())
                ? line.getStyle().getRightMargin()
                : line.getStyle().getLeftMargin();
        final float angle = lineAngle - 90f;
        // degrees to radians
        final float rad = angle * 0.017453292f;
        // The offset is (sin, cos) of the shifted angle times h + w, subtracted from both points.
        // With zero margins and a line angle of 90, the angle becomes 0, so x is 0 and 31.520002
        // is subtracted from each Y.
        final float x = (float) MathUtils.sin(rad) * (h + w);
        final float y = (float) MathUtils.cos(rad) * (h + w);
        final PointF start = new PointF(line.getOrigin().getX() - x, line.getOrigin().getY() - y);
        final PointF end = new PointF(line.getTarget().getX() - x, line.getTarget().getY() - y);
        line.setOrigin(start);
        line.setTarget(end);
    }
}
