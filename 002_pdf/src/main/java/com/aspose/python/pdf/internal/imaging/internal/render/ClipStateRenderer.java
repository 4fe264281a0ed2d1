/*
 * On entry hides the loader and, for a GroupNode, sets the loader's offsets and margins from the
 * group's edges in pixels and pushes a state node. For source versions above 600 it also replaces
 * the state's transform with one built from the group, keeping the old transform in a field that
 * exit puts back after restoring the node, so enter and exit must run in pairs.
 */
package com.aspose.python.pdf.internal.imaging.internal.render;

import com.aspose.python.pdf.internal.imaging.internal.cdrrender.CdrImageLoader;
import com.aspose.python.pdf.internal.imaging.internal.shading.PdfPaintConverter;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.shading.TextLayoutUtils;
import com.aspose.python.pdf.internal.elements.Element2;
import com.aspose.python.pdf.internal.elements.GroupNode;

public class ClipStateRenderer extends ContentVisitor {

    /**
     * The transform that was current before enter replaced it; read back only by exit.
     */
    private Matrix2 savedMatrix;

    @Override
    public void enter(CdrImageLoader loader, Element2 element) {
        // Runs for every element, before the GroupNode check.
        loader.setVisible(false);
        GroupNode groupNode = TypeChecks.cast(element, GroupNode.class);
        if (groupNode == null) {
            return;
        }
        loader.setOffsetX(PdfPaintConverter.toPixels(groupNode.getLeft()));
        // Vertical values are negated: with top 5 and bottom 25, the offset is -toPixels(5) and
        // the bottom margin -toPixels(20).
        loader.setOffsetY(-PdfPaintConverter.toPixels(groupNode.getTop()));
        // The right and bottom margins are spans, not edges: left 10 and right 30 give
        // toPixels(20).
        loader.setMarginRight(PdfPaintConverter.toPixels(groupNode.getRight() - groupNode.getLeft()));
        loader.setMarginBottom(-PdfPaintConverter.toPixels(groupNode.getBottom() - groupNode.getTop()));
        loader.getState().pushNode((Matrix2) null);
        if (loader.getSource().getVersion() > 600) {
            savedMatrix = loader.getState().getTransform();
            loader.getState().setTransform(TextLayoutUtils.collectShapes(groupNode));
        }
    }

    @Override
    public void exit(CdrImageLoader loader, Element2 element) {
        loader.getState().restoreNode();
        if (loader.getSource().getVersion() > 600) {
            loader.getState().setTransform(savedMatrix);
        }
    }
}
