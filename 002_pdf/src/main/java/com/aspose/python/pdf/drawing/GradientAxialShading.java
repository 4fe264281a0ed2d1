package com.aspose.python.pdf.drawing;

import com.aspose.python.pdf.Color;
import com.aspose.python.pdf.Point;

/**
 * Class represents axial gradient shading.
 */
public class GradientAxialShading extends PatternColorSpace {
    private Point start;
    private Point end;
    private Color startColor;
    private Color endColor;
    private boolean extendStart;
    private boolean extendEnd;

    /**
     * Creates new instance of {@link GradientAxialShading} class.
     */
    public GradientAxialShading() {
        // Defaults to a white-to-black gradient. The start and end points stay null until set.
        setStartColor(Color.getWhite());
        setEndColor(Color.getBlack());
    }

    /**
     * Creates new instance of {@link GradientAxialShading} class with specified properties.
     *
     * @param startColor Start color of gradient.
     * @param endColor End color of gradient.
     */
    public GradientAxialShading(Color startColor, Color endColor) {
        // The colors pass through the setters as given, including null.
        setStartColor(startColor);
        setEndColor(endColor);
    }

    /**
     * Gets start point of the gradient.
     */
    public Point getStart() {
        return start;
    }

    /**
     * Sets start point of the gradient.
     */
    public void setStart(Point value) {
        start = value;
    }

    /**
     * Gets end point of the gradient.
     */
    public Point getEnd() {
        return end;
    }

    /**
     * Sets end point of the gradient.
     */
    public void setEnd(Point value) {
        end = value;
    }

    /**
     * Gets start color of the gradient.
     */
    public Color getStartColor() {
        return startColor;
    }

    /**
     * Sets start color of the gradient.
     */
    public void setStartColor(Color value) {
        startColor = value;
    }

    /**
     * Gets end color of the gradient.
     */
    public Color getEndColor() {
        return endColor;
    }

    /**
     * Sets end color of the gradient.
     */
    public void setEndColor(Color value) {
        endColor = value;
    }

    /**
     * The extend flags are package-private and start as false.
     */
    boolean isExtendStart() {
        return extendStart;
    }

    void setExtendStart(boolean extendStart) {
        this.extendStart = extendStart;
    }

    boolean isExtendEnd() {
        return extendEnd;
    }

    void setExtendEnd(boolean extendEnd) {
        this.extendEnd = extendEnd;
    }
}
