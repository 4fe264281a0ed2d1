package com.aspose.python.pdf.internal.foundation.rendering;

import com.aspose.python.pdf.internal.canvas.CanvasRenderer;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.ms.System.SystemType;

import java.util.ArrayList;
import java.util.List;

/*
 * Scene graph node that holds child nodes. Visitors reach the children in the order they were
 * added.
 */
public abstract class CompositeNode extends ApsNode {
    private final List<ApsNode> mChildren = new ArrayList<ApsNode>();

    /**
     * Appends the node and makes this node its parent.
     */
    public void addChild(ApsNode child) {
        child.setParent(this);
        mChildren.add(child);
    }

    /**
     * Appends the node as a child, as addChild.
     */
    public void setContent(ApsNode child) {
        addChild(child);
    }

    public void addChildren(ApsNode... children) {
        for (ApsNode child : children) {
            addChild(child);
        }
    }

    public ApsNode getChild(int index) {
        return mChildren.get(index);
    }

    public int getChildCount() {
        return mChildren.size();
    }

    public void removeChildAt(int index) {
        mChildren.remove(index).setParent(null);
    }

    public void clear() {
        for (ApsNode child : mChildren) {
            child.setParent(null);
        }
        mChildren.clear();
    }

    @Override
    public void accept(NodeVisitor theVisitor) {
        for (int i = 0; i < mChildren.size(); i++) {
            mChildren.get(i).accept(theVisitor);
        }
    }

    @Override
    public void accept(CanvasRenderer theVisitor) {
        for (int i = 0; i < mChildren.size(); i++) {
            mChildren.get(i).accept(theVisitor);
        }
    }

    /**
     * The first node of the subtree (depth first, children in order) that is of the given type,
     * or null.
     */
    @Override
    public ApsNode findChildren(SystemType target) {
        for (ApsNode child : mChildren) {
            if (target.isInstanceOfType(child)) {
                return child;
            }
            ApsNode found = child.findChildren(target);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Widens the two corner points by the extent of every child.
     */
    @Override
    public void calcMinMaxPoints(PointF[] theMinPoint, PointF[] theMaxPoint, Matrix2 theMatrix) {
        for (ApsNode child : mChildren) {
            child.calcMinMaxPoints(theMinPoint, theMaxPoint, theMatrix);
        }
    }
}
