/*
 * Reads the corner radius of an ODF rounded rectangle onto a RoundRectShape after the shared
 * styling pass.
 */
package com.aspose.python.pdf.internal.imaging.internal.odf;

import com.aspose.python.pdf.internal.imaging.internal.odfstyle.SvgParser;
import com.aspose.python.pdf.internal.imaging.internal.resources.ResourceResolver;
import com.aspose.python.pdf.internal.imaging.internal.odfnodes.OdfStyleNode;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.shapes.RoundRectShape;
import com.aspose.python.pdf.internal.dom.NodeContext;

/**
 * Round Rect importer.
 */
public class RoundRectImporter
        extends StyledShapeImporter {
    /**
     * Imports shape body.
     *
     * @param styleResolver Resource resolver.
     * @param shape         Target NodeBase.
     * @param sourceNode    Source ODF NodeBase.
     */
    @Override
    protected void importBody(ResourceResolver styleResolver, NodeContext shape, OdfStyleNode sourceNode) {
        final RoundRectShape rrect = (TypeChecks.tryCast(shape, RoundRectShape.class));
        if (rrect == null)
            return;
        if (sourceNode == null)
            return;
        // The radius is read with the unit string "cm" and multiplied by 39.4, so a read value of
        // 0.5 becomes 19.7. If the target is another shape type or the node is null, the radius is
        // left unset.
        rrect.setCornerRadius(SvgParser.getFloatAttribute(sourceNode.getAttributes(), "draw:corner-radius", "cm") * 39.4f);
    }
}
