/*
 * Holds the four points of a cHRM chunk as plain settable fields; nothing is checked or converted,
 * so each point stays as a caller stored it.
 */
package com.aspose.python.pdf.internal.imaging.internal.pngchunks;

import com.aspose.python.pdf.internal.graphics.Point2;

/**
 * cHRM: the white point and the red, green and blue primaries (x, y times 100000).
 */
public class ChromaticityPayload extends ChunkPayload {
    /**
     * Each point is null until set; a coordinate of 0.3127, for example, is kept as 31270.
     */
    private Point2 whitePoint;
    private Point2 red;
    private Point2 green;
    private Point2 blue;

    public Point2 getWhitePoint() {
        return whitePoint;
    }

    public void setWhitePoint(Point2 value) {
        whitePoint = value;
    }

    public Point2 getRed() {
        return red;
    }

    public void setRed(Point2 value) {
        red = value;
    }

    public Point2 getGreen() {
        return green;
    }

    public void setGreen(Point2 value) {
        green = value;
    }

    public Point2 getBlue() {
        return blue;
    }

    public void setBlue(Point2 value) {
        blue = value;
    }
}
