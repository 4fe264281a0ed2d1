/*
 * Sizes a FrameShape to the bounds of its own content during the content step of
 * ShapeImporter.importShape, before children are attached. No attributes of the source node are
 * read; the node only has to be non-null.
 */
package com.aspose.python.pdf.internal.imaging.internal.odf;

import com.aspose.python.pdf.internal.imaging.internal.resources.ResourceResolver;
import com.aspose.python.pdf.internal.imaging.internal.odfnodes.OdfStyleNode;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.shapes.FrameShape;
import com.aspose.python.pdf.internal.imaging.internal.streamed.StyledShape;
import com.aspose.python.pdf.internal.dom.NodeContext;

/**
 * Importer for ODF draw frame.
 */
public class ConnectionImporter extends ShapeImporter {
    /*
    Imports shape body.

    @param styleResolver Resource resolver
    @param shape Target NodeBase
    @param sourceNode Source ODF NodeBase.
     */

    @Override
    protected void importContent(ResourceResolver styleResolver, NodeContext shape, OdfStyleNode sourceNode) {
        final FrameShape frame = (TypeChecks.tryCast(shape, FrameShape.class));
        if (frame == null)
            return;
        if (sourceNode == null)
            return;

        // If the frame's content is not a StyledShape, the frame gets RectangleF.getEmpty() as its
        // bounds.
        final StyledShape content = (TypeChecks.tryCast(frame.getContent(), StyledShape.class));
        frame.setBounds((content != null) ? content.getBounds() : RectangleF.getEmpty());
    }
}
