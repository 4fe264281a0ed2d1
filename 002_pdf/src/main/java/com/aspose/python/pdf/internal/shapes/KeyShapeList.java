package com.aspose.python.pdf.internal.shapes;

/**
 * One shape entry of a layer's vector origination data ('vogk'): whether the shape was invalidated
 * and the index of the origin it was made from. add sets the value of the matching type.
 */
public class KeyShapeList {
    private boolean invalidated;
    private int originIndex;

    public KeyShapeList(boolean invalidated, int originIndex) {
        this.invalidated = invalidated;
        this.originIndex = originIndex;
    }

    /**
     * The 'keyShapeInvalidated' value.
     */
    public void add(boolean invalidated) {
        this.invalidated = invalidated;
    }

    /**
     * The 'keyOriginIndex' value.
     */
    public void add(int originIndex) {
        this.originIndex = originIndex;
    }

    public boolean isInvalidated() {
        return this.invalidated;
    }

    public int getOriginIndex() {
        return this.originIndex;
    }
}
