package com.aspose.python.pdf.internal.imaging.internal.odf;

import com.aspose.python.pdf.internal.imaging.internal.resources.ResourceResolver;
import com.aspose.python.pdf.internal.imaging.internal.odfnodes.OdfStyleNode;
import com.aspose.python.pdf.internal.dom.NodeContext;

/**
 * Style, markers, transform and bounds come from StyledShapeImporter; a frame adds no body data.
 */
public class FrameImporter
        extends StyledShapeImporter {
    /**
     * Imports shape body.
     *
     * @param styleResolver Resource resolver
     * @param shape         Target NodeBase
     * @param sourceNode    Source ODF NodeBase.
     */
    @Override
    protected void importBody(ResourceResolver styleResolver, NodeContext shape, OdfStyleNode sourceNode) {
    }
}
