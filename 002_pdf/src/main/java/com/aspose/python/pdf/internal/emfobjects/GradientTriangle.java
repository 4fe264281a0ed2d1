package com.aspose.python.pdf.internal.emfobjects;

/**
 * The vertex indices of one object of a gradient fill: the upper left and lower right vertex of a rectangle (GRADIENT_RECT).
 */
public class GradientTriangle {
    private int vertex1;
    private int vertex2;

    public GradientTriangle() {
    }

    public int getVertex1() {
        return vertex1;
    }

    public void setVertex1(int value) {
        this.vertex1 = value;
    }

    public int getVertex2() {
        return vertex2;
    }

    public void setVertex2(int value) {
        this.vertex2 = value;
    }
}
