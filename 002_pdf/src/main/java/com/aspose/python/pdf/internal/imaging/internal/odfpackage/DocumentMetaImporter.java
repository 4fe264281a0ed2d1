/*
 * Copies ODF meta values from the source node's properties onto a DocumentInfo2. It overrides
 * importShape itself, so the content, child and after-import steps of ShapeImporter are skipped.
 * importContent throws NotImplementedException if it is called.
 */
package com.aspose.python.pdf.internal.imaging.internal.odfpackage;

import com.aspose.python.pdf.exceptions.NotImplementedException;
import com.aspose.python.pdf.internal.imaging.internal.odf.ShapeImporter;
import com.aspose.python.pdf.internal.imaging.internal.odfstyle.SvgParser;
import com.aspose.python.pdf.internal.imaging.internal.resources.ResourceResolver;
import com.aspose.python.pdf.internal.imaging.internal.odfnodes.OdfStyleNode;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.graphicsstate.DocumentInfo2;
import com.aspose.python.pdf.internal.dom.NodeContext;

/**
 * Importer for document metadata.
 */
public class DocumentMetaImporter extends ShapeImporter {
    /**
     * Imports shape from ODF node.
     *
     * @param styleResolver The resource resolver.
     * @param node          Target NodeBase.
     * @param sourceNode    Source ODF NodeBase.
     */
    @Override
    public void importShape(ResourceResolver styleResolver, NodeContext node, OdfStyleNode sourceNode) {
        final DocumentInfo2 dcm = (TypeChecks.tryCast(node, DocumentInfo2.class));
        if (dcm == null)
            return;
        if (sourceNode == null)
            return;
        // Each value goes to the setter on its own line: meta:creation-date to setTrapped,
        // meta:editing-duration to setUrl, meta:editing-cycles to setFont, meta:generator to
        // setTitle and meta:document-statistic to setDescription. Values come from getProperties,
        // not from getAttributes as in the shape importers.
        dcm.setTrapped(SvgParser.getAttributeValue(sourceNode.getProperties(), "meta:creation-date"));
        dcm.setUrl(SvgParser.getAttributeValue(sourceNode.getProperties(), "meta:editing-duration"));
        dcm.setFont(SvgParser.getAttributeValue(sourceNode.getProperties(), "meta:editing-cycles"));
        dcm.setTitle(SvgParser.getAttributeValue(sourceNode.getProperties(), "meta:generator"));
        dcm.setDescription(SvgParser.getAttributeValue(sourceNode.getProperties(), "meta:document-statistic"));
    }

    @Override
    protected void importContent(ResourceResolver styleResolver, NodeContext frame, OdfStyleNode sourceNode) {
        throw new NotImplementedException();
    }
}
