/*
 * Holds an EMR_GRADIENTFILL record: bounds, the vertex count, a count of shapes, the gradient
 * mode, and a GradientData with the parsed vertices and shapes. The counts are kept as read beside
 * the parsed data, and nothing here checks that they agree.
 */
package com.aspose.python.pdf.internal.imaging.internal.emfrecords;

import com.aspose.python.pdf.internal.emfdata.GradientData;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

/**
 * The EMR_GRADIENTFILL record (type 118).
 */
public class GradientFillBlock extends ImageBlock {
    private Rectangle2 bounds;
    private int vertexCount;
    /**
     * Shape count from the record; in EMF the gradient mode decides whether those shapes are
     * rectangles or triangles.
     */
    private int triangleCount;
    private int gradientMode;
    private GradientData gradientData;

    public GradientFillBlock() {
    }

    /**
     * Takes the type and size of the record header read so far.
     */
    public GradientFillBlock(ImageBlock header) {
        super(header);
    }

    public Rectangle2 getBounds() {
        return bounds;
    }

    public void setBounds(Rectangle2 value) {
        this.bounds = value;
    }

    public int getVertexCount() {
        return vertexCount;
    }

    public void setVertexCount(int value) {
        this.vertexCount = value;
    }

    public int getTriangleCount() {
        return triangleCount;
    }

    public void setTriangleCount(int value) {
        this.triangleCount = value;
    }

    public int getGradientMode() {
        return gradientMode;
    }

    public void setGradientMode(int value) {
        this.gradientMode = value;
    }

    public GradientData getGradientData() {
        return gradientData;
    }

    public void setGradientData(GradientData value) {
        this.gradientData = value;
    }
}
