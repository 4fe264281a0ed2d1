/*
 * Links one Component as content with an int size, under ResourceBase, which adds a SwappedPair
 * slot.
 */
package com.aspose.python.pdf.internal.drawing3;

public final class ColorInfo extends ResourceBase {
    private Component content;

    public final Component getContent() {
        return content;
    }

    public final void setContent(Component value) {
        content = value;
    }

    /**
     * size is kept apart from content and is not computed from it.
     */
    private int size;

    public final int getSize() {
        return size;
    }

    public final void setSize(int value) {
        size = value;
    }
}
