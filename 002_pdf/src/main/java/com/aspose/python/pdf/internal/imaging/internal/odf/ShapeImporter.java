package com.aspose.python.pdf.internal.imaging.internal.odf;

import com.aspose.python.pdf.internal.imaging.internal.resources.ResourceResolver;
import com.aspose.python.pdf.internal.imaging.internal.odfnodes.OdfStyleNode;
import com.aspose.python.pdf.internal.dom.NodeContext;

/**
 * Abstract shape importer class.
 */
public abstract class ShapeImporter {
    /**
     * Imports shape from ODF node.
     *
     * @param styleResolver Resource resolver.
     * @param shape         Target NodeBase.
     * @param sourceNode    Source ODF NodeBase.
     */
    public void importShape(ResourceResolver styleResolver, NodeContext shape, OdfStyleNode sourceNode) {
        // Order matters: StyledShapeImporter pushes the shape's style in importContent and
        // restores the previous state in afterImport, so children are imported under that style.
        importContent(styleResolver, shape, sourceNode);
        this.attachChild(styleResolver, shape, sourceNode);
        this.afterImport(styleResolver, shape, sourceNode);
    }

    /**
     * Attaches source node to target.
     * Override to change default behavior.
     *
     * @param styleResolver Resource resolver.
     * @param shape         Target NodeBase.
     * @param sourceNode    Source ODF NodeBase.
     */
    protected void attachChild(ResourceResolver styleResolver, NodeContext shape, OdfStyleNode sourceNode) {
        // Children come from sourceNode's properties; sourceNode must not be null here.
        styleResolver.importChildren(sourceNode.getProperties(), shape.getSource(), shape);
    }

    /**
     * Imports shape content.
     *
     * @param styleResolver Resource resolver.
     * @param shape         Target NodeBase.
     * @param sourceNode    Source ODF NodeBase.
     */
    protected abstract void importContent(ResourceResolver styleResolver, NodeContext shape, OdfStyleNode sourceNode);

    /**
     * Processes shape after import.
     * Override to change default behavior.
     *
     * @param styleResolver Resource resolver.
     * @param shape         Target NodeBase.
     * @param sourceNode    Source ODF NodeBase.
     */
    protected void afterImport(ResourceResolver styleResolver, NodeContext shape, OdfStyleNode sourceNode) {
    }
}
