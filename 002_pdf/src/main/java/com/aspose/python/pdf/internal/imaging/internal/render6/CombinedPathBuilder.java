/*
 * Unites the paths of all visited content groups into one Region, with each path first transformed
 * in place by its group's matrix. For nested groups, the outer path in progress is pushed before
 * the base class starts a new one, and it is popped back when the inner group ends, so later outer
 * subpaths continue on it.
 */
package com.aspose.python.pdf.internal.imaging.internal.render6;

import com.aspose.python.pdf.internal.imaging.internal.shapes2.ContentGroup;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericStack;
import com.aspose.python.pdf.internal.graphics.GraphicsPath;
import com.aspose.python.pdf.internal.graphics.Region;

public class CombinedPathBuilder extends PathBuilder {
    private final GenericStack<GraphicsPath> pendingPaths = new GenericStack<GraphicsPath>();
    /**
     * Stays null until the first content group ends; after that, each group's path is united into
     * it.
     */
    private Region region;

    public Region getRegion() {
        return region;
    }

    /**
     * Starts the path.
     * 
     * @param e
     *            The path element.
     */
    @Override
    public void visitContentGroup(ContentGroup e) {
        if (getPath() != null)
            pendingPaths.push(getPath());

        super.visitContentGroup(e);
    }

    /**
     * Adds Path to combined path.
     * 
     * @param e
     *            The path element.
     */
    @Override
    public void endContentGroup(ContentGroup e) {
        if (e.getMatrix() != null) {
            getPath().transform(e.getMatrix());
        }

        if (region == null)
            region = new Region(getPath());
        else
            region.union(getPath());

        if (pendingPaths.size() != 0)
            setPath(pendingPaths.pop());
    }
}
