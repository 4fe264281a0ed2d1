/*
 * Reads the two endpoints of an ODF connector through SvgParser.readLine after the shared styling
 * pass and stores them on a ConnectorShape. It then replaces the bounds that StyledShapeImporter
 * read from the node with a box that runs from start to end.
 */
package com.aspose.python.pdf.internal.imaging.internal.odf;

import com.aspose.python.pdf.internal.imaging.internal.odfstyle.SvgParser;
import com.aspose.python.pdf.internal.imaging.internal.resources.ResourceResolver;
import com.aspose.python.pdf.internal.imaging.internal.odfnodes.OdfStyleNode;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.shapes.ConnectorShape;
import com.aspose.python.pdf.internal.dom.NodeContext;

/**
 * Connector importer.
 */
public class ConnectorImporter extends StyledShapeImporter {
    /**
     * Imports shape body.
     *
     * @param styleResolver Resource resolver.
     * @param shape         Target NodeBase.
     * @param sourceNode    Source ODF NodeBase.
     */
    @Override
    protected void importBody(ResourceResolver styleResolver, NodeContext shape, OdfStyleNode sourceNode) {
        final ConnectorShape connector = (TypeChecks.tryCast(shape, ConnectorShape.class));
        if (connector == null)
            return;
        if (sourceNode == null)
            return;
        PointF start = new PointF();
        PointF end = new PointF();
        // readLine writes its results into one-element arrays. Those points are copied back into
        // start and end, and the shape gets clones of them.
        PointF[] startRef = {start};
        PointF[] endRef = {end};
        SvgParser.readLine(sourceNode.getAttributes(), startRef, endRef);
        startRef[0].CloneTo(start);
        endRef[0].CloneTo(end);
        connector.setStart(start.Clone());
        connector.setEnd(end.Clone());
        // Width and height are end minus start, so either is negative when the end lies left of or
        // above the start. For start (10,20) and end (4,30) the bounds are x 10, y 20, width -6
        // and height 10.
        connector.setBounds(new RectangleF(connector.getStart().getX(), connector.getStart().getY(),
                connector.getEnd().getX() - connector.getStart().getX(),
                connector.getEnd().getY() - connector.getStart().getY()));
    }
}
