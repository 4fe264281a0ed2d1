/*
 * Progress event arguments that add four long edge coordinates. The constructor takes them as
 * left, top, right, bottom, which is not the field order, and passes the percentage and user state
 * to ProgressArgs.
 */
package com.aspose.python.barcode.internal.async;

import com.aspose.python.barcode.internal.async2.ProgressArgs;

public class BoundsEventArgs extends ProgressArgs {
    private long left;
    private long right;
    private long top;
    private long bottom;

    BoundsEventArgs(long left, long top, long right, long bottom, int progressPercentage, Object userState) {
        super(progressPercentage, userState);
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public long getLeft() { return left; }
    public long getTop() { return top; }
    public long getRight() { return right; }
    public long getBottom() { return bottom; }
}
