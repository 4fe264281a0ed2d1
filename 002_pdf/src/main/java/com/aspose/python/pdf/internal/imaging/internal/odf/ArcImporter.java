/*
 * Fills an ArcShape from an ODF arc element after StyledShapeImporter has done the shared styling
 * pass, reading the start angle, the end angle and draw:kind. If the target is not an ArcShape or
 * the source node is null, the shape is left untouched.
 */
package com.aspose.python.pdf.internal.imaging.internal.odf;

import com.aspose.python.pdf.internal.imaging.internal.odfstyle.SvgParser;
import com.aspose.python.pdf.internal.imaging.internal.resources.ResourceResolver;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.odfnodes.OdfStyleNode;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.shapes.ArcShape;
import com.aspose.python.pdf.internal.dom.NodeContext;

/**
 * Arc importer base class.
 */
public class ArcImporter extends StyledShapeImporter {
    /**
     * Imports shape body.
     *
     * @param styleResolver Resource resolver.
     * @param shape         Target NodeBase.
     * @param sourceNode    Source ODF NodeBase.
     */
    @Override
    protected void importBody(ResourceResolver styleResolver, NodeContext shape, OdfStyleNode sourceNode) {
        final ArcShape arc = (TypeChecks.tryCast(shape, ArcShape.class));
        if (arc == null)
            return;
        if (sourceNode == null)
            return;

        // Both angles are read with an empty unit string. A value of zero is a special case in the
        // two setters below.
        final float startAngle = SvgParser.getFloatAttribute(sourceNode.getAttributes(), "draw:start-angle", StringHelper.EMPTY);
        final float endAngle = SvgParser.getFloatAttribute(sourceNode.getAttributes(), "draw:end-angle", StringHelper.EMPTY);
        arc.setKind(SvgParser.parseShapeType(SvgParser.getAttributeValue(sourceNode.getAttributes(), "draw:kind")));
        // A nonzero start angle is mirrored as 360 minus the value, so 90 becomes 270. Zero stays
        // 0 rather than becoming 360.
        arc.setStartAngle((startAngle != 0f) ? 360 - startAngle : 0f);
        // The end angle is kept as read, except that zero becomes 360. An arc whose angles are
        // both zero therefore runs from 0 to 360.
        arc.setEndAngle((endAngle != 0f) ? endAngle : 360f);
    }
}
