/*
 * Restricts traversal to a single page: only a PageNode is walked, and only when no options are
 * given or the options' page index equals the node's page id. enter and exit do nothing.
 */
package com.aspose.python.pdf.internal.imaging.internal.render;

import com.aspose.python.pdf.internal.imaging.internal.cdrrender.CdrImageLoader;
import com.aspose.python.pdf.internal.imaging.internal.rendersupport.RenderOptions;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.elements.Element2;
import com.aspose.python.pdf.internal.elements.PageNode;

public class ConditionalRenderer extends ContentVisitor {

    @Override
    public void enter(CdrImageLoader loader, Element2 element) {
    }

    @Override
    public void exit(CdrImageLoader loader, Element2 element) {
    }

    @Override
    public void traverse(CdrImageLoader loader, Element2 element, RenderOptions options) {
        PageNode node = TypeChecks.cast(element, PageNode.class);
        if (node == null) {
            return;
        }
        // With page index 2 and a node whose page id is 0, the page and all its children are
        // skipped.
        if ((options != null) && (options.getPageIndex() != node.getPageId())) {
            return;
        }

        super.traverse(loader, element, options);
    }
}
