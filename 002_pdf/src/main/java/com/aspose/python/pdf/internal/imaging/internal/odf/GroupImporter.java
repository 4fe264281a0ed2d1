package com.aspose.python.pdf.internal.imaging.internal.odf;

import com.aspose.python.pdf.internal.imaging.internal.resources.ResourceResolver;
import com.aspose.python.pdf.internal.imaging.internal.odfnodes.OdfStyleNode;
import com.aspose.python.pdf.internal.dom.NodeContext;

/**
 * Importer for ODF draw group.
 */
public class GroupImporter
        extends ShapeImporter {
    /**
     * Imports shape body.
     *
     * @param styleResolver Resource resolver
     * @param shape         Target NodeBase
     * @param sourceNode    Source ODF NodeBase.
     */
    @Override
    protected void importContent(ResourceResolver styleResolver, NodeContext shape, OdfStyleNode sourceNode) {
    }
}
