/*
 * Turns a clip element tree into a single ClipRegion by reusing PathRenderer to build one path per
 * group and merging each finished path into the region. Nested groups save the outer path on a
 * stack and go back to it when they end.
 */
package com.aspose.python.pdf.internal.render;

import com.aspose.python.pdf.internal.bitmap.MatrixFormatter;
import com.aspose.python.pdf.internal.foundation.rendering.GroupNode;
import com.aspose.python.pdf.internal.drawing2.ClipRegion;
import com.aspose.python.pdf.internal.gradient.GraphicsPath;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericStack;

public class GroupRenderer extends PathRenderer
{
    private final GenericStack<GraphicsPath> pendingContexts = new GenericStack<GraphicsPath>();
    /**
     * Null until the first group ends, so getState returns null if the clip held no groups.
     */
    private ClipRegion state;

    public ClipRegion getState()
    {
        return this.state;
    }

    @Override
    public void beginGroup(GroupNode data)
    {
        // Saves the outer group's path before super.beginGroup replaces it.
        if (this.getContext() != null)
        {
            this.pendingContexts.push(this.getContext());
        }
        super.beginGroup(data);
    }

    @Override
    public void endGroup(GroupNode data)
    {
        if (data.getTransform() != null)
        {
            Matrix2 transform = MatrixFormatter.toMatrixRecord(data.getTransform());
            try
            {
                this.getContext().transform(transform);
            }
            finally
            {
                if (transform != null) transform.dispose();
            }
        }
        // The first finished group seeds the region and later groups are combined into it, each
        // with its group's transform already applied to its path.
        if (this.state == null)
        {
            this.state = new ClipRegion(this.getContext());
        }
        else
        {
            this.state.combine(this.getContext());
        }
        if (this.pendingContexts.size() != 0)
        {
            this.setContext(this.pendingContexts.pop());
        }
    }
}
