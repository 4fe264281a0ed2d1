/*
 * A mutable holder of six ints with plain getters and setters and no checks on their values.
 * DecoderBase.readHeader writes the width and height from the ImageIO reader, but only when the
 * decoder state carries an image info with a header; the four window edges are set and read only
 * through their own accessors.
 */
package com.aspose.python.pdf.internal.imaging.internal.codec;

/**
 * Size and decode window of a JPEG 2000 image. Right and bottom are exclusive.
 */
public class ImageHeader {
    private int width;
    private int height;
    private int left;
    private int top;
    private int right;
    private int bottom;

    public int getWidth() {
        return width;
    }

    public void setWidth(int value) {
        width = value;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int value) {
        height = value;
    }

    public int getLeft() {
        return left;
    }

    public void setLeft(int value) {
        left = value;
    }

    public int getTop() {
        return top;
    }

    public void setTop(int value) {
        top = value;
    }

    public int getRight() {
        return right;
    }

    public void setRight(int value) {
        right = value;
    }

    public int getBottom() {
        return bottom;
    }

    public void setBottom(int value) {
        bottom = value;
    }
}
