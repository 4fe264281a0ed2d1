/*
 * Resource tying a String to an int index, an int rank and a float scale.
 */
package com.aspose.python.pdf.internal.drawing3;

public final class TextItem extends ResourceBase {
    /**
     * Held by reference and may be null or empty; nothing here measures or validates it.
     */
    private String text;

    public final String getText() {
        return text;
    }

    public final void setText(String value) {
        text = value;
    }

    private int index;

    public final int getIndex() {
        return index;
    }

    public final void setIndex(int value) {
        index = value;
    }

    private int rank;

    public final int getRank() {
        return rank;
    }

    public final void setRank(int value) {
        rank = value;
    }

    /**
     * Stored as given; it stays 0 until setScale runs.
     */
    private float scale;

    public final float getScale() {
        return scale;
    }

    public final void setScale(float value) {
        scale = value;
    }
}
