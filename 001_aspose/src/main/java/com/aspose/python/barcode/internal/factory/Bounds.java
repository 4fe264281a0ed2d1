package com.aspose.python.barcode.internal.factory;

import com.aspose.python.barcode.internal.graphics.IntSize;

/**
 * Holds four sizes together with the arrangement they belong to.
 */
public class Bounds {
    private Arrangement layout;
    private IntSize first;
    private IntSize second;
    private IntSize third;
    private IntSize fourth;

    /**
     * Creates the bounds; every size is stored as a copy.
     */
    public Bounds(IntSize sourceBarcodeSizeParam, IntSize sourceDataSizeParam, IntSize targetDataSizeParam, IntSize targetBarcodeSizeParam, Arrangement layoutParam) {
        // The setters below replace these placeholders at once. A null size argument fails when
        // copy() is called on it.
        this.first = new IntSize();
        this.second = new IntSize();
        this.third = new IntSize();
        this.fourth = new IntSize();
        // The sizes keep their order: first() gives the first size, second the second, and so on.
        this.setFirst(sourceBarcodeSizeParam);
        this.setSecond(sourceDataSizeParam);
        this.setThird(targetDataSizeParam);
        this.setFourth(targetBarcodeSizeParam);
        this.setLayout(layoutParam);
    }

    public Arrangement getLayout() {
        return this.layout;
    }

    public void setLayout(Arrangement value) {
        this.layout = value;
    }

    /**
     * Getters hand out copy() results, never the stored fields.
     */
    public IntSize first() {
        return this.first.copy();
    }

    public void setFirst(IntSize value) {
        this.first = value.copy();
    }

    public IntSize getSecond() {
        return this.second.copy();
    }

    public void setSecond(IntSize value) {
        this.second = value.copy();
    }

    public IntSize getThird() {
        return this.third.copy();
    }

    public void setThird(IntSize value) {
        this.third = value.copy();
    }

    public IntSize fourth() {
        return this.fourth.copy();
    }

    public void setFourth(IntSize value) {
        this.fourth = value.copy();
    }
}
