package com.aspose.python.pdf.drawing;

import com.aspose.python.pdf.Color;
import com.aspose.python.pdf.Point;

/**
 * Class represents radial gradient shading.
 */
public class GradientRadialShading extends PatternColorSpace {
    private Point start;
    private Point end;
    private Color startColor;
    private Color endColor;
    /**
     * Both radii start at 0 until set.
     */
    private double startingRadius;
    private double endingRadius;
    private boolean extendEnd;
    private boolean extendStart;

    /**
     * Creates new instance of {@link GradientRadialShading} class.
     */
    public GradientRadialShading() {
        // Defaults to white-to-black, assigned directly to the fields rather than through the
        // setters. The start and end points stay null.
        this.startColor = Color.getWhite();
        this.endColor = Color.getBlack();
    }

    /**
     * Creates new instance of {@link GradientRadialShading} class with specified properties.
     *
     * @param startColor Start color of gradient.
     * @param endColor End color of gradient.
     */
    public GradientRadialShading(Color startColor, Color endColor) {
        // The colors are stored as given, including null.
        this.startColor = startColor;
        this.endColor = endColor;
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
     * Gets starting radius of the gradient.
     */
    public double getStartingRadius() {
        return startingRadius;
    }

    /**
     * Sets starting radius of the gradient.
     */
    public void setStartingRadius(double value) {
        startingRadius = value;
    }

    /**
     * Gets ending radius of the gradient.
     */
    public double getEndingRadius() {
        return endingRadius;
    }

    /**
     * Sets ending radius of the gradient.
     */
    public void setEndingRadius(double value) {
        endingRadius = value;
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
