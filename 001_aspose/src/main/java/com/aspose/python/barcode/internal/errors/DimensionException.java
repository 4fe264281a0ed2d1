/*
 * Image error that can also carry a width and a height, which stay 0 when a constructor without
 * them is used.
 */
package com.aspose.python.barcode.internal.errors;

public class DimensionException extends ImageException {
    private int width;
    private int height;

    public DimensionException(String message) {
        super(message);
    }

    public DimensionException(String message, RuntimeException innerException) {
        super(message, innerException);
    }

    /**
     * i is stored as the width and i1 as the height.
     */
    public DimensionException(String message, RuntimeException innerException, int i, int i1) {
        super(message, innerException);
        setWidth(i);
        setHeight(i1);
    }

    public DimensionException(String message, int width, int height) {
        super(message);
        setWidth(width);
        setHeight(height);
    }

    public final int getWidth() {
        return width;
    }

    /**
     * The setters are private, so the size is fixed once the exception is built.
     */
    private void setWidth(int value) {
        width = value;
    }

    public final int getHeight() {
        return height;
    }

    private void setHeight(int value) {
        height = value;
    }
}
