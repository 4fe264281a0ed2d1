package com.aspose.python.pdf.internal.imaging.internal.shapes2;

import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;

/**
 * Base of the nodes of the document contents: a node knows the group that holds it, can be
 * disabled, takes visitors and widens bounds by its extent.
 * The nodes take a visitor through accept or acceptVisitor; each passes to the other, so a node
 * overrides one of them.
 */
public abstract class ContainerNode
{
    private ContainerNode parent;
    private boolean enabled = true;

    /**
     * Gets the group that holds this node; null for a root.
     */
    public ContainerNode getParent()
    {
        return this.parent;
    }

    public void setParent(ContainerNode value)
    {
        this.parent = value;
    }

    /**
     * Gets whether the node takes part in visits; a disabled node and its children are skipped.
     */
    public boolean isEnabled()
    {
        return this.enabled;
    }

    public void setEnabled(boolean value)
    {
        this.enabled = value;
    }

    public void accept(ElementVisitor visitor)
    {
        acceptVisitor(visitor);
    }

    public void acceptVisitor(ElementVisitor visitor)
    {
        accept(visitor);
    }

    /**
     * Widens minPoint[0] and maxPoint[0] by the extent of the node under transform; a node
     * without geometry of its own leaves them unchanged.
     */
    public void computeBounds(FloatPoint[] minPoint, FloatPoint[] maxPoint, Matrix2 transform)
    {
    }

    /**
     * Widens the bounds by the node under transform (the entry a content holder overrides to add
     * its own matrix).
     */
    public void drawPath(FloatPoint[] minPoint, FloatPoint[] maxPoint, Matrix2 transform)
    {
        computeBounds(minPoint, maxPoint, transform);
    }

    /**
     * Applies the matrix to the node's geometry; a node without geometry of its own is left
     * unchanged.
     */
    public void transform(Matrix2 matrix)
    {
    }
}
