package com.aspose.python.pdf.internal.imaging.internal.clipping;

import com.aspose.python.pdf.internal.imaging.internal.geometry.PointD;
import com.aspose.python.pdf.internal.imaging.internal.text.TextAttributes;

/**
 * One figure of a clip path in page coordinates: its points and whether it is closed, or, for a
 * text run, the text with its size as the weight.
 */
public final class PathSegment {
    private final PointD[] points;
    private final boolean closed;
    private final TextAttributes attributes;
    private final float weight;

    public PathSegment(PointD[] points, boolean closed, TextAttributes attributes, float weight) {
        this.points = points;
        this.closed = closed;
        this.attributes = attributes;
        this.weight = weight;
    }

    public PointD[] getPoints() {
        return points;
    }

    public boolean isClosed() {
        return closed;
    }

    public TextAttributes getAttributes() {
        return attributes;
    }

    public float getWeight() {
        return weight;
    }
}
