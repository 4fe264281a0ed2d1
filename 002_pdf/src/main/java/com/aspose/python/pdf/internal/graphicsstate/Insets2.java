package com.aspose.python.pdf.internal.graphicsstate;

/**
 * Plain mutable holder for four side insets and an offset. Values are floats with no range checks,
 * so negative or NaN values are stored as given.
 */
public class Insets2 {
    /**
     * Size of the left inset.
     */
    private float left;

    /**
     * Gets a float value representing the left inset.
     * @return A float value representing the left inset.
     */
    public float getLeft() {
        return left;
    }

    /**
     * Sets a float value representing the left inset.
     * @param value A new inset.
     */
    public void setLeft(float value) {
        this.left = value;
    }

    /**
     * Size of the top inset.
     */
    private float top;

    /**
     * Gets a float value representing the top inset.
     * @return A float value representing the top inset.
     */
    public float getTop() {
        return top;
    }

    /**
     * Sets a float value representing the top inset.
     * @param value A new inset.
     */
    public void setTop(float value) {
        this.top = value;
    }

    /**
     * Size of the right inset.
     */
    private float right;

    /**
     * Gets a float value representing the right inset.
     * @return A float value representing the right inset.
     */
    public float getRight() {
        return right;
    }

    /**
     * Sets a float value representing the right inset.
     * @param value A new inset.
     */
    public void setRight(float value) {
        this.right = value;
    }

    /**
     * Size of the bottom inset.
     */
    private float bottom;

    /**
     * Gets a float value representing the bottom inset.
     * @return A float value representing the bottom inset.
     */
    public float getBottom() {
        return bottom;
    }

    /**
     * Sets a float value representing the bottom inset.
     * @param value A new inset.
     */
    public void setBottom(float value) {
        this.bottom = value;
    }

    /**
     * Size of the offset.
     */
    private float offset;

    /**
     * Gets a float value representing the offset.
     * @return A float value representing the offset.
     */
    public float getOffset() {
        return offset;
    }

    /**
     * Sets a float value representing the offset.
     * @param value A new offset.
     */
    public void setOffset(float value) {
        this.offset = value;
    }

    /**
     * Returns a new instance and writes the copied side values directly into its fields. Later
     * changes to either object do not affect the other.
     */
    public Insets2 copy() {
        Insets2 insets = new Insets2();
        insets.left = left;
        insets.top = top;
        insets.right = right;
        insets.bottom = bottom;
        insets.offset = offset;
        return insets;
    }
}
