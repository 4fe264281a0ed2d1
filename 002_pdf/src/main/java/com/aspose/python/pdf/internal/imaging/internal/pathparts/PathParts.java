package com.aspose.python.pdf.internal.imaging.internal.pathparts;

import java.awt.Shape;

/**
 * The stroke of one figure set in device space: main is the outline to fill (or, for a thin line,
 * the centre line to draw); secondary and tertiary are extra areas filled as they are, such as
 * the line ends of a thin line. A part that has nothing holds an empty shape, never null.
 */
public class PathParts {
    public final Shape main;
    public final Shape secondary;
    public final Shape tertiary;

    public PathParts(Shape main, Shape secondary, Shape tertiary) {
        this.main = main;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }
}
