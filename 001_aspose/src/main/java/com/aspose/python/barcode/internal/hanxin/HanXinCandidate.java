/*
 * Holds one decoded Han Xin result: its text, four corner points that start at the origin, a GS1
 * flag, and a deduplicate flag that opts it into overlap filtering; every field is public and
 * mutable.
 */
package com.aspose.python.barcode.internal.hanxin;

import com.aspose.python.barcode.internal.graphics.IntPoint;

public class HanXinCandidate {
    public String text;
    public IntPoint topLeft;
    public IntPoint topRight;
    public IntPoint bottomLeft;
    public IntPoint bottomRight;
    public boolean deduplicate;
    public boolean gs1;

    public HanXinCandidate() {
        this.text = null;
        this.topLeft = new IntPoint(0, 0);
        this.topRight = new IntPoint(0, 0);
        this.bottomLeft = new IntPoint(0, 0);
        this.bottomRight = new IntPoint(0, 0);
        this.deduplicate = false;
        this.gs1 = false;
    }
}
