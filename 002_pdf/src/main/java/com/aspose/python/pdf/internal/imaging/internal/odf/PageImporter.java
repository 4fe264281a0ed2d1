/*
 * Copies three identifying attributes of an ODF draw page onto a PageShape: its name, its style
 * name and its master page name. No style is resolved and no bounds are set;
 * ShapeImporter.importShape attaches the children afterwards.
 */
package com.aspose.python.pdf.internal.imaging.internal.odf;

import com.aspose.python.pdf.internal.imaging.internal.odfstyle.SvgParser;
import com.aspose.python.pdf.internal.imaging.internal.resources.ResourceResolver;
import com.aspose.python.pdf.internal.imaging.internal.odfnodes.OdfStyleNode;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.shapes.PageShape;
import com.aspose.python.pdf.internal.dom.NodeContext;

/**
 * Importer for Draw page.
 */
public class PageImporter extends ShapeImporter {
    /**
     * Imports shape body.
     *
     * @param styleResolver Resource resolver.
     * @param shape         Target NodeBase.
     * @param sourceNode    Source ODF NodeBase.
     */
    @Override
    protected void importContent(ResourceResolver styleResolver, NodeContext shape, OdfStyleNode sourceNode) {
        final PageShape page = (TypeChecks.tryCast(shape, PageShape.class));

        if (page == null)
            return;
        if (sourceNode == null)
            return;
        // Each value is stored exactly as SvgParser.getAttributeValue returns it, with no check
        // for an empty or missing result.
        page.setName(SvgParser.getAttributeValue(sourceNode.getAttributes(), "draw:name"));
        page.setStyleName(SvgParser.getAttributeValue(sourceNode.getAttributes(), "draw:style-name"));
        page.setMasterPageName(SvgParser.getAttributeValue(sourceNode.getAttributes(), "draw:master-page-name"));
    }
}
