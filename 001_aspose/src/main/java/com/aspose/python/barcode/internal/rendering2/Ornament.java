/*
 * Decoration that holds a Block as its content plus an integer priority.
 */
package com.aspose.python.barcode.internal.rendering2;

public final class Ornament extends Decoration {
    private Block content;
    /**
     * Stored as given; nothing here orders ornaments by it.
     */
    private int priority;

    public final Block getContent() {
        return content;
    }

    public final void setContent(Block value) {
        content = value;
    }

    public final int getPriority() {
        return priority;
    }

    public final void setPriority(int value) {
        priority = value;
    }
}
