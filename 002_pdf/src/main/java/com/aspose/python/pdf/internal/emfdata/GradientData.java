package com.aspose.python.pdf.internal.emfdata;

import com.aspose.python.pdf.internal.emfobjects.GradientTriangle;
import com.aspose.python.pdf.internal.emfobjects.GradientVertex;

/**
 * The data of a gradient fill record: its vertices (position and 16-bit colour each), the vertex index pairs of its rectangles or triangles, and the fill bytes that follow them.
 */
public class GradientData {
    private GradientVertex[] vertices;
    private GradientTriangle[] triangles;
    private byte[] fillData;

    public GradientData() {
    }

    public GradientVertex[] getVertices() {
        return vertices;
    }

    public void setVertices(GradientVertex[] value) {
        this.vertices = value;
    }

    public GradientTriangle[] getTriangles() {
        return triangles;
    }

    public void setTriangles(GradientTriangle[] value) {
        this.triangles = value;
    }

    public byte[] getFillData() {
        return fillData;
    }

    public void setFillData(byte[] value) {
        this.fillData = value;
    }
}
