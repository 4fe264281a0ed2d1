package com.aspose.python.pdf.internal.foundation.rendering;

import com.aspose.python.pdf.internal.canvas.CanvasRenderer;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.SystemType;

/*
 * This class represents base node (either leaf or composite) of scene graph.
 */
public abstract class ApsNode {

    /**
     * Checks whether this node is visible or not.
     *
     * @return - The display.
     */
    public boolean getDisplayNode() {
        return mDisplayNode;
    }

    /**
     * Sets whether this node should be visible or not.
     *
     * @param value - The value for display option.
     */
    public void setDisplayNode(boolean value) {
        mDisplayNode = value;
    }

    private boolean mDisplayNode = true;

    public String getId() {
        return mId;
    }

    public void setId(String value) {
        mId = value;
    }

    /**
     * The id is an empty string until setId is called.
     */
    private String mId = StringHelper.EMPTY;

    /*
     * Method that makes visitor class to visit both leaf and composite nodes.
     */
    public abstract void accept(NodeVisitor theVisitor);

    /*
     * Method that makes canvas renderer class to visit nodes.
     */
    public abstract void accept(CanvasRenderer theVisitor);

    /**
     * Searches child nodes by type.
     * @param target - type of node to find.
     * @return the node found.
     */
    public abstract ApsNode findChildren(SystemType target);

    /**
     * The base implementation leaves both arrays unchanged. Nodes with a geometric extent override
     * it.
     */
    public void calcMinMaxPoints(PointF[] theMinPoint, PointF[] theMaxPoint, Matrix2 theMatrix) {
    }

    /**
     * the Parent
     *
     * @return the Parent.
     */
    public ApsNode getParent() {
        return mParent;
    }

    /**
     * Sets the Parent.
     * @param value the Parent to set.
     */
    public void setParent(ApsNode value) {
        mParent = value;
    }

    private ApsNode mParent;

    /** Where the node leads when followed (a link annotation over it); null for none. */
    public DestinationTarget getLink() {
        return mLink;
    }

    public void setLink(DestinationTarget value) {
        mLink = value;
    }

    private DestinationTarget mLink;

    public AttributeCollection getAttributes() {
        return mAttributes;
    }

    private AttributeCollection mAttributes;

    protected ApsNode() {
        // The attribute collection is created with this node as its owner.
        mAttributes = new AttributeCollection(this);
        mDisplayNode = true;
    }


    protected boolean mIsDisposed = false;

    /**
     * Repeated calls do nothing. After disposal getAttributes returns null, so the attributes of a
     * disposed node must not be used.
     */
    void dispose() {
        if (mIsDisposed) {
            return;
        }
        if (mAttributes != null) {
            mAttributes.clear();
        }
        mAttributes = null;
        mIsDisposed = true;
    }
}
